/*
 * Wizard page that collects how the database is accessed during a restore and four performance
 * settings, and writes them into the agent held by the shared RecoveryTemplate. initialize
 * receives the template and, on first display or after templateLoaded marks the page dirty, picks
 * the default access choice from the template's data list. getNextArgument must run after
 * initialize, because it reads the template's agent; it records the radio choice and the four
 * spinner values as user values and hands the same template on. The nested panel builds every
 * control and stores it in the owning page's fields, so they exist before any other method runs.
 */
package vrts.dbext.db2.wizard.recovery;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.dbext.DatabaseNumberSpinner;
import vrts.dbext.LocalizedConstants;
import vrts.dbext.TemplateLoadListener;
import vrts.dbext.db2.DB2Agent;
import vrts.dbext.db2.DB2Constants;
import vrts.dbext.db2.RecoveryTemplate;
import vrts.dbext.db2.wizard.DB2WizardPanel;
import vrts.dbext.db2.wizard.DB2WizardPanelArgSupplier;

class RestoreOptionsPage extends DB2WizardPanel implements LocalizedConstants,
		DB2Constants, TemplateLoadListener {
	/**
	 * Column width passed to every DatabaseNumberSpinner on this page.
	 */
	private static final int NBR_COLUMNS = 7;

	JRadioButton connectedRB = null;
	JRadioButton disconnectRB = null;
	JRadioButton abortRB = null;
	ButtonGroup bg = new ButtonGroup();

	CommonLabel sessionsLB = null;
	CommonLabel buffersLB = null;
	CommonLabel parallelismLB = null;
	CommonLabel bufferSizeLB = null;
	DatabaseNumberSpinner sessionsNS = null;
	DatabaseNumberSpinner buffersNS = null;
	DatabaseNumberSpinner parallelismNS = null;
	DatabaseNumberSpinner bufferSizeNS = null;

	/**
	 * Set by initialize; getNextPanel tolerates null here, while getNextArgument dereferences it.
	 */
	RecoveryTemplate template = null;
	/**
	 * Set by templateLoaded so that the next initialize reapplies the default access choice even
	 * after the page has already been shown once.
	 */
	private boolean dirty = false;
	private AttentionDialog confirmationDialog = null;

	public RestoreOptionsPage(DB2WizardPanelArgSupplier dbwpas) {
		super(3, dbwpas, RESTORE_OPTIONS_TITLE,
				DB2_RECOVERY_RESTORE_OPTIONS_SUBHEADER);

		setBody(new InternalRestoreOptionsPage(this));
	}

	public boolean isBusy() {
		return false;
	}

	public void cleanup() {
		int foo = 0;
	};

	/**
	 * Returns 4 only when the template asks for both recovery and rollforward, otherwise 5, which
	 * is also the answer before initialize has supplied a template; do_rollforward is written by
	 * TimePeriodsPage.getNextArgument from its rollforward choice.
	 */
	public int getNextPanel() {
		int nextID = 5;
		if (template != null) {
			if (template.do_recovery && template.do_rollforward)
				nextID = 4;
		}
		return nextID;
	}

	/**
	 * The four spinners are registered with addToSpinnersVector in the nested panel; whether Next
	 * is allowed is left to the inherited processSpinnersVector.
	 */
	public boolean canShowNext() {
		return processSpinnersVector();
	}

	public void initialize(Object dataobj) {
		template = (RecoveryTemplate) dataobj;
		DB2Agent agent = template.agent;

		// Defaults are reapplied only on first display or after a template load, so a selection
		// the user made on an earlier visit survives moving back and forth.
		if (firstTimeShown || dirty) {
			boolean connectedAllowed = false;

			// If the restore list includes a tablespace, enable the connected
			// choice. Otherwise only disconnect/abort are offered.
			Enumeration e = template.dataList.elements();
			while (e.hasMoreElements()) {
				String curr = (String) e.nextElement();
				// A plain substring match: any entry containing the text TABLESPACE, anywhere and
				// in this exact case, enables the connected choice; an empty list leaves it
				// disabled.
				if (curr.indexOf("TABLESPACE") != -1) {
					connectedAllowed = true;
					break;
				}
			}

			// When the connected button is disabled the disconnect button takes the selection, and
			// the ButtonGroup deselects the other two, so a disabled choice is not left selected.
			connectedRB.setEnabled(connectedAllowed);
			if (connectedAllowed) {
				connectedRB.setSelected(true);
			} else {
				disconnectRB.setSelected(true);
			}
			firstTimeShown = false;
			dirty = false;
		}
	};

	public Object getNextArgument() {
		DB2Agent agent = template.agent;

		// Each key is cleared before being set again, so every pass through this page replaces the
		// values written on an earlier pass.
		agent.clearUserValue("ACCESS");
		agent.clearUserValue("SESSIONS");
		agent.clearUserValue("PARALLELISM");
		agent.clearUserValue("BUFFERS");
		agent.clearUserValue("BUFFER_SIZE");

		// Access is encoded as 2 for connected, 3 for disconnect users, and 1 for the remaining
		// case, the abort button.
		int select = 0;
		if (connectedRB.isSelected())
			select = 2;
		else if (disconnectRB.isSelected())
			select = 3;
		else
			select = 1;
		agent.setUserValue("ACCESS", String.valueOf(select));

		// Spinner values are stored as decimal strings, e.g. 4 sessions becomes the user value
		// "4".
		agent.setUserValue("SESSIONS", String.valueOf(sessionsNS.getValue()));
		agent.setUserValue("PARALLELISM",
				String.valueOf(parallelismNS.getValue()));
		agent.setUserValue("BUFFERS", String.valueOf(buffersNS.getValue()));
		agent.setUserValue("BUFFER_SIZE", String.valueOf(bufferSizeNS
				.getValue()));

		return template;
	}

	/**
	 * Created on first request and reused afterwards.
	 */
	HelpTopicInfo myHelp = null;

	public HelpTopicInfo getHelpTopicInfo() {
		if (myHelp == null) {
			myHelp = new HelpTopicInfo("DB2", "IDD_RESTORE_OPTIONS");
		}
		return myHelp;
	}

	/**
	 * Builds the page body: a titled access panel with three radio buttons in one ButtonGroup, and
	 * a titled performance panel with two columns, sessions and buffers on the left, parallelism
	 * and buffer size on the right. Each control is assigned to a field of owner, which the rest
	 * of the page reads.
	 */
	static class InternalRestoreOptionsPage extends JPanel {
		final RestoreOptionsPage owner;

		public InternalRestoreOptionsPage(RestoreOptionsPage dwp) {
			owner = dwp;

			GridBagLayout gbl;

			gbl = new GridBagLayout();
			setLayout(gbl);
			GridBagConstraints gbc = new GridBagConstraints();
			JPanel p;
			GridBagConstraints gbc2;
			GridBagLayout gbl2;
			CommonLabel clb;

			p = new JPanel();
			gbc2 = new GridBagConstraints();
			gbc2.gridx = 0;
			gbc2.gridy = 1;
			gbc2.weightx = 1;
			gbc2.anchor = GridBagConstraints.NORTHWEST;
			gbc2.fill = GridBagConstraints.HORIZONTAL;
			gbc2.insets = new Insets(0, 10, 10, 10);
			gbl.setConstraints(p, gbc2);
			add(p);

			p.setBorder(new TitledBorder(DB2_DATABASE_ACCESS_TITLE));
			gbl2 = new GridBagLayout();
			p.setLayout(gbl2);

			// Database Access - Block 1 - Connect
			owner.connectedRB = new JRadioButton(
					DB2_RECOVERY_WHILE_CONNECTED_RB, true);
			owner.disconnectRB = new JRadioButton(
					DB2_RECOVERY_DISCONNECT_USERS_RB, false);
			owner.abortRB = new JRadioButton(DB2_RECOVERY_ABORT_RB, false);
			owner.abortRB.setEnabled(true);
			owner.bg.add(owner.connectedRB);
			owner.bg.add(owner.disconnectRB);
			owner.bg.add(owner.abortRB);

			gbc2 = new GridBagConstraints();
			gbc2.gridx = 0;
			gbc2.weightx = 1;
			gbc2.anchor = GridBagConstraints.NORTHWEST;
			gbc2.fill = GridBagConstraints.NONE;
			gbc2.insets = new Insets(0, 10, 0, 0);
			gbl2.setConstraints(owner.connectedRB, gbc2);
			p.add(owner.connectedRB);

			gbc2 = new GridBagConstraints();
			gbc2.gridx = 0;
			gbc2.gridy = 1;
			gbc2.weightx = 1;
			gbc2.anchor = GridBagConstraints.NORTHWEST;
			gbc2.fill = GridBagConstraints.NONE;
			gbc2.insets = new Insets(0, 10, 0, 0);
			gbl2.setConstraints(owner.disconnectRB, gbc2);
			p.add(owner.disconnectRB);

			gbc2 = new GridBagConstraints();
			gbc2.gridx = 0;
			gbc2.gridy = 2;
			gbc2.weightx = 1;
			gbc2.anchor = GridBagConstraints.NORTHWEST;
			gbc2.fill = GridBagConstraints.NONE;
			gbc2.insets = new Insets(0, 10, 0, 0);
			gbl2.setConstraints(owner.abortRB, gbc2);
			p.add(owner.abortRB);

			p = new JPanel();
			gbc2 = new GridBagConstraints();
			gbc2.gridx = 0;
			gbc2.gridy = 2;
			gbc2.weightx = 1;
			// weighty 1 lets this lower panel take the spare vertical space, keeping both panels
			// at the top of the page.
			gbc2.weighty = 1;
			gbc2.anchor = GridBagConstraints.NORTHWEST;
			gbc2.fill = GridBagConstraints.HORIZONTAL;
			gbc2.insets = new Insets(0, 10, 10, 10);
			gbl.setConstraints(p, gbc2);
			add(p);

			p.setBorder(new TitledBorder(DB2_RECOVERY_PERFORMANCE_TITLE));
			gbl2 = new GridBagLayout();
			p.setLayout(gbl2);

			JPanel p2 = new JPanel();
			gbc2 = new GridBagConstraints();
			gbc2.gridx = 0;
			gbc2.gridy = 0;
			gbc2.weightx = 1;
			gbc2.weighty = 1;
			gbc2.anchor = GridBagConstraints.NORTHWEST;
			gbc2.fill = GridBagConstraints.HORIZONTAL;
			gbc2.insets = new Insets(0, 10, 0, 10);
			gbl2.setConstraints(p2, gbc2);
			p.add(p2);

			GridBagLayout gbl3 = new GridBagLayout();
			p2.setLayout(gbl3);

			owner.sessionsLB = new CommonLabel(DB2_SESSIONS_LABEL);
			gbc = new GridBagConstraints();
			gbc.weightx = 1;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0, 10, 0, 10);
			gbl3.setConstraints(owner.sessionsLB, gbc);
			p2.add(owner.sessionsLB);

			owner.sessionsNS = new DatabaseNumberSpinner(NBR_COLUMNS, 1, 1, 32,
					DB2_SESSIONS_LABEL);
			// Adds the spinner to the inherited spinners vector; the same is done for all four
			// spinners below.
			owner.addToSpinnersVector(owner.sessionsNS);
			gbc.gridy = 1;
			gbc.insets = new Insets(0, 10, 10, 10);
			gbl3.setConstraints(owner.sessionsNS, gbc);
			p2.add(owner.sessionsNS);

			owner.buffersLB = new CommonLabel(DB2_BUFFERS_LABEL);
			gbc.gridy = 2;
			gbc.insets = new Insets(0, 10, 0, 10);
			gbl3.setConstraints(owner.buffersLB, gbc);
			p2.add(owner.buffersLB);

			owner.buffersNS = new DatabaseNumberSpinner(NBR_COLUMNS, 2, 2,
					16384, DB2_BUFFERS_LABEL);
			owner.addToSpinnersVector(owner.buffersNS);
			gbc.gridy = 3;
			gbc.weighty = 1;
			gbc.insets = new Insets(0, 10, 10, 10);
			gbl3.setConstraints(owner.buffersNS, gbc);
			p2.add(owner.buffersNS);

			p2 = new JPanel();
			gbc2 = new GridBagConstraints();
			gbc2.gridx = 1;
			gbc2.gridy = 0;
			gbc2.weightx = 1;
			gbc2.weighty = 1;
			gbc2.anchor = GridBagConstraints.NORTHWEST;
			gbc2.fill = GridBagConstraints.HORIZONTAL;
			gbc2.insets = new Insets(0, 10, 10, 10);
			gbl2.setConstraints(p2, gbc2);
			p.add(p2);

			gbl3 = new GridBagLayout();
			p2.setLayout(gbl3);

			clb = new CommonLabel(DB2_PARALLELISM_LABEL);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0, 10, 0, 10);
			gbl3.setConstraints(clb, gbc);
			p2.add(clb);

			owner.parallelismNS = new DatabaseNumberSpinner(NBR_COLUMNS, 1, 1,
					1024, DB2_PARALLELISM_LABEL);
			owner.addToSpinnersVector(owner.parallelismNS);
			gbc.gridy = 1;
			gbc.insets = new Insets(0, 10, 10, 10);
			gbl3.setConstraints(owner.parallelismNS, gbc);
			p2.add(owner.parallelismNS);

			owner.bufferSizeLB = new CommonLabel(DB2_BUFFER_SIZE_LABEL);
			gbc.gridy = 2;
			gbc.insets = new Insets(0, 10, 0, 10);
			gbl3.setConstraints(owner.bufferSizeLB, gbc);
			p2.add(owner.bufferSizeLB);

			owner.bufferSizeNS = new DatabaseNumberSpinner(NBR_COLUMNS, 1024,
					8, 524228, DB2_BUFFER_SIZE_LABEL);
			owner.addToSpinnersVector(owner.bufferSizeNS);
			gbc.gridy = 3;
			gbc.weighty = 1;
			gbc.insets = new Insets(0, 10, 10, 10);
			gbl3.setConstraints(owner.bufferSizeNS, gbc);
			p2.add(owner.bufferSizeNS);

			// Keep at least two buffers per session.
			owner.sessionsNS.addChangeListener(new ChangeListener() {
				// Each sessions change sets the buffers minimum to twice the sessions value and
				// lifts the buffers value if it falls below that; with 5 sessions and 8 buffers
				// the minimum becomes 10 and buffers is set to 10. Lowering sessions never lowers
				// the buffers value.
				public void stateChanged(ChangeEvent ce) {
					if (owner.buffersNS != null) {
						int buffersVal = owner.buffersNS.getValue();
						int sessionsVal = owner.sessionsNS.getValue();
						owner.buffersNS.setMinimumValue(sessionsVal * 2);
						if (buffersVal < 2 * sessionsVal)
							owner.buffersNS.setValue(sessionsVal * 2);
					}
				} // stateChanged
			});

		} // ctor
	} // InternalRestoreOptionsPage

	/**
	 * 
	 * TemplateLoadListener
	 */
	public void templateLoaded() {
		// Only marks the page; the defaults are reapplied at the next initialize.
		dirty = true;
	}
}
