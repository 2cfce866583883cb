package vrts.dbext;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;

/**
 * This is the page that allows the selection of restore/recover
 * and specific restore and recovery features.
 */

class RecoveryOptionsPage  extends OracleWizardPanel
                    implements LocalizedConstants, OracleConstants, ItemListener
{
    OracleRMANRestoreTemplate oracleTemplate = null;

    JCheckBox doRestoreCB = null;
    JCheckBox doRecoverCB = null;
    JCheckBox omitforRestoreCB = null;
    JCheckBox omitforRecoverCB = null;
    JCheckBox suppressCB = null;
    JCheckBox deleteCB = null;
    CommonLabel parallelStreamsLB = null;
    DatabaseNumberSpinner parallelStreamsNS = null;
    CommonLabel bsIdLB = null;
    CommonTextField bsIdTF = null;

    /**
     * Constructor for RecoveryOptionsPage
     */
     public RecoveryOptionsPage(OracleWizardPanelArgSupplier supplier)
     {
	// This page sits at index 3 in the wizard.
	super(3, supplier,
				RECOVERY_OPTIONS_HEADER, RECOVERY_OPTIONS_SUBHEADER);
	InternalRecoveryOptionsPage ibody = new InternalRecoveryOptionsPage(this);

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
     * return index of next panel to go to, depending on whether
     * restore, recover or neither is selected
     */
    public int getNextPanel()
    {
	int nextPage;
	// Restore takes precedence. Restore goes to page 5, recover only goes to page 6, and neither
	// goes to page 7, the database state page.
	if (doRestoreCB.isSelected())
		nextPage = 5;
	else if (doRecoverCB.isSelected())
		nextPage = 6;
	else
		nextPage = 7;
	return nextPage;
    }

    /**
     * initialize with my user argument (the restore template)
     * @param argument The OracleRMANRestoreTemplate of the restore session.
     */
    public void initialize(Object argument)
    {
	// save for later
	oracleTemplate = (OracleRMANRestoreTemplate)argument;
	if (firstTimeShown)
	{
		// first time thru
		firstTimeShown = false;
		// Both main options default to on, as they were constructed. Because their state does not
		// change here, no item event fires.
		doRestoreCB.setSelected(true);
		doRecoverCB.setSelected(true);
		omitforRestoreCB.setSelected(false);
		omitforRecoverCB.setSelected(false);
		suppressCB.setSelected(false);
		deleteCB.setSelected(false);
		parallelStreamsNS.setValue(1);
		bsIdTF.setText("");

		// uninitialized values
		oracleTemplate.restore_limit = -1;
		oracleTemplate.restore_scn = "";
		oracleTemplate.restore_log_sn = "";
		oracleTemplate.restore_thread = "";
	}
	// This is enabled only while restore or recover is checked. It is recomputed on each visit and
	// on each checkbox change.
	setEnabled(NEXT_BUTTON,
		doRestoreCB.isSelected()
			|| doRecoverCB.isSelected());
    }

    /**
     * emit arg to sink
     */
    public Object getNextArgument()
    {
	// we are only interested in the agent
	OracleAgent agent = oracleTemplate.agent;

	//reset all argument that this panel cares about
	agent.clearUserValue("restore");
	// Every key this page owns is cleared first, so options from a section that is now unchecked
	// do not persist from an earlier pass.
	agent.clearUserValue("restore_omit_readonly");
	agent.clearUserValue("num_channels");
	agent.clearUserValue("bk_set_id");
	agent.clearUserValue("recover");
	agent.clearUserValue("recover_omit_readonly");
	agent.clearUserValue("incr_only");
	agent.clearUserValue("delete_alogs");

	// always set restore arg as on or off
	if (doRestoreCB.isSelected())
	{
		agent.setUserValue("restore", "1");
		agent.setUserValue("restore_omit_readonly",
				omitforRestoreCB.isSelected() ? "1" : "0");
		// This is written even when the trimmed text is empty.
		agent.setUserValue("bk_set_id", bsIdTF.getText().trim());
	}
	else
	{
		agent.setUserValue("restore", "0");
	}

	// always set recover arg as on or off
	if (doRecoverCB.isSelected())
	{
		agent.setUserValue("recover", "1");
		agent.setUserValue("recover_omit_readonly",
				omitforRecoverCB.isSelected() ? "1" : "0");
		agent.setUserValue("incr_only",
				suppressCB.isSelected() ? "1" : "0");
		agent.setUserValue("delete_alogs",
				deleteCB.isSelected() ? "1" : "0");
	}
	else
	{
		agent.setUserValue("recover", "0");
	}

	// always set parallel streams
	agent.setUserValue("num_channels",
		String.valueOf(parallelStreamsNS.getValue()));

	// save of what we have selected for next panels
	oracleTemplate.do_restore = doRestoreCB.isSelected();
	// Later pages read these flags; the database state page uses do_recover to decide whether
	// reset logs can be enabled.
	oracleTemplate.do_recover = doRecoverCB.isSelected();

	return oracleTemplate;
    }

    HelpTopicInfo myHelp = null;
    public HelpTopicInfo getHelpTopicInfo()
    {
	if(myHelp == null)
		myHelp = new HelpTopicInfo(10, "IDD_RS4_RECOV_OPTS");
      return myHelp;
    }

    boolean canShowNext()
    {
	// Next is allowed only if the spinners registered with addToSpinnersVector pass
	// processSpinnersVector.
	return processSpinnersVector();
    }

    /*
     * keep the dependent fields in step with the restore/recover checkboxes
     */
    public void itemStateChanged(ItemEvent e)
    {
	// Only doRestoreCB and doRecoverCB have this listener, so any other item here is doRecoverCB.
	if (e.getItem() == doRestoreCB)
	{
		// user checked or unchecked restore
		enableRestoreFields(e.getStateChange() == ItemEvent.SELECTED);
	}
	else
	{
		// user checked or unchecked recover
		enableRecoverFields(e.getStateChange() == ItemEvent.SELECTED);
	}
	setEnabled(NEXT_BUTTON,
		doRestoreCB.isSelected() || doRecoverCB.isSelected());
   }

    /*
     * enable or disable restore fields depending on what we check
     */
    private void enableRestoreFields(boolean enable)
    {
	omitforRestoreCB.setEnabled(enable);
	bsIdLB.setEnabled(enable);
	bsIdTF.setEnabled(enable);
    }

    /*
     * enable or disable recover fields depending on what we check
     */
    private void enableRecoverFields(boolean enable)
    {
	omitforRecoverCB.setEnabled(enable);
	suppressCB.setEnabled(enable);
	deleteCB.setEnabled(enable);
    }

    // internal panel for drawing contents of main panel
    private static class InternalRecoveryOptionsPage extends JPanel
    {
	private final RecoveryOptionsPage	page;

	public InternalRecoveryOptionsPage(RecoveryOptionsPage page)
	{
		this.page = page;
		GridBagLayout gb = new GridBagLayout();
		setLayout(gb);
		GridBagConstraints c = new GridBagConstraints();

		// add checkbox to do restore
		page.doRestoreCB = new JCheckBox(RESTORE_CB, true);
		c.gridx = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		gb.setConstraints(page.doRestoreCB, c);
		add(page.doRestoreCB);

		// add blank space with title below
		JPanel restoreBlankAreaPanel = new JPanel();
		restoreBlankAreaPanel.setBorder(new TitledBorder(RESTORE_OPTIONS_TITLE));
		// Spanning two columns lets the titled panel stretch across the spinner's column too.
		c.gridwidth = 2;
		c.fill = GridBagConstraints.HORIZONTAL;
		gb.setConstraints(restoreBlankAreaPanel, c);
		add(restoreBlankAreaPanel);

		// add recover checkbox
		page.doRecoverCB = new JCheckBox(RECOVER_CB, true);
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = 1;
		c.insets = new Insets(6, 0, 0, 0);
		gb.setConstraints(page.doRecoverCB, c);
		add(page.doRecoverCB);

		// add blank space with title below
		JPanel recoverBlankAreaPanel = new JPanel();
		recoverBlankAreaPanel.setBorder(new TitledBorder(RECOVER_OPTIONS_TITLE));
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = 2;
		// The recover panel absorbs the extra height. weighty is reset to 0 for the row below it.
		c.weighty = 1.0;
		c.insets = new Insets(0, 0, 0, 0);
		gb.setConstraints(recoverBlankAreaPanel, c);
		add(recoverBlankAreaPanel);

		// nbr parallel streams
		page.parallelStreamsLB = new CommonLabel(NBR_PARALLEL_REC_STREAMS_LABEL);
		c.gridwidth = 1;
		c.fill = GridBagConstraints.NONE;
		c.weighty = 0.0;
		c.weightx = 0.0;
		c.insets = new Insets(12, 0, 5, 10);
		gb.setConstraints(page.parallelStreamsLB, c);
		add(page.parallelStreamsLB);

		// spinner for results
		page.parallelStreamsNS = new
		    DatabaseNumberSpinner(4, 1, 1, 64, NBR_PARALLEL_REC_STREAMS_LABEL);
		// Registering the spinner here makes it part of the canShowNext check.
		page.addToSpinnersVector(page.parallelStreamsNS);
		c.weightx = 1.0;
		c.insets = new Insets(7, 0, 0, 0);
		c.gridx = 1;
		// Rows 0 to 3 hold the restore checkbox, the restore panel, the recover checkbox and the
		// recover panel. That places the label in row 4, so gridx 1 and gridy 4 put the spinner
		// beside it.
		c.gridy = 4;
		gb.setConstraints(page.parallelStreamsNS, c);
		add(page.parallelStreamsNS);

		/*
		 * below is the detail for the "blank space panels" above
		 */

		// use layout manager
		gb = new GridBagLayout();
		restoreBlankAreaPanel.setLayout(gb);
		GridBagConstraints rc = new GridBagConstraints();

		// add omit checkbox
		page.omitforRestoreCB = new JCheckBox(OMIT_READ_ONLY_CB);
		rc.gridx = 0;
		// The restore section uses explicit rows 0 to 2, while the recover section below stacks
		// its rows relatively.
		rc.gridy = 0;
		rc.weightx = 1.0;
		rc.insets = new Insets(0, 10, 6, 10);
		rc.anchor = GridBagConstraints.WEST;
		gb.setConstraints(page.omitforRestoreCB, rc);
		restoreBlankAreaPanel.add(page.omitforRestoreCB);

		// add label for the backup set id
		page.bsIdLB = new CommonLabel(RESTRICT_BS_ID_LABEL);
		rc.insets = new Insets(0, 10, 0, 10);
		rc.gridy = 1;
		gb.setConstraints(page.bsIdLB, rc);
		restoreBlankAreaPanel.add(page.bsIdLB);
		
		// Add text field to enter bsIds.
		page.bsIdTF = new CommonTextField(40);
		rc.gridy = 2;
		rc.insets = new Insets(0, 10, 5, 10);
		gb.setConstraints(page.bsIdTF, rc);
		restoreBlankAreaPanel.add(page.bsIdTF);
		
		// layout for recovery
		gb = new GridBagLayout();
		recoverBlankAreaPanel.setLayout(gb);
		rc = new GridBagConstraints();

		// add omit checkbox
		page.omitforRecoverCB = new JCheckBox(OMIT_READ_ONLY_CB);
		rc.gridx = 0;
		rc.weightx = 1.0;
		rc.anchor = GridBagConstraints.NORTHWEST;
		rc.insets = new Insets(0, 10, 0, 10);
		gb.setConstraints(page.omitforRecoverCB, rc);
		recoverBlankAreaPanel.add(page.omitforRecoverCB);

		// add suppress checkbox
		page.suppressCB = new JCheckBox(SUPPRESS_REDO_CB);
		rc.gridx = 0;
		rc.anchor = GridBagConstraints.NORTHWEST;
		gb.setConstraints(page.suppressCB, rc);
		recoverBlankAreaPanel.add(page.suppressCB);

		// add delete checkbox
		page.deleteCB = new JCheckBox(DELETE_LOGS_CB);
		rc.gridx = 0;
		rc.anchor = GridBagConstraints.NORTHWEST;
		gb.setConstraints(page.deleteCB, rc);
		recoverBlankAreaPanel.add(page.deleteCB);

		// add the listener
		page.doRestoreCB.addItemListener(page);
		page.doRecoverCB.addItemListener(page);
	}
    }
}
