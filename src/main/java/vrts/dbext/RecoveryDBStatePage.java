package vrts.dbext;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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

/**
 * Contains the template wizard page that allows the user to pick the
 * database state for recovery database.  Following the user's selection,
 * it advances to the appropriate panel and uses the arguments entered
 * to construct the arguments to the next panel.
 */

class RecoveryDBStatePage extends OracleWizardPanel
		    implements LocalizedConstants, OracleConstants, ItemListener
{
    JCheckBox offlineCmdsCB = null;
    JCheckBox onlineCmdsCB = null;
    JCheckBox resetLogsCB = null;
    CommonLabel paramFileLB = null;
    CommonTextField paramFileTF = null;

    OracleRMANRestoreTemplate oracleTemplate = null;

    /*
     * Constructor for the Main Wizard Panel
     *
     * @param supplier The argument supplier of the wizard.
     */
     public RecoveryDBStatePage(OracleWizardPanelArgSupplier supplier)
     {
	// This page sits at index 7 in the wizard; RecoveryOptionsPage sends the user here when
	// neither restore nor recover is checked.
	super(7, supplier,
			DATABASE_STATE_HEADER, DATABASE_STATE_SUBHEADER);

	// The inner panel's constructor creates the checkboxes and text field and stores them in this
	// page's fields, so it must run before the listeners are added below.
	InternalRecoveryDBStatePage ibody = new InternalRecoveryDBStatePage(this);
	offlineCmdsCB.addItemListener(this);
	onlineCmdsCB.addItemListener(this);

	ibody.setBorder(new EmptyBorder(ORACLE_PANEL_GAP));
	setBody(ibody);
     }

    /**
     * do we allow "back"?
     */
    public boolean isBusy()
    {
      return false;
    }

    /**
     * cleanup is given a chance to forget any previous knowledge (we might
     * be back in the wizard framework)
     */
    public void cleanup()
    {
	// nothing to do
    }

    /**
     * return index of next panel to go to
     */
    public int getNextPanel()
    {
	return 8;
    }

    /**
     * initialize with my user argument (the restore template)
     * @param argument The OracleRMANRestoreTemplate of the restore session.
     */
    public void initialize(Object argument)
    {
	oracleTemplate = (OracleRMANRestoreTemplate)argument;
	OracleAgent agent = oracleTemplate.agent;
	// Defaults are applied only on the first visit, so going back and forward keeps the user's
	// choices.
	if (firstTimeShown)
	{
		// first time thru
		firstTimeShown = false;

		offlineCmdsCB.setSelected(false);
		onlineCmdsCB.setSelected(false);
		resetLogsCB.setSelected(false);

		// set parm file
		String s = agent.getValue("ora_pfile");
		// An empty ora_pfile value falls back to the agent's init file.
		if(s.length() == 0) {
			s = agent.getORAInitFile();
		}
		paramFileTF.setText(s);
	}

	// This is recomputed on every visit because do_recover is set by the earlier options page and
	// may have changed since.
	resetLogsCB.setEnabled(onlineCmdsCB.isSelected() && oracleTemplate.do_recover);
    }

    /**
     * emit arg to sink
     */
    public Object getNextArgument()
    {
	OracleAgent agent = oracleTemplate.agent;

	// if either is selected, use param file text
	boolean use_pf = offlineCmdsCB.isSelected() || onlineCmdsCB.isSelected();

	// reset the values this page sets
	agent.clearUserValue("reset_logs");
	// Values from an earlier pass are cleared first, so an option that is now unchecked leaves
	// nothing behind.
	agent.clearUserValue("ora_pfile");

	// set new values
	agent.setUserValue("shutdown", offlineCmdsCB.isSelected() ? "1" : "0");
	agent.setUserValue("startup", onlineCmdsCB.isSelected() ? "1" : "0");
	// reset_logs is written only when startup and recover are both on; otherwise it stays cleared.
	if (onlineCmdsCB.isSelected() && oracleTemplate.do_recover)
	{
		if (resetLogsCB.isSelected())
			agent.setUserValue("reset_logs", "1");
		else
			agent.setUserValue("reset_logs", "0");
	}
	// The parameter file is kept only when shutdown or startup is selected, and it is trimmed.
	if (use_pf)
		agent.setUserValue("ora_pfile", paramFileTF.getText().trim());

	return oracleTemplate;
    }

    HelpTopicInfo myHelp = null;
    public HelpTopicInfo getHelpTopicInfo()
    {
	if(myHelp == null)
		myHelp = new HelpTopicInfo(10, "IDD_RS7_DB_STATE");
      return myHelp;
    }

    /**
     * This listener is attached only to the offline and online checkboxes.
     */
    public void itemStateChanged(ItemEvent e)
    {
	// use param filename if either option is selected
	boolean enable = offlineCmdsCB.isSelected() || onlineCmdsCB.isSelected();
	paramFileLB.setEnabled(enable);
	paramFileTF.setEnabled(enable);
	resetLogsCB.setEnabled(onlineCmdsCB.isSelected() && oracleTemplate.do_recover);
    }


    // internal panel for drawing contents of main panel
    private static class InternalRecoveryDBStatePage extends JPanel
    {
	private final RecoveryDBStatePage	page;

	public InternalRecoveryDBStatePage(RecoveryDBStatePage page)
	{
		this.page = page;
		GridBagLayout gb = new GridBagLayout();
		setLayout(gb);
		GridBagConstraints c = new GridBagConstraints();

		// add top text area
		MultilineLabel textLBL =
		new MultilineLabel(RECOVERY_DB_STATE_DESC);
		// With gridx fixed at 0 and gridy left relative, each component is placed in a new row
		// below the previous one.
		c.gridx = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 10, 20, 10);
		gb.setConstraints(textLBL, c);
		add(textLBL);

		// add the checkboxes
		page.offlineCmdsCB = new MultilineCheckBox(RECOVER_OFFLINE_CB);
		c.insets = new Insets(0, 10, 0, 10);
		gb.setConstraints(page.offlineCmdsCB, c);
		add(page.offlineCmdsCB);

		page.onlineCmdsCB = new MultilineCheckBox(RECOVER_ONLINE_CB);
		gb.setConstraints(page.onlineCmdsCB, c);
		add(page.onlineCmdsCB);

		page.resetLogsCB = new MultilineCheckBox(RESET_LOGS_CB);
		// These controls start disabled, which matches itemStateChanged when nothing is checked.
		page.resetLogsCB.setEnabled(false);
		// The larger left inset indents reset logs under the online option.
		c.insets = new Insets(0, 30, 0, 10);
		gb.setConstraints(page.resetLogsCB, c);
		add(page.resetLogsCB);

		// make the label for the parameterfile text
		page.paramFileLB = new CommonLabel(DB_PARAM_FILE_LABEL);
		page.paramFileLB.setEnabled(false);
		c.insets = new Insets(20, 10, 0, 10);
		gb.setConstraints(page.paramFileLB, c);
		add(page.paramFileLB);

		// make the text for the parameter file
		page.paramFileTF = new CommonTextField();
		page.paramFileLB.setLabelFor(page.paramFileTF);
		page.paramFileTF.setEnabled(false);
		// The last row takes all extra height, so the rows above stay packed at the top.
		c.weighty = 1;
		c.insets = new Insets(0, 10, 0, 10);
		gb.setConstraints(page.paramFileTF, c);
		add(page.paramFileTF);
	}
    }
}
