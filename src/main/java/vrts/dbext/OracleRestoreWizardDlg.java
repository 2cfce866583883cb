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

/**
 * Wizard dialog holding the Oracle restore panels, which share a single
 * restore template instance.
 */
public class OracleRestoreWizardDlg extends FormattedWizard
	implements LocalizedConstants, OracleConstants, OracleWizardPanelArgSupplier
{
    private ServerRequest mySR = null;

    // Static init for wizard.
    private static int NUM_PANELS = 9;
    private static int HEIGHT = 420;
    private static int WIDTH = 600;
    private static boolean SHOW_HELP = true;
    private static String TITLE = OracleRestoreWizardDlg.ORACLE_RESTORE_WIZARD_TITLE;

    // Wizard pages.
    private IntroPage introPage = null;
    private SelectionPage selectionPage = null;
    private LogonPage logonPage = null;
    private CatalogLogonPage catalogLogonPage = null;
    private RecoveryOptionsPage recoveryOptionsPage = null;
    private PITRestorePage pitRestorePage = null;
    private PITRecoveryPage pitRecoveryPage = null;
    private RecoveryDBStatePage recoveryDBStatePage = null;
    private RecoverLastPage lastPage = null;

    private UIArgumentSupplier uiArgSupplier_;
    /**
     * One template instance is shared by all pages. showWizardPanel passes it to the first page
     * each time the wizard is shown.
     */
    private OracleRMANRestoreTemplate restoreTemplate = null;
    public boolean finishButtonPressed_ = false;

    /**
     * Constructor for Wizard dialog.
     * @param argSup_ UIArgumentSupplier providing the frame and server request.
     */
    public OracleRestoreWizardDlg(UIArgumentSupplier argSup_) {

                super(argSup_.getFrame(), true, null, NUM_PANELS, WIDTH, HEIGHT,
                                        SHOW_HELP, TITLE);

                // Store the references for future use.
                uiArgSupplier_ = argSup_;

                // Initialize restore template.
                restoreTemplate = new OracleRMANRestoreTemplate();

                // Add panes to wizard.
                introPage = new IntroPage(this, false);
                selectionPage = new SelectionPage(this);
                logonPage = new LogonPage(this);
                catalogLogonPage = new CatalogLogonPage(this);
                recoveryOptionsPage = new RecoveryOptionsPage(this);
                pitRestorePage = new PITRestorePage(this);
                pitRecoveryPage = new PITRecoveryPage(this);
                recoveryDBStatePage = new RecoveryDBStatePage(this);
                lastPage = new RecoverLastPage(this);

                // Add to wizard.
                addWizardPanel(introPage);                              // 1
                addWizardPanel(selectionPage);                  // 2
                addWizardPanel(logonPage);                              // 3
                addWizardPanel(catalogLogonPage);               // 4
                addWizardPanel(recoveryOptionsPage);    // 5
                addWizardPanel(pitRestorePage);                 // 6
                addWizardPanel(pitRecoveryPage);                        // 7
                addWizardPanel(recoveryDBStatePage);    // 8
                addWizardPanel(lastPage);                               // 9

                // Initialize the server request.
                mySR = argSup_.getServerRequest();
    }

    /**
     * Method to show the wizard.
     * @param shown State for wizard visibility.
     */
    public void setVisible(boolean shown)
    {
        if (shown)
        {
            Rectangle parentbounds = getParent().getBounds();
            Rectangle ownbounds = getBounds();

            // Center the wizard over its parent.
            setLocation(parentbounds.x + (parentbounds.width - ownbounds.width) / 2,
                    parentbounds.y + (parentbounds.height - ownbounds.height) / 2);
            // Every show restarts at the first page with the current template, and every page
            // starts afresh.
            showWizardPanel(0, restoreTemplate);
            for (int i = 0; i < NUM_PANELS; i++)
                getPanel(i).setFirstTimeShown(false);
        }
        // Show or hide the wizard.
        super.setVisible(shown);
    }

    /**
     * Always reports not busy.
     */
    public boolean isBusy() {
        return(false);
    }

    public void nextButton_clicked() {
        // Every page added must be an OracleWizardPanel, or this cast throws.
        OracleWizardPanel curPanel = (OracleWizardPanel) getCurrentPanel();
        // The current page can veto moving forward.
        if (curPanel != null && !curPanel.canShowNext()) {
            return;
        }

        super.nextButton_clicked();
    }

    public void cancelButton_clicked() {
        // Cancelling leaves finishButtonPressed_ false, so callers can tell cancel from finish.
        finishButtonPressed_ = false;
        uiArgSupplier_.showStatus("");
        super.cancelButton_clicked();
    }

    public void backButton_clicked() {
        OracleWizardPanel curPanel = (OracleWizardPanel) getCurrentPanel();
        // The current page can veto moving back.
        if (curPanel != null && !curPanel.canGoBack()) {
            return;
        }
        super.backButton_clicked();
    }

    /**
     * Method to show the help for current panel.
     */
    public void helpButton_clicked () {
        OracleWizardPanel curPanel = (OracleWizardPanel) getCurrentPanel();
                HelpTopicInfo hinfo = curPanel.getHelpTopicInfo();

                // No help is shown when the page supplies no topic.
                if( hinfo != null ) {
            Util.showHelpTopic( hinfo.helpSet, hinfo.helpTopic, Util.getWindow( this ) );
        }
    }

    /**
     * Method implementing the finish button handler.
     */
    public void finishButton_clicked() {

        int saved = 0;

        // Called before save_template is read, so anything the last page sets is taken into
        // account.
        lastPage.getNextArgument();
        if (restoreTemplate.save_template) {
            // Save the template.
            ServerRequestPacket srp = restoreTemplate.agent.saveTemplate( restoreTemplate );
            // A status code of 0 is the only success. Anything else shows the server's message.
            if( srp != null && srp.statusCode == 0 ) {
                saved = 1;
            }
            else {
                showErrorMessage(srp != null ? srp.errorMessage : "", TEMPLATE_ERROR_TITLE);
            }
        }
        // The wizard closes only if no save was requested or the save succeeded. After a failed
        // save it stays open.
        if ( !restoreTemplate.save_template ||
                ( restoreTemplate.save_template && saved == 1 ) ) {
            finishButtonPressed_ = true;
            uiArgSupplier_.showStatus("");
            setVisible(false);
        }
    }

    /**
     * Method to get the preferred panel width.
     * @return  Integer value for preferred panel width.
     */
    public int getPreferredPanelWidth() {
        return(400);
    }

    /**
     * Method to specify whether wizard has a common application image.
     * @return  Boolean value true if wizard has a common image for all wizards.
     */
    public boolean isWizardUsingCommonImage() {
        return(false);
    }

    /**
     * The restore wizard never reports a backup.
     */
    public boolean doingBackup() {
        return(false);
    }

    /**
     * One error dialog is created lazily and reused. Later calls replace its text and title.
     */
    private AttentionDialog errMsgDlg = null;
    public void showErrorMessage( String msgTxt, String msgTitle ) {
        if( errMsgDlg == null ) {
            errMsgDlg = new AttentionDialog( this, msgTxt, msgTitle );
        }
        else {
            errMsgDlg.setText( msgTxt );
            errMsgDlg.setTitle( msgTitle );
        }
        AttentionDialog.resizeDialog( errMsgDlg );
        errMsgDlg.setVisible( true );
    }

    public void setTemplate(OracleRMANRestoreTemplate t)
    {
        restoreTemplate = t;
    }

    /**
     * These archive log accessors return fixed values or do nothing.
     */
    public int getArchLogsValue() {
        return(0);
    }

    public void setArchLogsValue(int v) {
    }

    public boolean getArchLogsDirtyState() {
        return(false);
    }

    public void setArchLogsDirtyState(boolean dirty) {
    }

    /**
     * Method to perform/execute the given instance of LoadInProgressWorker.
     * @param worker Instance of LoadInProgressWorker to be executed.
     * @param loadData Object instance of the LoadData for which the worker
     *                is to be executed.
     * @param userLoadMsg String message to be shown while loading, or null.
     * @param userLoadText String text to be shown while loading, or null.
     * @return 0 if the load call has been successful. Else -1.
     */
    public int performLoad(OracleLoadWorker worker, Object loadData,
            String userLoadMsg, String userLoadText) {

        // Returns -1 if the load was interrupted or the server returned a non-zero status. A null
        // srp without an interrupt counts as success.
        int retval = 0;

        LoadInProgressMessage loadMsgDlg = new LoadInProgressMessage( Util.getDialog(this ),
                    true, true );

        if( userLoadMsg != null )
            loadMsgDlg.setUserLoadMsg( userLoadMsg );
        if( userLoadText != null )
            loadMsgDlg.setUserLoadText( userLoadText );

        loadMsgDlg.startLoad( restoreTemplate.agent.getServerName(), loadData, worker );

        // report the server's error unless the load was interrupted
        if (!worker.loadInterrupted && worker.srp != null) {
            if (worker.srp.statusCode != 0) {
                showErrorMessage( worker.srp.errorMessage, TEMPLATE_ERROR_TITLE );
            }
        }
        if (worker.loadInterrupted ||
                (worker.srp != null &&
                worker.srp.statusCode != 0)) {
            retval = -1;
        }
        return( retval );
    }

};
