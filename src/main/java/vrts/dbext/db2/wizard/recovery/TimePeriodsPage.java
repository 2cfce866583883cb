/*
 * Wizard page that chooses what restore time to use and how far to roll forward, and records those
 * choices in the agent of the shared RecoveryTemplate. The template's do_restore and do_recovery
 * flags decide which controls initialize enables, and itemStateChanged keeps each date-time
 * spinner enabled only while its flag is set and its radio button is selected. getNextArgument,
 * which needs the template from initialize, writes the time and rollforward values and sets
 * do_rollforward, which RestoreOptionsPage.getNextPanel also reads; getNextPanel here picks the
 * following page from the same flags.
 */
package vrts.dbext.db2.wizard.recovery;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.HelpTopicInfo;
import vrts.dbext.LocalizedConstants;
import vrts.dbext.TemplateLoadListener;
import vrts.dbext.db2.DB2Agent;
import vrts.dbext.db2.DB2Constants;
import vrts.dbext.db2.RecoveryTemplate;
import vrts.dbext.db2.wizard.DB2WizardPanel;
import vrts.dbext.db2.wizard.DB2WizardPanelArgSupplier;

class TimePeriodsPage extends DB2WizardPanel implements LocalizedConstants,
		DB2Constants, TemplateLoadListener, ItemListener {
	private static final int NBR_COLUMNS = 7;

	JPanel restorePanel = null;
	JPanel recoveryPanel = null;
	JRadioButton mostRecentRB = null;
	JRadioButton takenAtRB = null;
	ButtonGroup restoreBG = new ButtonGroup();
	JRadioButton untilEndRB = null;
	JRadioButton loggedOnRB = null;
	JRadioButton noRollforwardRB = null;
	ButtonGroup recoveryBG = new ButtonGroup();
	DateTimeSpinner restoreDTS = null;
	DateTimeSpinner recoveryDTS = null;

	RecoveryTemplate template = null;
	/**
	 * Set by templateLoaded; initialize resets it together with firstTimeShown.
	 */
	private boolean dirty = false;
	private AttentionDialog confirmationDialog = null;

	public TimePeriodsPage(DB2WizardPanelArgSupplier dbwpas) {
		super(2,
				dbwpas,
				DB2_RECOVERY_TIME_PERIODS_HEADER,
				DB2_RECOVERY_TIME_PERIODS_SUBHEADER);

		setBody(new InternalTimePeriodsPage(this));
	}

	public boolean isBusy() {
		return false;
	}

	public void cleanup() {
		int foo = 0;
	};

	/**
	 * Returns 3 when a restore is requested, else 4 when recovery is requested and the
	 * do-not-rollforward button is not selected, else 5; with no template yet it returns 5. The
	 * button is read directly, so the result follows the current selection even if getNextArgument
	 * has not yet updated do_rollforward.
	 */
	public int getNextPanel() {
		int nextID = 5;
		if (template != null) {
			if (template.do_restore) {
				nextID = 3;
			} else if (template.do_recovery && !noRollforwardRB.isSelected()) {
				nextID = 4;
			}
		}
		return nextID;
	}

	public void initialize(Object dataobj) {

		template = (RecoveryTemplate) dataobj;
		DB2Agent agent = template.agent;

		if (firstTimeShown || dirty) {
			firstTimeShown = false;
			dirty = false;
		}

		// Runs on every display, not only the first, so control enablement follows any change to
		// the template flags.
		enableFields(template.do_restore, template.do_recovery);
	};

	public Object getNextArgument() {
		DB2Agent agent = template.agent;

		// All four keys are cleared first and only those the current choices need are written
		// back, so switching from logged-on to until-end leaves no ROLL_TIME behind.
		agent.clearUserValue("RESTORE_TIME");

		agent.clearUserValue("ROLL_TIME");
		agent.clearUserValue("ROLL_FORWARD");
		agent.clearUserValue("ROLL_PEND");

		// RESTORE_TIME is written only for the taken-at choice, as String.valueOf of the spinner's
		// UTC time; the most-recent choice leaves the key cleared.
		if (takenAtRB.isSelected())
			agent.setUserValue("RESTORE_TIME", String.valueOf(restoreDTS
					.getUTCTime()));

		// The three branches below cover every rollforward button, so rollforward always ends as 1
		// or 0 and -1 is never written.
		int rollforward = -1;
		int states = -1;
		if (loggedOnRB.isSelected()) {
			template.do_rollforward = true;
			rollforward = 1;
			agent.setUserValue("ROLL_TIME", String.valueOf(recoveryDTS
					.getUTCTime()));
		} else if (noRollforwardRB.isSelected()) {
			template.do_rollforward = false;
			rollforward = 0;
			states = 0;
			agent.setUserValue("ROLL_PEND", String.valueOf(states));
		} else {
			template.do_rollforward = true;
			rollforward = 1;
		}

		agent.setUserValue("ROLL_FORWARD", String.valueOf(rollforward));

		return template;
	}

	/**
	 * Group buttons follow their flag alone, while each date-time spinner also requires its own
	 * radio button; e.g. with do_restore true and most recent selected, restoreDTS stays disabled.
	 */
	private void enableFields(boolean doRestore, boolean doRecovery) {
		mostRecentRB.setEnabled(doRestore);
		takenAtRB.setEnabled(doRestore);
		restoreDTS.setEnabled(doRestore && takenAtRB.isSelected());

		// recovery
		untilEndRB.setEnabled(doRecovery);
		loggedOnRB.setEnabled(doRecovery);
		noRollforwardRB.setEnabled(doRecovery);
		recoveryDTS.setEnabled(doRecovery && loggedOnRB.isSelected());
	}

	HelpTopicInfo myHelp = null;

	/**
	 * Lazily created once per page.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		if (myHelp == null) {
			myHelp = new HelpTopicInfo("DB2", "IDD_TIME_PERIODS");
		}
		return myHelp;
	}

	/**
	 * Builds the restore-time panel (most recent or taken at, plus a date-time spinner) above the
	 * rollforward panel (none, to end, or to a logged time, plus a spinner), storing each control
	 * in owner's fields and registering owner as item listener on all five radio buttons.
	 */
	private static class InternalTimePeriodsPage extends JPanel {
		final private TimePeriodsPage owner;

		public InternalTimePeriodsPage(TimePeriodsPage dwp) {
			owner = dwp;

			GridBagLayout gbl;

			Date today = new Date();

			gbl = new GridBagLayout();
			setLayout(gbl);
			GridBagConstraints gbc = new GridBagConstraints();

			// Restore Time Period
			owner.restorePanel = new JPanel();
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = new Insets(0, 10, 10, 10);
			gbl.setConstraints(owner.restorePanel, gbc);
			add(owner.restorePanel);

			owner.restorePanel.setBorder(new TitledBorder(
					DB2_RESTORE_TIME_TITLE));
			GridBagLayout gbl3;
			gbl3 = new GridBagLayout();
			owner.restorePanel.setLayout(gbl3);

			// Restore Time - Block 1 - Most Recent
			owner.mostRecentRB = new JRadioButton(DB2_RECOVERY_MOST_RECENT_RB,
					true);
			owner.takenAtRB = new JRadioButton(DB2_RECOVERY_TAKEN_AT_RB, false);
			owner.restoreBG.add(owner.mostRecentRB);
			owner.restoreBG.add(owner.takenAtRB);

			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.weightx = 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0, 10, 5, 0);
			gbl3.setConstraints(owner.mostRecentRB, gbc);
			owner.restorePanel.add(owner.mostRecentRB);

			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.weightx = 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0, 10, 0, 0);
			gbl3.setConstraints(owner.takenAtRB, gbc);
			owner.restorePanel.add(owner.takenAtRB);

			// Both spinners start at the time the page was built and disabled; enableFields and
			// itemStateChanged enable them later.
			owner.restoreDTS = new DateTimeSpinner(today, false);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 2;
			gbc.weightx = 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0, 20, 5, 0);
			gbl3.setConstraints(owner.restoreDTS, gbc);
			owner.restorePanel.add(owner.restoreDTS);
			owner.restoreDTS.setEnabled(false);

			// Recovery Status and Options
			owner.recoveryPanel = new JPanel();
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.weightx = 1;
			gbc.weighty = 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = new Insets(0, 10, 10, 10);
			gbl.setConstraints(owner.recoveryPanel, gbc);
			add(owner.recoveryPanel);

			owner.recoveryPanel.setBorder(new TitledBorder(
					DB2_RECOVERY_TIME_TITLE));
			gbl3 = new GridBagLayout();
			owner.recoveryPanel.setLayout(gbl3);

			// Rollforward
			owner.noRollforwardRB = new JRadioButton(
					DB2_RECOVERY_DO_NOT_ROLLFORWARD_RB, false);
			owner.untilEndRB = new JRadioButton(
					DB2_RECOVERY_ROLLFORWARD_TO_END_RB, true);
			owner.loggedOnRB = new JRadioButton(
					DB2_RECOVERY_ROLLFORWARD_ON_RB, false);

			owner.recoveryBG.add(owner.noRollforwardRB);
			owner.recoveryBG.add(owner.untilEndRB);
			owner.recoveryBG.add(owner.loggedOnRB);
			// Block 1

			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0, 10, 5, 0);
			gbl3.setConstraints(owner.noRollforwardRB, gbc);
			owner.recoveryPanel.add(owner.noRollforwardRB);

			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.weightx = 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0, 10, 5, 0);
			gbl3.setConstraints(owner.untilEndRB, gbc);
			owner.recoveryPanel.add(owner.untilEndRB);

			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 2;
			gbc.weightx = 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0, 10, 0, 0);
			gbl3.setConstraints(owner.loggedOnRB, gbc);
			owner.recoveryPanel.add(owner.loggedOnRB);

			// Block 2
			owner.recoveryDTS = new DateTimeSpinner(today, false);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 3;
			gbc.weightx = 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0, 20, 5, 0);
			gbl3.setConstraints(owner.recoveryDTS, gbc);
			owner.recoveryPanel.add(owner.recoveryDTS);
			owner.recoveryDTS.setEnabled(false);

			// Listeners are attached after all controls exist, because itemStateChanged reads both
			// spinners and two of the buttons.
			owner.mostRecentRB.addItemListener(owner);
			owner.takenAtRB.addItemListener(owner);

			owner.noRollforwardRB.addItemListener(owner);
			owner.untilEndRB.addItemListener(owner);
			owner.loggedOnRB.addItemListener(owner);
		}
	}

	/**
	 * TemplateLoadListener
	 */
	public void templateLoaded() {
		// Only marks the page; initialize clears the mark on its next call.
		dirty = true;
	}

	/** ItemListener interface */
	public void itemStateChanged(ItemEvent ie) {
		// Skipped while initialize has not supplied a template; after that, any radio change
		// re-evaluates both spinners, not only the one belonging to the changed group.
		if (template != null) {

			restoreDTS.setEnabled(template.do_restore && takenAtRB.isSelected());
			recoveryDTS.setEnabled(template.do_recovery
					&& loggedOnRB.isSelected());
		}
	}

}
