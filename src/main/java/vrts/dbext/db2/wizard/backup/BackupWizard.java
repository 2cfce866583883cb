package vrts.dbext.db2.wizard.backup;

import java.awt.Dimension;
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
import vrts.dbext.db2.BackupTemplate;
import vrts.dbext.db2.DB2Agent;
import vrts.dbext.db2.DB2Constants;
import vrts.dbext.db2.wizard.DB2WizardPanel;
import vrts.dbext.db2.wizard.DB2WizardPanelArgSupplier;
import vrts.dbext.db2.wizard.DatabaseLoginPage;
import vrts.dbext.db2.wizard.IntroPage;
import vrts.dbext.db2.wizard.TemplateSummaryPage;
import vrts.nbu.admin.LoadInProgressMessage;

/*
 * Wizard for creating and managing backup operations.
 */
public class BackupWizard
		extends	FormattedWizard
		implements LocalizedConstants,
				vrts.nbu.client.JBP.LocalizedConstants,
				DB2Constants,
				DB2WizardPanelArgSupplier
{
	private ServerRequest		requestSender;

	/**
	 * Must equal the number of addWizardPanel calls below, since setVisible calls getPanel(i) for
	 * every index below this count.
	 */
	private static int					NUM_PANELS	= 6;

	private static int				HEIGHT		= 800;
	private static int				WIDTH		= 600;
	private static boolean			SHOW_HELP	= true;
	private static String			TITLE		= LocalizedConstants.DB2_BACKUP_WIZARD_TITLE;

	//Wizard Panels
	private IntroPage introPage_;
	private DatabaseLoginPage loginPage_;
	private InitialSettingsPage settingsPage_;

	private BackupOptionsPage optionsPage_;

	private TemplateSummaryPage templateSummaryPage_;
	private BackupLastPage lastPage_;

	private BackupTemplate template_;

	private UIArgumentSupplier	parent_;

	private DB2Agent agent_ = null;

	public boolean finishButtonPressed_;

	/*
	 * Constructor to create backup wizard which uses a template.
	 *
	 * @param parent		supplier of the parent frame and server request.
	 */
	public BackupWizard(UIArgumentSupplier parent)
	{
		// Create wizard.
		super(	parent.getFrame(),
				true,
				null,
				NUM_PANELS,
				WIDTH,
				HEIGHT,
				SHOW_HELP,
				TITLE);

		parent_		= parent;
		template_	= null;
		requestSender = null;

		finishButtonPressed_ = false;

		introPage_ = new IntroPage (this, true);

		loginPage_ = new DatabaseLoginPage (this, true);

		settingsPage_ = new InitialSettingsPage (this);

		optionsPage_ = new BackupOptionsPage (this);

		// The 4 equals this page's zero-based position in the add order below. InitialSettingsPage
		// likewise hardcodes 2 for itself and 3 for the options page.
		templateSummaryPage_  = new TemplateSummaryPage (this, 4, true);

		lastPage_ = new BackupLastPage(this);

		// This add order fixes each panel's index: intro 0, login 1, settings 2, options 3,
		// summary 4, last 5.
		addWizardPanel(introPage_);
		addWizardPanel(loginPage_);
		addWizardPanel(settingsPage_);
		addWizardPanel(optionsPage_);
		addWizardPanel(templateSummaryPage_);
		addWizardPanel(lastPage_);

		// Add the backup page as listener for settings page.
		settingsPage_.addTemplateLoadListener(optionsPage_);

		requestSender = parent.getServerRequest();
	}


	/*
	 * Wizard must override so that when we are shown the intro page is called first.
	 */
	public void setVisible(boolean b) {
		if (b) {
			Rectangle pr = getParent().getBounds();
			Rectangle mr = getBounds();
			// Centres the wizard on its parent. A parent at x 0 with width 1000 and a wizard 600
			// wide gives x 200.
			setLocation(pr.x + (pr.width - mr.width)/2, pr.y + (pr.height - mr.height)/2);
			showWizardPanel(0, template_);
			for (int i = 0; i < NUM_PANELS; i++)
				getPanel(i).setFirstTimeShown(false);
		}
		super.setVisible(b);
	}

	//------------------------------------------------
	// Callback functions
	//------------------------------------------------

	/*
	 *  Called when an operation may take some time to return.
	 *  Lets UI know that there may be no immediate response to user input.
	 */
	public boolean isBusy() {
		return false;
	}


	// Called when the finish button is pressed; saves the template if requested.
	public void finishButton_clicked() {

		// Called before save_template is read below; its return value is not used.
		lastPage_.getNextArgument();

		boolean saved = false;
		ServerRequestPacket srp;

		// template_ must have been set through setTemplate before finish.
		if ((template_.save_template == true))
		{
			// save it..
			int errCode = 0, errCode2 =0;
			srp = template_.agent.saveTemplate (template_);

			if (srp != null)
			{
				// if the agent returns S_VROK ..
				errCode = srp.statusCode;
				if (errCode == 0)
				{
					saved = true;
				}
				else if (errCode ==  3)
				{
					// template already exist. Do you want to over write it

					String buttonLabels[] = { vrts.LocalizedConstants.BT_Yes, vrts.LocalizedConstants.BT_No };
					AttentionDialog ad = new AttentionDialog (Util.getFrame(this), srp.errorMessage, buttonLabels);
					ad.setTitle(LocalizedConstants.SAVE_TITLE);
					ad.setVisible(true);

					int selRB = ad.getSelectedButtonIndex();
					// Index 0 is Yes, from the order of buttonLabels. Choosing No leaves errCode2
					// at 0, which suppresses the error below. saved stays false, so the wizard
					// stays open.
					if (selRB == 0)
					{
						srp = template_.agent.saveTemplate (template_, true);
						if (srp != null)
						{
							errCode2 = srp.statusCode;
							if (errCode2 == 0)
							{
								saved = true;
							}
						}
					}
				} // end if err code
			} // end if (srp != null)

			// display error
			if ((saved == false) && !(((srp != null) && (errCode == 3) && (errCode2 == 0))) )
			{
				// display the error message
				String errMsg = LocalizedConstants.TEMPLATE_ERROR_MSG;
				// srp is null when the agent gave no reply, including on a confirmed overwrite. In
				// that case the generic text is shown.
				if (srp != null)
					errMsg = srp.errorMessage;
				showErrorMessage (errMsg, LocalizedConstants.TEMPLATE_ERROR_TITLE);
			}
		}

		// The wizard closes only when nothing is to be saved or the save succeeded. A failed or
		// declined save keeps it open.
		if (!template_.save_template
									|| (template_.save_template && saved))
		{
			finishButtonPressed_ = true; // indicate that we're done
			parent_.showStatus("");
			setVisible(false);
		}
	}

	public int getPreferredPanelWidth()
	{
		Dimension	tsize = super.getPreferredSize();
		// Never narrower than WIDTH (600), even if the preferred size is smaller.
		return	Math.max(WIDTH, tsize.width);
	}

	/** Will always return true. */
	public boolean doingBackup() { return true; }

	/** Sets the backup template */
	public void setTemplate(BackupTemplate template) { template_ = template; }


	/** There is no background image */
	public boolean isWizardUsingCommonImage() { return false; }


	/*
	 * Displays an error message, reusing a single dialog.
	 */
	private AttentionDialog errMsgDlg = null;
	public void showErrorMessage(String msg, String title) {
		// One dialog is created on first use and then reused with new text and title.
		if (errMsgDlg == null) {
			errMsgDlg = new AttentionDialog(this, msg, title);
		} else {
			errMsgDlg.setText(msg);
			errMsgDlg.setTitle(title);
		}
		// Resized on every call because the text may differ from the previous message.
		AttentionDialog.resizeDialog(errMsgDlg);
		errMsgDlg.setVisible(true);
	}

	//--------------------------------;
	// Callbacks - Method to override FormattedWizard.
	//--------------------------------;
	public void nextButton_clicked()
	{
		// Every panel must be a DB2WizardPanel for this cast. A panel returning false from
		// canShowNext keeps the user on it.
		DB2WizardPanel curPanel = (DB2WizardPanel) getCurrentPanel();
		if(curPanel != null)
			if (!curPanel.canShowNext())
				return;
		super.nextButton_clicked();
	}

	public void cancelButton_clicked()
	{
		// Cleared so only a completed finish leaves this flag true.
		finishButtonPressed_ = false;
		// clear status line
		parent_.showStatus("");
		super.cancelButton_clicked();
	}

	public void backButton_clicked()
	{
		DB2WizardPanel curPanel = (DB2WizardPanel) getCurrentPanel();
		if(curPanel != null)
			if (!curPanel.canGoBack())
				return;
		super.backButton_clicked();
	}


	public void helpButton_clicked() {
		DB2WizardPanel curPanel = (DB2WizardPanel) getCurrentPanel();
		HelpTopicInfo hti = curPanel.getHelpTopicInfo();
		if (hti != null) {
		   Util.showHelpTopic(hti.helpSet, hti.helpTopic, Util.getWindow(this));
		}
	}

	/*
	 * Runs the worker behind a load-in-progress message.
	 * Returns -1 if the load was interrupted or failed, 0 otherwise.
	 */
	public int performLoad(DatabaseLoadWorker worker,
						Object loadArg,
						String loadTitle,
						String loadText)
	{
		int retval = 0;

		LoadInProgressMessage lipm = new LoadInProgressMessage(Util.getDialog(this), true, true);
		if (loadTitle != null)
			lipm.setUserLoadMsg(loadTitle);
		if (loadText != null)
			lipm.setUserLoadText(loadText);

		// Requires template_ to be set, because the server name comes from its agent.
		lipm.startLoad(template_.agent.getServerName(), loadArg, worker);

		boolean isLI = worker.isLoadInterrupted();
		ServerRequestPacket srp = worker.getServerRequestPacket();
		// An interrupted load returns -1 without any dialog. Only a completed load with a nonzero
		// status shows its message.
		if (!isLI && (srp != null) && (srp.statusCode != 0)) {
			// show templates error msg
			showErrorMessage (srp.errorMessage, LocalizedConstants.TEMPLATE_ERROR_TITLE);
		}

		if (isLI  ||
			    ((srp != null) && (srp.statusCode != 0))) {
			retval = -1;
		}

		return retval;
	}



} // BackupWizard class
