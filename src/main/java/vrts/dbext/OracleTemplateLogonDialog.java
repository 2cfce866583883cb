/*
 * Dialog that collects a target database logon plus an optional RMAN catalog logon, and stores
 * them as user values on the agent supplied by argSupplier_. The target logon is either OS
 * authentication or a username, password and service name. Text edits reach setOKButtonState
 * through the document listeners and textValueChanged. The radio buttons and the catalog checkbox
 * go through actionPerformed, which enables or disables the matching field group before
 * rechecking. OK stays enabled, and is the default button, only while every selected logon has
 * both username and password filled. okButtonAction writes the values, clearing keys that no
 * longer apply, sets okPressed_ and hides the dialog; resetFields restores the starting state for
 * reuse.
 */
package vrts.dbext;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Util;

public class OracleTemplateLogonDialog
        extends CommonDialog
        implements ActionListener,
        TextListener,
        DocumentListener,
        WindowListener,
        LocalizedConstants,
        OracleConstants,
        OracleHelpConstants {

    JPanel mainPanel = new JPanel();
    GridBagLayout mainPanelGBL = new GridBagLayout();
    JPanel buttonPanel = new JPanel();
    private boolean iconified = false;
    private boolean firstTimeShown = true;
    /**
     * Guards addNotify so the inset adjustment happens only once per dialog.
     */
    boolean fComponentsAdjusted = false;
    /**
     * A single event reused for every document change, so the DocumentListener callbacks can route
     * through textValueChanged.
     */
    private TextEvent te = null;
    /**
     * Set only by the OTAArgumentSupplier constructor; okButtonAction reads the agent from it.
     */
    private OTAArgumentSupplier argSupplier_ = null;
    /** Identifies whether OK button on the dialog was pressed or not. */
    public boolean okPressed_ = false;
    GridBagLayout buttonPanelGBL = new GridBagLayout();
    JPanel bottomContainerPanel = new JPanel();
    JVButton okButton;
    JVButton cancelButton;
    GridLayout spacerPanelGL = new GridLayout();
    JPanel spacerPanel = new JPanel();
    /**
     * One row of four equal cells, holding OK, Cancel, a spacer and Help, with 10-pixel gaps.
     */
    GridLayout bottomContainerPaneGL = new GridLayout(1, 4, 10, 10);
    JVButton helpButton;
    JPanel mainContainerPanel = new JPanel();
    GridBagLayout mainContainerPanelGBL = new GridBagLayout();
    JPanel wrapperPanel = new JPanel();
    /**
     * Two equal columns that hold the target logon panel and the catalog logon panel side by side,
     * in the order they are added.
     */
    GridLayout wrapperPanelGL = new GridLayout(1, 2);
    GridBagLayout oraclePanelGBL = new GridBagLayout();
    GridBagLayout targetPanelGBL = new GridBagLayout();
    JPanel targetPanel = new JPanel();
    CommonLabel serviceNameLB = new CommonLabel();
    CommonTextField userNameTF = new CommonTextField();
    JPasswordField passwordTF = new JPasswordField();
    CommonLabel userNameLB = new CommonLabel();
    JPanel oraclePanel = new JPanel();
    CommonTextField serviceNameTF = new CommonTextField();
    CommonLabel passwordLB = new CommonLabel();
    JCheckBox useRMANCatalogCB = new JCheckBox();
    GridBagLayout catalogPanelGBL = new GridBagLayout();
    CommonTextField catalogUserNameTF = new CommonTextField();
    JPasswordField catalogPasswordTF = new JPasswordField();
    JPanel catalogPanel = new JPanel();
    CommonTextField catalogServiceNameTF = new CommonTextField();
    CommonLabel catalogUserNameLB = new CommonLabel();
    CommonLabel catalogPasswordLB = new CommonLabel();
    CommonLabel catalogServiceNameLB = new CommonLabel();
    CommonLabel continueLabel;
    JRadioButton osAuthenticationRB = new JRadioButton();
    JRadioButton oracleAuthenticationRB = new JRadioButton();
    /**
     * Groups the two authentication radio buttons, so selecting one deselects the other.
     */
    ButtonGroup bg = new ButtonGroup();

    /**
     * The owner is a Frame, and argSupplier_ stays null with this constructor.
     */
    public OracleTemplateLogonDialog(Frame f, String s) {
        super(f, s, true);
        te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
        // A failure inside guiInit is printed, and the dialog is still packed with whatever was
        // built.
        try {
            guiInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        pack();

    }

    public OracleTemplateLogonDialog(OTAArgumentSupplier as, String s) {
        // The owner is the supplier's dialog, and the supplier is kept for okButtonAction.
        super(as.getDialog(), s, true);
        argSupplier_ = as;
        te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
        try {
            guiInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        pack();

    }

    public void setVisible(boolean b) {
        // Centers the dialog over its parent each time it is shown. A parent at x 100 that is 800
        // wide, with a 400-wide dialog, gives x = 100 + (800 - 400) / 2 = 300; the same is done
        // vertically. A dialog larger than its parent is placed left of or above it.
        if(b) {
            Rectangle rectangle = getParent().getBounds();
            Rectangle rectangle1 = getBounds();
            setLocation(rectangle.x + (rectangle.width - rectangle1.width) / 2, rectangle.y + (rectangle.height - rectangle1.height) / 2);
        }
        super.setVisible(b);
    }

    private void guiInit()
            throws Exception {
        okButton = new JVButton(vrts.LocalizedConstants.BT_OK);
        cancelButton = new JVButton(vrts.LocalizedConstants.BT_Cancel);
        helpButton = new JVButton(vrts.LocalizedConstants.BT_Help);

        mainPanel.setLayout(mainPanelGBL);
        ButtonActions buttonActions = new ButtonActions();
        buttonPanel.setLayout(buttonPanelGBL);
        spacerPanel.setLayout(spacerPanelGL);
        bottomContainerPanel.setLayout(bottomContainerPaneGL);
        // The spacer takes one of the four equal cells in the GridLayout, which leaves a gap
        // between Cancel and Help.
        spacerPanel.setMaximumSize(new Dimension(20, 20));
        spacerPanel.setMinimumSize(new Dimension(20, 20));
        spacerPanel.setPreferredSize(new Dimension(20, 20));
        mainContainerPanel.setLayout(mainContainerPanelGBL);
        wrapperPanel.setBackground(Color.pink);
        wrapperPanel.setLayout(wrapperPanelGL);
        targetPanel.setBorder(new TitledBorder(LOGON_HEADER));
        targetPanel.setLayout(targetPanelGBL);
        serviceNameLB.setText(SERVICE_NAME_LABEL);
        userNameTF.setColumns(20);
        userNameTF.addTextListener(this);
        osAuthenticationRB.setText(OS_AUTH_RB);
        osAuthenticationRB.addActionListener(this);
        userNameLB.setText(USERNAME_LABEL);
        oraclePanel.setLayout(oraclePanelGBL);
        oracleAuthenticationRB.setText(ORACLE_AUTH_RB);
        oracleAuthenticationRB.addActionListener(this);
        passwordLB.setText(PASSWORD_LABEL);
        useRMANCatalogCB.addActionListener(this);
        useRMANCatalogCB.setSelected(false);
        useRMANCatalogCB.setText(RMAN_CATALOG_CB);
        catalogUserNameTF.setColumns(20);
        catalogPanel.setBorder(new TitledBorder(CATALOG_LOGON_TITLE));
        catalogPanel.setLayout(catalogPanelGBL);
        catalogUserNameLB.setText(USERNAME_LABEL);
        catalogPasswordLB.setText(PASSWORD_LABEL);
        catalogServiceNameLB.setText(SERVICE_NAME_LABEL);
        continueLabel = new CommonLabel(RUN_CONTINUE_LABEL);
        // The numeric GridBagConstraints are AWT constants: anchor 14 is SOUTHEAST, 18 NORTHWEST,
        // 11 NORTH, 15 SOUTH and 17 WEST; fill 2 is HORIZONTAL and 0 is NONE. mainPanel puts the
        // logon panels in row 0 and the buttons in row 1.
        mainPanel.add(buttonPanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 14, 2, new Insets(10, 10, 10, 10), 0, 0));
        buttonPanel.add(bottomContainerPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 14, 0, new Insets(0, 0, 0, 0), 0, 0));
        bottomContainerPanel.add(okButton, null);
        bottomContainerPanel.add(cancelButton, null);
        bottomContainerPanel.add(spacerPanel, null);
        bottomContainerPanel.add(helpButton, null);
        mainPanel.add(mainContainerPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        mainContainerPanel.add(wrapperPanel, new GridBagConstraints(0, 0, 2, 1, 1.0D, 1.0D, 18, 2, new Insets(10, 10, 10, 10), 0, 0));
        wrapperPanel.add(targetPanel, null);
        // In targetPanel the OS radio button sits in row 0, and the Oracle radio button and its
        // fields sit in rows 1 and 2; gridy sets the rows, not the order of adding.
        targetPanel.add(oracleAuthenticationRB, new GridBagConstraints(1, 1, 1, 1, 1.0D, 1.0D, 11, 2, new Insets(5, 5, 5, 0), 0, 0));
        targetPanel.add(oraclePanel, new GridBagConstraints(1, 2, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        // oraclePanel stacks label and field pairs by gridy: username in rows 0 and 1, password in
        // rows 2 and 3, service name in rows 4 and 5.
        oraclePanel.add(passwordLB, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, 15, 2, new Insets(0, 5, 0, 5), 0, 0));
        oraclePanel.add(passwordTF, new GridBagConstraints(0, 3, 1, 1, 1.0D, 0.0D, 15, 2, new Insets(0, 5, 10, 5), 0, 0));
        oraclePanel.add(serviceNameLB, new GridBagConstraints(0, 4, 1, 1, 1.0D, 0.0D, 15, 2, new Insets(0, 5, 0, 5), 0, 0));
        oraclePanel.add(userNameLB, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 15, 2, new Insets(0, 5, 0, 5), 0, 0));
        oraclePanel.add(serviceNameTF, new GridBagConstraints(0, 5, 1, 1, 1.0D, 0.0D, 15, 2, new Insets(0, 5, 10, 5), 0, 0));
        oraclePanel.add(userNameTF, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 15, 2, new Insets(0, 5, 10, 5), 0, 0));
        targetPanel.add(osAuthenticationRB, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, 11, 2, new Insets(0, 5, 0, 0), 0, 0));
        wrapperPanel.add(catalogPanel, null);
        // catalogPanel has the checkbox in row 0, then the username, password and service name
        // label and field pairs in rows 1 to 6.
        catalogPanel.add(catalogPasswordTF, new GridBagConstraints(0, 4, 1, 1, 1.0D, 0.0D, 15, 2, new Insets(0, 5, 10, 5), 0, 0));
        catalogPanel.add(catalogServiceNameTF, new GridBagConstraints(0, 6, 1, 1, 1.0D, 0.0D, 15, 2, new Insets(0, 5, 10, 5), 0, 0));
        catalogPanel.add(catalogPasswordLB, new GridBagConstraints(0, 3, 1, 1, 1.0D, 0.0D, 15, 2, new Insets(0, 5, 0, 5), 0, 0));
        catalogPanel.add(catalogServiceNameLB, new GridBagConstraints(0, 5, 1, 1, 1.0D, 0.0D, 15, 2, new Insets(0, 5, 0, 5), 0, 0));
        catalogPanel.add(catalogUserNameTF, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, 15, 2, new Insets(0, 5, 10, 5), 0, 0));
        catalogPanel.add(catalogUserNameLB, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 15, 2, new Insets(0, 5, 0, 5), 0, 0));
        catalogPanel.add(useRMANCatalogCB, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 11, 2, new Insets(0, 5, 0, 0), 0, 0));
        mainContainerPanel.add(continueLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 15, 10, 0), 0, 0));
        add(mainPanel);
        // Closing the window goes through SymWindow to dialogClosing, which only hides the dialog
        // and leaves okPressed_ unchanged.
        addWindowListener(new SymWindow(this));
        okButton.addActionListener(buttonActions);
        cancelButton.addActionListener(buttonActions);
        helpButton.addActionListener(buttonActions);
        // Edits in both username fields and both password fields recheck the OK state. The service
        // name fields have no listener, since setOKButtonState does not read them.
        userNameTF.getDocument().addDocumentListener(this);
        catalogUserNameTF.getDocument().addDocumentListener(this);
        passwordTF.getDocument().addDocumentListener(this);
        catalogPasswordTF.getDocument().addDocumentListener(this);
        bg.add(osAuthenticationRB);
        bg.add(oracleAuthenticationRB);
    }

    public void actionPerformed(ActionEvent actionevent) {
        int unused = 0;
        Object source = actionevent.getSource();
        // Radio button clicks enable or disable the target logon fields, and the checkbox does the
        // same for the catalog fields; each path ends in setOKButtonState.
        if(source == oracleAuthenticationRB) {
            enableOracleLogonFields(true);
        } else
        if(source == osAuthenticationRB) {
            enableOracleLogonFields(false);
        } else
        if(source == useRMANCatalogCB) {
            boolean enable;
            if(useRMANCatalogCB.isSelected()) {
                enable = true;
            } else {
                enable = false;
            }
            enableCatalogLogonFields(enable);
        }
    }

    /**
     * Enables or disables the whole target logon group, then rechecks OK, because switching
     * authentication changes which fields are required.
     */
    private void enableOracleLogonFields(boolean enable) {
        userNameLB.setEnabled(enable);
        userNameTF.setEnabled(enable);
        passwordLB.setEnabled(enable);
        passwordTF.setEnabled(enable);
        // The password field copies its colors from the username field after both change state, so
        // the two fields look alike whether enabled or disabled.
        passwordTF.setForeground(userNameTF.getForeground());
        passwordTF.setBackground(userNameTF.getBackground());
        serviceNameLB.setEnabled(enable);
        serviceNameTF.setEnabled(enable);
        setOKButtonState();
    }

    private void enableCatalogLogonFields(boolean enable) {
        catalogUserNameLB.setEnabled(enable);
        catalogUserNameTF.setEnabled(enable);
        catalogPasswordLB.setEnabled(enable);
        catalogPasswordTF.setEnabled(enable);
        catalogPasswordTF.setForeground(catalogUserNameTF.getForeground());
        catalogPasswordTF.setBackground(catalogUserNameTF.getBackground());
        catalogServiceNameLB.setEnabled(enable);
        catalogServiceNameTF.setEnabled(enable);
        setOKButtonState();
    }

    /**
     * Attribute changes leave the text unchanged, so the OK state is not rechecked.
     */
    public void changedUpdate(DocumentEvent documentevent) {
    }

    public void insertUpdate(DocumentEvent documentevent) {
        textValueChanged(te);
    }

    public void removeUpdate(DocumentEvent documentevent) {
        textValueChanged(te);
    }

    /**
     * Shared entry point for text listeners and, through te, for document changes.
     */
    public void textValueChanged(TextEvent textevent) {
        setOKButtonState();
    }

    /**
     * Static adapter that holds the dialog explicitly and forwards window closing to
     * dialogClosing.
     */
    static class SymWindow extends WindowAdapter {

        public void windowClosing(WindowEvent windowevent) {
            dialog.dialogClosing(windowevent);
        }

        SymWindow(OracleTemplateLogonDialog oraclelogondialog) {
            dialog = oraclelogondialog;
        }

        private final OracleTemplateLogonDialog dialog;
    }

    void dialogClosing(WindowEvent windowevent) {
        setVisible(false);
    }

    public void windowClosing(WindowEvent windowevent) {
        setVisible(false);
    }

    public void windowOpened(WindowEvent windowevent) {
    }

    public void windowClosed(WindowEvent windowevent) {
    }

    public void windowDeactivated(WindowEvent windowevent) {
    }

    public void windowActivated(WindowEvent windowevent) {
    }

    public void windowIconified(WindowEvent windowevent) {
        iconified = true;
    }

    public void windowDeiconified(WindowEvent windowevent) {
        iconified = false;
    }

    /**
     * Dispatches clicks on the three buttons by comparing the event source with each button field.
     */
    class ButtonActions
            implements ActionListener {

        public void actionPerformed(ActionEvent actionevent) {
            Object source = actionevent.getSource();
            if(source == cancelButton) {
                cancelButtonAction();
            } else
            if(source == helpButton) {
                helpButtonAction();
            } else
            if(source == okButton) {
                okButtonAction();
            }
        }

    }

    void cancelButtonAction() {
        // Within this class, okPressed_ is set true only by OK and false by Cancel and resetFields.
        okPressed_ = false;
        setVisible(false);
    }

    void helpButtonAction() {
        // Opens the help topic for this dialog, passing the window that Util.getWindow finds for
        // it.
        Util.showHelpTopic("Client", "RMANTemplateRun", Util.getWindow(this));
    }

    /**
     * Writes the logon choices to the agent as string user values, then records OK and hides the
     * dialog.
     */
    void okButtonAction() {
        OracleAgent agent = argSupplier_.getAgent();
        // With Oracle authentication, OS_authenticated becomes "0" and the trimmed username and
        // password are stored. With OS authentication it becomes "1" and all three target keys are
        // cleared.
        if(oracleAuthenticationRB.isSelected()) {
            agent.setUserValue("OS_authenticated", "0");
            agent.setUserValue("targetdb_login", userNameTF.getText().trim());
            agent.setUserValue("targetdb_passwd", (new String(passwordTF.getPassword())).trim());
            // Cleared first and set only when non-empty, so a blank service name leaves no
            // targetdb_tnsname at all, while "  db1 " is stored as "db1".
            agent.clearUserValue("targetdb_tnsname");
            String s = serviceNameTF.getText().trim();
            if(s.length() > 0) {
                agent.setUserValue("targetdb_tnsname", s);
            }
        } else {
            agent.setUserValue("OS_authenticated", "1");
            agent.clearUserValue("targetdb_login");
            agent.clearUserValue("targetdb_passwd");
            agent.clearUserValue("targetdb_tnsname");
        }
        // The catalog keys follow the same pattern, driven by the checkbox; when it is unchecked,
        // all three are cleared.
        if(useRMANCatalogCB.isSelected()) {
            agent.clearUserValue("recovery_tnsname");
            agent.setUserValue("recovery_login", catalogUserNameTF.getText().trim());
            agent.setUserValue("recovery_passwd", (new String(catalogPasswordTF.getPassword())).trim());
            String catalogServiceName = catalogServiceNameTF.getText().trim();
            if(catalogServiceName.length() > 0) {
                agent.setUserValue("recovery_tnsname", catalogServiceName);
            }
        } else {
            agent.clearUserValue("recovery_login");
            agent.clearUserValue("recovery_passwd");
            agent.clearUserValue("recovery_tnsname");
        }
        // Set only after all values are written, so a caller reading okPressed_ sees a completed
        // agent update.
        okPressed_ = true;
        setVisible(false);
    }

    /**
     * The size is read before super.addNotify creates the native peer and the insets become known.
     * The first time, the dialog grows by the insets and each child shifts by the left and top
     * inset. For example, a size of 400x300 with insets left 5, right 5, top 30 and bottom 5
     * becomes 410x335, and a child at (0,0) moves to (5,30).
     */
    public void addNotify() {
        Dimension d = getSize();
        super.addNotify();
        // Keeps a later addNotify, such as one after removeNotify, from growing and shifting
        // everything again.
        if(fComponentsAdjusted) {
            return;
        }
        Insets insets = getInsets();
        setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
        Component components[] = getComponents();
        for(int i = 0; i < components.length; i++) {
            Point point = components[i].getLocation();
            point.translate(insets.left, insets.top);
            components[i].setLocation(point);
        }

        fComponentsAdjusted = true;
    }

    /**
     * Enables OK when the target logon is satisfied and the catalog logon, if used, is too. In
     * that case OK becomes the default button; otherwise Cancel does.
     */
    private void setOKButtonState() {
        // The target password is trimmed before the length check, so a password of only spaces
        // counts as empty.
        boolean orpwdNotNull =  (userNameTF.getText().trim().length() > 0 &&
                              (new String(passwordTF.getPassword())).trim().length() > 0);
        // The catalog password is checked without trimming, so any typed character, a space
        // included, counts here.
        boolean catalogpwdNotNull = (catalogUserNameTF.getText().trim().length() > 0 &&
                                     ((new String(catalogPasswordTF.getPassword())).length() > 0));

        // OS authentication needs no fields; otherwise both username and password are required.
        // With neither radio button selected, the fields are required.
        boolean fOracleLogonParamsOK =
                (osAuthenticationRB.isSelected() || orpwdNotNull) ? true : false;

        // False only when the catalog is used and its username or password is empty. For example,
        // Oracle authentication with username "u", password "   " and catalog off gives false and
        // true, so OK is disabled and Cancel becomes the default.
        boolean fCatalogLogonParamsOK =
                (useRMANCatalogCB.isSelected() && !catalogpwdNotNull) ? false : true;

        okButton.setEnabled(fOracleLogonParamsOK && fCatalogLogonParamsOK);

        if(fOracleLogonParamsOK && fCatalogLogonParamsOK){
            setDefaultButton(okButton);
        }
        else{
            setDefaultButton(cancelButton);
        }
    }

    public void resetFields() {

        // Restores the initial state: OS authentication, empty fields, both logon groups disabled,
        // which leaves OK enabled, and no OK pressed yet.
        okPressed_ = false;
        // setSelected does not fire an ActionEvent, so actionPerformed does not run, and the field
        // groups are disabled explicitly below.
        osAuthenticationRB.setSelected(true);
        oracleAuthenticationRB.setSelected(false);
        userNameTF.setText("");
        passwordTF.setText("");
        serviceNameTF.setText("");
        catalogUserNameTF.setText("");
        catalogPasswordTF.setText("");
        catalogServiceNameTF.setText("");
        useRMANCatalogCB.setSelected(false);
        enableOracleLogonFields(false);
        enableCatalogLogonFields(false);
        setOKButtonState();
    }
}
