/*
 * Collects a user name and password and reports which button closed it through result. OK is
 * enabled only while the trimmed user name and the password are both non-empty, and this is
 * checked again on each show and on every edit of either field. Callers show the dialog, then read
 * result, getUserName and getPassword. A window listener moves focus to the user name field once
 * per show.
 */
package vrts.dbext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUtil;

/**
 * Both text fields report edits to this dialog as their DocumentListener, and both buttons report
 * clicks to it as their ActionListener.
 */
public class OracleLoginDlg extends CommonDialog implements ActionListener,
		DocumentListener, LocalizedConstants {
	public static final int OK = 0;
	public static final int CANCEL = 1;

	CommonLabel serverLabel;
	JTextField serverName;
	CommonLabel userLabel;
	JTextField userName;
	CommonLabel passwordLabel;
	JPasswordField passwordField;

	JPanel buttonPanel;
	JVButton okButton;
	JVButton cancelButton;

	/**
	 * CANCEL at each show, OK once OK is pressed.
	 */
	public int result = CANCEL;
	/**
	 * Set on every show and cleared by the first activation afterwards, so focus is requested once
	 * per show rather than on every reactivation.
	 */
	boolean requestFocusUponActivation_ = true;

	/**
	 * The argument named password seeds the user name field, and passwordHidden seeds the password
	 * field.
	 */
	public OracleLoginDlg(Frame parent, String password, String passwordHidden) {
		super(parent, true);
		setTitle(DATABASE_CONNECT_INFO_TITLE);

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		getContentPane().setLayout(gbl);
		setSize(324, 194);
		setVisible(false);

		userLabel = new CommonLabel(USERNAME_LABEL_SYSDBA);
		gbc = new GridBagConstraints();
		// Every component uses gridx 0 and the default relative gridy, so each is stacked below
		// the previous one in a single column.
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(20, 20, 0, 0);
		gbl.setConstraints(userLabel, gbc);
		getContentPane().add(userLabel);
		userName = new JTextField(password);
		userName.setBackground(Color.white);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 20, 0, 20);
		gbl.setConstraints(userName, gbc);
		getContentPane().add(userName);
		userLabel.setLabelFor(userName);

		passwordLabel = new CommonLabel(PASSWORD_LABEL);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(10, 20, 0, 0);
		gbl.setConstraints(passwordLabel, gbc);
		getContentPane().add(passwordLabel);
		passwordField = new JPasswordField(passwordHidden);
		passwordField.setBackground(Color.white);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// The extra 250 pixels of internal padding set the column's width, and the HORIZONTAL fill
		// of the other rows stretches them to that width.
		gbc.ipadx = 250;
		gbc.insets = new Insets(0, 20, 0, 20);
		gbl.setConstraints(passwordField, gbc);
		getContentPane().add(passwordField);
		passwordLabel.setLabelFor(passwordField);

		buttonPanel = new JPanel(new BorderLayout(0, 0));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(20, 20, 20, 20);
		gbl.setConstraints(buttonPanel, gbc);
		getContentPane().add(buttonPanel);

		okButton = new JVButton(vrts.LocalizedConstants.BT_OK);
		buttonPanel.add("West", okButton);
		// OK starts disabled. It is re-evaluated at each show and on every document event.
		okButton.setEnabled(false);
		cancelButton = new JVButton(vrts.LocalizedConstants.BT_Cancel);
		buttonPanel.add("East", cancelButton);

		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		userName.getDocument().addDocumentListener(this);
		passwordField.getDocument().addDocumentListener(this);

		addWindowListener(new FocusRequestor(this));

		// pack resizes the window from its contents' preferred sizes, replacing the 324 by 194 set
		// earlier.
		pack();
	}

	public void setVisible(boolean visible) {
		if (visible) {
			// Reset so that a show which ends without the OK button reports CANCEL.
			result = CANCEL;
			Rectangle parentbounds = getParent().getBounds();
			Rectangle ownbounds = getBounds();
			// Centres over the parent. For example, a parent at x 100 with width 800 and a dialog
			// of width 324 gives x = 100 + 476 / 2 = 338.
			setLocation(
					parentbounds.x + (parentbounds.width - ownbounds.width)
							/ 2,
					parentbounds.y
							+ (parentbounds.height - ownbounds.height) 
							/ 2);
			// Each show enables OK and makes it the default when both fields are filled, otherwise
			// Cancel is the default.
			setOKButtonEnableState();
			requestFocusUponActivation_ = true;
		}
		super.setVisible(visible);
	}

	static class FocusRequestor extends WindowAdapter implements Runnable {
		private final OracleLoginDlg owner;

		FocusRequestor(OracleLoginDlg owner) {
			this.owner = owner;
		}

		/** Method to invoke requestFocus on the text field */
		public void run() {
			owner.userName.requestFocus();
		}

		public void windowActivated(WindowEvent we) {
			// The flag check and reset make this run once per show. Focus is requested later
			// through CommonUtil.invokeLater rather than inside the activation event.
			if (owner.isVisible() && owner.requestFocusUponActivation_) {
				owner.requestFocusUponActivation_ = false;
				CommonUtil.invokeLater(this);
			}
		}
	}

	public void addNotify() {
		// The size is read before super.addNotify, and the window insets are added to it only
		// once, guarded by frameSizeAdjusted. For example, 324 by 194 with insets of 30 at the top
		// and 4 elsewhere becomes 332 by 228.
		Dimension d = getSize();
		super.addNotify();
		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top
				+ insets.bottom + d.height);
	}

	boolean frameSizeAdjusted = false;

	public String getUserName() {
		return userName.getText();
	}

	public void setUserName(String password) {
		userName.setText(password);
	}

	public String getPassword() {
		// Builds a String from the char array the password field returns.
		return new String(passwordField.getPassword());
	}

	public void setPassword(String pass) {
		passwordField.setText(pass);
	}

	/**
	 * Both buttons hide the dialog after setting result, and events from any other source are
	 * ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		if (src == okButton) {
			result = OK;
			setVisible(false);
		} else if (src == cancelButton) {
			result = CANCEL;
			setVisible(false);
		}
	}

	private void setOKButtonEnableState() {
		boolean enable = true;
		// Only the user name is trimmed, so a user name of spaces disables OK, but a password made
		// only of spaces still enables it.
		if (userName.getText().trim().length() <= 0
				|| (new String(passwordField.getPassword())).length() <= 0) {
			enable = false;
		}

		okButton.setEnabled(enable);
		// The default button follows the enable state, so Enter only triggers OK once both fields
		// are filled.
		if (enable) {
			setDefaultButton(okButton);
		} else {
			setDefaultButton(cancelButton);
		}
	}

	/**
	 * All three document callbacks run the same check, so inserts, removals and attribute changes
	 * all keep OK in step.
	 */
	public void changedUpdate(DocumentEvent e) {
		setOKButtonEnableState();
	}

	public void insertUpdate(DocumentEvent e) {
		setOKButtonEnableState();
	}

	public void removeUpdate(DocumentEvent e) {
		setOKButtonEnableState();
	}
}
