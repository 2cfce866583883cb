/*
 * Collects the options for restoring archived Oracle data in one wizard step: a keyword, an
 * optional date range, server and client names, and a choice between importing into Oracle and
 * restoring to a directory. The constructor has the nested panel build every control, store it in
 * this page's fields and register this page as the item, action and text listener. initialize
 * resets the controls only the first time the page is shown or after templateLoaded has marked it
 * dirty, so values the user entered survive moving back and forth. getNextArgument copies the
 * current control values into the template's agent as named user values and hands the template on.
 * The listeners keep the date spinners, the directory controls and the Next button in step with
 * what is ticked, selected and typed.
 */
package vrts.dbext;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.HelpTopicInfo;

/**
 * The page is its own listener for the date check boxes, the two radio buttons and the directory
 * text field; the nested panel wires these up.
 */
class ArchiverRestoreOptions2Page extends OracleWizardPanel implements LocalizedConstants, OracleConstants, TemplateLoadListener, TextListener, ActionListener, ItemListener
{
    /**
     * The control fields start null and are filled in by the nested panel during construction, so
     * no method may touch them before the constructor has finished.
     */
    CommonTextField serverNameTF    = null;
    CommonTextField clientNameTF    = null;
    CommonTextField keywordTF       = null;

    DateTimeSpinner archiveDateFromTS    = null;
    DateTimeSpinner archiveDateToTS    = null;
    
    
    /**
     * Groups importIntoOracleRB and restoreToDirectoryRB so at most one of them is selected;
     * neither is selected until initialize picks import.
     */
    ButtonGroup bg2 = null;
    JRadioButton importIntoOracleRB    = null;
    JRadioButton restoreToDirectoryRB  = null;
    CommonTextField restoreDirectoryNameTF = null;
    JCheckBox     restoreSchemaOnlyCB   = null;
    JCheckBox fromCB     = null;
    JCheckBox untilCB     = null;
    JPanel datePanel = null;

    /**
     * Set by initialize from its argument and returned by getNextArgument, so initialize must run
     * before getNextArgument.
     */
    OracleRMANRestoreTemplate oracleTemplate = null;
    
    /* set when a new template has been loaded */
    private boolean dirty = false;
    
    /**
     * 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which fits in an int, so the product does not
     * overflow before it is widened to long.
     */
    private static final long LOGS_OFFSET_IN_MILLISECONDS = 7 * 24 * 60 * 60 * 1000; // One Week
    
    private static final String pattern = "MM/dd/yyyy HH:mm:ss";
    /**
     * One static formatter is shared by every instance of this page; it writes two-digit month,
     * day and year fields followed by a 24-hour time.
     */
    private static SimpleDateFormat formatter_ =  new SimpleDateFormat(pattern);

    
	/**
	 * The body is built before the constructor returns, so every control field is set by the time
	 * the wizard calls initialize.
	 */
	public ArchiverRestoreOptions2Page(OracleWizardPanelArgSupplier md)
    {
        super(3,
              md, 
              ORAARC_RESTORE_OPTIONS2_HEADER, 
              ORAARC_RESTORE_OPTIONS2_SUBHEADER);

        /* add the supplied JPanel to the body field
         * of WizardPanel
         */
        InternalArchiverRestoreOptions2Page iarop = new InternalArchiverRestoreOptions2Page(this);
        iarop.setBorder(new EmptyBorder(ORACLE_PANEL_GAP));
        setBody(iarop);
    }
    
    /**
     * Always reports idle; this page starts no background work.
     */
    public boolean isBusy()
    {
        return(false);
    }
    
    public void cleanup()
    {
        int i = 0;
    }
    
    /**
     * The next page is fixed at 4; nothing chosen on this page changes it.
     */
    public int getNextPanel()
    {
        return 4;
    }

    /**
     * Marks the panel so that it is reinitialized the next time it is shown.
     */
    public void templateLoaded()
    {
        dirty = true;
    }

    /**
     * The argument must be an OracleRMANRestoreTemplate, otherwise the cast throws
     * ClassCastException.
     */
    public void initialize(Object arg)
    {
        oracleTemplate = (OracleRMANRestoreTemplate)arg;
        oracleTemplate.agent.isEditMode();
        
        // firstTimeShown is inherited; both flags are cleared before the reset so later visits
        // keep the user's entries.
        if (firstTimeShown || dirty)
        {
            /* don't do this next time shown (we want user values remembered) */
            firstTimeShown = false;
            dirty = false;
            
            serverNameTF.setText("");
            clientNameTF.setText("");
            keywordTF.setText("");
            
            // The default range ends now and starts one week earlier, as 604,800,000 ms subtracted
            // from the current time. The from and until check boxes are not touched here, so a
            // spinner the user turned off stays off.
            Date end = new Date();
            Date start = new Date(end.getTime() - LOGS_OFFSET_IN_MILLISECONDS);
            archiveDateFromTS.setDate(start);
            archiveDateToTS.setDate(end);
            // Import is the default destination, so the directory field and the schema-only box
            // are disabled and Next needs no directory name.
            importIntoOracleRB.setSelected(true);
            restoreToDirectoryRB.setSelected(false);
            restoreDirectoryNameTF.setText("");
            restoreDirectoryNameTF.setEnabled(false);
            restoreSchemaOnlyCB.setSelected(false);
            restoreSchemaOnlyCB.setEnabled(false);
            setEnabled(NEXT_BUTTON, true);
        }
    }
    
    /**
     * Every key this page writes is cleared first, so a value from an earlier pass cannot linger.
     * For example, after a switch from restore-to-directory back to import, the directory and
     * schema-only keys are left unset rather than stale.
     */
    public Object getNextArgument()
    {
        OracleAgent agent = oracleTemplate.agent;
        
        agent.clearUserValue("bporaimp_keyword");
        agent.clearUserValue("bporaimp_archive_date_from");
        agent.clearUserValue("bporaimp_archive_date_to");
        agent.clearUserValue("bporaimp_nb_ora_serv");
        agent.clearUserValue("bporaimp_nb_ora_client");
        agent.clearUserValue("bporaimp_restore_to_directory");
        agent.clearUserValue("bporaimp_restore_schema_only");
        
        // Keyword, server and client are always written, even when they are empty after trimming.
        agent.setUserValue("bporaimp_keyword", keywordTF.getText().trim());
        // A date bound is sent only while its spinner is enabled, which itemStateChanged ties to
        // its check box; an unticked bound leaves its key absent.
        if ( archiveDateFromTS.isEnabled()){
            Date d = archiveDateFromTS.getDate();
            String s = formatter_.format(d);
            agent.setUserValue("bporaimp_archive_date_from", s);
        }
        if ( archiveDateToTS.isEnabled()){
            Date d = archiveDateToTS.getDate();
            String s = formatter_.format(d);
            agent.setUserValue("bporaimp_archive_date_to", s);
        }
        
        agent.setUserValue("bporaimp_nb_ora_serv", serverNameTF.getText().trim());
        agent.setUserValue("bporaimp_nb_ora_client", clientNameTF.getText().trim());
        // The directory and schema-only values are written only for restore-to-directory;
        // schema-only is sent as "1" or "0".
        if (restoreToDirectoryRB.isSelected())
        {
            agent.setUserValue("bporaimp_restore_to_directory", restoreDirectoryNameTF.getText().trim());
            agent.setUserValue("bporaimp_restore_schema_only", 
                               restoreSchemaOnlyCB.isSelected() ? "1" : "0");
        }
        
        // The same template is returned, now carrying the values on its agent, as the next page's
        // argument.
        return(oracleTemplate);
    }
    
    HelpTopicInfo myHelp = null;
    public HelpTopicInfo getHelpTopicInfo()
    {
        // The help object is built once on first request and reused after that.
        if (myHelp==null)
        {
            myHelp = new HelpTopicInfo(10, "IDD_ORAIMP4_SOURCE_OPTIONS");
        }
        return (myHelp);
    }
    
    /**
     * Only the directory field is watched. Control NEXT_BUTTON is enabled while the trimmed name is
     * non-empty, so a blank or all-space entry keeps it off.
     */
    public void textValueChanged(TextEvent e)
    {
        if (e.getSource() == restoreDirectoryNameTF)
        {
            setEnabled(NEXT_BUTTON, restoreDirectoryNameTF.getText().trim().length() > 0);
        }
    }

    /**
     * Each date check box turns its own spinner on or off. getNextArgument reads that enabled
     * state to decide whether to send the bound.
     */
    public void itemStateChanged(ItemEvent e) // deals with check boxes
    {
        Object  source = e.getSource();
        if ( source == fromCB){
            archiveDateFromTS.setEnabled(fromCB.isSelected());
        }
        else if ( source == untilCB){
            archiveDateToTS.setEnabled(untilCB.isSelected());
        }
    }


    
    /**
     * A static nested class, so it reaches the page only through owner. It builds the layout and
     * assigns the page's control fields.
     */
    private static class InternalArchiverRestoreOptions2Page extends JPanel
    {
        private final ArchiverRestoreOptions2Page owner;
        
        public InternalArchiverRestoreOptions2Page(ArchiverRestoreOptions2Page ownerIn)
        {
            owner = ownerIn;
           
            // mainPanel sits at NORTH, so it keeps its preferred height and any extra space is
            // left below it instead of stretching the rows.
            setLayout(new BorderLayout(0,0));
            JPanel mainPanel = new JPanel();
            add(mainPanel, BorderLayout.NORTH);
            mainPanel.setLayout(new GridBagLayout());
            
            // mainPanel rows: 0 keyword, 1 date range and host names, 2 and 3 the two radio
            // buttons, 4 the destination box.
            JPanel p21 = new JPanel();
            GridBagConstraints c21 = new GridBagConstraints();
            c21.gridx = 0;
            c21.gridy = 0;
            c21.weightx = 1.0;
            c21.anchor = GridBagConstraints.NORTH;
            c21.fill = GridBagConstraints.HORIZONTAL;
            c21.insets = new Insets(0, 0, 0, 5);
            ((GridBagLayout)mainPanel.getLayout()).setConstraints(p21, c21);
            mainPanel.add(p21);
            // .. contains "Keyword:" and associated textfield
            
            JPanel p22 = new JPanel();
            // gridx is left at its default, so this row is placed relative to the previous one,
            // while gridy = 1 puts it in the second row.
            p22.setLayout(new GridBagLayout());
            GridBagConstraints c22 = new GridBagConstraints();
            c22.gridy = 1;
            c22.insets = new Insets(0, 0, 10, 5);
            c22.anchor = GridBagConstraints.NORTHWEST;
            c22.fill = GridBagConstraints.HORIZONTAL;
            ((GridBagLayout)mainPanel.getLayout()).setConstraints(p22, c22);
            mainPanel.add(p22);
            // .. contains the date range and host name panels
            
            JPanel p23 = new JPanel();
            // The destination box holds the restore directory field and the schema-only check box,
            // which only restore-to-directory enables.
            p23.setBorder(new TitledBorder(ORAARC_RESTORE_DESTINATION_PARAMETERS_TITLE));
            GridBagConstraints c23 = new GridBagConstraints();
            c23.gridx = 0;
            c23.gridy = 4;
            c23.weighty = 1.0;
            c23.insets = new Insets(10, 0, 0, 0);
            c23.anchor = GridBagConstraints.NORTHWEST;
            c23.fill = GridBagConstraints.HORIZONTAL;
            ((GridBagLayout)mainPanel.getLayout()).setConstraints(p23, c23);
            mainPanel.add(p23);
            // .. contains the restore directory and the schema-only option
            


            JPanel p25 = new JPanel();  //  date range
            JPanel p26 = new JPanel();  //  host names

            // The date column has weightx 0 and the host column weightx 1 with fill BOTH, so extra
            // width goes to the host name fields.
            GridBagConstraints c25 = new GridBagConstraints();
            c25.gridx = 0;
            c25.gridy = 0;
            c25.weightx = 0;
            c25.anchor = GridBagConstraints.NORTHWEST;
            c25.fill = GridBagConstraints.VERTICAL;
            ((GridBagLayout)p22.getLayout()).setConstraints(p25, c25);
            p22.add(p25);
            GridBagConstraints c26 = new GridBagConstraints();
            c26.gridx = 1;
            c26.gridy = 0;
            c26.weightx = 1.0;
            c26.anchor = GridBagConstraints.NORTHWEST;
            c26.fill = GridBagConstraints.BOTH;
            c26.insets = new Insets(0, 10, 0, 0);
            ((GridBagLayout)p22.getLayout()).setConstraints(p26, c26);
            p22.add(p26);
            
            // The keyword label and its field are stacked in rows 0 and 1 of p21; the field
            // stretches across the width.
            CommonLabel l31 = new CommonLabel(ORAARC_KEYWORD_LABEL);
            p21.setLayout(new GridBagLayout());
            GridBagConstraints c31 = new GridBagConstraints();
            c31.gridx = 0;
            c31.gridy = 0;
            c31.anchor = GridBagConstraints.NORTHWEST;
            ((GridBagLayout)p21.getLayout()).setConstraints(l31, c31);
            p21.add(l31);
            owner.keywordTF = new CommonTextField();
            GridBagConstraints c31_2 = new GridBagConstraints();
            c31_2.gridx = 0;
            c31_2.gridy = 1;
            c31_2.weightx = 1.0;
            c31_2.anchor = GridBagConstraints.NORTHWEST;
            c31_2.fill = GridBagConstraints.HORIZONTAL;
            c31_2.insets = new Insets(0, 0, 10, 0);
            ((GridBagLayout)p21.getLayout()).setConstraints(owner.keywordTF, c31_2);
            p21.add(owner.keywordTF);
            
            Insets labFieldGap = new Insets(0, 0, 0, 20);
            Insets lastFieldGap = new Insets(10, 0, 0, 20);
            
            // datePanel is a 2x2 grid: the check boxes sit in column 0 and their spinners in
            // column 1, one row for from and one for until.
            owner.datePanel = new JPanel();
            owner.datePanel.setBorder(new TitledBorder(DATE_RANGE_TITLE));
            GridBagLayout layout2 = new GridBagLayout();
            owner.datePanel.setLayout(layout2);
            p25.setLayout(new GridBagLayout());
            GridBagConstraints dc = new GridBagConstraints();
            dc.gridx = 0;
            dc.gridy = 0;
            dc.weightx = 1.0;
            dc.weighty = 0;
            dc.anchor = GridBagConstraints.WEST;
            dc.fill = GridBagConstraints.NONE;
            ((GridBagLayout)p25.getLayout()).setConstraints(owner.datePanel, dc);
            p25.add(owner.datePanel);
            // The box is already ticked before the item listener is added, so no item event fires
            // while the page is being built.
            owner.fromCB = new JCheckBox(vrts.LocalizedConstants.LBc_From, true);
            
            owner.fromCB.setSelected(true);
            owner.fromCB.addItemListener(owner);
            GridBagConstraints labconst = new GridBagConstraints();
            labconst.gridx = 0;
            labconst.gridy = 0;
            labconst.anchor = GridBagConstraints.WEST;
            ((GridBagLayout)owner.datePanel.getLayout()).setConstraints(owner.fromCB, labconst);
            owner.datePanel.add(owner.fromCB);
            
            owner.untilCB = new JCheckBox(vrts.dbext.LocalizedConstants.REDO_LOGS_UNTIL_LABEL, true);
            owner.untilCB.setSelected(true);
            owner.untilCB.addItemListener(owner);
            GridBagConstraints untilCBconst = new GridBagConstraints();
            untilCBconst.gridx = 0;
            untilCBconst.gridy = 1;
            untilCBconst.anchor = GridBagConstraints.WEST;
            ((GridBagLayout)owner.datePanel.getLayout()).setConstraints(owner.untilCB, untilCBconst);
            owner.datePanel.add(owner.untilCB);
            
            // Both spinners start at the current time; initialize replaces these values with its
            // one-week default.
            owner.archiveDateFromTS = new DateTimeSpinner(new Date(), false);
            GridBagConstraints labconst1 = new GridBagConstraints();
            labconst1.gridx = 1;
            labconst1.gridy = 0;
            labconst1.weightx = 1;
            labconst1.anchor = GridBagConstraints.WEST;
            labconst1.fill = GridBagConstraints.NONE;
            labconst1.insets = new Insets(0, 0, 0, 5);
            ((GridBagLayout)owner.datePanel.getLayout()).setConstraints(owner.archiveDateFromTS , labconst1);
            owner.datePanel.add(owner.archiveDateFromTS );
            owner.archiveDateToTS = new DateTimeSpinner(new Date(), false);
            GridBagConstraints until1 = new GridBagConstraints();
            until1.gridx = 1;
            until1.gridy = 1;
            until1.weightx =1;
            until1.anchor = GridBagConstraints.WEST;
            until1.fill = GridBagConstraints.NONE;
            until1.insets = new Insets(0, 0, 0, 5);
            ((GridBagLayout)owner.datePanel.getLayout()).setConstraints(owner.archiveDateToTS, until1);
            owner.datePanel.add(owner.archiveDateToTS);
            
            
            owner.bg2 = new ButtonGroup();
            owner.importIntoOracleRB = 
                new JRadioButton(ORAARC_IMPORT_INTO_ORACLE_LABEL);
            owner.restoreToDirectoryRB =
                new JRadioButton(ORAARC_RESTORE_TO_DIRECTORY_LABEL);
            
            // Both radio buttons report clicks to actionPerformed, which enables or disables the
            // directory controls and Next.
            owner.bg2.add(owner.importIntoOracleRB);
            owner.bg2.add(owner.restoreToDirectoryRB);
            GridBagConstraints c27b = new GridBagConstraints();
            c27b.gridx = 0;
            c27b.gridy = 2;
            c27b.weightx = 0.0;
            c27b.weighty = 0.0;
            c27b.anchor = GridBagConstraints.NORTHWEST;
            c27b.fill = GridBagConstraints.NONE;
            ((GridBagLayout)mainPanel.getLayout()).setConstraints(owner.importIntoOracleRB, c27b);
            mainPanel.add(owner.importIntoOracleRB);
            GridBagConstraints c27b1 = new GridBagConstraints();
            c27b1.gridx = 0;
            c27b1.gridy = 3;
            c27b1.weightx = 0.0;
            c27b1.weighty = 0.0;
            c27b1.anchor = GridBagConstraints.NORTHWEST;
            c27b1.fill = GridBagConstraints.NONE;
            ((GridBagLayout)mainPanel.getLayout()).setConstraints(owner.restoreToDirectoryRB, c27b1);
            mainPanel.add(owner.restoreToDirectoryRB);
            
            owner.importIntoOracleRB.addActionListener(owner);
            owner.restoreToDirectoryRB.addActionListener(owner);
            
            
            p26.setLayout(new GridBagLayout());
            Insets labGap = new Insets(0, 20, 0, 0);
            Insets nextGap = new Insets(10, 20, 0, 0);
            CommonLabel l61 = new CommonLabel(SERVER_NAME_LABEL);
            // c61 is changed and reused for four components. GridBagLayout.setConstraints stores a
            // copy, so later changes do not affect components already added.
            GridBagConstraints c61 = new GridBagConstraints();
            c61.gridx = 0;
            c61.gridy = 0;
            c61.weightx = 1.0;
            c61.anchor = GridBagConstraints.NORTHWEST;
            c61.insets = new Insets(5, 0, 0, 0);
            ((GridBagLayout)p26.getLayout()).setConstraints(l61, c61);
            p26.add(l61);
            owner.serverNameTF = new CommonTextField();
            c61.gridy = 1;
            c61.weightx = 0.0;
            c61.weighty = 0.0;
            c61.insets = new Insets(0, 0, 5, 0);
            c61.fill = GridBagConstraints.HORIZONTAL;
            ((GridBagLayout)p26.getLayout()).setConstraints(owner.serverNameTF, c61);
            p26.add(owner.serverNameTF);
            CommonLabel l62 = new CommonLabel(CLIENT_NAME_LABEL);
            c61.gridy = 2;
            c61.fill = GridBagConstraints.NONE;
            c61.insets = new Insets(0, 0, 0, 0);
            ((GridBagLayout)p26.getLayout()).setConstraints(l62, c61);
            p26.add(l62);
            owner.clientNameTF = new CommonTextField();
            c61.gridy = 3;
            // weighty 1.0 on the last field lets the host name column take the spare vertical
            // space in p26.
            c61.weighty = 1.0;
            c61.fill = GridBagConstraints.HORIZONTAL;
            c61.insets = new Insets(0, 0, 0, 0);
            ((GridBagLayout)p26.getLayout()).setConstraints(owner.clientNameTF, c61);
            p26.add(owner.clientNameTF);
            
            p23.setLayout(new GridBagLayout());
            // The restore directory label and field fill rows 0 and 1 of the destination box, and
            // the schema-only box fills row 2.
            CommonLabel l71 = new CommonLabel(ORAARC_RESTORE_DIRECTORY_LABEL);
            GridBagConstraints c71 = new GridBagConstraints();
            c71.gridx = 0;
            c71.gridy = 0;
            c71.weightx = 1.0;
            c71.anchor = GridBagConstraints.NORTHWEST;
            ((GridBagLayout)p23.getLayout()).setConstraints(l71, c71);
            p23.add(l71);
            owner.restoreDirectoryNameTF = new CommonTextField();
            c71.gridy = 1;
            c71.fill = GridBagConstraints.HORIZONTAL;
            c71.insets = new Insets(0, 0, 0, 5);
            ((GridBagLayout)p23.getLayout()).setConstraints(owner.restoreDirectoryNameTF, c71);
            p23.add(owner.restoreDirectoryNameTF);
            owner.restoreSchemaOnlyCB =
                new JCheckBox(ORAARC_RESTORE_SCHEMA_ONLY_CB);
            GridBagConstraints c72 = new GridBagConstraints();
            c72.gridy = 2;
            c72.weighty = 1.0;
            c72.anchor = GridBagConstraints.NORTHWEST;
            ((GridBagLayout)p23.getLayout()).setConstraints(owner.restoreSchemaOnlyCB, c72);
            p23.add(owner.restoreSchemaOnlyCB);
            
            // Typing in the directory field calls textValueChanged, which keeps Next tied to
            // whether a name has been entered.
            owner.restoreDirectoryNameTF.addTextListener(owner);
        }
    }

    /**
     * Choosing restore-to-directory enables control NEXT_BUTTON only when the trimmed directory name is
     * non-empty. Choosing import enables it at once. The directory field and schema-only box are
     * enabled only for restore-to-directory, a date spinner only while its check box is ticked;
     * every other control here is enabled.
     */
    public void actionPerformed(ActionEvent e)
    {
        // wanted is never changed, so the keyword, server, client and radio button controls always
        // end up enabled.
        boolean wanted = true;
        boolean enable = false;
        boolean testAt = false;
        Object source = e.getSource();
        // Any source other than restoreToDirectoryRB is handled as the import choice.
        if (source == restoreToDirectoryRB)
        {
            testAt = true;
        }
        // restoring to a directory requires a directory name before going on
        if (testAt)
            enable = restoreDirectoryNameTF.getText().trim().length() > 0;
        else
            enable = true;
        // Example: choosing restore-to-directory while the field is empty turns Next off; typing
        // "x" lets textValueChanged turn it back on.
        setEnabled(NEXT_BUTTON, enable);

        serverNameTF.setEnabled(wanted);
        clientNameTF.setEnabled(wanted);
        keywordTF.setEnabled(wanted);
        // A date spinner is re-enabled only if its check box is still ticked, so an unticked bound
        // stays off after a radio click.
        archiveDateFromTS.setEnabled(wanted && fromCB.isSelected());
        archiveDateToTS.setEnabled(wanted && untilCB.isSelected());
        importIntoOracleRB.setEnabled(wanted);
        restoreToDirectoryRB.setEnabled(wanted);
        restoreDirectoryNameTF.setEnabled(testAt);
        restoreSchemaOnlyCB.setEnabled(testAt);
    }
}
