/*
 * Modal wizard for the archiver backup. It builds eight pages, adds them in a fixed order whose
 * positions are the panel indices pages return, and gives itself to each page as argument
 * supplier. The selection page notifies both option pages when it loads a template. Next and Back
 * first ask the current page for permission. Finish saves the template through its agent when
 * requested and closes only on success. performLoad runs a server load behind an interruptible
 * progress dialog and reduces the outcome to 0 or -1.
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

public class OracleArchiverBackupWizardDlg extends FormattedWizard implements
		LocalizedConstants, OracleConstants, OracleWizardPanelArgSupplier {
	private ServerRequest mySR = null;

	/**
	 * Must equal the number of addWizardPanel calls, because setVisible loops over this many
	 * panels.
	 */
	private static int NUM_PANELS = 8;

	private static int HEIGHT = 200;

	private static int WIDTH = 500;

	private static boolean SHOW_HELP = true;

	private static String TITLE = ORAARC_BACKUP_WIZARD_TITLE;

	private IntroPage introPage = null;

	private SelectionPage selectionPage = null;

	private LogonPage logonPage = null;

	private CatalogLogonPage catalogLogonPage = null;

	private ArchiverBackupOptions1Page archiverBackupOptions1Page = null;

	private ArchiverBackupOptions2Page archiverBackupOptions2Page = null;

	private DatabaseStatePage dbStatePage = null;

	private RedoLogsPage redoLogsPage = null;

	private ConfigVarsPage configVarsPage = null;

	private BackupLimitsPage backupLimitsPage = null;

	private LastPage lastPage = null;

	private OracleRMANBackupTemplate backupTemplate_ = null;
	private UIArgumentSupplier uiArgSupplier_;
	private OTAArgumentSupplier otaArgSupplier_;
	private OracleAgent agent_ = null;
	// A value of -1 marks the archive logs value as not yet initialized
	private int archLogsValue_ = -1;
	/**
	 * Reset to true, together with archLogsValue_ back to -1, on both finish and cancel.
	 */
	private boolean archLogsDirty_ = true;
	public boolean finishButtonPressed_ = false;

	/**
	 * Each page receives this dialog as its supplier. LogonPage and IntroPage get the archiver and
	 * backup flags set, so LogonPage offers only database authentication.
	 */
	public OracleArchiverBackupWizardDlg(UIArgumentSupplier uiArgSupplier_) {
		super(uiArgSupplier_.getFrame(), true, null, NUM_PANELS, WIDTH, HEIGHT,
				SHOW_HELP, TITLE);
		this.uiArgSupplier_ = uiArgSupplier_;
		introPage = new IntroPage(this, true /* orabackup wizard */, true);
		logonPage = new LogonPage(this, true /* orabackup wizard */, true);
		catalogLogonPage = new CatalogLogonPage(this);
		redoLogsPage = new RedoLogsPage(this);
		selectionPage = new SelectionPage(this, true /* orabackup wizard */);
		archiverBackupOptions1Page = new ArchiverBackupOptions1Page(this);
		archiverBackupOptions2Page = new ArchiverBackupOptions2Page(this);
		lastPage = new LastPage(this, 7, true);
		// The add order fixes the indices: 0 intro, 1 logon, 2 catalog logon, 3 redo logs, 4
		// selection, 5 and 6 options, 7 last. LogonPage's 4 therefore lands on selectionPage.
		addWizardPanel(introPage);
		addWizardPanel(logonPage);
		addWizardPanel(catalogLogonPage);
		addWizardPanel(redoLogsPage);
		addWizardPanel(selectionPage);
		addWizardPanel(archiverBackupOptions1Page);
		addWizardPanel(archiverBackupOptions2Page);
		addWizardPanel(lastPage);

		// Every time a full template is loaded, the
		// ArchiveBackupOptions1Page and ArchiverBackupOptions2Page are
		// notified to set the state accordingly.
		selectionPage.addTemplateLoadListener(archiverBackupOptions1Page);
		selectionPage.addTemplateLoadListener(archiverBackupOptions2Page);
		mySR = uiArgSupplier_.getServerRequest();
	}

	// overridden so we can set the correct location
	public void setVisible(boolean fromUser) {

		if (fromUser) {
			// center the dialog on the parent window
			Rectangle pR = this.getParent().getBounds();
			Rectangle cR = this.getBounds();

			int x = pR.x + (pR.width - cR.width) / 2;
			int y = pR.y + (pR.height - cR.height) / 2;

			setLocation(x, y);

			showWizardPanel(0, backupTemplate_);

			for (int i = 0; i < NUM_PANELS; i++) {
				this.getPanel(i).setFirstTimeShown(false);
			}
		}
		super.setVisible(fromUser);
	}

	public boolean isBusy() {
		return false;
	}

	/**
	 * Lets the last page produce its argument before save_template is read. A save succeeds only
	 * with a non-null packet whose statusCode is 0. On failure the error, or an empty string for a
	 * null packet, is shown and the wizard stays open.
	 */
	public void finishButton_clicked() {
		lastPage.getNextArgument();

		int abortGUIDone = 0;

		if (backupTemplate_.save_template) {

			ServerRequestPacket srp = backupTemplate_.agent
					.saveTemplate(backupTemplate_);

			if ((srp != null)
					&& (srp.statusCode == 0)) {
				abortGUIDone = 1;
			} else {
				showErrorMessage(srp != null ? srp.errorMessage : "",
						TEMPLATE_ERROR_TITLE);
			}
		}
		if ((backupTemplate_.save_template == false)
				|| (backupTemplate_.save_template && (abortGUIDone != 0))) {
			finishButtonPressed_ = true;
			archLogsValue_ = -1;
			archLogsDirty_ = true;
			uiArgSupplier_.showStatus("");
			setVisible(false);
		}
	}

	public int getPreferredPanelWidth() {
		// Never narrower than 400 pixels.
		return Math.max(400, super.getPreferredSize().width);
	}

	public boolean isWizardUsingCommonImage() {
		return false;
	}

	public boolean doingBackup() {
		return true;
	}

	public void setTemplate(OracleRMANBackupTemplate template) {
		backupTemplate_ = template;
	}

	private AttentionDialog errMsgDlg = null;

	/**
	 * Reuses one AttentionDialog and replaces its text and title on later calls.
	 */
	public void showErrorMessage(String errStr, String title) {
		if (errMsgDlg == null) {
			errMsgDlg = new AttentionDialog(this, errStr, title);
		} else {
			errMsgDlg.setText(errStr);
			errMsgDlg.setTitle(title);
		}
		AttentionDialog.resizeDialog(errMsgDlg);
		errMsgDlg.setVisible(true);
	}

	public int getArchLogsValue() {
		return archLogsValue_;
	}

	public void setArchLogsValue(int value) {
		archLogsValue_ = value;
	}

	public boolean getArchLogsDirtyState() {
		return archLogsDirty_;
	}

	public void setArchLogsDirtyState(boolean value) {
		archLogsDirty_ = value;
	}

	/**
	 * Stays on the current page when it refuses through canShowNext.
	 */
	public void nextButton_clicked() {
		OracleWizardPanel currentPage = (OracleWizardPanel) getCurrentPanel();

		if (currentPage != null) {
			if (currentPage.canShowNext() == false) {
				return;
			}
		}

		super.nextButton_clicked();
	}

	/**
	 * Resets the same state as a successful finish but leaves finishButtonPressed_ false.
	 */
	public void cancelButton_clicked() {
		finishButtonPressed_ = false;
		uiArgSupplier_.showStatus("");
		archLogsValue_ = -1;
		archLogsDirty_ = true;
		super.cancelButton_clicked();
	}

	/**
	 * Stays on the current page when it refuses through canGoBack.
	 */
	public void backButton_clicked() {
		OracleWizardPanel currentPage = (OracleWizardPanel) getCurrentPanel();

		if (currentPage != null) {
			if (currentPage.canGoBack() == false) {
				return;
			}
		}

		super.backButton_clicked();
	}

	public void helpButton_clicked() {
		OracleWizardPanel currentPage = (OracleWizardPanel) getCurrentPanel();

		HelpTopicInfo hInfo = currentPage.getHelpTopicInfo();

		if (hInfo != null) {
			Util.showHelpTopic(hInfo.helpSet, hInfo.helpTopic, Util
					.getWindow(this));
		}
	}

	/**
	 * Blocks on a modal, interruptible progress dialog while the worker runs against the template
	 * agent's server, so backupTemplate_ must be set. Returns -1 when the load is interrupted or
	 * the worker's packet has non-zero status, and shows the error only in the second case. A null
	 * packet without interruption returns 0.
	 */
	public int performLoad(OracleLoadWorker worker, Object srpData,
			String userLoadMsg, String userLoadText) {
		int rc_ = 0;

		LoadInProgressMessage aMsg = new LoadInProgressMessage(
				Util.getDialog(this), true, // isModal
				true); // can interrupt

		// If one of the user-supplied load-in-progress messages was given,
		// set it on the message dialog
		if (userLoadMsg != null) {
			aMsg.setUserLoadMsg(userLoadMsg);
		}
		if (userLoadText != null) {
			aMsg.setUserLoadText(userLoadText);
		}
		aMsg.startLoad(backupTemplate_.agent.getServerName(), srpData, worker);

		if ((worker.loadInterrupted == false) && (worker.srp != null)) {
			if ((worker.srp.statusCode != 0)) {

				showErrorMessage(worker.srp.errorMessage, TEMPLATE_ERROR_TITLE);
			}
		}
		if ((worker.loadInterrupted)
				|| ((worker.srp != null) && (worker.srp.statusCode != 0))) {
			rc_ = -1;
		}
		return rc_;
	}

}
