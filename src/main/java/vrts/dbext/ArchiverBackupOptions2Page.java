/*
 * Collects destination settings for the next wizard step: a keyword plus policy, schedule, server
 * and client names. initialize copies the agent's bporaexp_keyword and bporaexp_nb_ora_* values
 * into the text fields, but only on the first display or after templateLoaded sets dirty.
 * getNextArgument clears and rewrites those five values from the trimmed field text, then returns
 * the template. actionPerformed switches between a directory mode and a mode that uses the five
 * name fields. textValueChanged ties NEXT_BUTTON to the directory name text.
 */
package vrts.dbext;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;

class ArchiverBackupOptions2Page extends OracleWizardPanel
   implements LocalizedConstants,
	      OracleConstants,
	      TemplateLoadListener,
          TextListener, 
          ActionListener
{

  ButtonGroup bg = null;
  JRadioButton netbackupModeRB = null;
  JRadioButton directoryModeRB = null;
  CommonTextField directoryNameTF = null;
  CommonTextField policyNameTF = null;
  CommonTextField scheduleNameTF = null;
  CommonTextField serverNameTF = null;
  CommonTextField clientNameTF = null;
  CommonTextField keywordTF = null;

  OracleRMANBackupTemplate oracleTemplate = null;

  public ArchiverBackupOptions2Page(OracleWizardPanelArgSupplier parent) 
  {
    // Passes 6, the number ArchiverBackupOptions1Page.getNextPanel returns; this page's
    // getNextPanel returns 7 in turn.
    super(6, 
	  parent, 
	  ORAARC_BACKUP_OPTIONS2_HEADER, 
	  ORAARC_BACKUP_OPTIONS2_SUBHEADER);
	
	InternalArchiverBackupOptions2Page body =
      new InternalArchiverBackupOptions2Page(this);
    body.setBorder(new EmptyBorder(ORACLE_PANEL_GAP));
    setBody(body);

  } // end ArchiverBackupOptions2Page constructor

  public boolean isBusy() 
  {
    return false;
  }

  public void cleanup() 
  {
  }


  public int getNextPanel() 
  {
    return 7;
  }

  /**
   * Set by templateLoaded and cleared by the next refill in initialize, so a newly loaded template
   * overrides field edits kept from an earlier visit.
   */
  private boolean dirty = false;

  public void templateLoaded()
  {
      dirty = true;
  }

  public void initialize(Object obj) 
  {
    oracleTemplate = (OracleRMANBackupTemplate)obj;
    OracleAgent oracleAgent = oracleTemplate.agent;

    oracleAgent.isEditMode();
    // Without a first showing or a template load, the fields keep whatever the user last typed.
    if (firstTimeShown || dirty)
    {
      firstTimeShown = false;
          dirty = false;
      keywordTF.setText(oracleAgent.getValue("bporaexp_keyword"));
      serverNameTF.setText(oracleAgent.getValue("bporaexp_nb_ora_serv"));
      clientNameTF.setText(oracleAgent.getValue("bporaexp_nb_ora_client"));
      policyNameTF.setText(oracleAgent.getValue("bporaexp_nb_ora_policy"));
      scheduleNameTF.setText(oracleAgent.getValue("bporaexp_nb_ora_sched"));

    }
  }


  /**
   * Clearing each key before setting it leaves just the new user value. Text is trimmed, so a
   * policy entered as " p1 " is stored as "p1", and an emptied field is stored as an empty string.
   */
  public Object getNextArgument() 
  {
    OracleAgent oracleAgent = oracleTemplate.agent;

    // Clear the old value before setting the new value.
    oracleAgent.clearUserValue("bporaexp_keyword");
    oracleAgent.clearUserValue("bporaexp_nb_ora_serv");
    oracleAgent.clearUserValue("bporaexp_nb_ora_client");
    oracleAgent.clearUserValue("bporaexp_nb_ora_policy");
    oracleAgent.clearUserValue("bporaexp_nb_ora_sched");

    oracleAgent.setUserValue("bporaexp_keyword", keywordTF.getText().trim());
    oracleAgent.setUserValue("bporaexp_nb_ora_serv", serverNameTF.getText().trim());
    oracleAgent.setUserValue("bporaexp_nb_ora_client", clientNameTF.getText().trim());
    oracleAgent.setUserValue("bporaexp_nb_ora_policy", policyNameTF.getText().trim());
    oracleAgent.setUserValue("bporaexp_nb_ora_sched", scheduleNameTF.getText().trim());

    return oracleTemplate;
  }


  HelpTopicInfo myHelp = null;
  public HelpTopicInfo getHelpTopicInfo() {
    if(myHelp==null) {
      myHelp = new HelpTopicInfo(10,
         "IDD_ORAEXP5_DEST_OPTIONS");
    }
    return myHelp;
  }

  /**
   * Enables NEXT_BUTTON only while the directory name has non-blank text.
   */
  public void textValueChanged(TextEvent e)
  {
    // A directory name of only spaces counts as blank: "   " trims to length 0 and disables
    // NEXT_BUTTON.
    setEnabled(NEXT_BUTTON, directoryNameTF.getText().trim().length() > 0);
  }

  /**
   * Static nested panel that builds the keyword area above a two-column name area and assigns each
   * text field into owner's fields.
   */
  private static class InternalArchiverBackupOptions2Page
    extends JPanel
  {
    private final ArchiverBackupOptions2Page owner;

    public InternalArchiverBackupOptions2Page(ArchiverBackupOptions2Page parent) 
    {
      super();
      owner = parent;

      // topPanel sits in BorderLayout.NORTH, so it keeps its preferred height at the top and any
      // spare space stays below it.
      setLayout(new BorderLayout(0, 0));

      JPanel topPanel = new JPanel();
      add(topPanel, BorderLayout.NORTH);
      topPanel.setLayout(new GridBagLayout());

      GridBagConstraints gbc = new GridBagConstraints();
	  // The constraints below are registered with this gridbag, which is the layout topPanel ends
	  // up with after the next line.
	  GridBagLayout gridbag = new GridBagLayout();
	  topPanel.setLayout(gridbag);

      JPanel keywordPanel = new JPanel();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.weightx = 1;
      gbc.anchor = gbc.NORTH;
      gbc.fill = gbc.HORIZONTAL;
      gridbag.setConstraints(keywordPanel, gbc);
      topPanel.add(keywordPanel);

      // GridLayout(1, 2) gives leftPanel and rightPanel equal widths, one column each.
      JPanel leftRightPanel = new JPanel();
      leftRightPanel.setLayout(new GridLayout(1, 2));
      gbc = new GridBagConstraints();
      gbc.gridy = 1;
      gbc.gridwidth = 1;
      gbc.weighty = 1;
      gbc.anchor = gbc.NORTHWEST;
      gbc.fill = gbc.HORIZONTAL;
      gridbag.setConstraints(leftRightPanel, gbc);
      topPanel.add(leftRightPanel);

      JPanel leftPanel = new JPanel();
      JPanel rightPanel = new JPanel();
      leftRightPanel.add(leftPanel);
      leftRightPanel.add(rightPanel);

      gridbag = new GridBagLayout();
      keywordPanel.setLayout(gridbag);

      CommonLabel commonLabel = new CommonLabel(ORAARC_KEYWORD_LABEL);
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.weightx = 1;
      gbc.anchor = gbc.NORTHWEST;
      gridbag.setConstraints(commonLabel, gbc);
      keywordPanel.add(commonLabel);

      // Keyword text field
      owner.keywordTF = new CommonTextField();
      // gbc is reused from the label, so the field also keeps weightx 1 alongside the settings
      // changed here.
      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.weighty = 1;
      gbc.anchor = gbc.NORTHWEST;
      gbc.fill = gbc.HORIZONTAL;
      gbc.insets = new Insets(0, 0, 10, 0);
      gridbag.setConstraints(owner.keywordTF, gbc);
      keywordPanel.add(owner.keywordTF);

      // Labels after the first get a 10-pixel top gap. The left column has a 20-pixel right inset
      // and the right column a 20-pixel left inset, which leaves 40 pixels between the two
      // columns' fields.
      Insets leftPanelCommonLabelInsets = new Insets(10, 0, 0, 20);
      Insets leftPanelCommonTextFieldInsets = new Insets(0, 0, 0, 20);

      CommonLabel policyNameLabel = new CommonLabel(ORAARC_POLICY_NAME_LABEL);
      gridbag = new GridBagLayout();
      leftPanel.setLayout(gridbag);
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.weightx = 1;
      gbc.weighty = 1;
      // The first label uses the field insets, so it has no top gap.
      gbc.insets = leftPanelCommonTextFieldInsets;
      gbc.anchor = gbc.NORTHWEST;
      gridbag.setConstraints(policyNameLabel, gbc);
      leftPanel.add(policyNameLabel);

      // Text field for Policy Name
      owner.policyNameTF = new CommonTextField();
      gbc.gridy = 1;
      // A column's weight is the largest weightx among its cells, so the label's 1 still widens
      // this single column. HORIZONTAL fill then stretches the field across it.
      gbc.weightx = 0;
      gbc.weighty = 0;
      gbc.fill = gbc.HORIZONTAL;
      gridbag.setConstraints(owner.policyNameTF, gbc);
      leftPanel.add(owner.policyNameTF);

      CommonLabel scheduleNameLabel = new CommonLabel(SCHEDULE_NAME_LABEL);
      gbc.gridy = 2;
      // Fill is switched off for each label and back on for each field, because one gbc is shared
      // by all four components.
      gbc.fill = gbc.NONE;
      gbc.insets = leftPanelCommonLabelInsets;
      gridbag.setConstraints(scheduleNameLabel, gbc);
      leftPanel.add(scheduleNameLabel);

      // Text field for Schedule Name
      owner.scheduleNameTF = new CommonTextField();
      gbc.gridy = 3;
      gbc.insets = leftPanelCommonTextFieldInsets;
      gbc.fill = gbc.HORIZONTAL;
      gridbag.setConstraints(owner.scheduleNameTF, gbc);
      leftPanel.add(owner.scheduleNameTF);

      gridbag = new GridBagLayout();
      rightPanel.setLayout(gridbag);

      Insets rightPanelCommonTextFieldInsets = new Insets(0, 20, 0, 0);
      Insets rightPanelCommonLabelInsets = new Insets(10, 20, 0, 0);

      CommonLabel serverNameLabel = new CommonLabel(SERVER_NAME_LABEL);
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.weightx = 1;
      gbc.weighty = 1;
      gbc.anchor = gbc.NORTHWEST;
      gbc.insets = rightPanelCommonTextFieldInsets;
      gridbag.setConstraints(serverNameLabel, gbc);
      rightPanel.add(serverNameLabel);

      owner.serverNameTF = new CommonTextField();
      gbc.gridy = 1;
      gbc.weightx = 0;
      gbc.weighty = 0;
      gbc.fill = gbc.HORIZONTAL;
      gridbag.setConstraints(owner.serverNameTF, gbc);
      rightPanel.add(owner.serverNameTF);

      CommonLabel clientNameLabel = new CommonLabel(CLIENT_NAME_LABEL);
      // Mirrors the left panel: the same row pattern, with the insets flipped to the left side.
      gbc.gridy = 2;
      gbc.fill = gbc.NONE;
      gbc.insets = rightPanelCommonLabelInsets;
      gridbag.setConstraints(clientNameLabel, gbc);
      rightPanel.add(clientNameLabel);

      owner.clientNameTF = new CommonTextField();
      gbc.gridy = 3;
      gbc.fill = gbc.HORIZONTAL;
      gbc.insets = rightPanelCommonTextFieldInsets;
      gridbag.setConstraints(owner.clientNameTF, gbc);
      rightPanel.add(owner.clientNameTF);


    } // end InternalArchiverBackupOptions2Page constructor

  }

  /**
   * Any source other than netbackupModeRB counts as directory mode. In that mode, only the
   * directory field is enabled and NEXT_BUTTON follows its text. In the other mode, NEXT_BUTTON is always
   * enabled and the five name fields are enabled instead.
   */
  public void actionPerformed(ActionEvent e)
  {
    boolean nbSelected = e.getSource() == netbackupModeRB;
    directoryNameTF.setEnabled(!nbSelected);
    // In directory mode a name of "  " trims to length 0, so NEXT_BUTTON stays disabled until real
    // text is typed.
    if (!nbSelected)
      setEnabled(NEXT_BUTTON, directoryNameTF.getText().trim().length() > 0);
    else
      setEnabled(NEXT_BUTTON, true);

    // The five name fields, keywordTF included, are enabled exactly when the directory field is
    // disabled, so only one mode's inputs are editable at a time.
    policyNameTF.setEnabled(nbSelected);
    scheduleNameTF.setEnabled(nbSelected);
    serverNameTF.setEnabled(nbSelected);
    clientNameTF.setEnabled(nbSelected);
    keywordTF.setEnabled(nbSelected);
  }

	
} // end class ArchiverBackupOptions2Page
