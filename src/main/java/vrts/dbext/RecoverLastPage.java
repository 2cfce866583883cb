package vrts.dbext;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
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

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.HelpTopicInfo;

/*
 * This is the last (completion) panel of the restore wizard.
 */
class RecoverLastPage extends OracleWizardPanel
  implements LocalizedConstants, OracleConstants, ItemListener, TextListener {

  JList             templateList      = null;
  JCheckBox         runTemplateNowCB  = null;
  JCheckBox         saveTemplateCB    = null;
  CommonTextField   templateNameTF    = null;

	OracleRMANRestoreTemplate	            oracleTemplate = null;

  /*
   * Constructor used by Clients to OracleWizardPanel
   * @param argSup Wizard Panel Argument Supplier
   */
  public RecoverLastPage( OracleWizardPanelArgSupplier argSup) {
    // Defaults to 8 panels with the restore wording and help topic rather than the import ones.
    this(argSup, 8, false);
  }

  /*
   * Constructor with an explicit panel count and import mode
   * @param argSup Wizard Panel Argument Supplier
   */
  OracleWizardPanelArgSupplier  argSup      = null;
  private boolean               oraArchiver_ = false;
  public RecoverLastPage( OracleWizardPanelArgSupplier argSup,
                          int nbrPanels,
                          boolean oraArchiver) {
    super(nbrPanels, argSup, null, null, null, LAST_FOOTER);
    this.argSup = argSup;
    this.oraArchiver_ = oraArchiver;

    JPanel bodyPanel = new InternalRecoverLastPage(this, oraArchiver_);
    setBody(bodyPanel);
	}

  /*
   * Tells the wizard if this panel is too busy to do certain things.
   */
  public boolean isBusy() {
    // We always return false.
    return false;
  }

  /*
   * Cleans up this panel--releases system resources held by this panel.
   */
  public void cleanup() {
    // Do nothing.
  }

	/*
	 * Gets the panel number of the next panel.
	 *
	 * @return the panel number of the next panel.
	 */
	public int getNextPanel() {
		// There is no next panel after this one.
		return -1;
	}

  /*
   * Overridden canFinishHere() method
   */
  public boolean canFinishHere() {
    // With save checked, a non-blank name is needed and the run box is ignored. Otherwise the run
    // box must be checked. A name made only of spaces counts as empty.
    boolean retVal = false;

    if (saveTemplateCB.isSelected()) {
      String txt = templateNameTF.getText().trim();
      retVal = (txt.length()>0);
		}
    else {
      retVal = runTemplateNowCB.isSelected();
		}
    return retVal;
	}

  /*
   * Gets the value that this panel wants the wizard to make available to the
   * <code>OracleRMANRestoreTemplate</code>.
   *
   * @return an object.
   */
  public Object getNextArgument() {
    oracleTemplate.run_immediately = runTemplateNowCB.isSelected();
    oracleTemplate.save_template = saveTemplateCB.isSelected();
    // The name is stored trimmed, matching the blank check in canFinishHere.
    oracleTemplate.template_name = templateNameTF.getText().trim();
    return oracleTemplate;
	}

  /*
   * Indicates if you can go back to the previous panel from this one.
   *
   * @return <code>true</code>.
   */
  private String  targetDBPassword_ = null;
  private String  recoveryPassword_ = null;
  /**
   * Going back writes the held passwords to the agent again, so earlier panels find them.
   */
  public boolean canGoBack() {
    // Make sure we save off any passwords discovered
    if (targetDBPassword_!=null) {
      oracleTemplate.agent.setUserValue("targetdb_passwd",
                                        targetDBPassword_);
    }
    if (recoveryPassword_!=null) {
      oracleTemplate.agent.setUserValue("recovery_passwd",
                                        recoveryPassword_);
    }
		return true;
	}

  /*
   * Initializes this panel.
   *
   * @param argument an argument used to initialize this panel.
   */
  public void initialize(Object argument) {

    // Save the template object passed in.
		oracleTemplate = (OracleRMANRestoreTemplate)argument;

    // Preserve the passwords for back traversal
    targetDBPassword_ = oracleTemplate.agent.getUserValue("targetdb_passwd");
    recoveryPassword_ = oracleTemplate.agent.getUserValue("recovery_passwd");

    // Load the Template Summary list
    class MyLoadWorker extends OracleLoadWorker {
      public MyLoadWorker(OracleAgent a) {
        super(a);
      }

      // Obtains the template summary for the given template.
      public void loadData(String what, Object g) {
        // "what" is something I'm going to ignore
        OracleRMANRestoreTemplate   roTemplate;
        roTemplate = (OracleRMANRestoreTemplate)g;
        srp = agent.createTemplateSummary(roTemplate);
      }

      // Called when the load is complete; fills the list or reports an error.
      public void finished() {
        // An interrupted load or a null result leaves the list as it was, with no message. Only a
        // non-zero status is reported.
        if (loadInterrupted || srp == null || srp.statusCode != 0) {
					if (srp != null && srp.statusCode != 0) {
            argSup.showErrorMessage(srp.errorMessage, TEMPLATE_ERROR_TITLE);
					}
				} else {
          // Summary List Data
          if (srp.dataFromServer != null) {
            templateList.setListData(srp.dataFromServer);
          }
        }
      }
    }
    // The summary is reloaded on every showing, not only the first, so it follows changes made on
    // earlier panels.
    argSup.performLoad( new MyLoadWorker(oracleTemplate.agent),
                        oracleTemplate, null,
                        LOADING_TEMPLATE_SUMMARY_LABEL);

    // Stuff which is done only the first time this panel is shown.
		if (firstTimeShown)	{
      // Clear the firstTime flag.
			firstTimeShown = false;

      // The first showing starts with both boxes clear and an empty name, so Finish stays off
      // until the user chooses.
      runTemplateNowCB.setSelected(false);
      saveTemplateCB.setSelected(false);
      templateNameTF.setText("");
      this.enableTemplateFields(false);
      this.enableFinishButton(false);
		}
  }

  /*
   * Gets the help topic information for this panel.
   *
   * @return a HelpTopicInfo object containing the help topic information.
   */
  HelpTopicInfo   myHelp = null;
  public HelpTopicInfo getHelpTopicInfo() {
    // A new topic is built on every call, chosen by the import flag.
    if (oraArchiver_) {
      this.myHelp = new HelpTopicInfo(10,
                                      "IDD_ORAIMP5_COMPLETION");
		}
    else {
      this.myHelp = new HelpTopicInfo(10,
                                      "IDD_RS8_COMPLETION");
		}
    return this.myHelp;
  }

  /*
   * Perform required processing for specified event
   */
  public void itemStateChanged( ItemEvent ie) {
    // Both check boxes report here. The name field is editable only while save is checked.
    this.enableTemplateFields(saveTemplateCB.isSelected());
  }

  private void enableTemplateFields(boolean nameButton) {
    templateNameTF.setEnabled(nameButton);
    // With save checked, only a non-blank name decides. Otherwise the run box does, matching
    // canFinishHere.
    boolean finishEnabled = runTemplateNowCB.isSelected();
    if (nameButton) {
      finishEnabled = (templateNameTF.getText().trim().length()>0);
		}
    this.enableFinishButton(finishEnabled);
  }

  /*
   * Text field was changed
   */
  public void textValueChanged( TextEvent evt) {
    this.enableFinishButton(templateNameTF.getText().trim().length()>0);
  }

  /*
   * Enable finish button
   */
  private void enableFinishButton(boolean finishEnabled) {
    this.setEnabled(FINISH_BUTTON, finishEnabled);
    // The default button follows Finish, so Enter finishes when that is allowed and goes back
    // otherwise.
    if (finishEnabled) {
      this.getRootPane().setDefaultButton(finishButton);
		}
    else {
      this.getRootPane().setDefaultButton(backButton);
		}
  }

  /*
   * This internal class creates various components
   */
  private static class InternalRecoverLastPage extends JPanel {
    private final RecoverLastPage owner;

    public InternalRecoverLastPage( RecoverLastPage owner,
                                    boolean isImport) {
      super();
      this.owner = owner;

      // Set layout
      GridBagLayout gbl = new GridBagLayout();
      this.setLayout(gbl);
      GridBagConstraints gbc = new GridBagConstraints();

      // Add selection summary label
      CommonLabel clb = new CommonLabel(SELECTION_SUMMARY_LABEL);
      // Rows 0 to 4 hold the label, the list, the run box, the save box and the name field.
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.weightx = 1;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 5, 0);
      gbl.setConstraints(clb, gbc);
      this.add(clb);

      owner.templateList = new JList();
      owner.templateList.setBackground(Color.white);
      owner.templateList.setVisibleRowCount(8);
      Font f = owner.templateList.getFont();
      // This height is used if the font metrics cannot be read.
      int   lineHgt = 20;
      try {
        FontMetrics fm = this.getFontMetrics(f);
        lineHgt = fm.getHeight();
        // An odd height is rounded up to an even one, for example 15 becomes 16.
        if ((lineHgt%2)==1) { lineHgt++; }
			} catch (Exception e) {}
      // A fixed cell height spares the list from measuring every row.
      owner.templateList.setFixedCellHeight(lineHgt);
      JScrollPane jsp = new JScrollPane(owner.templateList);
      jsp.setBorder(new FocusedLineBorder(this.getBackground(), jsp, owner.templateList));
      GridBagConstraints igbc = new GridBagConstraints();
      igbc.gridx = 0;
      igbc.gridy = 1;
      igbc.weightx = 1;
      igbc.weighty = 1;
      igbc.anchor = GridBagConstraints.CENTER;
      igbc.fill = GridBagConstraints.BOTH;
      gbl.setConstraints(jsp, igbc);
      this.add(jsp);

      // Add "Run this Template" option
      if (isImport) {
        owner.runTemplateNowCB = new JCheckBox(RUN_IMPORT_IMMEDIATELY_CB);
      }
      else {
        owner.runTemplateNowCB = new JCheckBox(RUN_IMMEDIATELY_CB);
      }
      GridBagConstraints rgbc = new GridBagConstraints();
      rgbc.gridx = 0;
      rgbc.gridy = 2;
      rgbc.anchor = GridBagConstraints.WEST;
      rgbc.insets = new Insets(10, 0, 0, 0);
      gbl.setConstraints(owner.runTemplateNowCB, rgbc);
      this.add(owner.runTemplateNowCB);

      owner.saveTemplateCB = new JCheckBox(SAVE_AS_CB);
      GridBagConstraints igbc2 = new GridBagConstraints();
      igbc2.gridx = 0;
      igbc2.gridy = 3;
      igbc2.anchor = GridBagConstraints.WEST;
      igbc2.insets = new Insets(0, 0, 0, 0);
      gbl.setConstraints(owner.saveTemplateCB, igbc2);
      this.add(owner.saveTemplateCB);

      // Add customized Text Field
      owner.templateNameTF = new CommonTextField();
      GridBagConstraints mgbc = new GridBagConstraints();
      mgbc.gridx = 0;
      mgbc.gridy = 4;
      mgbc.weightx = 1;
      mgbc.anchor = GridBagConstraints.WEST;
      mgbc.fill = GridBagConstraints.HORIZONTAL;
      // The left inset of 20 indents the name field under the save box.
      mgbc.insets = new Insets(0, 20, 20, 10);
      gbl.setConstraints(owner.templateNameTF, mgbc);
      this.add(owner.templateNameTF);

      // Wire the controls
      owner.saveTemplateCB.addItemListener(owner);
      owner.runTemplateNowCB.addItemListener(owner);
      owner.templateNameTF.addTextListener(owner);
    }
  }
}
