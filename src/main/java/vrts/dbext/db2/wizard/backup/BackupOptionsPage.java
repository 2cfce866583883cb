/*
 * Shows and collects the backup's database access mode and four performance numbers (sessions,
 * buffers, parallelism, buffer size) for a wizard page. The nested panel builds the radio buttons
 * and spinners and stores them in the owning page's fields, so every page method relies on the
 * constructor having built that body first. initialize copies values from the template's agent
 * into the controls on first show, or again after templateLoaded marks the page dirty.
 * getNextArgument writes the control values back into the same agent as strings. A change listener
 * on the sessions spinner keeps the buffers spinner's lowest allowed value at twice the session
 * count.
 */
package vrts.dbext.db2.wizard.backup;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.dbext.DatabaseNumberSpinner;
import vrts.dbext.LocalizedConstants;
import vrts.dbext.db2.BackupTemplate;
import vrts.dbext.db2.DB2Agent;
import vrts.dbext.db2.DB2Constants;
import vrts.dbext.db2.wizard.DB2WizardPanelArgSupplier;

class BackupOptionsPage extends vrts.dbext.db2.wizard.DB2WizardPanel implements LocalizedConstants , DB2Constants, vrts.dbext.TemplateLoadListener{

	/**
	 * Column count handed to each of the four spinner constructors, so all four spinners are built
	 * with the same width.
	 */
	private static final int NBR_COLUMNS = 7;

	/* Direct Backup Options */
	JRadioButton connectedRB = null;
	JRadioButton disconnectRB = null;
	JRadioButton abortRB = null;
	/**
	 * Groups the three access radio buttons so that selecting one deselects the others; since
	 * connectedRB starts selected, exactly one of them is selected at any time.
	 */
	ButtonGroup bg = new ButtonGroup();
	
	/* Performance Options */
	CommonLabel sessionsLB = null;
	CommonLabel buffersLB = null;
	CommonLabel parallelismLB = null;
	CommonLabel bufferSizeLB = null;

	/* NumberSpinner */
	DatabaseNumberSpinner sessionsNS = null;
	DatabaseNumberSpinner buffersNS = null;
	DatabaseNumberSpinner parallelismNS = null;
	DatabaseNumberSpinner bufferSizeNS = null;

	/* Template */
	BackupTemplate template = null;

	/* Dirty Bit */
	private boolean dirty = false;

	/* Confirmation Dialog */
	private AttentionDialog confirmationDialog = null;

	/*****************************************************************************
	 * @param - DB2WizardPanelArgSupplier asup =  supplier of the wizard arguments
	 *****************************************************************************/
	public BackupOptionsPage(DB2WizardPanelArgSupplier asup) {
		// The page registers as panel type 3, and getNextPanel returns 4, so the wizard always
		// moves from here to panel type 4.
		super(3, /* type */
			  asup, /* DB2WizardPanelArgSupplier asup */
			  LocalizedConstants.BACKUP_OPTIONS_HEADER, /* String header */
			  LocalizedConstants.DB2_BACKUP_BACKUP_OPTIONS_SUBHEADER); /* String subHeader */
		/* END CONSTRUCTOR */

		this.setBody(new InternalBackupOptionsPage(this));
	} /* END BACKUPOPTIONSPAGE */

	public boolean isBusy() { return false; }

	public void cleanup() {
	} /* END CLEANUP */

	/**
	 * Returns the next panel in the wizard.
	 *
	 * @return The type of the next wizard panel.
	 */
	public int getNextPanel() {
		return 4;
	} /* END GETNEXTPANEL */

	/**
	 * Verifies that this panel is valid so that the user is allowed to proceed to the next page.
	 *
	 * @return <code>boolean</code> Whether this panel is valid.
	 */
	public boolean canShowNext() {
		// The result comes from processSpinnersVector in the base class, which works over the four
		// spinners that the nested panel registered through addToSpinnersVector.
		return this.processSpinnersVector();
	} /* END CANSHOWNEXT */

	/*****************************************************************************
	 * Asks for confirmation before going back, unless in edit mode.
	 *****************************************************************************/
	public boolean canGoBack() {
		// In edit mode the method returns true without a prompt; otherwise the answer to the reset
		// warning decides.
		boolean goingBack = true;

		if (this.template.agent.isEditMode())
			goingBack = true;
		else {
			// The dialog is built once on first use and then reused, so later back presses show
			// the same Yes/No dialog.
			if (this.confirmationDialog == null) {
				String[] buttons = {vrts.LocalizedConstants.BT_Yes, vrts.LocalizedConstants.BT_No};
  
				this.confirmationDialog = new AttentionDialog(Util.getDialog(this),
															  LocalizedConstants.RESET_OPTIONS_VALUES_MSG,
															  buttons,
															  LocalizedConstants.WARNING_TITLE);
				AttentionDialog.resizeDialog(this.confirmationDialog);
			}

			this.confirmationDialog.setVisible(true);
			// Only the first button, Yes at index 0, lets the wizard go back; No or any other
			// index keeps the user on this page.
			goingBack = (this.confirmationDialog.getSelectedButtonIndex() == 0);
		}

		return goingBack;
	} /* END CANGOBACK */

	/*****************************************************************************
	 * Loads the option values from the agent the first time the panel is shown
	 * or after a template has been loaded.
	 *****************************************************************************/
	public void initialize(Object argument) {

		// The argument must be a BackupTemplate, or the cast throws ClassCastException; it is
		// stored so getNextArgument and canGoBack can reach its agent later.
		this.template = (BackupTemplate) argument;
		DB2Agent agent = this.template.agent;

		// Values are reloaded only on the first show or after a template load. On other returns to
		// the page, whatever the user last set on the controls is kept.
		if (this.firstTimeShown || this.dirty) {

			this.firstTimeShown = false;
			this.dirty = false;

			// The agent's ACCESS string must parse as a decimal integer, or parseInt throws
			// NumberFormatException. Codes 1, 2 and 3 map to abort, while connected and disconnect
			// users, the reverse of the mapping in getNextArgument.
			switch (Integer.parseInt(agent.getValue("ACCESS"))) {
			case 1: /* abort */
				this.abortRB.setSelected(true);
				break;
			case 2: /* while connected */
				this.connectedRB.setSelected(true);
				break;
			case 3: /* disconnect users */
				this.disconnectRB.setSelected(true);
				break;
			// Any other code leaves the current selection as it is; on first show that is the
			// while-connected button, which the constructor selects.
			default:
				/* IGNORE */
			}

			// Sessions is set before the buffers minimum is computed from it. For example,
			// SESSIONS "4" gives a buffers minimum of 8.
			this.sessionsNS.setValue(Integer.parseInt(agent.getValue("SESSIONS")));
			this.parallelismNS.setValue(Integer.parseInt(agent.getValue("PARALLELISM")));
			this.buffersNS.setValue(Integer.parseInt(agent.getValue("BUFFERS")));
			// The lowest value the buffers spinner accepts stays at twice the session count.
			this.buffersNS.setMinimumValue(this.sessionsNS.getValue() * 2);
			this.bufferSizeNS.setValue(Integer.parseInt(agent.getValue("BUFFER_SIZE")));
		}
	} /* END INITIALIZE */

	/**
	 * Stores the options chosen on this panel in the agent.
	 *
	 * <p>This method gets called when moving from this panel to another panel.
	 */
	public Object getNextArgument() {
		int access = 0;

		// The agent belongs to the template that initialize stored, so initialize must have run
		// before this call.
		DB2Agent agent = this.template.agent;

		// All five keys are cleared and then written again below, so the agent ends up holding
		// exactly the values now shown on this page.
		agent.clearValue("ACCESS");
		agent.clearValue("SESSIONS");
		agent.clearValue("PARALLELISM");
		agent.clearValue("BUFFERS");
		agent.clearValue("BUFFER_SIZE");

		// Reverse of the mapping in initialize. For example, a selected disconnect button is
		// stored as ACCESS "3"; abort, the only remaining choice, is stored as "1".
		if (this.connectedRB.isSelected())
			access = 2;
		else if (this.disconnectRB.isSelected())
			access = 3;
		else
			access = 1;

		agent.setValue("ACCESS", String.valueOf(access));
		agent.setValue("SESSIONS", String.valueOf(this.sessionsNS.getValue()));
		agent.setValue("PARALLELISM", String.valueOf(this.parallelismNS.getValue()));
		agent.setValue("BUFFERS", String.valueOf(this.buffersNS.getValue()));
		agent.setValue("BUFFER_SIZE", String.valueOf(this.bufferSizeNS.getValue()));

		// The same template object is passed on, with its agent's values updated in place.
		return this.template;
	} /* END GETNEXTARGUMENT */

	HelpTopicInfo myHelp = null;

	public HelpTopicInfo getHelpTopicInfo() 
	{ 
		// The help topic is created lazily on the first request; later calls return that same
		// instance.
		if ( myHelp == null )
			myHelp = new HelpTopicInfo ( "DB2", 
						     "IDD_BACKUP_OPTIONS" );

		return( myHelp );	
	}

/**
 * Builds the page body: a titled access panel in grid row 1, and below it a titled performance
 * panel in row 2 that takes any spare vertical space. Each control is written into the owner's
 * fields.
 */
static class InternalBackupOptionsPage extends JPanel
{

final BackupOptionsPage owner;

	public InternalBackupOptionsPage(BackupOptionsPage ownerIn)
	{
		super();
		
		owner = ownerIn;

		GridBagLayout localGBL = new GridBagLayout();
		this.setLayout(localGBL);

		GridBagConstraints localGBC = new GridBagConstraints();
		
/*****************************************************************************/
/* DATABASE ACCESS */
		JPanel DAPanel = new JPanel();

		/* Constraints */
		localGBC = new GridBagConstraints();
		localGBC.gridx = 0;
		localGBC.gridy = 1;
		localGBC.weightx = 1.0D;
		localGBC.anchor = GridBagConstraints.NORTHWEST;
		localGBC.fill = GridBagConstraints.HORIZONTAL;
		localGBC.insets = new Insets(0,10,10,10);
		localGBL.setConstraints(DAPanel, localGBC);
		this.add(DAPanel);

		DAPanel.setBorder(new TitledBorder(LocalizedConstants.DB2_DATABASE_ACCESS_TITLE));
		GridBagLayout PanelGBL1 = new GridBagLayout();
		DAPanel.setLayout(PanelGBL1);

		owner.connectedRB = new JRadioButton(LocalizedConstants.DB2_BACKUP_WHILE_CONNECTED_RB,true);
		owner.disconnectRB = new JRadioButton(LocalizedConstants.DB2_BACKUP_DISCONNECT_USERS_RB,false);
		owner.abortRB = new JRadioButton(LocalizedConstants.DB2_BACKUP_ABORT_RB,false);

		owner.bg.add(owner.connectedRB);
		owner.bg.add(owner.disconnectRB);
		owner.bg.add(owner.abortRB);

		/* Constraints */
		localGBC = new GridBagConstraints();
		// gridy is left at its RELATIVE default, which places this first button in row 0, above
		// the two buttons given rows 1 and 2.
		localGBC.gridx = 0;
		localGBC.weightx = 1.0D;
		localGBC.anchor = GridBagConstraints.NORTHWEST;
		localGBC.fill = GridBagConstraints.NONE;
		localGBC.insets = new Insets(0,10,0,0);
		PanelGBL1.setConstraints(owner.connectedRB, localGBC);
		DAPanel.add(owner.connectedRB);

		/* Constraints */
		localGBC = new GridBagConstraints();
		localGBC.gridx = 0;
		localGBC.gridy = 1;
		localGBC.weightx = 1.0D;
		localGBC.anchor = GridBagConstraints.NORTHWEST;
		localGBC.fill = GridBagConstraints.NONE;
		localGBC.insets = new Insets(0,10,0,0);
		PanelGBL1.setConstraints(owner.disconnectRB, localGBC);
		DAPanel.add(owner.disconnectRB);
		
		/* Constraints */
		localGBC = new GridBagConstraints();
		localGBC.gridx = 0;
		localGBC.gridy = 2;
		localGBC.weightx = 1.0D;
		localGBC.anchor = GridBagConstraints.NORTHWEST;
		localGBC.fill = GridBagConstraints.NONE;
		localGBC.insets = new Insets(0,10,0,0);
		PanelGBL1.setConstraints(owner.abortRB, localGBC);
		DAPanel.add(owner.abortRB);

/*****************************************************************************/
/* PERFORMANCE OPTIONS */
		JPanel POPanel = new JPanel();
		/* Constraints */
		localGBC = new GridBagConstraints();
		localGBC.gridx = 0;
		localGBC.gridy = 2;
		localGBC.weightx = 1.0D;
		localGBC.weighty = 1.0D;
		localGBC.anchor = GridBagConstraints.NORTHWEST;
		localGBC.fill = GridBagConstraints.HORIZONTAL;
		localGBC.insets = new Insets(0,10,10,10);
		localGBL.setConstraints(POPanel, localGBC);
		this.add(POPanel);

		POPanel.setBorder(new TitledBorder(LocalizedConstants.DB2_BACKUP_PERFORMANCE_TITLE));
		GridBagLayout PanelGBL2 = new GridBagLayout();
		POPanel.setLayout(PanelGBL2);

		JPanel tempPanel1 = new JPanel();

		/* Constraints */
		localGBC = new GridBagConstraints();
		// Inside the performance panel, tempPanel1 at column 0 holds sessions and buffers, and
		// tempPanel2 at column 1 holds parallelism and buffer size.
		localGBC.gridx = 0;
		localGBC.gridy = 0;
		localGBC.weightx = 1.0D;
		localGBC.weighty = 1.0D;
		localGBC.anchor = GridBagConstraints.NORTHWEST;
		localGBC.fill = GridBagConstraints.HORIZONTAL;
		localGBC.insets = new Insets(0,10,0,10);
		PanelGBL2.setConstraints(tempPanel1, localGBC);
		POPanel.add(tempPanel1);

		GridBagLayout tempGBL1 = new GridBagLayout();
		tempPanel1.setLayout(tempGBL1);
		
		owner.sessionsLB = new CommonLabel(LocalizedConstants.DB2_SESSIONS_LABEL);
		/* Constraints */
		localGBC = new GridBagConstraints();
		localGBC.weightx = 1.0D;
		localGBC.gridx = 0;
		localGBC.gridy = 0;
		localGBC.anchor = GridBagConstraints.NORTHWEST;
		localGBC.fill = GridBagConstraints.NONE;
		localGBC.insets = new Insets(0,10,0,10);
		tempGBL1.setConstraints(owner.sessionsLB, localGBC);
		tempPanel1.add(owner.sessionsLB);

		// Sessions starts at 15 and is limited to 1 through 32.
		owner.sessionsNS = new DatabaseNumberSpinner(NBR_COLUMNS/* # columns */, 
												   15 /* iValue */, 
												   1 /* iMin */, 
													32 /* iMax */,
   												   LocalizedConstants.DB2_SESSIONS_LABEL);
		owner.addToSpinnersVector(owner.sessionsNS);
		/* Constraints */
		localGBC.gridy = 1;
		localGBC.insets = new Insets(0,10,10,10);
		tempGBL1.setConstraints(owner.sessionsNS, localGBC);
		tempPanel1.add(owner.sessionsNS);
		
		owner.buffersLB = new CommonLabel(LocalizedConstants.DB2_BUFFERS_LABEL);
		/* Constraints */
		localGBC.gridy = 2;
		localGBC.insets = new Insets(0,10,0,10);
		tempGBL1.setConstraints(owner.buffersLB, localGBC);
		tempPanel1.add(owner.buffersLB);
		
		// The buffers minimum of 2 equals twice the lowest session count. The sessions listener
		// and initialize raise this minimum when sessions grows.
		owner.buffersNS = new DatabaseNumberSpinner(NBR_COLUMNS/* # columns */,
												  2 /* iValue */, 
												  2 /* iMin */, 
												  16384 /* iMax */,
												  LocalizedConstants.DB2_BUFFERS_LABEL);
		owner.addToSpinnersVector(owner.buffersNS);
		/* Constraints */
		localGBC.gridy = 3;
		// The extra vertical weight on the last row keeps the label and spinner rows packed at the
		// top of this column. The same is done for the buffer-size spinner in the other column.
		localGBC.weighty = 1.0D;
		localGBC.insets = new Insets(0,10,10,10);
		tempGBL1.setConstraints(owner.buffersNS, localGBC);
		tempPanel1.add(owner.buffersNS);

		JPanel tempPanel2 = new JPanel();
		/* Constraints */
		localGBC = new GridBagConstraints();
		localGBC.gridx = 1;
		localGBC.gridy = 0;
		localGBC.weightx = 1.0D;
		localGBC.weighty = 1.0D;
		localGBC.anchor = GridBagConstraints.NORTHWEST;
		localGBC.fill = GridBagConstraints.HORIZONTAL;
		localGBC.insets = new Insets(0,10,10,10);
		PanelGBL2.setConstraints(tempPanel2, localGBC);
		POPanel.add(tempPanel2);

		GridBagLayout tempGBL2 = new GridBagLayout();
		tempPanel2.setLayout(tempGBL2);
		
		CommonLabel parallelismLabel = new CommonLabel(LocalizedConstants.DB2_PARALLELISM_LABEL);
		/* Constraints */
		localGBC = new GridBagConstraints();
		localGBC.gridx = 0;
		localGBC.gridy = 0;
		localGBC.weightx = 1.0D;
		localGBC.anchor = GridBagConstraints.NORTHWEST;
		localGBC.fill = GridBagConstraints.NONE;
		localGBC.insets = new Insets(0,10,0,10);
		tempGBL2.setConstraints(parallelismLabel, localGBC);
		tempPanel2.add(parallelismLabel);

		// Parallelism starts at 1 and is limited to 1 through 1024.
		owner.parallelismNS = new DatabaseNumberSpinner(NBR_COLUMNS/* # columns */, 
													  1 /* iValue */, 
													  1 /* iMin */, 
														1024 /* iMax */,
														LocalizedConstants.DB2_PARALLELISM_LABEL);
		owner.addToSpinnersVector(owner.parallelismNS);
		/* Constraints */
		localGBC.gridy = 1;
		localGBC.insets = new Insets(0,10,10,10);
		tempGBL2.setConstraints(owner.parallelismNS, localGBC);
		tempPanel2.add(owner.parallelismNS);
		
		owner.bufferSizeLB = new CommonLabel(LocalizedConstants.DB2_BUFFER_SIZE_LABEL);
		/* Constraints */
		localGBC.gridy = 2;
		localGBC.insets = new Insets(0,10,0,10);
		tempGBL2.setConstraints(owner.bufferSizeLB, localGBC);
		tempPanel2.add(owner.bufferSizeLB);
		
		// Buffer size starts at 1024 and is limited to 8 through 524228.
		owner.bufferSizeNS = new DatabaseNumberSpinner(NBR_COLUMNS/* # columns */, 
													   1024 /* iValue */, 
													   8 /* iMin */, 
													   524228 /* iMax */,
													   LocalizedConstants.DB2_BUFFER_SIZE_LABEL);
		owner.addToSpinnersVector(owner.bufferSizeNS);
		/* Constraints */
		localGBC.gridy = 3;
		localGBC.weighty = 1.0D;
		localGBC.insets = new Insets(0,10,10,10);
		tempGBL2.setConstraints(owner.bufferSizeNS, localGBC);
		tempPanel2.add(owner.bufferSizeNS);

/*****************************************************************************/
/* Keep at least two buffers per session */
		owner.sessionsNS.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) 
				{
					// buffersNS is assigned above before this listener is added, so the check
					// passes once construction is done.
					if (owner.buffersNS != null) 
					{
						int buffer = owner.buffersNS.getValue();
						int session = owner.sessionsNS.getValue();

						// The minimum follows sessions in both directions. For example, raising
						// sessions from 3 to 5 while buffers is 8 makes the minimum 10, and
						// because 8 < 10 buffers is raised to 10. Lowering sessions to 2 then
						// drops the minimum to 4 but leaves buffers at 10.
						owner.buffersNS.setMinimumValue(session * 2);
						
						if (buffer < 2 * session)
							owner.buffersNS.setValue(session * 2);
					}
				} /* END STATECHANGED */ 
			}); /* END SESSIONSNS ADDCHANGELISTENER */
/*****************************************************************************/

	} /* INNER-CLASS CONSTRUCTOR */

} /* END INNER-CLASS INTERNALBACKUPOPTIONSPAGE */

	/*****************************************************************************
	 * set dirty bit to true 
	 *****************************************************************************/
	public void templateLoaded() {
		// The flag makes the next initialize reload every control from the agent, even after the
		// first show, so values from the loaded template replace what the user had set here.
		this.dirty = true;
	} /* END TEMPLATELOADED */

} /* END CLASS */
