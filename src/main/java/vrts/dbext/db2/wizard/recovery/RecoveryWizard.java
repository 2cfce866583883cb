/*
 * Seven-page modal-style dialog that walks the user through building a DB2 recovery template, from
 * introduction and login through time periods, restore and recovery options, and a summary, to a
 * last page that saves and/or runs it. The wizard passes itself to each page as the argument
 * supplier and keeps one Template, set with setTemplate, that is handed to the first page and
 * flows from page to page. Next and Back can be vetoed by the current page. Finish saves the
 * template on the agent when asked to, asks before a retry when the server answers with status 3,
 * and closes only if no save was wanted or the save succeeded.
 */
package vrts.dbext.db2.wizard.recovery;

import java.awt.Rectangle;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.dbext.DatabaseLoadWorker;
import vrts.dbext.LocalizedConstants;
import vrts.dbext.db2.DB2Constants;
import vrts.dbext.db2.Template;
import vrts.dbext.db2.wizard.DB2WizardPanel;
import vrts.dbext.db2.wizard.DB2WizardPanelArgSupplier;
import vrts.dbext.db2.wizard.DatabaseLoginPage;
import vrts.dbext.db2.wizard.IntroPage;
import vrts.dbext.db2.wizard.TemplateSummaryPage;
import vrts.nbu.admin.LoadInProgressMessage;

public class RecoveryWizard                                       extends FormattedWizard
                                                                  implements LocalizedConstants, DB2Constants, DB2WizardPanelArgSupplier {
	private  ServerRequest mySR = null;
	private static int NUM_PANELS=7;
	private static int HEIGHT = 800;
	private static int WIDTH = 600;
	private static boolean SHOW_HELP = true;

	private static String TITLE = DB2_RECOVERY_WIZARD_TITLE;

	//Wizard page references
	private IntroPage introPage=null;
	private DatabaseLoginPage loginPage=null;
	private TimePeriodsPage periodsPage=null;
	private RestoreOptionsPage restorePage=null;
	private RecoveryOptionsPage recoveryPage=null;
	private TemplateSummaryPage summaryPage=null;
	private RecoveryLastPage lastPage=null;


	private  UIArgumentSupplier uiArgSupplier_;

	private Template restoreTemplate=null;

	/**
	 * True only after a Finish that closed the wizard; Cancel sets it back to false, so callers
	 * can tell how the dialog ended.
	 */
	public boolean finishButtonPressed_ = false;

	public RecoveryWizard(UIArgumentSupplier uiArgSupplier) {
		super(uiArgSupplier.getFrame(), true, null, NUM_PANELS, WIDTH, HEIGHT, SHOW_HELP, TITLE);
		uiArgSupplier_ = uiArgSupplier;
		introPage = new IntroPage(this, false);
		loginPage = new DatabaseLoginPage(this, false);
		periodsPage = new TimePeriodsPage(this);
		restorePage = new RestoreOptionsPage(this);
		recoveryPage = new RecoveryOptionsPage(this);
		summaryPage=new TemplateSummaryPage(this, 5, false);
                lastPage = new RecoveryLastPage(this);



                // Pages are added in wizard order; page indices fixed in the pages, such as 5 in
                // RecoveryOptionsPage.getNextPanel, are tied to this order.
                addWizardPanel(introPage);
                addWizardPanel(loginPage);
                addWizardPanel(periodsPage);
                addWizardPanel(restorePage);
                addWizardPanel(recoveryPage);
                addWizardPanel(summaryPage);
                addWizardPanel(lastPage);
                mySR = uiArgSupplier.getServerRequest();
	}

	public void setVisible(boolean show) {
		if (show) {
			Rectangle r = getParent().getBounds();
			Rectangle me = getBounds();
			// Centres on the parent: a parent at x 100 and 1000 wide, with a wizard 600 wide, puts
			// the wizard at x 100 + (1000 - 600) / 2 = 300.
			setLocation(r.x + (r.width - me.width)/2, r.y + (r.height-me.height)/2);
			// The first page gets the template before the window appears, so setTemplate must have
			// been called before showing.
			showWizardPanel(0, restoreTemplate);
		}
		super.setVisible(show);
	}




	public boolean isBusy() {
		return false;
	}

	public void nextButton_clicked() {
		DB2WizardPanel currPanel = (DB2WizardPanel)getCurrentPanel();
		if (currPanel!=null) {
			// The current page can refuse to move on; in that case the wizard stays on it and the
			// superclass is not called.
			if(!currPanel.canShowNext()) {
				return;
			}
		}
		super.nextButton_clicked();
	}

	public void cancelButton_clicked() {
		finishButtonPressed_ = false;
		uiArgSupplier_.showStatus("");
		super.cancelButton_clicked();

	}

	public void backButton_clicked() {
		DB2WizardPanel currPanel = (DB2WizardPanel)getCurrentPanel();
		if (currPanel!=null) {
			if(!currPanel.canGoBack()) {
				return;
			}
		}
		super.backButton_clicked();
	}

	public void helpButton_clicked() {
		HelpTopicInfo helpTopicInfo = ((DB2WizardPanel)getCurrentPanel()).getHelpTopicInfo();
		if (helpTopicInfo != null) {
			Util.showHelpTopic(helpTopicInfo.helpSet, helpTopicInfo.helpTopic, Util.getWindow(this));
		}
	}

	public void finishButton_clicked() {
		// The return value is ignored; the flags are then read from restoreTemplate, so this
		// relies on the last page having been initialized with that same object.
		lastPage.getNextArgument();

		// attempt to save the tempalte if selected.
		boolean saved=false;
		if (restoreTemplate.save_template ) {
			ServerRequestPacket srp = null;
			int status1=0;
			int status2=0;
			srp =restoreTemplate.agent.saveTemplate(restoreTemplate);
			if (srp != null) {
				status1=srp.statusCode;
				if (status1 == 0) saved=true;
				else if (status1==3) {
					String incrStrings[] = new String[2];
					incrStrings[0] =  vrts.LocalizedConstants.BT_Yes;
					incrStrings[1] =  vrts.LocalizedConstants.BT_No;
					AttentionDialog ad = new AttentionDialog(Util.getFrame(this), srp.errorMessage,  incrStrings);
					ad.setTitle(SAVE_TITLE);
					ad.setVisible(true);
					if (ad.getSelectedButtonIndex() == 0) {
						srp =restoreTemplate.agent.saveTemplate(restoreTemplate, true);
						if (srp != null) {
							status2=srp.statusCode;
							if (status2 == 0) saved=true;
						}
					}
				}
			}
			if (!saved) {
				// No error is shown when the answer to the status-3 question is No, because
				// status2 keeps its starting 0; a failed retry (for example status2 5), a null
				// packet or any other first status shows the server message, or TEMPLATE_ERROR_MSG
				// if there is no packet.
				if (srp==null || status1!=3 || status2!=0 )  {
					String  error = TEMPLATE_ERROR_MSG;
					if (srp != null) {
						error = srp.errorMessage;
					}
					showErrorMessage(error, TEMPLATE_ERROR_TITLE);
				}
			}
		}

		// A wanted but failed save keeps the wizard open so the user can change the name or
		// cancel.
		if (restoreTemplate.save_template && !saved) {
		} else {
			finishButtonPressed_= true;
			uiArgSupplier_.showStatus("");
			setVisible(false);
		}

	}

	public int getPreferredPanelWidth() {
		return WIDTH;
	}

	public boolean isWizardUsingCommonImage() {
		return false;
	}

	public boolean doingBackup() {
		return false;
	}

	private AttentionDialog errMsgDlg = null;
        public void showErrorMessage(String msg, String title) {
                // One dialog is created and reused for every error, with its text and title
                // replaced and its size refitted each time.
                if (errMsgDlg == null) {
                        errMsgDlg = new AttentionDialog(this, msg, title);
                } else {
                        errMsgDlg.setText(msg);
                        errMsgDlg.setTitle(title);
                }
                AttentionDialog.resizeDialog(errMsgDlg);
                errMsgDlg.setVisible(true);
        }


	/**
	 * The pages take their defaults anew for the new template.
	 */
	public void setTemplate(Template template) {
		// The three option pages are marked dirty so their next initialize handles this template
		// as a first showing.
		restoreTemplate = template;
		periodsPage.templateLoaded();
		restorePage.templateLoaded();
		recoveryPage.templateLoaded();
	}

	public int getArchLogsValue() {
		return 0;
	}

	public void setArchLogsValue(int archLogsValue) {
	}

	public boolean getArchLogsDirtyState() {
		return false;
	}

	public void setArchLogsDirtyState(boolean archLogsDirtyState) {
	}

	public int performLoad(DatabaseLoadWorker dlw, Object args, String msg, String text) {
		int retval=0;
		// Runs the worker through a load-progress dialog against the template agent's server; the
		// text and message are set only when given.
		LoadInProgressMessage loadMessage = new LoadInProgressMessage(Util.getDialog(this), true, true);
		if (msg != null) {
			loadMessage.setUserLoadMsg(msg);
		}
		if (text != null) {
			loadMessage.setUserLoadText(text);
		}
		loadMessage.startLoad(restoreTemplate.agent.getServerName(),  args, dlw);

		//if load failed, or if it's complete, do the error checking below
		boolean loadInterrupted = dlw.isLoadInterrupted();
		ServerRequestPacket loadPacket = dlw.getServerRequestPacket();
		// The error dialog is skipped when the load was interrupted; -1 is returned for an
		// interrupted load or a non-zero status, and 0 otherwise, including when no packet came
		// back.
		if (!loadInterrupted && loadPacket != null && loadPacket.statusCode != 0) {
			showErrorMessage(loadPacket.errorMessage, TEMPLATE_ERROR_TITLE);
		}
		if (loadInterrupted || (loadPacket != null && loadPacket.statusCode != 0)) {
			retval = -1;
		}
		return retval;
	}
}
