/*
 * Final wizard page: it shows a template summary built by the agent in a list and lets the user
 * run the job now, save it as a named template, or both. initialize starts a background load that
 * fills the list, resets the controls on first showing and captures two passwords that canGoBack
 * writes back to the agent. Finish is allowed when save is checked with a non-blank name, or when
 * save is unchecked and run is checked. canFinishHere, enableTemplateFields and textValueChanged
 * apply this rule, and enableFinishButton moves the default button to match. getNextArgument
 * copies the choices into the template fields.
 */
package vrts.dbext;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.HelpTopicInfo;

class LastPage extends OracleWizardPanel implements LocalizedConstants,OracleConstants, ItemListener,TextListener {

    /**
     * These widgets are created and assigned by the InternalLastPage constructor.
     */
    JList templateList                     = null; 
    JCheckBox runTemplateNowCB             = null; 
    JCheckBox saveTemplateCB               = null;
    CommonLabel templateLB                 = null;
    CommonTextField templateNameTF          = null;
    CommonLabel descriptorTFLB             = null;
    CommonTextField descriptorTF           = null;
    CommonLabel userNameLB                 = null;
    CommonTextField userNameTF             = null;
    OracleRMANBackupTemplate oracleTemplate = null;
    /**
     * Kept for the load in initialize and for MyLoadWorker's error dialog.
     */
    OracleWizardPanelArgSupplier argSup = null;
    InternalLastPage internalPage_ = null;

    /**
     * Switches the run checkbox text, the username label and the help topic to their export
     * versions.
     */
    private boolean oraArchiver_ = false;
    /**
     * Captured in initialize and written back to the agent by canGoBack.
     */
    private String targetDBPassword_ =null;
    private String recoveryPassword_ =null;

    public LastPage(OracleWizardPanelArgSupplier aWizArgSupplier) {
                // Defaults to page 9 and the non-export wording.
                this(aWizArgSupplier, 9 ,false);
    }
    public LastPage(OracleWizardPanelArgSupplier aWizArgSupplier,
            int page,boolean oraArchiver) {
        super(page, aWizArgSupplier, null, null, null, LAST_FOOTER);
	argSup = aWizArgSupplier;
        oraArchiver_ = oraArchiver;
        // The inner panel creates every widget and registers this page as listener, so it must be
        // built before setBody and before any other method touches the fields.
        internalPage_ = new InternalLastPage(this,oraArchiver_);
	setBody(internalPage_);
    }

    public boolean isBusy() {
        return false;
    }

    public void cleanup() {
    }

    public int getNextPanel() {
        return -1;
    }

    public boolean canFinishHere() {
        // Example: save checked with a name of only spaces trims to empty and gives false; save
        // unchecked with run checked gives true; neither checked gives false.
        boolean result  = false;
        if(saveTemplateCB.isSelected()) {
            result = templateNameTF.getText().trim().length() > 0;
        }
        else {
            result = runTemplateNowCB.isSelected();
        }
        return result;
    }

    public Object getNextArgument() {
        oracleTemplate.run_immediately = runTemplateNowCB.isSelected();
        oracleTemplate.save_template = saveTemplateCB.isSelected();
        // Name and descriptor are copied trimmed even when save is unchecked.
        oracleTemplate.template_name = templateNameTF.getText().trim();
        oracleTemplate.template_descriptor = descriptorTF.getText().trim();

        String userName = userNameTF.getText().trim();
        // A blank or all-space username is replaced by the agent's login name.
        if(userName.length() > 0) {
            oracleTemplate.backup_username = userName;
        }
        else {
            oracleTemplate.backup_username = oracleTemplate.agent.getLoginUserName();
        }

        return oracleTemplate;
    }

    /**
     * Writes the passwords captured in initialize back into the agent's user values, then
     * always allows going back.
     */
    public boolean canGoBack() {
       // A null capture leaves the agent's current value untouched.
       if(targetDBPassword_ !=null) {
          oracleTemplate.agent.setUserValue("targetdb_passwd",targetDBPassword_);
       }

       if(recoveryPassword_ !=null) {
          oracleTemplate.agent.setUserValue("recovery_passwd",recoveryPassword_);
       }
        return true;
    }

    public void initialize(Object theOracleTemplate) {
        // Must be an OracleRMANBackupTemplate; the cast throws otherwise.
        oracleTemplate = (OracleRMANBackupTemplate)theOracleTemplate;
        // Captured on every entry, so they reflect the values set by the earlier pages.
        targetDBPassword_= oracleTemplate.agent.getUserValue("targetdb_passwd");
        recoveryPassword_= oracleTemplate.agent.getUserValue("recovery_passwd");

  //  fetch template summary
        class MyLoadWorker extends OracleLoadWorker  {
            public MyLoadWorker(OracleAgent aAgent) {
                super(aAgent);
            }

            /**
             * Asks the agent to build the summary for the template and keeps the result in srp for
             * finished to inspect.
             */
            public void loadData(String label, Object theOracleTemplate) {
                OracleRMANBackupTemplate thisTemplate = (OracleRMANBackupTemplate)theOracleTemplate;
                srp = agent.createTemplateSummary(thisTemplate);
            }

            public void finished() {
                // Cases: a non-zero status shows the server's message even if the load was also
                // interrupted; an interruption or missing result without an error status shows
                // nothing; a zero status fills the list, unless dataFromServer is null, which
                // leaves the old list contents.
                if (loadInterrupted || srp == null || srp.statusCode != 0) {
                    if (srp != null && srp.statusCode != 0) {
                        argSup.showErrorMessage(srp.errorMessage, TEMPLATE_ERROR_TITLE);
                    }
                }
                else {
                    if (srp.dataFromServer != null) {
                        templateList.setListData(srp.dataFromServer);
                    }
                }
            }
        }//MyLoadWorker
        // A new worker is created on each entry, so the summary is requested again every time the
        // page is shown.
        OracleLoadWorker worker = new MyLoadWorker(oracleTemplate.agent);
        argSup.performLoad(worker, oracleTemplate, null, LOADING_TEMPLATE_SUMMARY_LABEL);

        // Only on first showing: both boxes cleared, name and descriptor emptied, template fields
        // disabled, username prefilled with the login name and Finish disabled; later visits keep
        // the user's choices.
        if (firstTimeShown) {
            firstTimeShown = false;
            runTemplateNowCB.setSelected(false);
            saveTemplateCB.setSelected(false);
            templateNameTF.setText("");
            descriptorTF.setText("");
            enableTemplateFields(false);
            userNameTF.setText(oracleTemplate.agent.getLoginUserName());
            enableFinishButton(false);
        }

	// Scrolls the summary list back to the top on every entry.
	internalPage_.resetScrollPosition();
    }

    HelpTopicInfo myHelp = null;
    /** Returns Page-Specific Help Topic Info */
    public HelpTopicInfo getHelpTopicInfo() {
        // Builds a new HelpTopicInfo on each call, choosing the export topic when oraArchiver_ is
        // set.
        if(oraArchiver_) {
	      myHelp = new HelpTopicInfo(10, "IDD_ORAEXP6_COMPLETION");
        }
        else {
	      myHelp = new HelpTopicInfo(10, "IDD_BK12_COMPLETION");
        }
	return myHelp;
    }


    // ItemListener
    public void itemStateChanged(ItemEvent ev) {
        // Both checkboxes report here; toggling run also goes through enableTemplateFields so the
        // Finish state is recomputed.
        boolean enable = saveTemplateCB.isSelected();
        enableTemplateFields(enable);
    }

    private void enableTemplateFields(boolean enable) {
        templateLB.setEnabled(enable);
        templateNameTF.setEnabled(enable);
        descriptorTFLB.setEnabled(enable);
        descriptorTF.setEnabled(enable);
        userNameLB.setEnabled(enable);
        userNameTF.setEnabled(enable);
        // Same rule as canFinishHere: with the fields enabled a non-blank name decides, otherwise
        // the run box does; e.g. save off and run on enables Finish.
        boolean enableFinish = runTemplateNowCB.isSelected();
        if (enable) { 
            String name = templateNameTF.getText().trim();
            enableFinish = (name.length() > 0);
        }
        enableFinishButton(enableFinish);
    }

    // TextListener
    public void textValueChanged(TextEvent ev) {
        // Only the name matters here because the user can edit the name field only while save is
        // checked; a name of two spaces trims to length 0 and disables Finish.
        String name = templateNameTF.getText().trim();
        enableFinishButton(name.length() > 0);
    }

    private void enableFinishButton(boolean enable) {
        setEnabled(FINISH_BUTTON, enable);
        // Enter then triggers Finish when it is allowed and Back otherwise.
        if (enable) {
            getRootPane().setDefaultButton(finishButton);
        }
        else {
            getRootPane().setDefaultButton(backButton);
        }
    }

    ////////////////////////
    //
    //   Inner Class
    //
    ////////////////////////

    private static class InternalLastPage extends JPanel {
        private final LastPage owner;
        private JScrollPane listScrollPane; 

        /**
         * Builds one column: summary label, the list (which takes all spare space), the run and
         * save checkboxes, and a titled panel holding the name, descriptor and username fields,
         * each under its label.
         */
        public InternalLastPage(LastPage aWptr,boolean oraArchiver) {
            owner = aWptr;

            GridBagLayout rootLayout = new GridBagLayout();
            setLayout(rootLayout);
        
            GridBagConstraints c = new GridBagConstraints();
        
            CommonLabel summaryLB = new CommonLabel(TEMPLATE_SUMMARY_LABEL);
            c.gridx = 0;
            c.gridy = 0;
            c.weightx = 1.0;
            c.anchor = GridBagConstraints.WEST;
            c.insets = new Insets(0, 0, 5, 0);
            rootLayout.setConstraints(summaryLB, c);
            add(summaryLB);
        
            aWptr.templateList = new JList();
            aWptr.templateList.setBackground(Color.white);
            aWptr.templateList.setVisibleRowCount(8);
            Font ft = aWptr.templateList.getFont();
            // Row height is the font height rounded up to even, e.g. 15 becomes 16; if reading the
            // metrics throws, 20 is used.
            int h = 20;
            try {
                h = this.getFontMetrics(ft).getHeight();
                if (h % 2 == 1) {
                    h = h + 1;
                }
            }
            catch (Exception ex) {
                // keep the default cell height
            }
            aWptr.templateList.setFixedCellHeight(h);

            listScrollPane = new JScrollPane(aWptr.templateList);
            FocusedLineBorder listBorder =
                new FocusedLineBorder(this.getBackground(), 1, listScrollPane, aWptr.templateList);
            listScrollPane.setBorder(listBorder);

            c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 1;
            c.weightx = 1.0;
            c.weighty = 1.0;
            c.anchor = GridBagConstraints.CENTER;
            c.fill = GridBagConstraints.BOTH;
            rootLayout.setConstraints(listScrollPane, c);
            add(listScrollPane);
        
            if(oraArchiver)
               aWptr.runTemplateNowCB = new JCheckBox(RUN_EXPORT_NOW_CB);
            else 
               aWptr.runTemplateNowCB = new JCheckBox(RUN_TEMPLATE_NOW_CB);
        
            c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 2;
            c.anchor = GridBagConstraints.WEST;
            c.insets = new Insets(10,0,0,0);
            rootLayout.setConstraints(aWptr.runTemplateNowCB, c);
            add(aWptr.runTemplateNowCB);
        
            aWptr.saveTemplateCB = new JCheckBox(SAVE_TEMPLATE_CB);
            c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 3;
            c.anchor = GridBagConstraints.WEST;
            c.insets = new Insets(0,0,0,0);
            rootLayout.setConstraints(aWptr.saveTemplateCB, c);
            add(aWptr.saveTemplateCB);
        
            // -- TEMPLATE INFORMATION ------------------------------------
            JPanel templatePanel = new JPanel();
            Border templatePanelLB =
                new TitledBorder(TEMPLATE_INFO_TITLE);
            templatePanel.setBorder(templatePanelLB);
        
            c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 4;
            c.anchor = GridBagConstraints.WEST;
            c.weightx = 1.0;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(0,0,10,0);
            rootLayout.setConstraints(templatePanel, c);
            add(templatePanel);
        
            GridBagLayout rootLayout2 = new GridBagLayout();
            templatePanel.setLayout(rootLayout2);
        
            aWptr.templateLB = new CommonLabel(TEMPLATE_NAME_LABEL);
            c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 0;
            c.anchor = GridBagConstraints.WEST;
            // 10-pixel side insets keep the labels and fields clear of the titled border.
            c.insets = new Insets(0,10,0,10);
            rootLayout2.setConstraints(aWptr.templateLB, c);
            templatePanel.add(aWptr.templateLB);
        
            aWptr.templateNameTF = new CommonTextField();
            c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 1;
            c.weightx = 1.0;
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(0,10,0,10);
            rootLayout2.setConstraints(aWptr.templateNameTF, c);
            templatePanel.add(aWptr.templateNameTF);
        
            aWptr.descriptorTFLB = new CommonLabel(DESCRIPTOR_LABEL);
            c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 2;
            c.anchor = GridBagConstraints.WEST;
            c.insets = new Insets(6,10,0,10);
            rootLayout2.setConstraints(aWptr.descriptorTFLB, c);
            templatePanel.add(aWptr.descriptorTFLB);
        
            aWptr.descriptorTF = new CommonTextField();
            c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 3;
            c.weightx = 1.0;
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(0,10,0,10);
            rootLayout2.setConstraints(aWptr.descriptorTF, c);
            templatePanel.add(aWptr.descriptorTF);
        
            aWptr.userNameLB = new CommonLabel(oraArchiver ? USERNAME_FOR_SCHED_EXPORTS : USERNAME_FOR_SCHED_BACKUPS);
            c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 4;
            c.anchor = GridBagConstraints.WEST;
            c.insets = new Insets(6,10,0,10);
            rootLayout2.setConstraints(aWptr.userNameLB, c);
            templatePanel.add(aWptr.userNameLB);
        
            aWptr.userNameTF = new CommonTextField();
            c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 5;
            c.weightx = 1.0;
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(0,10,10,10);
            rootLayout2.setConstraints(aWptr.userNameTF, c);
            templatePanel.add(aWptr.userNameTF);
        
            // Registered last, because the callbacks read the six template widgets and both
            // checkboxes, which must already exist when an event arrives.
            aWptr.saveTemplateCB.addItemListener(aWptr);
            aWptr.runTemplateNowCB.addItemListener(aWptr);
            aWptr.templateNameTF.addTextListener(aWptr);
        }
        public void resetScrollPosition() {
	    // 0 is the top of the vertical scroll range.
	    listScrollPane.getVerticalScrollBar().setValue(0);
        }

    }


}// end LastPage
