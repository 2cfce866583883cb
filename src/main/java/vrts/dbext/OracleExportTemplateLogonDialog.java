/*
 * Shows a modal logon dialog for running an export template, where the user enters a username, a
 * password and an optional service name. OK writes these to the OracleAgent of the
 * OTAArgumentSupplier, if one was given, before hiding the dialog. Since setVisible(true) on a
 * modal dialog returns only once the dialog is hidden, the outcome is read afterwards from
 * okPressed_, and resetFields clears the fields and that flag so the dialog can be shown again.
 * Edits to the username and password reach setOKButtonState through the document and text
 * listeners, which enables OK only when both are non-blank and moves the default button to match.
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

import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Util;

/**
 * Dialog in which the database logon details for running an
 * export template are entered.
 */
public class OracleExportTemplateLogonDialog extends CommonDialog
implements TextListener, DocumentListener, WindowListener,
               LocalizedConstants, OracleConstants, OracleHelpConstants
{
    JPanel mainPanel = new JPanel();
    GridBagLayout mainPanelGBL = new GridBagLayout();
    JPanel buttonPanel = new JPanel();
    private boolean iconified = false;
    private boolean firstTimeShown = true;
    /**
     * Set by the first addNotify so the inset adjustment happens only once for this dialog.
     */
    boolean fComponentsAdjusted = false;
    /**
     * One event built in the constructor and reused for every document change; textValueChanged
     * ignores its argument.
     */
    private TextEvent te = null;
    /**
     * Null unless the supplier constructor was used; only then does OK write credentials to an
     * agent.
     */
    private OTAArgumentSupplier argSupplier_ = null;
    /**
     * True only after OK; Cancel and resetFields set it false, and closing the window leaves it as
     * it was.
     */
    public boolean okPressed_ = false;
    GridBagLayout buttonPanelGBL = new GridBagLayout();
    JPanel bottomContainerPanel = new JPanel();
    JVButton okButton;
    JVButton cancelButton;
    GridLayout spacerPanelGL = new GridLayout();
    JPanel spacerPanel = new JPanel();
    /**
     * One row of four equal cells with 10-pixel gaps, filled in add order: OK, Cancel, the spacer
     * panel, then Help.
     */
    GridLayout bottomContainerPaneGL = new GridLayout(1, 4, 10, 10);
    JVButton helpButton;
    JPanel mainContainerPanel = new JPanel();
    GridBagLayout mainContainerPanelGBL = new GridBagLayout();
    JPanel wrapperPanel = new JPanel();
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
    CommonLabel continueLabel;

    /**
     * Leaves argSupplier_ null, so OK only sets okPressed_ and hides the dialog. An exception from
     * guiInit is printed, and construction still goes on to pack.
     */
    public OracleExportTemplateLogonDialog(Frame frame, String title)
    {
        // Dialog modal
        super(frame,title,true);
        te = new TextEvent(this,TextEvent.TEXT_VALUE_CHANGED);
        try
        {
            guiInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        pack();

    }

    /**
     * Parents the dialog on the supplier's dialog, so setVisible centers it over that dialog, and
     * keeps the supplier so okButtonAction can reach its agent.
     */
    public OracleExportTemplateLogonDialog(OTAArgumentSupplier argSupplier,
                                           String title)
    {
        // Dialog modal
        super(argSupplier.getDialog(), title, true);

        argSupplier_ = argSupplier;
        te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
        try
        {
            guiInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        pack();
    }

    /**
     * The dialog is positioned before super.setVisible(true), because for a modal dialog that call
     * returns only once the dialog is hidden. E.g. a parent at x 100 with width 800 and a dialog
     * 300 wide give x = 100 + (800 - 300) / 2 = 350; y is found the same way. Hiding skips the
     * move.
     */
    public void setVisible(boolean b)
    {
        if(b)
        {
            Rectangle bd = getParent().getBounds();
            Rectangle fd = getBounds();

            setLocation(bd.x + (bd.width - fd.width) / 2,
                        bd.y + (bd.height - fd.height) / 2);
        }

        super.setVisible(b);
    }

    /**
     * guiInit does not call setOKButtonState, so OK's enabled state is first set by an edit or by
     * resetFields.
     */
    private void guiInit()
	throws Exception
    {
        okButton = new JVButton(vrts.LocalizedConstants.BT_OK);
        cancelButton = new JVButton(vrts.LocalizedConstants.BT_Cancel);
        helpButton = new JVButton(vrts.LocalizedConstants.BT_Help);
        mainPanel.setLayout(mainPanelGBL);

        ButtonActions buttonActions = new ButtonActions();

        buttonPanel.setLayout(buttonPanelGBL);
        spacerPanel.setLayout(spacerPanelGL);
        bottomContainerPanel.setLayout(bottomContainerPaneGL);
        spacerPanel.setMaximumSize(new Dimension(20, 20));
        spacerPanel.setMinimumSize(new Dimension(20, 20));
        spacerPanel.setPreferredSize(new Dimension(20, 20));
        mainContainerPanel.setLayout(mainContainerPanelGBL);
        wrapperPanel.setBackground(Color.pink);
        wrapperPanel.setLayout(wrapperPanelGL);
        targetPanel.setBorder(new TitledBorder(LocalizedConstants.LOGON_HEADER));
        targetPanel.setLayout(targetPanelGBL);
        serviceNameLB.setText(LocalizedConstants.SERVICE_NAME_LABEL);
        userNameTF.setColumns(20);
        userNameTF.addTextListener(this);
        userNameLB.setText(LocalizedConstants.USERNAME_LABEL);
        oraclePanel.setLayout(oraclePanelGBL);
        passwordLB.setText(LocalizedConstants.PASSWORD_LABEL);
        continueLabel = new CommonLabel(LocalizedConstants.RUN_CONTINUE_LABEL);

        // mainPanel has two rows: the field area in row 0 takes all extra space (weights 1.0), and
        // the button row in row 1 takes none, so the buttons stay at the bottom, right-aligned
        // through bottomContainerPanel's SOUTHEAST anchor and weightx 1.0.
        mainPanel.add(buttonPanel,
                      new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D,
                                             GridBagConstraints.SOUTHEAST,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(10, 10, 10, 10),
                                             0, 0));

        buttonPanel.add(bottomContainerPanel,
                        new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D,
                                               GridBagConstraints.SOUTHEAST,
                                               GridBagConstraints.NONE,
                                               new Insets(0, 0, 0, 0),
                                               0, 0));

        bottomContainerPanel.add(okButton, null);
        bottomContainerPanel.add(cancelButton, null);
        bottomContainerPanel.add(spacerPanel, null);
        bottomContainerPanel.add(helpButton, null);

        mainPanel.add(mainContainerPanel,
                      new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D,
                                             GridBagConstraints.NORTHWEST,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(0, 0, 0, 0),
                                             0, 0));

        mainContainerPanel.add(wrapperPanel,
                               new GridBagConstraints(0, 0, 2, 1, 1.0D, 1.0D,
                                                      GridBagConstraints.NORTHWEST,
                                                      GridBagConstraints.HORIZONTAL,
                                                      new Insets(10, 10, 10, 10),
                                                      0, 0));

        wrapperPanel.add(targetPanel, null);

        targetPanel.add(oraclePanel,
                        new GridBagConstraints(1, 2, 1, 1, 1.0D, 0.0D,
                                               GridBagConstraints.NORTHWEST,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 0, 0, 0),
                                               0, 0));

        // Rows in oraclePanel come from gridy, not from add order: username label 0, username
        // field 1, password label 2, password field 3, service label 4, service field 5. Labels
        // have no bottom inset and fields have 10, so each label sits on its field with a gap
        // before the next pair. Only the username label has weighty 1.0, so extra height goes to
        // row 0, and its SOUTH anchor keeps it against its field.
        oraclePanel.add(passwordLB,
                        new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D,
                                               GridBagConstraints.SOUTH,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 5, 0, 5),
                                               0, 0));

        oraclePanel.add(passwordTF,
                        new GridBagConstraints(0, 3, 1, 1, 1.0D, 0.0D,
                                               GridBagConstraints.SOUTH,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 5, 10, 5),
                                               0, 0));

        oraclePanel.add(serviceNameLB,
                        new GridBagConstraints(0, 4, 1, 1, 1.0D, 0.0D,
                                               GridBagConstraints.SOUTH,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 5, 0, 5),
                                               0, 0));

        oraclePanel.add(userNameLB,
                        new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D,
                                               GridBagConstraints.SOUTH,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 5, 0, 5),
                                               0, 0));

        oraclePanel.add(serviceNameTF,
                        new GridBagConstraints(0, 5, 1, 1, 1.0D, 0.0D,
                                               GridBagConstraints.SOUTH,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 5, 10, 5),
                                               0, 0));

        oraclePanel.add(userNameTF,
                        new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D,
                                               GridBagConstraints.SOUTH,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 5, 10, 5),
                                               0, 0));

        mainContainerPanel.add(continueLabel,
                               new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D,
                                                      GridBagConstraints.WEST,
                                                      GridBagConstraints.HORIZONTAL,
                                                      new Insets(0, 15, 10, 0),
                                                      0, 0));
        oraclePanel.setBorder(new TitledBorder(LocalizedConstants.LOGON_TITLE));
        add(mainPanel);
        addWindowListener(new SymWindow(this));
        okButton.addActionListener(buttonActions);
        cancelButton.addActionListener(buttonActions);
        helpButton.addActionListener(buttonActions);
        // userNameTF reaches setOKButtonState both through its TextListener and through its
        // document, and passwordTF through its document only; a repeat call gives the same result,
        // because the state is recomputed from the current text. serviceNameTF gets no listener,
        // so typing a service name never changes OK's state.
        userNameTF.getDocument().addDocumentListener(this);
        passwordTF.getDocument().addDocumentListener(this);
    }

    /**
     * Swing calls this for attribute changes, which leave the text as it was, so OK's state cannot
     * change here.
     */
    public void changedUpdate(DocumentEvent e)
    {
    }

    public void insertUpdate(DocumentEvent e)
    {
        textValueChanged(te);
    }

    public void removeUpdate(DocumentEvent e)
    {
        textValueChanged(te);
    }


    public void textValueChanged(TextEvent e)
    {
        setOKButtonState();
    }

    /**
     * Registered by guiInit, so the window's close box goes to dialogClosing, which hides the
     * dialog without touching okPressed_; a close therefore reads as whatever okPressed_ last
     * held, false after resetFields or Cancel.
     */
    static class SymWindow extends WindowAdapter
    {
        private final OracleExportTemplateLogonDialog dialog;

        SymWindow(OracleExportTemplateLogonDialog dialog)
        {
            this.dialog = dialog;
        }


        public void windowClosing(WindowEvent event)
        {
            dialog.dialogClosing(event);
        }
    }

    void dialogClosing(WindowEvent e)
    {
        setVisible(false);
    }


    public void windowClosing(WindowEvent e)
    {
        setVisible(false);
    }

    public void windowOpened(WindowEvent e)
    {
    }

    public void windowClosed(WindowEvent e)
    {
    }

    public void windowDeactivated(WindowEvent e)
    {
    }

    public void windowActivated(WindowEvent e)
    {
    }

    public void windowIconified(WindowEvent e)
    {
        iconified = true;
    }

    public void windowDeiconified(WindowEvent e)
    {
        iconified = false;
    }

    /**
     * One listener shared by the three buttons, choosing the action by comparing the event source
     * with each button's reference; a source that matches none does nothing.
     */
    class ButtonActions implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            Object source = event.getSource();

            if(source == cancelButton)
                cancelButtonAction();
            else
            if(source == helpButton)
                helpButtonAction();
            else
            if(source == okButton)
                okButtonAction();
        }
    }

    void cancelButtonAction()
    {
        okPressed_ = false;

        setVisible(false);
    }

    void helpButtonAction()
    {
        Util.showHelpTopic("Client",
                           "XMLExportTemplateRun",
                           Util.getWindow(this));
    }

    /**
     * When an argument supplier is present, writes the credentials to its agent before hiding the
     * dialog, so they are set by the time the modal call returns. argSupplier_ is set only by the constructor taking an
     * OTAArgumentSupplier.
     */
    void okButtonAction()
    {
        if (argSupplier_ != null)
        {
        OracleAgent agent = argSupplier_.getAgent();

        // Values are trimmed, so leading and trailing spaces never reach the agent; a username
        // typed as "  admin " is stored as "admin".
        agent.setUserValue(OS_AUTHENTICATED_KEY, "0");
        agent.setUserValue(TARGET_DB_USERNAME_KEY, userNameTF.getText().trim());
        agent.setUserValue(TARGET_DB_PASSWORD_KEY, new String(passwordTF.getPassword()).trim());

        // the service name is optional
        String tnsName = serviceNameTF.getText().trim();
        // Cleared first, so a blank service name leaves no earlier TNS value on the agent.
        agent.clearUserValue(TARGET_DB_TNSNAME_KEY);
        if (tnsName.length() > 0)
            agent.setUserValue(TARGET_DB_TNSNAME_KEY, tnsName);
        }

        // Set with either constructor, even when no agent was written, so okPressed_ alone does
        // not show that credentials were stored.
        okPressed_ = true;
        setVisible(false);
    }

    /**
     * The size is read before super.addNotify, then grown by the insets once, and every child is
     * shifted right and down by the left and top insets. E.g. 300x200 with a top inset of 30 and
     * left, right and bottom insets of 5 becomes 310x235. fComponentsAdjusted stops a later
     * addNotify from growing the dialog again.
     */
    public void addNotify()
    {
        Dimension d = getSize();
        super.addNotify();
        if(fComponentsAdjusted)
            return;

        Insets insets = getInsets();
        setSize(insets.left + insets.right + d.width,insets.top + insets.bottom + d.height);
        Component components[] = getComponents();
        for(int i = 0; i < components.length; i++)
        {
            Point p = components[i].getLocation();
            p.translate(insets.left, insets.top);
            components[i].setLocation(p);
        }

        fComponentsAdjusted = true;
    }

    /**
     * OK is enabled only when the username and the password are both non-blank after trimming,
     * e.g. a username of three spaces disables it. The default button follows the result, OK when
     * enabled and Cancel otherwise, so the default never points at a disabled OK.
     */
    private void setOKButtonState()
    {
        boolean okStatus = true;

        if (userNameTF.getText().trim().length() <= 0 ||
           (new String(passwordTF.getPassword()).trim().length() <= 0))
            okStatus = false;

        okButton.setEnabled(okStatus);

        if (okStatus)
            setDefaultButton(okButton);
        else
            setDefaultButton(cancelButton);
    }

    /**
     * Also clears okPressed_. The final call sets the button state for the emptied fields.
     */
    public void resetFields()
    {
        okPressed_ = false;
        userNameTF.setText("");
        passwordTF.setText("");
        // A cleared service name is then treated by okButtonAction as none entered, so the TNS key
        // ends up cleared on the agent.
        serviceNameTF.setText("");
        setOKButtonState();
    }
} // end class OracleExportTemplateLogonDialog
