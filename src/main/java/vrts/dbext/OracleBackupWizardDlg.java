/*
 * Collects the settings for an Oracle RMAN backup template through ten panels, from logon and
 * catalog logon through redo logs, object selection, options, database state, configuration
 * variables and limits to a closing page. The caller supplies the template with setTemplate before
 * setVisible(true), which centres the dialog and opens the first panel on it. When the selection
 * page loads a template, it passes that on to the options, database-state, configuration and
 * limits pages, which are registered as its listeners. Next and Back depend on the current panel's
 * canShowNext and canGoBack. Finish saves the template through its agent when asked and closes
 * only on success. Panels share an archive-log value and a dirty flag through the supplier
 * interface; Finish and Cancel reset both.
 */
package vrts.dbext;

import java.awt.Rectangle;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.LoadInProgressMessage;

public class OracleBackupWizardDlg
 extends FormattedWizard
implements LocalizedConstants,OracleConstants, OracleWizardPanelArgSupplier {
        
        private ServerRequest mySR = null;

	/**
	 * Must equal the number of addWizardPanel calls, because setVisible resets getPanel(i) for
	 * every i below it.
	 */
	private static int NUM_PANELS = 10;
	private static int HEIGHT = 200;
	private static int WIDTH = 500;
	private static boolean SHOW_HELP = true;
	private static String TITLE = LocalizedConstants.ORACLE_BACKUP_WIZARD_TITLE;
	private IntroPage introPage = null;
	private SelectionPage selectionPage = null;
	private LogonPage logonPage = null;
	private CatalogLogonPage catalogLogonPage = null;
	private BackupOptionsPage backupOptionsPage = null;
	private DatabaseStatePage dbStatePage = null;
	private RedoLogsPage redoLogsPage = null;
	private ConfigVarsPage configVarsPage = null;
	private BackupLimitsPage backupLimitsPage = null;
	private LastPage lastPage = null;
	private OracleRMANBackupTemplate backupTemplate_ = null;
	private UIArgumentSupplier uiArgSupplier_;
        private OTAArgumentSupplier otaArgSupplier_;
	private OracleAgent agent_ = null;
	/**
	 * -1 together with archLogsDirty_ = true is the starting state, restored on each successful
	 * Finish and each Cancel so the next run starts from it.
	 */
	private int archLogsValue_ = -1;
	private boolean archLogsDirty_ = true;
	/**
	 * Set true only by a Finish that closed the dialog and false by Cancel; read by the caller
	 * after the dialog hides.
	 */
	public boolean finishButtonPressed_ = false;
	
	public OracleBackupWizardDlg( UIArgumentSupplier uiArgSupplier_){		
		super(uiArgSupplier_.getFrame(), true, null, NUM_PANELS, WIDTH, HEIGHT, SHOW_HELP, TITLE);
		this.uiArgSupplier_= uiArgSupplier_;		
		introPage = new IntroPage(this, true);
		selectionPage = new SelectionPage(this);
		logonPage = new LogonPage(this);
		catalogLogonPage = new CatalogLogonPage(this);
		backupOptionsPage = new BackupOptionsPage(this);
		dbStatePage = new DatabaseStatePage(this);
		redoLogsPage = new RedoLogsPage(this);
		configVarsPage = new ConfigVarsPage(this);
		backupLimitsPage = new BackupLimitsPage(this );
		lastPage = new LastPage( this);
		// Panel order here, not construction order, sets the indexes: logon is 1, redo logs 3 and
		// selection 4, and index 0 is what setVisible opens.
		this.addWizardPanel(introPage);
		this.addWizardPanel(logonPage);
		this.addWizardPanel(catalogLogonPage);
		this.addWizardPanel(redoLogsPage);
		this.addWizardPanel(selectionPage);
		this.addWizardPanel(backupOptionsPage);
		this.addWizardPanel(dbStatePage);
		this.addWizardPanel(configVarsPage);
		this.addWizardPanel(backupLimitsPage);
		this.addWizardPanel(lastPage);
                              
                // The listeners are registered once, here, so they stay in place across every
                // showing of the dialog.
                selectionPage.addTemplateLoadListener(backupOptionsPage);
                selectionPage.addTemplateLoadListener(dbStatePage);
                selectionPage.addTemplateLoadListener(configVarsPage);
                selectionPage.addTemplateLoadListener(backupLimitsPage);
		this.mySR = uiArgSupplier_.getServerRequest();
	}
	
  public void setVisible(boolean bool) {
    if (bool) {
      //Center over the parent.
      Rectangle r = this.getParent().getBounds();
      Rectangle rrp = this.getBounds();
      this.setLocation(r.x + (r.width - rrp.width) / 2,
                       r.y + (r.height - rrp.height) / 2);

      //Show first panel and initialize it.
      showWizardPanel(0,backupTemplate_ );

      //Reset the first-time-shown flag of every panel.
      for (int i = 0; i < NUM_PANELS; i++) {
        getPanel(i).setFirstTimeShown(false);
      }
    }
    super.setVisible(bool);
  }

  /**
   * Returns true if the wizard is busy transferring data to and from the server.
   */
  public boolean isBusy() {
    return false;
  }

  public void finishButton_clicked() {
	boolean success = false;
    // Its return value is ignored; it runs before save_template is read so the last page's inputs
    // come first.
    lastPage.getNextArgument();

    if (this.backupTemplate_.save_template) {
      ServerRequestPacket srp = this.backupTemplate_.agent.saveTemplate(this.backupTemplate_);
      if ((srp != null) && (srp.statusCode == 0))
        success = true;
      else {
        // A null packet means no server reply, so an empty message is shown.
        showErrorMessage(srp != null ? srp.errorMessage : "", LocalizedConstants.TEMPLATE_ERROR_TITLE);
      }
    }

    // Closes unless a save was asked for and failed; on failure the dialog stays open with the
    // error shown.
    if ((!this.backupTemplate_.save_template) ||
      ((this.backupTemplate_.save_template) && (success))) {
      this.finishButtonPressed_ = true;
      this.archLogsValue_ = -1;
      this.archLogsDirty_ = true;
	  uiArgSupplier_.showStatus("");
      setVisible(false);
    }
  }
  public int getPreferredPanelWidth() {
    // At least 400; e.g. a preferred dialog width of 520 gives 520, and 350 gives 400.
    return Math.max(400, super.getPreferredSize().width);
  }
  
  public  boolean isWizardUsingCommonImage(){
      return false;
  }
  
  public boolean doingBackup(){
	  return true;
  }
  
  public void setTemplate(OracleRMANBackupTemplate backupTemplate){		
	this.backupTemplate_ = backupTemplate;
    }
    private AttentionDialog errMsgDlg = null;

  /**
   * Creates one AttentionDialog on first use and reuses it after that, changing only its text and
   * title.
   */
  public void showErrorMessage(String errMsg, String errTitle) {
    if (errMsgDlg == null)
      errMsgDlg = new AttentionDialog(this, errMsg, errTitle);
    else {
      errMsgDlg.setText(errMsg);
      errMsgDlg.setTitle(errTitle);
    }

    AttentionDialog.resizeDialog(errMsgDlg);
    errMsgDlg.setVisible(true);
  }
  /**
   * Shared with the panels through OracleWizardPanelArgSupplier; -1 until a panel sets a value.
   */
  public int getArchLogsValue() {
    return archLogsValue_;
  }

  public void setArchLogsValue(int archLogsValue) {
    this.archLogsValue_ = archLogsValue;
  }

  public boolean getArchLogsDirtyState() {
    return archLogsDirty_;
  }

  public void setArchLogsDirtyState(boolean toggleState) {
    this.archLogsDirty_ = toggleState;
  }
  
  public void nextButton_clicked(){
	OracleWizardPanel currentPanel = (OracleWizardPanel)getCurrentPanel();
	// With no current panel there is nothing to validate, so the base class moves on.
	if(currentPanel == null || currentPanel.canShowNext()) {
			super.nextButton_clicked();
	}
  }

    public void cancelButton_clicked(){      
		finishButtonPressed_ = false;
		uiArgSupplier_.showStatus("");
	archLogsValue_ = -1;
        archLogsDirty_ = true;
    	super.cancelButton_clicked();
    }

    public void backButton_clicked() {		
    	OracleWizardPanel currentPanel = (OracleWizardPanel)getCurrentPanel();
    	if(currentPanel == null || currentPanel.canGoBack()) {
    			super.backButton_clicked();
    	}
		
    }
    
    public void helpButton_clicked(){
		HelpTopicInfo hti = ((OracleWizardPanel)getCurrentPanel()).getHelpTopicInfo();
		if (hti != null)
			vrts.common.utilities.Util.showHelpTopic(hti.helpSet, hti.helpTopic,vrts.common.utilities.Util.getWindow(this));
    }
    
	/**
	 * Posts a message dialog saying that I'm loading the database.
	 */
      public int performLoad(OracleLoadWorker olw, Object arg, String xxMsg, String xxText) {
        // Returns 0 on success and -1 when the worker was interrupted or the reply status is
        // nonzero. Needs backupTemplate_ and its agent, whose server name goes to the progress
        // dialog.
        int retCode = 0;
        LoadInProgressMessage loadIP = new LoadInProgressMessage(Util.getDialog(this), true, true);
        if (xxMsg != null) {
          loadIP.setUserLoadMsg(xxMsg);
        }
        if (xxText != null) {
          loadIP.setUserLoadText(xxText);
        }

        loadIP.startLoad(this.backupTemplate_.agent.getServerName(), arg, olw);

        // No error dialog after an interruption; e.g. interrupted with status 5 still returns -1,
        // but silently.
        if(!olw.loadInterrupted && olw.srp != null && olw.srp.statusCode != 0) {
          showErrorMessage(olw.srp.errorMessage, LocalizedConstants.TEMPLATE_ERROR_TITLE);
        }
        if(olw.loadInterrupted || (olw.srp != null && olw.srp.statusCode != 0))
          retCode = -1;
        return retCode;
    }
	
	
}
