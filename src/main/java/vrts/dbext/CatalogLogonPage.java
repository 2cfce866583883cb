/*
 * Runs one wizard step that collects a user name, a password and an optional service name.
 * getNextArgument stores them as user values on the template's agent under "recovery_login",
 * "recovery_passwd" and "recovery_tnsname". The fields are emptied only the first time the page is
 * shown, so later visits keep what was typed. NEXT is enabled only when the trimmed user name and
 * the password are both non-empty. Edits to the user name arrive through a TextListener and edits
 * to the password through a DocumentListener. Both paths end in textValueChanged, which recomputes
 * the button state from the two fields.
 */
package vrts.dbext;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;

class CatalogLogonPage extends OracleWizardPanel
    implements LocalizedConstants, OracleConstants, TextListener, DocumentListener
{
    CommonLabel userNameLB = null;
    /**
     * These fields are created here, unlike on the other pages; the nested panel only lays them
     * out and attaches listeners.
     */
    CommonTextField userNameTF = new CommonTextField();
    CommonLabel passwordLB = null;
    JPasswordField passwordTF = new JPasswordField();
    CommonLabel serviceNameLB = null;
    CommonTextField serviceNameTF = new CommonTextField();
    /**
     * A single event is reused for every document callback; textValueChanged ignores its argument
     * anyway.
     */
    TextEvent te = null;
    /**
     * Set by initialize and dereferenced by getNextArgument and getHelpTopicInfo, so initialize
     * must run first.
     */
    OracleRMANTemplate oracleTemplate = null;

    public CatalogLogonPage(OracleWizardPanelArgSupplier oracleWizardPanelArgSupplier)
    {
        super(2, oracleWizardPanelArgSupplier,CATALOG_LOGON_HEADER,	CATALOG_LOGON_SUBHEADER);
        InternalCatalogLogonPage internalcataloglogonpage = new InternalCatalogLogonPage(this);
        internalcataloglogonpage.setBorder(new EmptyBorder(ORACLE_PANEL_GAP));
        setBody(internalcataloglogonpage);
        // 900 is TextEvent.TEXT_VALUE_CHANGED.
        te = new TextEvent(this, 900);
    }

    public boolean isBusy()
    {
        return false;
    }

    public void cleanup()
    {
        int i = 0;
    }

    public int getNextPanel() {
    	return 3;
    }

    /**
     * The button state is recomputed on every call because the listeners fire only on edits, not
     * when the page is re-entered. For example, a user name of "  " trims to length 0, so NEXT
     * stays disabled even with a password.
     */
    public void initialize(Object obj)
    {
        oracleTemplate = (OracleRMANTemplate)obj;
        if (firstTimeShown)
        {
            firstTimeShown = false;
            userNameTF.setText("");
            passwordTF.setText("");
            serviceNameTF.setText("");
        }
        // Only the user name is trimmed, so a password made of a single space still counts as
        // present.
        enableNextButton(userNameTF.getText().trim().length() > 0 && (new String(passwordTF.getPassword()).length() > 0));
    }

    /**
     * recovery_tnsname is cleared first so that a service name entered on an earlier pass and then
     * erased does not stay on the agent. For example, if "ORCL" was stored and the field is now
     * blank, the value is removed and nothing new is set.
     */
    public Object getNextArgument()
    {
        OracleAgent oracleagent = oracleTemplate.agent;
        oracleagent.clearUserValue("recovery_tnsname");
        oracleagent.setUserValue("recovery_login", userNameTF.getText().trim());
        // The password is stored exactly as typed, without trimming.
        oracleagent.setUserValue("recovery_passwd", new String(passwordTF.getPassword()));
        String s = serviceNameTF.getText().trim();
        if(s.length() > 0)
            oracleagent.setUserValue("recovery_tnsname", s);
        return oracleTemplate;
    }

    HelpTopicInfo myHelp = null;
    /**
     * The topic is chosen from doingBackup on the first call and cached, so a later change to
     * doingBackup does not change it.
     */
    public HelpTopicInfo getHelpTopicInfo() {
		if (myHelp == null) {
			if (oracleTemplate.doingBackup)
				myHelp = new HelpTopicInfo(10, "IDD_BK3_RECOV_CREDS");
			else
				myHelp = new HelpTopicInfo(10, "IDD_RS3_RECOV_CREDS");
		}
		return myHelp;
	}


    /**
     * Both the TextListener and the DocumentListener paths end here, so either field's edit
     * re-evaluates both conditions.
     */
    public void textValueChanged(TextEvent textevent) {
		enableNextButton(userNameTF.getText().trim().length() > 0 &&
			(new String(passwordTF.getPassword()).length() > 0));
    }
    
    /**
     * In Swing, changedUpdate reports attribute changes rather than inserted or removed text, so
     * the password's content cannot change through it.
     */
    public void changedUpdate(DocumentEvent de) { ; }
    public void insertUpdate(DocumentEvent de) { textValueChanged(te); }
    public void removeUpdate(DocumentEvent de) { textValueChanged(te); }
    
    /**
     * Every change to NEXT on this page goes through this method.
     */
    private void enableNextButton(boolean flag) {
		setEnabled(NEXT_BUTTON, flag);    
    }

    /**
     * An inner panel is anchored NORTHWEST with horizontal fill and full weights, so the form sits
     * at the top-left and spans the width. Its six components share gridx 0 with the default
     * relative gridy, so each one goes in the row below the previous.
     */
    private static class InternalCatalogLogonPage extends JPanel
    {
        private final CatalogLogonPage outer;

        public InternalCatalogLogonPage(CatalogLogonPage cataloglogonpage)
        {
            outer = cataloglogonpage;
            GridBagLayout gridbaglayout = new GridBagLayout();
            setLayout(gridbaglayout);
            GridBagConstraints gridbagconstraints = new GridBagConstraints();
            JPanel jpanel = new JPanel();
            gridbagconstraints = new GridBagConstraints();
            gridbagconstraints.gridx = 0;
            gridbagconstraints.gridy = 0;
            gridbagconstraints.weightx = 1.0D;
            gridbagconstraints.weighty = 1.0D;
            gridbagconstraints.anchor = 18;
            gridbagconstraints.fill = 2;
            gridbaglayout.setConstraints(jpanel, gridbagconstraints);
            add(jpanel);
            GridBagLayout gridbaglayout1 = new GridBagLayout();
            jpanel.setLayout(gridbaglayout1);
            cataloglogonpage.userNameLB = new CommonLabel(USERNAME_LABEL);
            gridbagconstraints = new GridBagConstraints();
            gridbagconstraints.gridx = 0;
            gridbagconstraints.weightx = 1.0D;
            gridbagconstraints.anchor = 18;
            gridbagconstraints.fill = 0;
            gridbaglayout1.setConstraints(cataloglogonpage.userNameLB, gridbagconstraints);
            jpanel.add(cataloglogonpage.userNameLB);
            gridbagconstraints = new GridBagConstraints();
            gridbagconstraints.gridx = 0;
            gridbagconstraints.weightx = 1.0D;
            gridbagconstraints.anchor = 18;
            gridbagconstraints.fill = 2;
            gridbaglayout1.setConstraints(cataloglogonpage.userNameTF, gridbagconstraints);
            jpanel.add(cataloglogonpage.userNameTF);
            // setLabelFor ties each label to its field, so the label's mnemonic and accessibility
            // information point at that field.
            cataloglogonpage.userNameLB.setLabelFor(cataloglogonpage.userNameTF);
            cataloglogonpage.passwordLB = new CommonLabel(PASSWORD_LABEL);
            gridbagconstraints = new GridBagConstraints();
            gridbagconstraints.gridx = 0;
            gridbagconstraints.weightx = 1.0D;
            gridbagconstraints.anchor = 17;
            gridbagconstraints.fill = 0;
            gridbagconstraints.insets = new Insets(10, 0, 0, 0);
            gridbaglayout1.setConstraints(cataloglogonpage.passwordLB, gridbagconstraints);
            jpanel.add(cataloglogonpage.passwordLB);
            gridbagconstraints = new GridBagConstraints();
            gridbagconstraints.gridx = 0;
            gridbagconstraints.weightx = 1.0D;
            gridbagconstraints.anchor = 18;
            gridbagconstraints.fill = 2;
            gridbagconstraints.insets = new Insets(0, 0, 10, 0);
            gridbaglayout1.setConstraints(cataloglogonpage.passwordTF, gridbagconstraints);
            jpanel.add(cataloglogonpage.passwordTF);
            cataloglogonpage.passwordTF.setBackground(Color.white);
            cataloglogonpage.passwordLB.setLabelFor(cataloglogonpage.passwordTF);
            cataloglogonpage.serviceNameLB = new CommonLabel(SERVICE_NAME_LABEL);
            gridbagconstraints = new GridBagConstraints();
            gridbagconstraints.gridx = 0;
            gridbagconstraints.weightx = 1.0D;
            // 16 is GridBagConstraints.SOUTHWEST.
            gridbagconstraints.anchor = 16;
            gridbagconstraints.fill = 0;
            gridbagconstraints.insets = new Insets(0, 0, 0, 0);
            gridbaglayout1.setConstraints(cataloglogonpage.serviceNameLB, gridbagconstraints);
            jpanel.add(cataloglogonpage.serviceNameLB);
            gridbagconstraints = new GridBagConstraints();
            gridbagconstraints.gridx = 0;
            gridbagconstraints.weightx = 1.0D;
            gridbagconstraints.anchor = 16;
            gridbagconstraints.fill = 2;
            gridbagconstraints.insets = new Insets(0, 0, 0, 0);
            gridbaglayout1.setConstraints(cataloglogonpage.serviceNameTF, gridbagconstraints);
            jpanel.add(cataloglogonpage.serviceNameTF);
            cataloglogonpage.serviceNameLB.setLabelFor(cataloglogonpage.serviceNameTF);
            // JPasswordField has no addTextListener, so the password is watched through its
            // Document. The service name gets no listener, so it never affects NEXT.
            cataloglogonpage.userNameTF.addTextListener(cataloglogonpage);
            cataloglogonpage.passwordTF.getDocument().addDocumentListener(cataloglogonpage);
        }
    }

}
