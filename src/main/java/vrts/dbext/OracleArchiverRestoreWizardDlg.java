/*
 * Collects the settings for restoring Oracle archived logs into an RMAN restore template, through
 * five panels in a fixed order: intro, logon, two option pages and a closing page. The caller may
 * hand in a template with setTemplate before calling setVisible(true), which centres the dialog
 * and opens the first panel on that template. Next and Back move only when the current panel's
 * canShowNext or canGoBack allows it. Finish saves the template through its agent when
 * save_template is set and closes only if no save was asked for or the save succeeded.
 * finishButtonPressed_ then tells the caller whether the wizard closed by Finish or by Cancel.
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

public class OracleArchiverRestoreWizardDlg
extends FormattedWizard
implements LocalizedConstants,OracleConstants, OracleWizardPanelArgSupplier {
    private ServerRequest mySR = null;

  /**
   * Must equal the number of addWizardPanel calls in the constructor, because setVisible calls
   * getPanel(i) for every i below it.
   */
  private static int NUM_PANELS = 5;
  private static int HEIGHT = 200;
  private static int WIDTH = 500;
  private static boolean SHOW_HELP = true;
  private static String TITLE = LocalizedConstants.ORAARC_RESTORE_WIZARD_TITLE;
  private IntroPage introPage = null;
  private LogonPage logonPage = null;
  private ArchiverRestoreOptions1Page archiverRestoreOptions1Page = null;
  private ArchiverRestoreOptions2Page archiverRestoreOptions2Page = null;
  private RecoverLastPage lastPage = null;
  private UIArgumentSupplier uiArgSupplier_;
  private OracleRMANRestoreTemplate restoreTemplate = null;
  /**
   * True only after Finish closed the dialog; Cancel sets it back to false, so the caller can read
   * it once the dialog is hidden.
   */
  public boolean finishButtonPressed_ = false;
  
	public OracleArchiverRestoreWizardDlg( UIArgumentSupplier uiArgSupplier_ ){		
		super(uiArgSupplier_.getFrame(), true, null, NUM_PANELS, WIDTH, HEIGHT, SHOW_HELP, TITLE);
		this.uiArgSupplier_= uiArgSupplier_;
		// A default template, so the wizard has one even when setTemplate is never called;
		// setTemplate replaces it.
		restoreTemplate = new OracleRMANRestoreTemplate();
		introPage = new IntroPage(this, true,  false);
		logonPage = new LogonPage(this,true, false );
		archiverRestoreOptions1Page = new ArchiverRestoreOptions1Page(this );
		archiverRestoreOptions2Page = new ArchiverRestoreOptions2Page(this );
		lastPage = new RecoverLastPage( this, 4, true );
		// The order of these calls fixes each panel's index, and index 0 (the intro page) is what
		// setVisible opens.
		this.addWizardPanel(introPage);
		this.addWizardPanel(logonPage);
		this.addWizardPanel(archiverRestoreOptions1Page);
		this.addWizardPanel(archiverRestoreOptions2Page);
		this.addWizardPanel(lastPage);		
		this.mySR = uiArgSupplier_.getServerRequest();
	}
	
	public void setVisible( boolean bool ){
		if( bool ){
			Rectangle r = this.getParent().getBounds();
			Rectangle rrp = this.getBounds();
			// Centres on the parent, e.g. a parent at x=100 and 800 wide with a 500-wide dialog
			// gives x = 100 + (800 - 500) / 2 = 250.
			this.setLocation(r.x+ (r.width-rrp.width)/2, r.y +(r.height-rrp.height)/2);		
			// Every showing restarts at the first panel with whatever template setTemplate
			// supplied last, and every panel starts afresh.
			showWizardPanel(0, restoreTemplate);
			for (int i = 0; i < NUM_PANELS; i++)
				getPanel(i).setFirstTimeShown(false);
		}
		super.setVisible( bool );
	}	

	public boolean isBusy(){
		return false;
	}

	public void nextButton_clicked() {
		OracleWizardPanel currentPanel = (OracleWizardPanel)getCurrentPanel();
		// With no current panel there is nothing to validate, so the base class moves on.
		if(currentPanel == null || currentPanel.canShowNext()) {
			super.nextButton_clicked();
		}
	}  

	public void cancelButton_clicked(){  
		finishButtonPressed_ = false;
		uiArgSupplier_.showStatus("");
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
	
  public void finishButton_clicked(){
	       boolean success=false;
	  // Its return value is ignored; it runs before save_template is read, so whatever the last
	  // page gathers is in place first.
	  lastPage.getNextArgument();
	  if (this.restoreTemplate.save_template) {
	    ServerRequestPacket srp = this.restoreTemplate.agent.saveTemplate(this.restoreTemplate);
	    if ((srp != null) && (srp.statusCode == 0))
	      success = true;
	    else {
	      // A null packet means no server reply, so an empty message is shown under the error
	      // title.
	      showErrorMessage(srp != null ? srp.errorMessage : "", LocalizedConstants.TEMPLATE_ERROR_TITLE);
	    }
	  }

	  // Reduces to "close unless a save was asked for and failed"; after a failed save the wizard
	  // stays open behind the error dialog so the user can retry or cancel.
	  if ((!this.restoreTemplate.save_template) ||
	      ((this.restoreTemplate.save_template) && (success))) {
	    this.finishButtonPressed_ = true;
	    uiArgSupplier_.showStatus("");
	    setVisible(false);
	  }           
  }
  public int getPreferredPanelWidth() {
    return 400;
  }
  
  public boolean isWizardUsingCommonImage(){
      return false;
  }
  
  public boolean doingBackup(){
	  return false;
  }
  
  private AttentionDialog errMsgDlg = null;


  public void showErrorMessage(String errMsg, String errTitle){
    // One AttentionDialog is created lazily and reused, with only its text and title changed on
    // later calls.
    if (errMsgDlg == null)
      errMsgDlg = new AttentionDialog(this, errMsg, errTitle);
    else{
      errMsgDlg.setText(errMsg);
      errMsgDlg.setTitle(errTitle);
    }

    AttentionDialog.resizeDialog(errMsgDlg);
    errMsgDlg.setVisible(true);
  }
	
	public void setTemplate(OracleRMANRestoreTemplate restoreTemplate){
		this.restoreTemplate = restoreTemplate;
	}
	/**
	 * These four archive-log members satisfy the panel argument interface; for restore they hold
	 * no state, and the getters always return 0 and false.
	 */
	public int getArchLogsValue(){
		//This method is not needed for restore
		return 0;
	}
	public void setArchLogsValue( int archLogsValue){
      //This method is not needed for restore   	
	}
	
	public boolean getArchLogsDirtyState(){
		//This method is not needed for restore   
		return false;		
	}
	public void setArchLogsDirtyState( boolean toggleState){
	     //This method is not needed for restore   		
	}
	
	/**
	 * Posts a message dialog saying that I'm loading the database.
	 */
      public int performLoad(OracleLoadWorker olw, Object arg, String xxMsg,String xxText) {
        // Returns 0 on success and -1 when the worker was interrupted or the server reply has a
        // nonzero status. Needs restoreTemplate and its agent, whose server name goes to the
        // progress dialog.
        int retCode = 0;
        LoadInProgressMessage loadIP = new LoadInProgressMessage(Util.getDialog(this), true, true);
        if (xxMsg != null) {
        loadIP.setUserLoadMsg(xxMsg);
        }
        if (xxText != null) {
        loadIP.setUserLoadText(xxText);
        }

        loadIP.startLoad(this.restoreTemplate.agent.getServerName(), arg, olw);

        // The error dialog is skipped after an interruption; e.g. interrupted with status 5 gives
        // no dialog but still returns -1.
        if(!olw.loadInterrupted && olw.srp != null && olw.srp.statusCode != 0) {
          showErrorMessage(olw.srp.errorMessage, LocalizedConstants.TEMPLATE_ERROR_TITLE);
        }
        if(olw.loadInterrupted || (olw.srp != null && olw.srp.statusCode != 0))
          retCode = -1;
        return retCode;
    }
	
	
}
