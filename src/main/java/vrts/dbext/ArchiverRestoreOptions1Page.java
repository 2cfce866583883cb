/*
 * Collects archive-restore import options in a wizard step and passes them on as user values on
 * the restore template's agent. The wizard calls initialize with the template. It resets every
 * field to its default the first time the page is shown, or after templateLoaded has marked the
 * page dirty. getNextArgument then clears and rewrites six bporaimp_ values on that template's
 * agent and returns the same template for panel 3. Next is enabled only while the archive name has
 * non-blank text, and canShowNext also depends on the row-buffer spinner registered with the
 * superclass. Going back outside edit mode asks the user to confirm.
 */
package vrts.dbext;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;

/**
 * 
 * 	The wizard panel for Archiver restore options
 * 
 * 
 */
class ArchiverRestoreOptions1Page extends OracleWizardPanel implements
		LocalizedConstants, OracleConstants, TextListener {

	/**
	 * The widget fields are built by the inner panel's constructor, so they are non-null once this
	 * page's constructor returns.
	 */
	CommonTextField				archiveNameTF				= null;
	JCheckBox					ignoreRowsCB				= null;
	JCheckBox					commitCB					= null;
	DatabaseNumberSpinner		rowBufferNS					= null;
	CommonTextField				bfileDirectoryTF			= null;
	CommonTextField				logFileTF					= null;
	/**
	 * Set by initialize. canGoBack and getNextArgument dereference it, so initialize must run
	 * before either of them.
	 */
	OracleRMANRestoreTemplate			oracleTemplate				= null;
	private final static int	NBR_COLUMNS					= 5;
	/**
	 * Used both as the spinner's initial value and as the value restored by initialize.
	 */
	private final static int	ROW_BUFFER_DEFAULT			= 1000;
	/**
	 * Set by templateLoaded and consumed by initialize, which then resets all fields and clears
	 * this flag.
	 */
	private boolean				dirty						= false;
	/**
	 * Built on the first confirmation and reused afterwards, so its button labels and message are
	 * fixed from then on.
	 */
	private AttentionDialog		confirmationDialog			= null;

	/**
	 * Constructor. Create the panel with a header and a subheader.
	 * 
	 */
	public ArchiverRestoreOptions1Page(OracleWizardPanelArgSupplier agentArgSupplier) {
		// Passes 2 to the superclass, while getNextPanel names 3 as the following panel.
		super(2, agentArgSupplier,
				ORAARC_RESTORE_OPTIONS1_HEADER, ORAARC_RESTORE_OPTIONS1_SUBHEADER);
		InternalArchiverRestoreOptions1Page maindpanel = new InternalArchiverRestoreOptions1Page(
				this);
		maindpanel.setBorder(new EmptyBorder(ORACLE_PANEL_GAP));
		setBody(maindpanel);
	}

	/**
	 * tell the wizard manager to put up the busy cursor
	 */
	public boolean isBusy() {
		return false;
	}

	/**
	 * Next is allowed only while the row buffer size is in its range.
	 */
	boolean canShowNext() {
		return processSpinnersVector();
	}

	/**
	 * free any resources we've allocated while we were current
	 */
	public void cleanup() {
		int i = 0;
	}

	/**
	 * tell the wizard panel manager which panel comes next
	 */
	public int getNextPanel() {
		return 3;
	}

	/*
	 * can we go back now?
	 */
	public boolean canGoBack() {
		// In edit mode the user leaves without a prompt.
		if (oracleTemplate.agent.isEditMode()) {
			return true;
		}

		if (confirmationDialog == null) {
			String[] buttons = new String[2];
			buttons[0] = vrts.LocalizedConstants.BT_Yes;
			buttons[1] = vrts.LocalizedConstants.BT_No;

			confirmationDialog = new AttentionDialog(Util
					.getDialog(this),
					RESET_OPTIONS_VALUES_MSG, buttons, WARNING_TITLE);
			AttentionDialog.resizeDialog(confirmationDialog);
		}

		// getSelectedButtonIndex is read right after this call, so the result depends on the
		// choice the dialog recorded.
		confirmationDialog.setVisible(true);

		// Index 0 is the Yes button, so only Yes allows going back. No, or any other index, keeps
		// the user on this page.
		return (confirmationDialog.getSelectedButtonIndex() == 0);
	}

	/**
	 * set defaults when first shown or after a new template was loaded;
	 * enable Next only when an archive name is given.
	 */
	public void initialize(Object argList) {
		this.oracleTemplate = (OracleRMANRestoreTemplate) argList;
		OracleAgent agent = this.oracleTemplate.agent;
		// Values the user entered survive moving back and forth between panels; only a first
		// showing or a newly loaded template clears them.
		if (this.firstTimeShown || this.dirty) {
			this.firstTimeShown = false;
			this.dirty = false;

			this.archiveNameTF.setText("");
			this.ignoreRowsCB.setSelected(false);
			this.rowBufferNS.setValue(ROW_BUFFER_DEFAULT);
			this.commitCB.setSelected(false);
			this.bfileDirectoryTF.setText("");
			this.logFileTF.setText("");
		}

		// After a reset the name is empty, so Next starts disabled. The text listener enables it
		// once the user types something other than spaces.
		boolean ok = (archiveNameTF.getText().trim().length() > 0);
		setEnabled(NEXT_BUTTON, ok);

	}

	/**
	 * return an agent object with my stuff in it; initialize attributes that I
	 * display, along with the information from previous panels
	 */
	public Object getNextArgument() {

		OracleAgent agent = this.oracleTemplate.agent;

		// Each key is cleared before it is set, so values left over from an earlier pass are not
		// kept alongside the new ones.
		agent.clearUserValue("bporaimp_name");
		agent.clearUserValue("bporaimp_ignore_rows");
		agent.clearUserValue("bporaimp_row_buffer");
		agent.clearUserValue("bporaimp_commit");
		agent.clearUserValue("bporaimp_bfile_directory");
		agent.clearUserValue("bporaimp_log");

		agent.setUserValue("bporaimp_name",
				this.archiveNameTF.getText().trim());
		// Check boxes are stored as "1" when selected and "0" otherwise.
		agent.setUserValue("bporaimp_ignore_rows",
				this.ignoreRowsCB.isSelected() ? "1" : "0");
		// The spinner value is stored as decimal text, for example the default 1000 becomes
		// "1000".
		agent.setUserValue("bporaimp_row_buffer",
				String.valueOf(this.rowBufferNS.getValue()));
		agent.setUserValue("bporaimp_commit",
				this.commitCB.isSelected() ? "1" : "0");
		agent.setUserValue("bporaimp_bfile_directory",
				this.bfileDirectoryTF.getText().trim());
		agent.setUserValue("bporaimp_log", this.logFileTF
				.getText().trim());
		// The same template object received in initialize is returned, now carrying this page's
		// values on its agent.
		return this.oracleTemplate;
	}

	/*
	 * supply the help topic info
	 */
	HelpTopicInfo	myHelp	= null;

	public HelpTopicInfo getHelpTopicInfo() {
		// The help topic is created on the first request and cached.
		if (this.myHelp == null) {
			this.myHelp = new HelpTopicInfo(10, "IDD_ORAIMP3_IMPORT_OPTIONS");
		}
		return this.myHelp;
	}

	/*
	 * enable Next only when an archive name is present
	 */
	public void textValueChanged(TextEvent arg0) {
		boolean archiveNameOK = archiveNameTF.getText().trim().length() > 0;
		setEnabled(NEXT_BUTTON, archiveNameOK);
	}

	/**
	 * This class is the main panel for this page.
	 * 
	 */
	private static class InternalArchiverRestoreOptions1Page extends
			JPanel {
		/** our outer class */
		private final ArchiverRestoreOptions1Page	outerPage;

		public InternalArchiverRestoreOptions1Page(
				ArchiverRestoreOptions1Page outerThis) {
			this.outerPage = outerThis;

			// Every component sits in column 0, one per grid row, from row 1 through row 10.
			GridBagLayout gb = new GridBagLayout();
			this.setLayout(gb);
			GridBagConstraints gc = new GridBagConstraints();

			CommonLabel archiveNameLabel = new CommonLabel(
					ORAARC_ARCHIVE_NAME_LABEL);
			gc.gridx = 0;
			gc.gridy = 1;
			gc.anchor = GridBagConstraints.WEST;
			gb.setConstraints(archiveNameLabel, gc);
			this.add(archiveNameLabel);

			outerThis.archiveNameTF = new CommonTextField();
			gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.gridy = 2;
			// A horizontal weight of 1.0 lets the single column, and so the horizontally filled
			// fields, stretch to the panel's width.
			gc.weightx = 1.0;
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.HORIZONTAL;
			gc.insets = new Insets(0, 0, 10, 5);
			gb.setConstraints(outerThis.archiveNameTF, gc);
			this.add(outerThis.archiveNameTF);

			outerThis.ignoreRowsCB = new JCheckBox(ORAARC_IGNORE_ROWS_CB);
			gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.gridy = 3;
			gc.anchor = GridBagConstraints.NORTHWEST;
			gb.setConstraints(outerThis.ignoreRowsCB, gc);
			this.add(outerThis.ignoreRowsCB);

			CommonLabel rowBufferLabel = new CommonLabel(
					ORAARC_ROW_BUFFER_LABEL);
			gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.gridy = 4;
			gc.anchor = GridBagConstraints.WEST;
			gb.setConstraints(rowBufferLabel, gc);
			this.add(rowBufferLabel);

			// Spinner with 5 columns, default 1000 and limits 1 to 32767. Registering it in the
			// spinners vector is what lets canShowNext check it.
			outerThis.rowBufferNS = new DatabaseNumberSpinner(NBR_COLUMNS,
					ROW_BUFFER_DEFAULT, 1, 32767,
					ORAARC_ROW_BUFFER_LABEL);
			outerThis.addToSpinnersVector(outerThis.rowBufferNS);
			// Reuses the label's constraints, so gridx 0 and WEST anchoring carry over; only the
			// row and insets change.
			gc.gridy = 5;
			gc.insets = new Insets(0, 5, 10, 0);
			gb.setConstraints(outerThis.rowBufferNS, gc);
			this.add(outerThis.rowBufferNS);

			outerThis.commitCB = new JCheckBox(ORAARC_COMMIT_CB);
			gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.gridy = 6;
			gc.anchor = GridBagConstraints.NORTHWEST;
			gb.setConstraints(outerThis.commitCB, gc);
			this.add(outerThis.commitCB);

			CommonLabel bfileDirLabel = new CommonLabel(
					ORAARC_BFILE_DIR_LABEL);
			gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.gridy = 7;
			gc.anchor = GridBagConstraints.WEST;
			gb.setConstraints(bfileDirLabel, gc);
			this.add(bfileDirLabel);

			outerThis.bfileDirectoryTF = new CommonTextField();
			gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.gridy = 8;
			gc.anchor = GridBagConstraints.NORTHWEST;
			gc.fill = GridBagConstraints.HORIZONTAL;
			gc.insets = new Insets(0, 0, 0, 5);
			gb.setConstraints(outerThis.bfileDirectoryTF, gc);
			this.add(outerThis.bfileDirectoryTF);

			CommonLabel logFileLabel = new CommonLabel(ORAARC_LOG_DIR_LABEL);
			gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.gridy = 9;
			gc.anchor = GridBagConstraints.WEST;
			gb.setConstraints(logFileLabel, gc);
			this.add(logFileLabel);

			outerThis.logFileTF = new CommonTextField();
			gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.gridy = 10;
			// A vertical weight of 1.0 on the last row takes up spare height, which keeps the
			// fields above packed at the top.
			gc.weighty = 1.0;
			gc.anchor = GridBagConstraints.NORTHWEST;
			gc.fill = GridBagConstraints.HORIZONTAL;
			gc.insets = new Insets(0, 0, 0, 5);
			gb.setConstraints(outerThis.logFileTF, gc);
			this.add(outerThis.logFileTF);

			// The listener is attached after the field exists. Only the archive name field drives
			// the Next button.
			outerThis.archiveNameTF.addTextListener(outerThis);
		}

	}

	public void templateLoaded() {
		// The fields keep their values until the wizard next calls initialize, which then resets
		// them.
		dirty = true;
	}

}
