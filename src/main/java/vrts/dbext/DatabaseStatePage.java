/*
 * Wizard page that edits three agent settings: offline commands before the backup, online commands
 * after it, and the parameter file path. initialize copies the agent values into the widgets only
 * on first showing or after templateLoaded marks the page dirty, so edits survive moving back and
 * forth. getNextArgument writes the widgets back to the agent and passes the same template on. The
 * inner panel's constructor creates the widgets and stores them in this page's fields.
 */
package vrts.dbext;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.MultilineLabel;

class DatabaseStatePage extends OracleWizardPanel implements LocalizedConstants,OracleConstants,ItemListener,TemplateLoadListener {

    /**
     * Null until the InternalDatabaseStatePage constructor assigns them.
     */
    JCheckBox offlineCmdsCB      = null; 
    JCheckBox onlineCmdsCB       = null; 
    CommonLabel paramFileLB      = null; 
    CommonTextField paramFileTF  = null; 

    /**
     * Set by initialize; getNextArgument reads its agent, so initialize has to run first.
     */
    OracleRMANBackupTemplate oracleTemplate = null;

    public DatabaseStatePage(OracleWizardPanelArgSupplier argSup) {
        // 6 is this page's number; getNextPanel points at page 7.
        super(6, argSup, DATABASE_STATE_HEADER, DATABASE_STATE_SUBHEADER);
        
        // Must come before the addItemListener calls, because this constructor is what fills
        // offlineCmdsCB, onlineCmdsCB, paramFileLB and paramFileTF.
        InternalDatabaseStatePage p = new InternalDatabaseStatePage(this);

        // Registered after construction, so the setSelected calls in initialize fire
        // itemStateChanged whenever they change a box's state, and the parameter file field's
        // enablement follows the loaded values.
        offlineCmdsCB.addItemListener(this);
        onlineCmdsCB.addItemListener(this);

        p.setBorder(new EmptyBorder(ORACLE_PANEL_GAP));
        setBody(p);
    }

    public boolean isBusy() {
        return false;
    }

    public void cleanup() {
    }

    public int getNextPanel() {
        return 7;
    }

    public void initialize(Object templateArg) {
        oracleTemplate = (OracleRMANBackupTemplate)templateArg;
        OracleAgent a = oracleTemplate.agent;

        // Reloads only on first showing or after a template load; on other visits the user's
        // choices are kept.
        if (firstTimeShown || dirty) {
            firstTimeShown = false;
            dirty = false;
            // Only the exact string "1" selects a box; "0", an empty value or anything else leaves
            // it cleared.
            offlineCmdsCB.setSelected(a.getValue("offline_before_backup").equals("1"));
            onlineCmdsCB.setSelected(a.getValue("online_after_backup").equals("1"));

            String ora_pfile = a.getValue("ora_pfile");
            // fall back to the agent's init file when no parameter file is set
            if (ora_pfile.length() == 0) {
                ora_pfile = a.getORAInitFile();
            }
            // The path is filled in even while the field is disabled because neither box is
            // checked.
            paramFileTF.setText(ora_pfile);
        }
       
    } 

    public Object getNextArgument() {
        OracleAgent a = oracleTemplate.agent;
        a.clearValue("ora_pfile");

        // Each box becomes "1" or "0", and the trimmed path is stored even when the field is
        // disabled, so both boxes cleared still saves the path.
        a.setValue("offline_before_backup", offlineCmdsCB.isSelected() ? "1" : "0");
        a.setValue("online_after_backup", onlineCmdsCB.isSelected() ? "1" : "0");
        a.setValue("ora_pfile", paramFileTF.getText().trim());
        return oracleTemplate;
    }

    HelpTopicInfo myHelp = null;
    /** Returns Page-Specific Help Topic Info */
    public HelpTopicInfo getHelpTopicInfo() {
        // Created on the first call and reused afterwards.
        if (null == myHelp) {
	    myHelp = new HelpTopicInfo(10, "IDD_BK7_DB_STATE");
        }
	return myHelp;
    }

    ////////////////////////
    //
    //   Inner Classes
    //
    ////////////////////////

    private static class InternalDatabaseStatePage extends JPanel {
        private final DatabaseStatePage owner;

        /**
         * Stacks four equal-height rows: the description, the two checkboxes and a subpanel with
         * the parameter file label above its field; the widgets go into the owning page's fields
         * rather than being kept here.
         */
        public InternalDatabaseStatePage(DatabaseStatePage aWptr) {
            owner = aWptr;

            BorderLayout rootLayout = new BorderLayout(0,0);
            setLayout(rootLayout);
        
            JPanel topPanel = new JPanel();
            add(topPanel, "North");
        
            GridLayout topPanelLayout = new GridLayout(4,1,40,0);
            topPanel.setLayout(topPanelLayout);
        
            MultilineLabel dbStateLB = new MultilineLabel(BKP_DATABASE_STATE_DESC, 1, 52);
            topPanel.add(dbStateLB);
        
            aWptr.offlineCmdsCB = new MultilineCheckBox(BKP_OFFLINE_CMDS_CB);
            topPanel.add(aWptr.offlineCmdsCB);

            aWptr.onlineCmdsCB = new MultilineCheckBox(BKP_ONLINE_CMDS_CB);
            topPanel.add(aWptr.onlineCmdsCB);
        
            JPanel odiskPanel = new JPanel();
            topPanel.add(odiskPanel);
        
            GridBagLayout odiskPanelLayout = new GridBagLayout();
        
            odiskPanel.setLayout(odiskPanelLayout);
        
            aWptr.paramFileTF = new CommonTextField();
        
            aWptr.paramFileLB = new CommonLabel(DB_PARAM_FILE_LABEL);
            aWptr.paramFileLB.setLabelFor(aWptr.paramFileTF);
            // Both start disabled; itemStateChanged enables them once either box is checked.
            aWptr.paramFileLB.setEnabled(false);
            aWptr.paramFileTF.setEnabled(false);
        
            GridBagConstraints label_constraints = new GridBagConstraints();
        
            label_constraints.gridx = 0;
            label_constraints.gridy = 0;
            label_constraints.anchor = GridBagConstraints.WEST;
            odiskPanelLayout.setConstraints(aWptr.paramFileLB,label_constraints);
            odiskPanel.add(aWptr.paramFileLB);
        
            GridBagConstraints text_constraints = new GridBagConstraints();
            text_constraints.gridx = 0;
            // Row 1 under the label; weightx 1.0 with horizontal fill lets the field stretch
            // across the subpanel.
            text_constraints.gridy = 1;
            text_constraints.weightx = 1.0;
            text_constraints.anchor = GridBagConstraints.WEST;
            text_constraints.fill = GridBagConstraints.HORIZONTAL;
            odiskPanelLayout.setConstraints(aWptr.paramFileTF,text_constraints);
            odiskPanel.add(aWptr.paramFileTF);
        
        }
    } // End class InternalDatabaseStatePage

    /** This implementation of the ItemListener interface is used
     *  to handle the actions of the checkboxes on this page */
    public void itemStateChanged(ItemEvent ev) {
        boolean updateFields = false;
        // Reads both boxes rather than the event's source, so clearing one box keeps the field
        // enabled while the other is still checked.
        if ((offlineCmdsCB.isSelected() || onlineCmdsCB.isSelected())) {
            updateFields = true;
        }
        paramFileLB.setEnabled(updateFields);
        paramFileTF.setEnabled(updateFields);
    }

    /** Set when a template is loaded so that the fields are
        read again on the next initialize */
    private boolean dirty = false;
    /**
     * initialize clears the flag again after rereading, so one template load causes one reload.
     */
    public void templateLoaded() {
        dirty = true;
    }

}// end DatabaseStatePage
