/*
 * Shows the login step of the DB2 backup or recovery wizard and writes the entered credentials
 * into the template's agent as named user values. The constructor builds the body through
 * InternalLogonPage, which creates every widget, stores each one in this page's fields and
 * registers this page as its text and item listener. The wizard then calls initialize with the
 * Template from the page before, which fills the fields on the first visit. Every edit or checkbox
 * change runs enableLogonFields, which gates the password fields and Next. On Next, canShowNext
 * checks the input, and getNextArgument rewrites the agent values and passes the same Template on.
 */
package vrts.dbext.db2.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.dbext.LocalizedConstants;
import vrts.dbext.db2.DB2Agent;
import vrts.dbext.db2.DB2Constants;
import vrts.dbext.db2.RecoveryTemplate;
import vrts.dbext.db2.Template;

public class DatabaseLoginPage extends DB2WizardPanel implements LocalizedConstants,DB2Constants,ActionListener,TextListener,ItemListener
{
    CommonLabel userNameLB=null;
    CommonTextField userNameTF=null;
    CommonLabel passwordLB=null;
    JPasswordField passwordTF=null;
    CommonLabel confirmLB=null;
    JPasswordField confirmTF=null;
    /**
     * Created only in recovery mode and null in backup mode; every read of either checkbox sits
     * behind a check that doingBackup is false.
     */
    JCheckBox restoreComponentsCB=null;
    JCheckBox recoverTransactionsCB=null;
    /**
     * Set by initialize; getNextArgument dereferences it without a null check, so initialize must
     * run before the wizard asks for the next argument.
     */
    Template template=null;
    TextEvent te=null;

    private boolean doingBackup = true;
    
    public DatabaseLoginPage(DB2WizardPanelArgSupplier als, boolean doingBackup)
    {
        super(1, als, DB2_DATABASE_LOGIN_HEADER, "");
        // Must be assigned before setBody, because InternalLogonPage reads doingBackup to decide
        // whether to build the recovery checkboxes.
        this.doingBackup = doingBackup;
        String sHdr = null;
        if( doingBackup )
          sHdr = DB2_BACKUP_DATABASE_LOGIN_SUBHEADER;
        else
          sHdr = DB2_RECOVERY_DATABASE_LOGIN_SUBHEADER;
        // The empty subheader passed to super is replaced here by the mode-specific text.
        setSubHeader(sHdr);
        
        setBody(new InternalLogonPage(this));
        te=new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
    }
    
    public boolean isBusy()
    {
      return false;
    }
    
    public void cleanup()
    {
    }

    /**
     * Removes the login keys first and, in recovery mode, ten more keys, so values left by an
     * earlier pass through the wizard do not survive. Of those ten, only OP_RESTORE and OP_RECOVER
     * are set again here. The cast requires the Template to be a RecoveryTemplate whenever
     * doingBackup is false.
     */
    public Object getNextArgument()
    { 
      DB2Agent aDB2Agent = template.agent;
      aDB2Agent.clearUserValue("TARGETDB_LOGIN");
      aDB2Agent.clearUserValue("TARGETDB_PASSWD");
      if( !doingBackup )
      {
        aDB2Agent.clearUserValue("ACCESS");
        aDB2Agent.clearUserValue("SESSIONS");
        aDB2Agent.clearUserValue("PARALLELISM");
        aDB2Agent.clearUserValue("BUFFERS");
        aDB2Agent.clearUserValue("BUFFER_SIZE");
        aDB2Agent.clearUserValue("ROLL_PEND");
        aDB2Agent.clearUserValue("RECO_PART");
        aDB2Agent.clearUserValue("REST_LOCN");
        aDB2Agent.clearUserValue("OP_RESTORE");
        aDB2Agent.clearUserValue("OP_RECOVER");
        RecoveryTemplate rt = (RecoveryTemplate) template;
        rt.do_restore  = restoreComponentsCB.isSelected();
        rt.do_recovery = recoverTransactionsCB.isSelected();
        // The checkbox states go to the agent as the strings "1" or "0"; both checked gives
        // OP_RESTORE=1 and OP_RECOVER=1.
        if( rt.do_restore )
          aDB2Agent.setUserValue("OP_RESTORE","1");
        else
          aDB2Agent.setUserValue("OP_RESTORE","0");
        if( rt.do_recovery )
          aDB2Agent.setUserValue("OP_RECOVER","1");
        else
          aDB2Agent.setUserValue("OP_RECOVER","0");
      }
      // The user name is trimmed and the password is stored exactly as typed, the same way
      // canShowNext compares them.
      aDB2Agent.setUserValue("TARGETDB_LOGIN", userNameTF.getText().trim());
      aDB2Agent.setUserValue("TARGETDB_PASSWD", new String(passwordTF.getPassword()));
      return template;
    }
      
      
      /**
       * Backup mode goes to panel 3 only when a template exists and its agent reports edit mode,
       * and to 2 otherwise; recovery always goes to 2. For example, a backup with a template whose
       * agent is not in edit mode returns 2.
       */
      public int getNextPanel()
      {
        if( doingBackup )
        {
          if( template == null || !template.agent.isEditMode() )
            return 2;
          else 
            return 3;
        }
        else
          return 2;
      }

    /**
     * 0 is the index IntroPage passes to its super constructor, so Back always returns to the
     * intro page.
     */
    public int getPreviousPanel()
    {
      return 0;
    }

    public void initialize(Object d)
    {
        template = (Template)d;
        // Fields are filled only on the first visit, so coming back to this page keeps what the
        // user typed. Next starts enabled under the same rules the listeners apply later.
        if (firstTimeShown)
        {
          firstTimeShown = false;
          userNameTF.setText(template.db_username);
          passwordTF.setText(template.db_password);
          confirmTF.setText(template.db_password);
          enableLogonFields();
        }
    }
    
    /**
     * Accepts only a non-blank user name and two password strings with identical characters; two
     * empty passwords also pass. For example, "a" against "A" gives a nonzero compareTo, so the
     * dialog appears, focus moves to the password field and false is returned.
     */
    public boolean canShowNext()
    {
	   boolean ret =false;
	   // make sure the passwords match
       String user = userNameTF.getText().trim();
	   String pw1=new String(passwordTF.getPassword());
	   String cfm=new String(confirmTF.getPassword());
	   if(user.length()>0 && pw1.compareTo(cfm)==0)
	   {
           ret=true;
	   }
	   else
	   {
		  AttentionDialog.showMessageDialog(Util.getDialog(this), LAB_PASSWORD_MISMATCH, "", 0);
		  passwordTF.requestFocus();
	   }
	   return ret;
    }

    public void actionPerformed(ActionEvent ev)
    {
	   
    }
    
    /**
     * Every change to the user name re-evaluates which fields and buttons are enabled.
     */
    public void textValueChanged(TextEvent ev)
    {
        enableLogonFields();
    }


    /**
     * NEXT_BUTTON and setEnabled(int, boolean) come from the DB2WizardPanel base class.
     */
    private void enableNextButton(boolean state)
    {
	   this.setEnabled(NEXT_BUTTON, state);
    }
    
    
    /**
     * Either recovery checkbox toggling re-evaluates Next, because at least one must stay
     * selected.
     */
    public void itemStateChanged(ItemEvent ev)
    {
        enableLogonFields();
    }
    
    /**
     * The password fields, their labels and Next are enabled only while the trimmed user name is
     * non-empty. In recovery mode, Next also needs at least one checkbox selected; for example,
     * user "admin" with both boxes cleared leaves Next disabled.
     */
    private void enableLogonFields()
    {
    	boolean ti = userNameTF.getText().trim().length()>0;
	    
    	passwordLB.setEnabled(ti);
	    passwordTF.setEnabled(ti);
	    // Copying the user name field's colours replaces the white background set while the body
	    // was built, so the three input fields look alike.
	    passwordTF.setForeground(userNameTF.getForeground());
	    passwordTF.setBackground(userNameTF.getBackground());
	    
	    confirmLB.setEnabled(ti);
	    confirmTF.setEnabled(ti);
	    confirmTF.setForeground(userNameTF.getForeground());
	    confirmTF.setBackground(userNameTF.getBackground());
        
	    if( doingBackup )
          enableNextButton(ti);
        else
        {
          boolean tc = restoreComponentsCB.isSelected();
          boolean tt = recoverTransactionsCB.isSelected();
          enableNextButton((tc||tt)&&ti);
        }
    }

    /**
     * Built lazily on first request; the mode cannot change after construction, so the cached
     * topic stays correct.
     */
    HelpTopicInfo myHelp = null;
    public HelpTopicInfo getHelpTopicInfo()
    {
        if (myHelp==null)
            if( doingBackup )
              myHelp = new HelpTopicInfo("DB2", "IDD_BACKUP_LOGIN");
            else 
              myHelp = new HelpTopicInfo("DB2", "IDD_RECOVERY_LOGIN");
        return myHelp;
    }

  
  /**
   * Lays out the form and assigns the outer page's widget fields directly. It runs inside the page
   * constructor, so the fields exist before any listener fires or initialize runs.
   */
  private static class InternalLogonPage extends JPanel
  {
    private final DatabaseLoginPage loginPage;

    public InternalLogonPage(final DatabaseLoginPage loginPage1)
    {
      loginPage = loginPage1;
      setLayout(new BorderLayout(0,0));
      JPanel jpanel = new JPanel();
      // Placing the form in the BorderLayout north slot keeps it at its preferred height at the
      // top of the body.
      add(jpanel, "North");
      GridBagLayout gridbaglayout = new GridBagLayout();
      jpanel.setLayout(gridbaglayout);
      GridBagConstraints gridbagconstraints = new GridBagConstraints();
      JPanel jpanel1 = new JPanel();
      GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
      // Each constraint sets gridx 0 and leaves gridy at its default, so GridBagLayout stacks the
      // components in one column in the order they are added.
      gridbagconstraints1.gridx = 0;
      gridbagconstraints1.weightx = 1.0D;
      gridbagconstraints1.weighty = 1.0D;
      // The constants 18 and 2 are GridBagConstraints.NORTHWEST and HORIZONTAL, so the panel hugs
      // the top left and stretches sideways.
      gridbagconstraints1.anchor = 18;
      gridbagconstraints1.fill = 2;
      gridbagconstraints1.insets = new Insets(0, 10, 10, 10);
      gridbaglayout.setConstraints(jpanel1, gridbagconstraints1);
      jpanel.add(jpanel1);
      GridBagLayout gridbaglayout1 = new GridBagLayout();
      jpanel1.setLayout(gridbaglayout1);
      loginPage.userNameLB = new CommonLabel(LocalizedConstants.USERNAME_LABEL);
      GridBagConstraints gridbagconstraints2 = new GridBagConstraints();
      gridbagconstraints2.gridx = 0;
      gridbagconstraints2.weightx = 1.0D;
      gridbagconstraints2.anchor = 18;
      gridbagconstraints2.fill = 0;
      gridbagconstraints2.insets = new Insets(0, 0, 0, 0);
      gridbaglayout1.setConstraints(loginPage.userNameLB, gridbagconstraints2);
      jpanel1.add(loginPage.userNameLB);
      loginPage.userNameTF = new CommonTextField();
      GridBagConstraints gridbagconstraints3 = new GridBagConstraints();
      gridbagconstraints3.gridx = 0;
      gridbagconstraints3.weightx = 1.0D;
      gridbagconstraints3.anchor = 18;
      gridbagconstraints3.fill = 2;
      gridbagconstraints3.insets = new Insets(0, 0, 0, 10);
      gridbaglayout1.setConstraints(loginPage.userNameTF, gridbagconstraints3);
      jpanel1.add(loginPage.userNameTF);
      loginPage.userNameLB.setLabelFor(loginPage.userNameTF);
      loginPage.passwordLB = new CommonLabel(LocalizedConstants.PASSWORD_LABEL);
      GridBagConstraints gridbagconstraints4 = new GridBagConstraints();
      gridbagconstraints4.gridx = 0;
      gridbagconstraints4.weightx = 1.0D;
      gridbagconstraints4.anchor = 17;
      gridbagconstraints4.fill = 0;
      gridbagconstraints4.insets = new Insets(10, 0, 0, 0);
      gridbaglayout1.setConstraints(loginPage.passwordLB, gridbagconstraints4);
      jpanel1.add(loginPage.passwordLB);
      loginPage.passwordTF = new JPasswordField();
      GridBagConstraints gridbagconstraints5 = new GridBagConstraints();
      gridbagconstraints5.gridx = 0;
      gridbagconstraints5.weightx = 1.0D;
      gridbagconstraints5.anchor = 18;
      gridbagconstraints5.fill = 2;
      gridbagconstraints5.insets = new Insets(0, 0, 10, 10);
      gridbaglayout1.setConstraints(loginPage.passwordTF, gridbagconstraints5);
      jpanel1.add(loginPage.passwordTF);
      loginPage.passwordTF.setBackground(Color.white);
      loginPage.passwordLB.setLabelFor(loginPage.passwordTF);
      loginPage.confirmLB = new CommonLabel(LocalizedConstants.CONFIRM_PASSWORD_LABEL);
      GridBagConstraints gridbagconstraints6 = new GridBagConstraints();
      gridbagconstraints6.gridx = 0;
      gridbagconstraints6.weightx = 1.0D;
      gridbagconstraints6.anchor = 16;
      gridbagconstraints6.fill = 0;
      gridbagconstraints6.insets = new Insets(0, 0, 0, 0);
      gridbaglayout1.setConstraints(loginPage.confirmLB, gridbagconstraints6);
      jpanel1.add(loginPage.confirmLB);
      loginPage.confirmTF = new JPasswordField();
      GridBagConstraints gridbagconstraints7 = new GridBagConstraints();
      gridbagconstraints7.gridx = 0;
      gridbagconstraints7.weightx = 1.0D;
      gridbagconstraints7.anchor = 16;
      gridbagconstraints7.fill = 2;
      gridbagconstraints7.insets = new Insets(0, 0, 10, 10);
      gridbaglayout1.setConstraints(loginPage.confirmTF, gridbagconstraints7);
      jpanel1.add(loginPage.confirmTF);
      loginPage.confirmLB.setLabelFor(loginPage.confirmTF);

      // The recovery purpose box is added only in recovery mode, in row 1 of the outer grid below
      // the login form.
      if( !loginPage.doingBackup )
      {
        JPanel jpanel2 = new JPanel();
        GridBagConstraints gridbagconstraints8 = new GridBagConstraints();
        gridbagconstraints8.gridx = 0;
        gridbagconstraints8.gridy = 1;
        gridbagconstraints8.weightx = 1.0D;
        gridbagconstraints8.weighty = 1.0D;
        gridbagconstraints8.anchor = 18;
        gridbagconstraints8.fill = 2;
        gridbagconstraints8.insets = new Insets(0, 10, 10, 10);
        gridbaglayout.setConstraints(jpanel2, gridbagconstraints8);
        jpanel.add(jpanel2);
        jpanel2.setBorder(new TitledBorder(DB2_RECOVERY_PURPOSE_TITLE));
        GridBagLayout gridbaglayout2 = new GridBagLayout();
        jpanel2.setLayout(gridbaglayout2);
        // Both checkboxes start selected, so in recovery mode Next initially depends only on the
        // user name.
        loginPage.restoreComponentsCB = new JCheckBox(DB2_RECOVERY_RESTORE_COMPONENTS_CB, true);
        GridBagConstraints gridbagconstraints9 = new GridBagConstraints();
        gridbagconstraints9.gridx = 0;
        gridbagconstraints9.weightx = 1.0D;
        gridbagconstraints9.anchor = 18;
        gridbagconstraints9.fill = 0;
        gridbagconstraints9.insets = new Insets(0, 10, 0, 0);
        gridbaglayout2.setConstraints(loginPage.restoreComponentsCB, gridbagconstraints9);
        jpanel2.add(loginPage.restoreComponentsCB);
        loginPage.recoverTransactionsCB = new JCheckBox(DB2_RECOVERY_RECOVER_TRANSACTIONS_CB, true);
        GridBagConstraints gridbagconstraints10 = new GridBagConstraints();
        gridbagconstraints10.gridx = 0;
        gridbagconstraints10.gridy = 1;
        gridbagconstraints10.weightx = 1.0D;
        gridbagconstraints10.anchor = 18;
        gridbagconstraints10.fill = 0;
        gridbagconstraints10.insets = new Insets(0, 10, 0, 0);
        gridbaglayout2.setConstraints(loginPage.recoverTransactionsCB, gridbagconstraints10);
        jpanel2.add(loginPage.recoverTransactionsCB);
        loginPage.restoreComponentsCB.addItemListener(loginPage);
        loginPage.recoverTransactionsCB.addItemListener(loginPage);
      }

      // Registered in both modes, so each edit of the user name reaches textValueChanged.
      loginPage.userNameTF.addTextListener(loginPage);
    }
  }


}
