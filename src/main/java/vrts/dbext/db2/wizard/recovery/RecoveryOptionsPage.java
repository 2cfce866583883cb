/*
 * Wizard page that collects how a recovery restore runs: online or offline, whether to restore
 * into a new location, and whether to recover the selected partitions or all of them. Its
 * new-location check box and text field report to the page itself, which enables the path field
 * and the Next button to match. On leaving, getNextArgument records the choices as user values on
 * the template's DB2Agent and passes the same Template on. templateLoaded and initialize share a
 * dirty flag so that a newly loaded template counts as a first showing.
 */
package vrts.dbext.db2.wizard.recovery;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.dbext.LocalizedConstants;
import vrts.dbext.TemplateLoadListener;
import vrts.dbext.db2.DB2Agent;
import vrts.dbext.db2.DB2Constants;
import vrts.dbext.db2.Template;
import vrts.dbext.db2.wizard.DB2WizardPanel;
import vrts.dbext.db2.wizard.DB2WizardPanelArgSupplier;

/**
* Panel which defines the recovery options ( e.g ONLINE vs. OFFLINE) for a recovery
* restore opertaion
*
**/
class RecoveryOptionsPage extends DB2WizardPanel implements LocalizedConstants, DB2Constants, TemplateLoadListener, ItemListener, TextListener {
	private static final int NBR_COLUMNS = 7;
	JRadioButton  onlineRB	= null;
	JRadioButton offlineRB	= null;
	ButtonGroup availabilityBG = new ButtonGroup();
	JRadioButton selectedPartitionsRB = null;
	JRadioButton allPartitionsRB = null;
	ButtonGroup partitionsBG = new ButtonGroup();
	JCheckBox newLocationCB=null;
	CommonTextField newLocationTF=null;
	Template template = null;
	private boolean dirty=false;

	private AttentionDialog confirmationDialog = null;

	/**
	 * The nested panel builds the controls and assigns them to this page's fields, so they exist
	 * before any handler or getNextArgument runs.
	 */
	public RecoveryOptionsPage( DB2WizardPanelArgSupplier argSup) {
		super(4,argSup, RECOVERY_OPTIONS_HEADER, DB2_RECOVERY_RECOVERY_OPTIONS_SUBHEADER);
		setBody(new InternalRecoveryOptionsPage(this));
	}



	public boolean isBusy() {
		return false;
	}



         public void cleanup() {
	}

	/**
	 * Fixed index of the page shown after this one; it is tied to the order in which
	 * RecoveryWizard adds its pages.
	 */
	public int getNextPanel() {
		return 5;
	}

	public void initialize(Object arg) {
		template = (Template)arg;
		DB2Agent agent = template.agent;
		// A new template from templateLoaded is handled like the first showing, but only the two
		// flags are reset; no control is set back to a default here.
		if (firstTimeShown || dirty) {
			firstTimeShown = false;
			dirty = false;
		}
	}

	public Object getNextArgument() {
		DB2Agent agent = template.agent;
		// Both keys are cleared first so that a value from an earlier pass does not survive;
		// without this, unticking the new-location box would leave the old path in place.
		agent.clearUserValue("ROLL_PEND");
		agent.clearUserValue("REST_LOCN");
		// RECO_PART is always written, as the text of one of the two partition constants.
		agent.setUserValue("RECO_PART", String.valueOf(allPartitionsRB.isSelected() ? RECOVER_ALL_PARTITIONS : RECOVER_SELECTED_PARTITIONS));
		// ROLL_PEND is "0" for online and "1" for offline.
		if (onlineRB.isSelected()) {
			agent.setUserValue("ROLL_PEND", String.valueOf(0));
		} else {
			agent.setUserValue("ROLL_PEND", String.valueOf(1));
		}
		// REST_LOCN is set only when the box is ticked, and it holds the trimmed path.
		if (newLocationCB.isSelected()) {
			agent.setUserValue("REST_LOCN", newLocationTF.getText().trim());
		}
		return template;
	}
	HelpTopicInfo myHelp = null;
	public HelpTopicInfo getHelpTopicInfo() {
		// Created on first request and reused afterwards.
		if (myHelp == null)
			myHelp = new HelpTopicInfo("DB2", "IDD_RECOVERY_OPTIONS");
		return myHelp;
	}

	private static class InternalRecoveryOptionsPage extends JPanel {
		private final RecoveryOptionsPage owner;

		public InternalRecoveryOptionsPage(RecoveryOptionsPage owner) {
			this.owner = owner;
			Date now = new Date();

			JPanel availabilityPanel;

			GridBagLayout gb = new GridBagLayout();
			setLayout(gb);

			GridBagConstraints c = new GridBagConstraints();

			// The outer layout has four rows: availability group, new-location box, path field,
			// partitions group.
			availabilityPanel = new JPanel();
			c = new GridBagConstraints();
			c.gridx=0;c.gridy=0;c.weightx=1;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets = new Insets(0,10,10,10);
			gb.setConstraints(availabilityPanel, c);
			add(availabilityPanel);

			availabilityPanel.setBorder(new TitledBorder(DB2_RECOVERY_AVAILABILITY_TITLE));
			GridBagLayout gbl = new GridBagLayout();
			availabilityPanel.setLayout(gbl);
			// Putting both buttons in availabilityBG makes them mutually exclusive, with online
			// chosen by default.
			owner.onlineRB = new JRadioButton(DB2_RECOVERY_ONLINE_RB, true);
			owner.offlineRB = new JRadioButton(DB2_RECOVERY_OFFLINE_RB, false);
			owner.availabilityBG.add(owner.onlineRB);
			owner.availabilityBG.add(owner.offlineRB);


			// ONLINE option radio button
			c = new GridBagConstraints();
			c.gridx=0;c.weightx=1;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.insets = new Insets(0,10,5,0);
			gbl.setConstraints(owner.onlineRB, c);
			availabilityPanel.add(owner.onlineRB);


			//OFFLINE option radio button
			c = new GridBagConstraints();
			c.gridx=0;c.gridy=1;c.weightx=1;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.insets = new Insets(0,10,0,0);
			gbl.setConstraints(owner.offlineRB, c);
			availabilityPanel.add(owner.offlineRB);



			//new location check box
			owner.newLocationCB = new JCheckBox(DB2_RECOVERY_NEW_LOCATION_CB, false);
			c = new GridBagConstraints();
			c.gridx=0;c.gridy=1;c.weightx=1;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets = new Insets(0,10,0,10);
			gb.setConstraints(owner.newLocationCB, c);
			add(owner.newLocationCB);

			//new location text field
			owner.newLocationTF = new CommonTextField();
			// The path field starts disabled because the new-location box starts unticked;
			// itemStateChanged keeps the two in step.
			owner.newLocationTF.setEnabled(false);
			c = new GridBagConstraints();
			c.gridx=0;c.gridy=2;c.weightx=1;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets = new Insets(0,10,10,10);
			gb.setConstraints(owner.newLocationTF, c);
			add(owner.newLocationTF);

			// The partitions the logs are rolled forward on; the selected ones by default.
			JPanel partitionsPanel = new JPanel(new GridBagLayout());
			partitionsPanel.setBorder(new TitledBorder(DB2_RECOVERY_PARTITIONS_TITLE));
			owner.selectedPartitionsRB = new JRadioButton(DB2_RECOVERY_RECOVER_SELECTED_RB, true);
			owner.allPartitionsRB = new JRadioButton(DB2_RECOVERY_RECOVER_ALL_RB, false);
			owner.partitionsBG.add(owner.selectedPartitionsRB);
			owner.partitionsBG.add(owner.allPartitionsRB);
			c = new GridBagConstraints();
			c.gridx=0;c.weightx=1;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.insets = new Insets(0,10,0,0);
			// Both buttons share one constraints object with gridx 0 and no gridy, so the second
			// is placed below the first; GridBagLayout stores a copy of the constraints, so
			// reusing the object is allowed.
			partitionsPanel.add(owner.selectedPartitionsRB, c);
			partitionsPanel.add(owner.allPartitionsRB, c);
			c = new GridBagConstraints();
			// weighty 1 on the last row takes the spare height and keeps the groups at the top.
			c.gridx=0;c.gridy=3;c.weightx=1;c.weighty=1;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets = new Insets(0,10,10,10);
			add(partitionsPanel, c);

			owner.newLocationCB.addItemListener(owner);
			owner.newLocationTF.addTextListener(owner);

		}
	}

	/**
	 * Called through RecoveryWizard.setTemplate; the next initialize then handles the page as if
	 * it were shown for the first time.
	 */
	public void templateLoaded() {
		this.dirty=true;
	}

	public void itemStateChanged(ItemEvent e) {
		// Next is allowed when no new location is wanted or when a non-blank path is given; for
		// example, box ticked with "   " typed disables Next.
		newLocationTF.setEnabled(newLocationCB.isSelected());
		enableNextButton(!newLocationCB.isSelected() || newLocationTF.getText().trim().length()>0);
	}
	private void enableNextButton(boolean state) {
		setEnabled(NEXT_BUTTON, state);
	}
	public void textValueChanged(TextEvent e) {
		// Looks only at the text; this matches itemStateChanged while the box is ticked, which is
		// when the field is enabled for typing.
		enableNextButton(newLocationTF.getText().trim().length()>0);
	}
}
