/*
 * Builds and drives a wizard page that collects database logon details: a choice between OS and
 * database authentication, user name, password, optional service name, and a catalog checkbox. The
 * constructor builds the widgets through the nested panel, which stores them into this page's
 * fields and registers the page as listener on them. initialize receives the template and must run
 * before getNextArgument, getHelpTopicInfo or the edit-mode check in getNextPanel, which all read
 * it. Listener callbacks keep Next enabled only while the entered credentials are usable, and
 * getNextArgument writes the choices into the template's agent as user values before handing the
 * same template on.
 */
package vrts.dbext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;

class LogonPage extends OracleWizardPanel implements LocalizedConstants,
		OracleConstants, ActionListener, TextListener, DocumentListener {

	/**
	 * All widget fields are created by InternalLogonPage during construction. In archiver mode the
	 * two radio buttons and useRMANCatalogCB are built but never added to the layout, so code that
	 * reads them still finds real objects.
	 */
	JRadioButton osAuthenticationRB = null;
	JRadioButton oracleAuthenticationRB = null;
	ButtonGroup bg = new ButtonGroup();
	JCheckBox useRMANCatalogCB = null;

	CommonLabel userNameLB = null;
	CommonTextField userNameTF = new CommonTextField();
	CommonLabel passwordLB = null;
	JPasswordField passwordTF = new JPasswordField();
	CommonLabel serviceNameLB = null;
	CommonTextField serviceNameTF = new CommonTextField();

	/**
	 * Set by initialize from its argument and null until then.
	 */
	OracleRMANTemplate oracleTemplate = null;
	/**
	 * Reused event so the password field's document callbacks can go through textValueChanged.
	 */
	TextEvent te = null;

	/**
	 * True for the archiver wizards: only database authentication is offered, and the next panel
	 * depends on doingBackup.
	 */
	private boolean oraArchiver;
	private boolean doingBackup = true;

	/**
	 * Same as the three-argument form with oraArchiver false and doingBackup true.
	 */
	public LogonPage(OracleWizardPanelArgSupplier argSupplier) {
		this(argSupplier, false, true);
	}

	public LogonPage(OracleWizardPanelArgSupplier argSupplier,
			boolean oraArchiver, boolean doingBackup) {
		super(1,
				argSupplier, LOGON_HEADER, LOGON_SUBHEADER);
		this.oraArchiver = oraArchiver;
		this.doingBackup = doingBackup;

		// Must come after the flags are stored, because InternalLogonPage reads oraArchiver to
		// decide which controls to add.
		InternalLogonPage panel = new InternalLogonPage(this);
		panel.setBorder(new EmptyBorder(ORACLE_PANEL_GAP));
		setBody(panel);

		te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
	}

	public boolean isBusy() {
		return false;
	}

	public void cleanup() {
	}

	/**
	 * Returns an index into the owning wizard's page order. Non-archiver: 3, or 2 when
	 * useRMANCatalogCB is ticked. Archiver: 4 for backup, 5 when the template's agent is in edit
	 * mode, and 2 for restore. For example, an archiver backup that edits an existing template
	 * returns 5.
	 */
	public int getNextPanel() {
		int retValue = 3;
		if (oraArchiver == false) {
			if (useRMANCatalogCB.isSelected()) {
				retValue = 2;
			}
		} else {
			if (doingBackup) {
				retValue = 4;

				// When editing an existing template, page 4 is skipped
				if (oracleTemplate != null
						&& oracleTemplate.agent.isEditMode() == true) {
					retValue = 5;
				}
			} else {
				retValue = 2;
			}
		}
		return retValue;
	}

	public int getPreviousPanel() {
		return 0;
	}

	/**
	 * Keeps the argument as the template for later calls. On the first showing it sets the
	 * authentication choice from oraArchiver, copies the template's stored user name and password
	 * into the fields, clears the service name and checkbox, and enables the fields to match.
	 * Later showings with database authentication only re-evaluate Next and keep whatever the user
	 * typed.
	 */
	public void initialize(Object argument) {
		oracleTemplate = (OracleRMANTemplate) argument;

		if (firstTimeShown == true) {
			firstTimeShown = false;

			if (oraArchiver) {
				osAuthenticationRB.setSelected(false);
				oracleAuthenticationRB.setSelected(true);
			} else {
				osAuthenticationRB.setSelected(true);
				oracleAuthenticationRB.setSelected(false);
			}

			userNameTF.setText(oracleTemplate.db_username);
			passwordTF.setText(oracleTemplate.db_password);

			serviceNameTF.setText("");
			useRMANCatalogCB.setSelected(false);

			if (oraArchiver) {
				enableLogonFields(true);
			} else {
				enableLogonFields(false);
			}
		} else if (oracleAuthenticationRB.isSelected()) {
			// The password is not trimmed, so a single space counts as entered, while a user name
			// of only spaces does not.
			enableNextButton((userNameTF.getText().trim().length() > 0)
					&& (new String(passwordTF.getPassword())).length() > 0);
		}
	}

	/**
	 * Clears all six target and recovery keys first so values from an earlier pass do not remain.
	 * It then records the mode as "0" for database or "1" for OS authentication. Credentials are
	 * written only for database authentication, and the service name only when it is non-empty
	 * after trimming; "  " leaves targetdb_tnsname cleared.
	 */
	public Object getNextArgument() {
		OracleAgent agent = oracleTemplate.agent;

		agent.clearUserValue("targetdb_login");
		agent.clearUserValue("targetdb_passwd");
		agent.clearUserValue("targetdb_tnsname");

		agent.clearUserValue("recovery_login");
		agent.clearUserValue("recovery_passwd");
		agent.clearUserValue("recovery_tnsname");

		if (oracleAuthenticationRB.isSelected() == true) {
			agent.setUserValue("OS_authenticated", "0");
			agent.setUserValue("targetdb_login", userNameTF.getText()
					.trim());
			agent.setUserValue("targetdb_passwd", new String(
					passwordTF.getPassword()));

			String sName = serviceNameTF.getText().trim();
			if (sName.length() > 0) {
				agent
						.setUserValue("targetdb_tnsname", serviceNameTF
								.getText().trim());
			}
		} else {
			agent.setUserValue("OS_authenticated", "1");
		}

		if (useRMANCatalogCB.isSelected() == false) {
			agent.clearUserValue("recovery_login");
			agent.clearUserValue("recovery_passwd");
			agent.clearUserValue("recovery_tnsname");

		}

		return oracleTemplate;
	}

	/**
	 * Rebuilt on every call to getHelpTopicInfo.
	 */
	HelpTopicInfo myHelp = null;

	/**
	 * Picks one of four topics, all in help set 10, from the template's doingBackup flag and
	 * oraArchiver.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		if (oracleTemplate.doingBackup) {
			if (oraArchiver) {
				myHelp = new HelpTopicInfo(10,
						"IDD_ORAEXP2_TARGET_CREDS");
			} else {
				myHelp = new HelpTopicInfo(10,
						"IDD_BK2_TARGET_CREDS");
			}
		} else {

			if (oraArchiver) {
				myHelp = new HelpTopicInfo(10,
						"IDD_ORAIMP2_TARGET_CREDS");
			} else {
				myHelp = new HelpTopicInfo(10,
						"IDD_RS2_TARGET_CREDS");
			}
		}
		return myHelp;
	}

	/**
	 * Any other source, in practice the OS radio button, disables the credential fields.
	 */
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();

		if (source == oracleAuthenticationRB) {
			enableLogonFields(true);
		} else {
			enableLogonFields(false);
		}
	}

	/**
	 * Shared by the user-name TextListener and the password DocumentListener. It ignores the event
	 * and rereads both fields each time.
	 */
	public void textValueChanged(TextEvent event) {
		int length = userNameTF.getText().trim().length();
		enableNextButton((length > 0)
				&& (new String(passwordTF.getPassword())).length() > 0);
	}

	private void enableNextButton(boolean state) {
		setEnabled(NEXT_BUTTON, state);
	}

	/**
	 * Applies one state to every credential label and field. With state false (OS authentication)
	 * Next is always enabled; with true it needs a non-blank user name and a non-empty password.
	 */
	private void enableLogonFields(boolean state) {
		userNameLB.setEnabled(state);
		userNameTF.setEnabled(state);
		passwordLB.setEnabled(state);
		passwordTF.setEnabled(state);
		// the foreground and background colors don't change
		// with setEnabled for some reason .. the set code below
		// explicitly sets those colors to the same as the username text field

		passwordTF.setForeground(userNameTF.getForeground());
		passwordTF.setBackground(userNameTF.getBackground());

		serviceNameLB.setEnabled(state);
		serviceNameTF.setEnabled(state);

		enableNextButton((state == false)
				|| (userNameTF.getText().trim().length() > 0 && (new String(
						passwordTF.getPassword())).length() > 0));
	}

	/**
	 * Attribute changes do not alter the password text, so nothing is rechecked.
	 */
	public void changedUpdate(DocumentEvent event) {
	}

	/**
	 * Typing into or deleting from the password field runs the same check as the user name.
	 */
	public void insertUpdate(DocumentEvent event) {
		textValueChanged(te);
	}

	public void removeUpdate(DocumentEvent event) {
		textValueChanged(te);
	}

	/**
	 * Lays out the page body and assigns the outer page's widget fields. Every component uses
	 * gridx 0 with the default relative row, so each add stacks below the one before it.
	 */
	private static class InternalLogonPage extends JPanel {
		private final LogonPage logonPage;

		public InternalLogonPage(LogonPage logonPage) {
			this.logonPage = logonPage;

			setLayout(new BorderLayout(0, 0));

			JPanel panel = new JPanel();
			add(panel, "North");

			GridBagLayout gridbag = new GridBagLayout();
			panel.setLayout(gridbag);
			GridBagConstraints cons = new GridBagConstraints();

			JPanel panel1 = new JPanel();
			logonPage.osAuthenticationRB = new JRadioButton(OS_AUTH_RB, true);
			logonPage.oracleAuthenticationRB = new JRadioButton(ORACLE_AUTH_RB,
					false);

			logonPage.bg.add(logonPage.osAuthenticationRB);
			logonPage.bg.add(logonPage.oracleAuthenticationRB);

			cons.gridx = 0;
			cons.weightx = 1.0;
			cons.anchor = GridBagConstraints.NORTHWEST;
			cons.fill = GridBagConstraints.NONE;
			cons.insets = new Insets(0, 10, 0, 0);
			gridbag.setConstraints(logonPage.osAuthenticationRB, cons);

			// The radio buttons stay out of the layout in archiver mode; initialize then forces
			// database authentication.
			if (logonPage.oraArchiver == false) {
				panel.add(logonPage.osAuthenticationRB);
			}

			GridBagConstraints cons1 = new GridBagConstraints();

			cons1.gridx = 0;
			cons1.weightx = 1.0;
			cons1.anchor = GridBagConstraints.NORTHWEST;
			cons1.fill = GridBagConstraints.NONE;
			cons1.insets = new Insets(0, 10, 0, 0);
			gridbag.setConstraints(logonPage.oracleAuthenticationRB, cons1);

			if (logonPage.oraArchiver == false) {
				panel.add(logonPage.oracleAuthenticationRB);
			}

			GridBagConstraints cons2 = new GridBagConstraints();

			cons2.gridx = 0;
			cons2.weightx = 1.0;
			cons2.anchor = GridBagConstraints.NORTHWEST;
			cons2.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(panel1, cons2);
			// panel1, with its titled border, holds the credential labels and fields added below.
			panel.add(panel1);
			panel1.setBorder(new TitledBorder(LOGON_TITLE));

			/*
			 * Show the Use RMAN Catalog checkbox only for base panel. For
			 * Archiver panels, as of now there is no meaning to this checkbox.
			 */
			logonPage.useRMANCatalogCB = new JCheckBox(RMAN_CATALOG_CB);
			GridBagConstraints useRMANCatalogCB_gbc = new GridBagConstraints();

			useRMANCatalogCB_gbc.gridx = 0;
			useRMANCatalogCB_gbc.weightx = 1.0;
			// When the checkbox is added, this is the only vertical weight in the grid. It takes
			// up the spare height and keeps the rows above packed to the top.
			useRMANCatalogCB_gbc.weighty = 1.0;
			useRMANCatalogCB_gbc.anchor = GridBagConstraints.NORTHWEST;
			useRMANCatalogCB_gbc.insets = new Insets(0, 0, 10, 0);
			gridbag.setConstraints(logonPage.useRMANCatalogCB,
					useRMANCatalogCB_gbc);
			if (logonPage.oraArchiver == false) {
				panel.add(logonPage.useRMANCatalogCB);
			}

			GridBagLayout gridbag1 = new GridBagLayout();
			panel1.setLayout(gridbag1);

			logonPage.userNameLB = new CommonLabel(USERNAME_LABEL);
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0, 10, 0, 0);
			gridbag1.setConstraints(logonPage.userNameLB, gbc);
			panel1.add(logonPage.userNameLB);

			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = new Insets(0, 10, 0, 10);
			gridbag1.setConstraints(logonPage.userNameTF, gbc);
			panel1.add(logonPage.userNameTF);
			logonPage.userNameLB.setLabelFor(logonPage.userNameTF);

			logonPage.passwordLB = new CommonLabel(PASSWORD_LABEL);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(10, 10, 0, 0);
			gridbag1.setConstraints(logonPage.passwordLB, gbc);
			panel1.add(logonPage.passwordLB);

			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = new Insets(0, 10, 10, 10);
			gridbag1.setConstraints(logonPage.passwordTF, gbc);
			panel1.add(logonPage.passwordTF);
			// enableLogonFields later copies the user-name field's colours over this white
			// background.
			logonPage.passwordTF.setBackground(Color.white);
			logonPage.passwordLB.setLabelFor(logonPage.passwordTF);

			logonPage.serviceNameLB = new CommonLabel(SERVICE_NAME_LABEL);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.anchor = GridBagConstraints.SOUTHWEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0, 10, 0, 0);
			gridbag1.setConstraints(logonPage.serviceNameLB, gbc);
			panel1.add(logonPage.serviceNameLB);

			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.anchor = GridBagConstraints.SOUTHWEST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = new Insets(0, 10, 10, 10);
			gridbag1.setConstraints(logonPage.serviceNameTF, gbc);
			panel1.add(logonPage.serviceNameTF);
			logonPage.serviceNameLB.setLabelFor(logonPage.serviceNameTF);

			// Listeners are attached last, after every field they touch exists, because
			// enableLogonFields and textValueChanged reference all of them.
			logonPage.osAuthenticationRB.addActionListener(logonPage);
			logonPage.oracleAuthenticationRB.addActionListener(logonPage);
			logonPage.userNameTF.addTextListener(logonPage);
			logonPage.passwordTF.getDocument().addDocumentListener(logonPage);
		}
	}
}
