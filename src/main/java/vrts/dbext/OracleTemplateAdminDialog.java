/*
 * Lets a user list the Oracle templates known to the server and run, edit, delete, rename or view
 * the one selected in a single-selection table. loadTemplates asks an OracleAgent for a flat list
 * of name, type and descriptor entries and turns each complete triple into a DatabaseTemplate row
 * of TemplatesTableModel. Selecting a row enables the action buttons, and ButtonActions copies the
 * selected name into templateName_ before it dispatches to the action method. Every server call
 * runs inside an OracleLoadWorker passed to performLoad, which reports server errors and returns
 * -1 on interruption or failure. The lazily created agent_ is shared by all actions and by the
 * delete and rename dialogs, which reload the table through their owner.
 */
package vrts.dbext;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeSupport;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.server.ServerRequestPacket;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ChangesExistDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.configure.OkCancelDialog;
import vrts.nbu.client.JBP.OVConfigurationDialog;

/*
* <p>Provides a dialog for administering Oracle templates: viewing,
* deleting, renaming, editing and running templates. Editing a template
* starts the Oracle wizards.</p>
*/

public class OracleTemplateAdminDialog
extends CommonDialog
implements WindowListener, vrts.nbu.LocalizedConstants,vrts.LocalizedConstants,
            OTAArgumentSupplier, LocalizedConstants, OracleConstants,
            OracleHelpConstants, vrts.nbu.client.JBP.LocalizedConstants
{
    private static final String EXIT_ACTION    = "exit";
    private static final String HELP_ACTION    = "help";
    private static final String SAVE_ACTION    = "save";
    private static final String CHANGE_ACTION  = "change";

    // size for text field
    private static final int numColumns_ = 30;

    // Components Insets
    private static Insets myInsets;

    // ChangesExistDialog
    private ChangesExistDialog chgsExistDlg = null;

    /**
     * Set by windowIconified and cleared by windowDeiconified; nothing else in this class changes
     * it.
     */
    private boolean iconified = false;
    private boolean reloadDataUponDeiconification = false;

    private Object lockObj = new Object();
    private boolean m_bReloadData = true;

    /**
     * Name from column 0 of the selected row, stored by ButtonActions just before a row action
     * runs; loadTemplate, deleteButtonAction, renameButtonAction and the delete and rename workers
     * read it as their attachment or message text.
     */
    private String templateName_ = null;

    // JBP Configuration dialog
    private OVConfigurationDialog ovcd_ = null;
    private Object[] rowObjs  = new Object[3] ;

    /**
     * One error dialog is built on first use and reused, with only its text and title replaced for
     * later errors.
     */
    private AttentionDialog      errMsgDlg        = null;

    private GridBagLayout        gridBagLayout1;
    private JPanel               mainPanel;
    private JPanel               tablePanel;
    private JPanel               rightButtonPanel;
    private JPanel               bottomButtonPanel;
    private JVButton             viewButton;
    private JVButton             renameButton;
    private JVButton             deleteButton;
    private JVButton             editButton;
    private JVButton             runButton;
    private GridBagLayout        bottomButtonPanelGBL;
    private GridBagLayout        tablePanelGBL;
    private JVButton             helpButton;
    private JVButton             closeButton;

    // Agent to handle the server requests
    OracleAgent agent_;

    /**
     * Supplies the owning frame, the status line and the argument passed to each new OracleAgent
     * and wizard dialog.
     */
    private UIArgumentSupplier argSupplier_;

    // Dialogs
    private DeleteDialog            deleteDialog_			          = null;
    /**
     * The confirmation, summary, logon and wizard dialogs are built on first use and then kept, so
     * each action resets their fields, flags or template before showing them again.
     */
    private RenameDialog            renameDialog_			          = null;
    private OracleTemplateSummaryDialog             summaryDialog_    = null;
    private OracleTemplateSummaryDialog				 runDialog_	      = null;
    private OracleTemplateLogonDialog 	             logonDialog_     = null;
    private OracleExportTemplateLogonDialog          exportLogonDialog_ = null;

    private OracleBackupWizardDlg               backupDialog = null;
    private OracleArchiverBackupWizardDlg       backupArchiverDialog = null;

    // Table
    private JVTable                     table_;
    /**
     * Wraps the template table; the JVTable in table_ is taken from this pane in guiInit.
     */
    private JVMultiViewPane             tablePane_;

    private CommonLabel                 tableTitleLabel;
    private GridBagLayout rightButtonPanelGBL;

    /**
     * Holds the rows shown in table_; loadTemplates fills it and closeButtonAction empties it.
     */
    private TemplatesTableModel         templatesTableModel_;

    /**
     * When set, a Yes answer in showOpInitDialog hides this dialog and fires showTask through it;
     * when null, the Yes answer only closes the prompt.
     */
    private PropertyChangeSupport       propChgSupt            = null;

    // Cached column classes of the template table
    static Class databaseTemplateClass;
    /**
     * Column classes cached on first use by the TemplatesTableModel constructor through
     * classForName and shared by every later model instance.
     */
    static Class stringClass;


    /**
    * Constructor - Set up the dialog.
    *
    * @param   argSupplier A UIArgumentSupplier that provides access to
    * the JBPView's arguments. (see UIArgumentSupplier)
    * @param   dlg         the JBP configuration dialog.
    */
    public OracleTemplateAdminDialog( UIArgumentSupplier argSupplier,
                                      OVConfigurationDialog dlg)
    {
        // The owning frame comes from the argument supplier. A failure in guiInit is only printed,
        // and pack still runs, so the dialog is sized from whatever components were built.
        super( argSupplier.getFrame() , true );
        argSupplier_ = argSupplier;
        ovcd_ = dlg;
        try {
            // Set up the GUI.
            guiInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
        pack();
    }

    public void setVisible( boolean isVisible ) {
        if( isVisible == true ) {
            Rectangle frameRect = this.getParent().getBounds();
            Rectangle dlgRect = this.getBounds();
            // Centres the dialog over its parent: with a parent at x 100 and 800 wide and a dialog
            // 400 wide, x becomes 100 + (800 - 400) / 2 = 300; y is derived the same way.
            int x = frameRect.x + (frameRect.width - dlgRect.width)/2;
            int y = frameRect.y + (frameRect.height - dlgRect.height)/2;
            this.setLocation(x,y);
        }

        // Runs on hide as well as on show, so Close is the default button each time the dialog
        // appears.
        setDefaultButton( this.closeButton );
        super.setVisible(isVisible);
    }

	/**
	 * Always returns the localized admin title, whatever title was set on the window.
	 */
	public String getTitle(){
        return LocalizedConstants.ORACLE_TEMPLATE_ADMIN_TITLE;
	}


    public String getTemplateName(){
        String templateName = "";

        try{
            // With no selection getSelectedRow is -1, the model reads data_[-1], the exception is
            // caught and "" is returned instead.
            templateName = (String)table_.getModel().getValueAt(
                                table_.getSelectedRow(), 0 );
        } catch(Exception e){
           templateName = "";
       }

       return templateName;
    }

    public String getTemplateType(){
        String templateType = null;
        try{
            // Column 1 holds the template type; any failure in the lookup, including no selected
            // row, yields null.
            templateType = (String)table_.getModel().getValueAt(
                                table_.getSelectedRow(), 1 );
        } catch(Exception e){
           templateType = null;
       }
       return templateType;
    }


    /**
    * Public accessor for the agent.
    * @return   The agent.
    */
    public OracleAgent getAgent() {
        return agent_;
    }

    public Dialog getDialog(){
        return this;
    }

    public void loadTemplates()
    {
        // The agent is created on first need and then shared by every action and by the delete and
        // rename dialogs.
        if( agent_ == null ) {
            agent_ = new OracleAgent( argSupplier_, ovcd_, "", "" );
        }
        class MyLoadWorker extends OracleLoadWorker {
            public MyLoadWorker ( OracleAgent agent ) {
                super(agent);
            }
            public void loadData( String jobID, Object attachment ) {
                // Only the request runs in loadData; the table is filled later in finished, and
                // the returned packet is left in srp for performLoad to check.
                srp = agent.getTemplateList();
            }
            public void finished() {
                // Nothing is changed on interruption, a missing packet or a non-zero status;
                // performLoad reports the error and the table keeps its old rows.
                if (!loadInterrupted) {
                    if (srp != null) {
                        if (srp.statusCode == 0) {
                            if (srp.dataFromServer != null) {
                                // Each template takes three entries: name, type, descriptor
                                int remainder   = 0;
                                int numRows     = srp.dataFromServer.length / 3;
                                remainder       = srp.dataFromServer.length % 3;
                                // The list is used only when it holds complete triples. With 7
                                // entries numRows is 2 and remainder is 1, setData is not called
                                // and the table keeps its previous rows; with 0 entries the table
                                // is emptied.
                                if (remainder == 0) {
                                    int count   = 0 ;
                                    DatabaseTemplate[] tmps = new DatabaseTemplate[numRows] ;
                                    // The loop header and both inner x++ advance x by three per
                                    // pass: with six entries x is 0, then 3, giving two rows, and
                                    // count always equals numRows at the end.
                                    for (int x=0; x<srp.dataFromServer.length; x++  ) {
                                        String   template = srp.dataFromServer[x++];
                                        String   type     = srp.dataFromServer[x++];
                                        String   desc     = srp.dataFromServer[x]  ;
                                        tmps[count++] = new DatabaseTemplate( template, type, desc);
                                    }
                                    templatesTableModel_.setData(tmps);
                                }
                            }
                        }
                    }
                }
            }
        };
        // No attachment and no resource key are passed, so the progress dialog gets only the load
        // text; the returned status is not used.
        this.performLoad( new MyLoadWorker(agent_), null, null, LocalizedConstants.RETRIEVING_TEMPLATE_LIST_LABEL );

    }

    public void reloadTemplateTable()
    {
        // Entry point used by the delete and rename workers and by editButtonAction to refresh the
        // list after the server changes it.
        this.loadTemplates() ;
    }


    public void windowClosing(WindowEvent event) {
        closeButtonAction() ;
    }
    public void windowOpened(WindowEvent event)     {} ;
    public void windowClosed(WindowEvent event)     {} ;
    public void windowDeactivated(WindowEvent event){} ;
    public void windowActivated(WindowEvent event)  {} ;
    public void windowIconified(WindowEvent event){
        // Only records the window state; no reload is started from here.
        iconified = true ;
    }
    public void windowDeiconified(WindowEvent event) {
        iconified = false ;
    }

    /**
     * Unlike enableButtons(false), this also makes Close the default button and moves focus to it;
     * deleteButtonAction calls it once the deleted row is gone.
     */
    public void disableButtons(){
		viewButton.setEnabled(false);
		renameButton.setEnabled(false);
		deleteButton.setEnabled(false);
		editButton.setEnabled(false);
		runButton.setEnabled(false);
        // Set default button to 'Close'
        this.setDefaultButton( closeButton );
        closeButton.requestFocus();
    }

    public void loadTemplate() throws TemplateLoadException
    {
        if( agent_ == null ) {
            agent_ = new OracleAgent( argSupplier_, ovcd_, "", "" );
        }
        // Runs before the worker starts, so the load begins from cleared agent tables.
        agent_.clearHashtables( true );

        class MyLoadWorker extends OracleLoadWorker {
            private String templateName;
            public MyLoadWorker ( OracleAgent agent ) {
                super(agent);
            }
            public void loadData( String jobID, Object attachment ) {
                // The attachment is templateName_, captured by ButtonActions from the selected
                // row.
                templateName = (String)attachment;
                boolean exporting = false ;
                try {
                    // Reads the current table selection from inside the worker; the compare is
                    // exact and case-sensitive, and when the type is null the exception is printed
                    // and a non-export load is done.
                    exporting = getTemplateType().compareTo( "XMLExport" ) == 0;
                } catch( Exception e ) {
                    e.printStackTrace();
                }
                srp = agent.loadTemplate( templateName, exporting );
            }
            public void finished() {
                if (!loadInterrupted) {
                    if (srp != null) {
                        if (srp.statusCode == 0) {
                            // The loaded template's name is recorded in the agent only when the
                            // server reports status 0.
                            agent.setValue( "source_template_name", templateName );
                        }
                    }
                }
            }
        };
        // performLoad returns -1 when the load was interrupted or the server sent a non-zero
        // status; either case becomes a TemplateLoadException for runButtonAction and
        // editButtonAction to catch.
        if( this.performLoad( new MyLoadWorker(agent_),
                   templateName_,
                   LocalizedConstants.LOAD_TITLE,
                   Util.format( LocalizedConstants.LOADING_TEMPLATE_FMT, templateName_) )
                   < 0 ) {
            throw( new TemplateLoadException() );
        }
    }


    public void enableButtons( boolean enable ){
        // Called with the selection state by the table's selection listener, so the five row
        // actions are usable only while a row is selected.
        runButton.setEnabled( enable );
        editButton.setEnabled( enable );
        deleteButton.setEnabled( enable );
        renameButton.setEnabled( enable );
        viewButton.setEnabled( enable );
    }

    public void showErrorMessage(String errText, String errTitle){
        // The first error builds the dialog; later errors reuse it, and it is resized for each
        // message before being shown.
        if( errMsgDlg == null ) {
            errMsgDlg = new AttentionDialog(this, errText, errTitle );
        } else {
            errMsgDlg.setText( errText );
            errMsgDlg.setTitle( errTitle );
        }
        AttentionDialog.resizeDialog(errMsgDlg);
        errMsgDlg.setVisible(true);
    }


    void dialogClosing(WindowEvent event)
    {
        this.setVisible( false );
    }

    void closeButtonAction()
    {
        // Clears the rows before hiding, so the next show starts with an empty table until
        // loadTemplates runs again.
        this.templatesTableModel_.setData( null );
        this.setVisible( false ) ;
    }

    void helpButtonAction()
    {
        // Opens the RMAN template administration help topic relative to the window that holds this
        // dialog.
        Util.showHelpTopic("Client", "RMANTemplateAdmin", Util.getWindow(this));
    }

    void runButtonAction()
    {
        try{
            // A failed or interrupted load throws TemplateLoadException, which skips every step
            // below; performLoad has already shown any server error.
            loadTemplate();
            boolean         showDB = true ;
            String          creationAction = null;
            Object          spec = null;
            // The type match here ignores case, so "xmlexport" also takes the export logon path.
            if( getTemplateType().equalsIgnoreCase("XMLExport") ) {
                if( exportLogonDialog_ == null ) {
                    exportLogonDialog_ = new OracleExportTemplateLogonDialog( this, LocalizedConstants.ORACLE_RUN_TEMPLATE_TITLE );
                }
                creationAction = LocalizedConstants.LAB_ORACLE_EXPORT;
                exportLogonDialog_.resetFields();
                exportLogonDialog_.setVisible( true );
                // The logon dialog's okPressed_ decides whether the summary step follows;
                // cancelling ends the action here.
                showDB = exportLogonDialog_.okPressed_;
            } else {
                if( logonDialog_ == null ) {
                    logonDialog_ = new OracleTemplateLogonDialog( this, LocalizedConstants.ORACLE_RUN_TEMPLATE_TITLE );
                }
                creationAction = LocalizedConstants.LAB_ORACLE_BACKUP;
                logonDialog_.resetFields();
                logonDialog_.setVisible( true );
                showDB = logonDialog_.okPressed_;
            }
            if( showDB ) {
                if( runDialog_ == null )
		            runDialog_ = new OracleTemplateSummaryDialog(this, LocalizedConstants.ORACLE_RUN_TEMPLATE_TITLE);
	            runDialog_.setRunEnabled( true );
                // The ota_run value is set before the summary is loaded, so the summary is built
                // for a run rather than a plain view.
                agent_.setUserValue( "ota_run", "yes" );
	            runDialog_.loadTemplateSummary();
	            runDialog_.setVisible(true);

                if( runDialog_.okPressed_ ) {
                    // The template is run by name, with the export flag taken again from the
                    // selected row's type.
                    ServerRequestPacket rt_srp = agent_.runTemplate(
                                                        getTemplateName(),
                                                        getTemplateType().equalsIgnoreCase( "XMLExport" ) );
                    if ((rt_srp != null) &&
                            (rt_srp.statusCode == 0) ){
                        if( rt_srp.dataFromServer != null ) {
                        	// The operation-started prompt appears only when the server returned
                        	// data with status 0; a non-zero status shows the server's error text
                        	// instead.
                        	showOpInitDialog( creationAction );
                        }
                    } else if( rt_srp != null && rt_srp.statusCode != 0 ) {
                        showErrorMessage( rt_srp.errorMessage, LocalizedConstants.TEMPLATE_ERROR_TITLE );
                    }
                }
            }
        } catch( TemplateLoadException tle ) {
        } catch( TemplateSummarizeException tse ) {
        }
    }

    void editButtonAction()
    {
        boolean showTask = false;
        try{
            // Loading the template first fills the agent; a failed load throws and skips both the
            // wizard and the table reload.
            loadTemplate();
            String template_type = getTemplateType();
            if( template_type != null ) {
                Object              spec        = null ;
                // A fresh template object is built for each edit and handed to the wizard, which
                // reads and changes it.
                OracleRMANBackupTemplate template = new OracleRMANBackupTemplate();
                String              creationAction;
                boolean             wizComplete = false ;
                // An exact, case-sensitive "XMLExport" match opens the archiver wizard; every
                // other type opens the backup wizard.
                if( template_type.equals("XMLExport") ) {
                    argSupplier_.showStatus("Loading Oracle Database Archiver Wizard");
                    if (backupArchiverDialog == null) {
                        backupArchiverDialog = new OracleArchiverBackupWizardDlg( argSupplier_ );
                    }
                    creationAction = LocalizedConstants.LAB_ORACLE_EXPORT;

                    template.doingBackup   = true;
                    spec = template;
                    template.doingArchiver = true;

                    // We need to populate the Backup Template with a reference to the agent
                    if ( agent_ == null ) {
                        agent_ = new OracleAgent( argSupplier_, ovcd_, "", "" );
                    }
                    // Edit mode is set on the shared agent before the wizard sees the template;
                    // nothing in this class sets it back.
                    agent_.setEditMode(true);
                    template.agent = agent_ ;
                    backupArchiverDialog.setTemplate(template);
                    argSupplier_.showStatus("Running Oracle Database Archiver Wizard");
                    backupArchiverDialog.setVisible(true);
                    wizComplete = backupArchiverDialog.finishButtonPressed_;


                } else {
                    argSupplier_.showStatus(LocalizedConstants.LOADING_ORACLE_BACKUP_WIZARD);
                    if (backupDialog == null) {
                        backupDialog = new OracleBackupWizardDlg( argSupplier_ );
                    }
                    creationAction = LocalizedConstants.LAB_ORACLE_BACKUP;
                    template.doingBackup   = true;
                    spec = template;
                    template.doingArchiver = false;

                    // We need to populate the Backup Template with a reference to the agent
                    if ( agent_ == null ) {
                        agent_ = new OracleAgent( argSupplier_, ovcd_, "", "" );
                    }
                    agent_.setEditMode(true);
                    template.agent = agent_ ;
                    backupDialog.setTemplate(template);
                    argSupplier_.showStatus( LocalizedConstants.RUNNING_ORACLE_BACKUP_WIZARD );
                    backupDialog.setVisible(true);
                    wizComplete = backupDialog.finishButtonPressed_;
                }

                // The finish flag of whichever wizard ran decides whether a run is considered;
                // cancelling skips it.
                if( wizComplete ) {
                    ServerRequestPacket rt_srp = null;
                    spec = null ;
                    // The template is run only when the wizard asked for an immediate run;
                    // otherwise the edit ends with a table reload.
                    if (template.run_immediately ) {
                        rt_srp = template.agent.runTemplate(template);
                        if ((rt_srp != null) &&
                                (rt_srp.statusCode == 0)){
                            // showTask becomes true only when the user chose to watch progress and
                            // a property listener was set, which also hides this dialog.
                            showTask = showOpInitDialog( creationAction );
                        } else if( rt_srp != null && rt_srp.statusCode != 0 ) {
                            showErrorMessage( rt_srp.errorMessage, LocalizedConstants.TEMPLATE_ERROR_TITLE );
                        }
                    }
                }
            }
            // The table is reloaded after every finished edit unless progress display took over,
            // including when the wizard was cancelled or the type was null.
            if( !showTask ){
                this.reloadTemplateTable() ;
            }
        } catch( TemplateLoadException tle ) {
        }
    }

    void deleteButtonAction()
    {
        if( deleteDialog_ == null )
            deleteDialog_ = new DeleteDialog( this, this );
        // The confirmation text is built from templateName_, which ButtonActions set from the
        // selected row.
        deleteDialog_.setLabelText( templateName_ );
        // Reset before each show, since only the delete worker sets it true, on success or
        // interruption.
        deleteDialog_.okPressed_ = false;
        deleteDialog_.setVisible(true);
        if( deleteDialog_.okPressed_ ) {
            // The table itself is reloaded by the delete worker
            disableButtons();
        }
    }

    /**
     * Asks for a new name. On OK, the rename worker renames the template and reloads the table,
     * and the renamed template's row is selected afterwards.
     */
    void renameButtonAction( int row )
    {
        if( renameDialog_ == null )
            renameDialog_ = new RenameDialog( this, this );
        // The old name is shown in the disabled field and the new-name field is cleared, which
        // leaves OK disabled until text is entered.
        renameDialog_.setExistingTemplateName( templateName_ );
        renameDialog_.resetNewTemplateName();
        // Reset before each show, since only the rename worker sets it true after success or
        // interruption.
        renameDialog_.okPressed_ = false;
        renameDialog_.setVisible(true);
        if( renameDialog_.okPressed_ ) {
            // The reloaded table is sorted by name, so the row is found by the new name.
            for( row = 0; row < table_.getModel().getRowCount(); row++ ) {
                // The row argument is replaced by the loop counter. The untrimmed text from the
                // dialog is compared with column 0, each matching row is selected in turn, and no
                // selection change occurs when no row matches.
                if( table_.getModel().getValueAt( row, 0 ).equals( renameDialog_.newTemplateName ) )
                    table_.setRowSelectionInterval( row, row );
            }
        }
    }

    void viewButtonAction()
    {
        // agent_ is used without a null check, so this relies on loadTemplates having created the
        // agent earlier.
        agent_.clearHashtables( true );

        // Instantiate Template Summary Dialog if necessary
        if( summaryDialog_ == null ) {
            summaryDialog_ = new OracleTemplateSummaryDialog( this, LocalizedConstants.ORACLE_VIEW_TEMPLATE_TITLE );
	    }
        try{
			// Run is disabled so the summary dialog only displays; a TemplateSummarizeException
			// just skips showing it.
			summaryDialog_.setRunEnabled( false );
            summaryDialog_.loadTemplateSummary();
            summaryDialog_.setVisible(true);
		} catch(TemplateSummarizeException tse){
        }
    }



    public void setPropertyChangeSupport(PropertyChangeSupport propChgSup){
        // Supplies the listener channel used by showOpInitDialog to ask for the task monitor.
        this.propChgSupt = propChgSup;
    }

    private boolean showOpInitDialog( String creationAction ){
        AttentionDialog aDlg = null;
        boolean isMonVis = false;
        // The message names the operation started, either the export or the backup label chosen by
        // the caller.
        String initiatedText = Util.format(vrts.nbu.client.JBP.LocalizedConstants.OPERATION_INITIATED,
                                                                     creationAction );
        if( aDlg == null ) {
            // Yes is index 0 and No index 1, matching the check on getSelectedButtonIndex below.
            String[] args = { vrts.LocalizedConstants.BT_Yes ,
                               vrts.LocalizedConstants.BT_No  };
            aDlg = new AttentionDialog(Util.getFrame(this),initiatedText,
                             vrts.nbu.client.JBP.LocalizedConstants.INFO_IMAGE,args, 425, 125, false );
        } else {
            aDlg.setText(initiatedText);
        }
        aDlg.setTitle( vrts.nbu.client.JBP.LocalizedConstants.LAB_VIEW_PROGRESS );
        aDlg.setVisible(true);

        // Only a Yes answer with a property listener set hides this dialog and returns true; No or
        // a missing listener returns false.
        if( aDlg.getSelectedButtonIndex() == 0 ){
            if( propChgSupt != null ) {
                this.setVisible(false);
                // PropertyChangeSupport fires an event when both values are null, so listeners
                // receive showTask even though no value is carried.
                propChgSupt.firePropertyChange("showTask",null,null);
                isMonVis = true;
            }
        }
        return isMonVis ;
    }

    private CommonMenuItem createMenuItem(String item_name, String action_name, boolean enabled)
    {
        // Delegates with a null image URL, giving a menu item without an icon.
        return createMenuItem(item_name, action_name, enabled, (URL)null);
    }

    private CommonMenuItem createMenuItem(String item_name, String action_name, boolean enabled, URL imgURL)
    {
        CommonMenuItem menu_item = new CommonMenuItem(item_name, imgURL);
        // The component name carries the action string, so a listener can tell items apart by
        // name.
        menu_item.setName(action_name);
        menu_item.setEnabled(enabled);
        return menu_item;
    }

    private void guiInit() throws Exception {
        gridBagLayout1 = new GridBagLayout();
        mainPanel = new JPanel();
        tablePanel = new JPanel();
        rightButtonPanel = new JPanel();
        bottomButtonPanel = new JPanel();
        bottomButtonPanelGBL = new GridBagLayout();
        tablePanelGBL = new GridBagLayout();
        rightButtonPanelGBL = new GridBagLayout();
        tableTitleLabel = new CommonLabel();
        mainPanel.setLayout(gridBagLayout1);
        tablePanel.setLayout(tablePanelGBL);
        rightButtonPanel.setLayout(rightButtonPanelGBL);
        bottomButtonPanel.setLayout(bottomButtonPanelGBL);
        // All five row buttons start disabled and are enabled by the selection listener once a row
        // is chosen.
        viewButton = new JVButton(LocalizedConstants.BT_View);
        viewButton.setEnabled(false);
        renameButton = new JVButton(LocalizedConstants.BTe_Rename);
        renameButton.setEnabled(false);
        deleteButton = new JVButton(vrts.LocalizedConstants.BT_Delete);
        deleteButton.setEnabled(false);
        editButton = new JVButton(LocalizedConstants.BTe_Edit);
        editButton.setEnabled(false);
        runButton = new JVButton(vrts.LocalizedConstants.BTe_Run);
        runButton.setEnabled(false);
        helpButton = new JVButton(vrts.LocalizedConstants.BT_Help);
        closeButton = new JVButton(vrts.LocalizedConstants.BT_Close);


        // Table Model
        templatesTableModel_ = new TemplatesTableModel(this);

        // Table Pane ( which contains the table)
        tablePane_ = new JVMultiViewPane(templatesTableModel_);
        tablePane_.setTableTitleText(LocalizedConstants.TEMPLATE_TABLE_TITLE);

        // Get the table itself from the tablePane
        table_ = tablePane_.getTable();
        // Single selection keeps getSelectedRow tied to exactly one template for every row action.
        table_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table_.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent event) {
                // Waits for the selection to settle, then enables the buttons only when a row is
                // selected, and disables them otherwise.
                if (!event.getValueIsAdjusting()) {
                    enableButtons(
                        ( table_.getSelectedRow() != -1 &&
                            table_.getSelectedRowCount() > 0 ));
                }
            }
            });

        // Layout Manager
        this.mainPanel.add(tablePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 0), 0, 0));
        this.tablePanel.add(tablePane_, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 10, 0), 0, 0));

        // The button column sits right of the table and spans the table row and the close row; the
        // title label is row 0 and the table panel row 1.
        this.mainPanel.add(rightButtonPanel, new GridBagConstraints(1, 1, 1, 2, 0.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.VERTICAL, new Insets(0, 20, 0, 20), 0, 0));
        this.rightButtonPanel.add(runButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        this.rightButtonPanel.add(editButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));
        this.rightButtonPanel.add(deleteButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));
        this.rightButtonPanel.add(renameButton, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));
        // The view button takes the extra vertical weight, which pushes help down toward the
        // bottom of the column.
        this.rightButtonPanel.add(viewButton, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));
        this.rightButtonPanel.add(helpButton, new GridBagConstraints(0, 5, 1, 1, 0.0, 1.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 0, 0));
        this.mainPanel.add(bottomButtonPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.bottomButtonPanel.add(closeButton, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 25, 0));
        this.mainPanel.add(tableTitleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 5, 0), 0, 0));

        this.add(mainPanel);
        // One listener serves all seven buttons and tells them apart by event source.
        ButtonActions buttonActions = new ButtonActions();
        closeButton.addActionListener(buttonActions);
        helpButton.addActionListener(buttonActions);
        runButton.addActionListener(buttonActions);
        editButton.addActionListener(buttonActions);
        deleteButton.addActionListener(buttonActions);
        renameButton.addActionListener(buttonActions);
        viewButton.addActionListener(buttonActions);

        // Closing the window from its frame hides the dialog through dialogClosing; unlike the
        // Close button, this keeps the table rows.
        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);
    }

    /**
     * Forwards window closing to dialogClosing, and only when the event comes from the dialog it
     * was built for.
     */
    static class SymWindow extends java.awt.event.WindowAdapter {
        private final OracleTemplateAdminDialog dialog;

        SymWindow(OracleTemplateAdminDialog dialog) {
            this.dialog = dialog;
        }

        public void windowClosing(java.awt.event.WindowEvent evt) {
            Object object = evt.getSource();
            if (object == dialog)
                dialog.dialogClosing(evt);
        }
    }

    public int performLoad( OracleLoadWorker loadWorker,
                             Object attachment,
                             String resourceKey,
                             String loadText) {
        int status = 0;
        // A new progress dialog is built for every load and then given the worker, the attachment
        // and the agent's server name.
        LoadInProgressMessage loadDialog = new LoadInProgressMessage(Util.getFrame(this) , true, true);
        if (resourceKey != null) {
            loadDialog.setUserLoadMsg(resourceKey);
        }
        if (loadText != null) {
            loadDialog.setUserLoadText(loadText);
        }
        // The worker's interrupt flag and packet are read only after startLoad returns.
        loadDialog.startLoad( agent_.getServerName(), attachment, loadWorker );
        // A server error is shown only for a finished load; an interrupted load shows nothing
        // here.
        if( !loadWorker.loadInterrupted )  {
            if( loadWorker.srp != null ) {
                if( loadWorker.srp.statusCode != 0 ) {
                    showErrorMessage( loadWorker.srp.errorMessage, LocalizedConstants.TEMPLATE_ERROR_TITLE );
                }
            }
        }
        // With status 0 or a null packet the result is 0; for example status 5 gives -1 after its
        // error is shown, and an interruption gives -1 without a message.
        if( loadWorker.loadInterrupted ||
            (loadWorker.srp != null && loadWorker.srp.statusCode != 0) ) {
            status = -1;
        }
        return( status );
    }

    //==================================================================
    // Inner Class:  TemplatesTableModel
    //     TableModel for the Template Table
    //==================================================================
    static class TemplatesTableModel
        extends AbstractTableModel
        implements VMultiViewModel, VMultiViewIconModel
    {

        /**
         * Never null: the constructor and setData put an empty array here when there are no rows.
         */
        private DatabaseTemplate[]     data_;
        private String[]           columnHeaders;

        /**
         * Column indices used by getValueAt: name, type and descriptor, with NUM_COLS as the
         * column count.
         */
        protected static final int COL_TEMPLATE_NAME    = 0;
        protected static final int COL_TYPE             = 1;
        protected static final int COL_TEMPLATE_DESCRIPTOR  = 2;
        protected static final int NUM_COLS             = 3;

        private final OracleTemplateAdminDialog owner;
        private Class[]                   columnClasses;


        public TemplatesTableModel( OracleTemplateAdminDialog owner ) {
            this.owner = owner;
            this.data_ = new DatabaseTemplate[0];
            columnHeaders = new String[] {
                        LocalizedConstants.TEMPLATE_NAME,
                        LocalizedConstants.LAB_TYPE,
                        LocalizedConstants.TEMPLATE_DESCRIPTOR,
            };
            // The first column is declared as DatabaseTemplate and the other two as String; each
            // static cache is filled on first use and reused after.
            columnClasses = new Class[] {
                databaseTemplateClass == null ? (databaseTemplateClass = classForName("vrts.dbext.OracleTemplateAdminDialog$DatabaseTemplate")) : databaseTemplateClass,
                stringClass==null ? (stringClass = classForName("java.lang.String")) : stringClass,
				stringClass==null ? (stringClass = classForName("java.lang.String")) : stringClass
			};


        }

        public int getColumnCount() {
            return NUM_COLS;
        }
        public int getRowCount() {
            return this.data_.length;
        }
        public String getColumnName( int col ) {
            return columnHeaders[col];
        }
        /**
         * Reads the row straight from data_, so a row outside the array throws; any unknown column
         * yields "".
         */
        public Object getValueAt( int row, int col ) {
            switch( col ) {
                case COL_TEMPLATE_NAME:
                    return data_[row].getName();
                case COL_TYPE:
                    return data_[row].getType();
                case COL_TEMPLATE_DESCRIPTOR:
                    return data_[row].getDescriptor();
                default:
                    return "";
            }
        }
        public void setValueAt( Object value, int row, int col ) {
            // Only fires a cell update; the value is not stored, and isCellEditable always returns
            // false.
            fireTableCellUpdated( row, col );
        }
        public void setData( DatabaseTemplate[] data ) {
            // A null argument, as passed by closeButtonAction, becomes an empty array so
            // getRowCount returns 0.
            if( data != null ) {
                this.data_ = data;
            } else {
                this.data_ = new DatabaseTemplate[0];
            }
            fireTableDataChanged();
        }
        public void setIconAt( Icon icon, int row ) {
        }
        public Icon getIcon( int row ) {
            return null;
        }
        public Class getColumnClass( int col ){
            return columnClasses[col];
        }
        public boolean isCellEditable(int row, int columnIndex) {
            return false;
        }
        //=============================
        // VMultiViewModel Interface
        //=============================
        public Object getRowObject(int row) {
            // Returns the whole DatabaseTemplate behind the row, not a single column value.
            return this.data_[row];
        }
        // End VMultiViewModel
        public String getModelIdentifier() {
            return "TemplateTableModel";
        }


        //=============================
        // VMultiViewIconModel Interface
        //=============================
        public String getColumnIdentifier( int col )        { return columnHeaders[col]; }
        /**
         * A row's key is its template name, as returned by DatabaseTemplate.getKey.
         */
        public Object getRowKey( int row )                   { return this.data_[row].getKey(); }
        public Icon getSmallIcon( int row )                  { return getIcon( row ); }
        public Icon getLargeIcon( int row )                  { return getIcon( row ); }
        // End VMultiViewIconModel
    }


    static Class classForName( String name ) {
        try {
            // A class name that cannot be found is rethrown as NoClassDefFoundError instead of a
            // checked exception.
            return Class.forName(name);
        } catch( ClassNotFoundException ex ) {
            // expected to work so this should never capture an exception
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    class ButtonActions implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            // Close and help need no selection; every other button first stores the selected row's
            // name in templateName_.
            Object object = event.getSource();
            if( object == closeButton )
                closeButtonAction() ;
            else if( object == helpButton )
                helpButtonAction() ;
            else {
                // Relies on a selected row, which the selection listener ensures by enabling the
                // row buttons only while one exists.
                templateName_ = (String)table_.getModel().getValueAt(
                                    table_.getSelectedRow(), 0 );
                if( object == runButton )
                    runButtonAction() ;
                else if( object == editButton )
                    editButtonAction() ;
                else if( object == deleteButton )
                    deleteButtonAction() ;
                else if( object == renameButton )
                    renameButtonAction( table_.getSelectedRow() );
                else if( object == viewButton )
                    viewButtonAction() ;
            }
        }
    }

    //==================================================================
    // DeleteDialog
    //     Show a confirmation dialog
    //==================================================================
    static class DeleteDialog
        extends OkCancelDialog
    {
        private JPanel mainPanel;
        private MultilineLabel label;
        private boolean fComponentsAdjusted;
        private int status;
        /**
         * Set true by the delete worker only after success or interruption; deleteButtonAction
         * reads it once the dialog is hidden.
         */
        public  boolean okPressed_;

        final OracleTemplateAdminDialog owner;

        public DeleteDialog(OracleTemplateAdminDialog owner, Window f){
            // The window passed in must be a Dialog, since it is cast to one for the parent.
            super( (Dialog) f);
            this.owner = owner;
            fComponentsAdjusted = false;
            // Reset to 2 on each show; nothing else in this class changes it.
            status = 2;
            okPressed_ = false;
            setCenterComponent( createCenterPanel() );

            SymWindow aSymWindow = new SymWindow(this);
            this.addWindowListener(aSymWindow);

            // Register Listeners
            SymAction lSymAction = new SymAction();
            okButton.addActionListener(lSymAction);
            cancelButton.addActionListener(lSymAction);

            this.setTitle( LocalizedConstants.ORACLE_DELETE_TEMPLATE_TITLE );

            pack();
        }

        public void setLabelText(String text){
            // The confirmation text is rebuilt with the template name and the dialog repacked to
            // fit it.
            label.setText(Util.format(LocalizedConstants.TEMPLATE_DELETE_CONFIRMATION, text));
            pack();
        }

        public void setVisible(boolean visible)
        {
            if (visible) {
                status = 2;
                Rectangle frameRect = this.getParent().getBounds();
                Rectangle dlgRect = this.getBounds();
            int x = frameRect.x + (frameRect.width - dlgRect.width)/2;
            int y = frameRect.y + (frameRect.height - dlgRect.height)/2;
            this.setLocation(x,y);
            }
            super.setVisible(visible);
        }

        public int getStatus()
        {
            return status;
        }

        public void addNotify()
        {
            // The size is taken before the peer exists so the insets can be added to it once the
            // peer gives real insets.
            Dimension size = getSize();
            super.addNotify();
            if (fComponentsAdjusted)
                return;
            // Adjust components according to the insets
            Insets insets = getInsets();
            // With insets left 4, right 4, top 20 and bottom 4, a 300 by 100 dialog becomes 308 by
            // 124 and a child at (0,0) moves to (4,20); fComponentsAdjusted stops a second shift.
            setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
            Component components[] = getComponents();
            for (int i = 0; i < components.length; i++)
            {
                Point point = components[i].getLocation();
                point.translate(insets.left, insets.top);
                components[i].setLocation(point);
            }
            fComponentsAdjusted = true;
        }

		void okButton_ActionPerformed() {
		    // The dialog is hidden before the delete runs, so the progress dialog is not stacked
		    // on top of it.
		    setVisible(false);

		    class MyLoadWorker extends OracleLoadWorker  {
			    private String templateName;

                public MyLoadWorker ( OracleAgent agent ) {
                    super(agent);
                }
                public void loadData( String jobID, Object attachment ) {
                    templateName = (String)attachment;
                    // Deletes by the name passed as the attachment, which is templateName_ from
                    // the owner.
                    srp = DeleteDialog.this.owner.agent_.deleteTemplate(templateName);
                }
				/**
				 * An interrupted delete is treated like a successful one: the table is reloaded
				 * and okPressed_ set, so the row buttons are disabled.
				 */
				public void interrupted() {
					super.interrupted();
					DeleteDialog.this.owner.reloadTemplateTable() ;
                    okPressed_ = true;
                }
                public void finished() {
                    if (!loadInterrupted) {
                        if (srp != null) {
                            if (srp.statusCode == 0) {
                                // A failed delete leaves okPressed_ false; performLoad shows the
                                // server error and the row buttons stay as they were.
                                DeleteDialog.this.owner.reloadTemplateTable() ;
                                okPressed_ = true;
                            }
                        }
                    }
                }
            }
            // The returned status is not used; the outcome reaches deleteButtonAction only through
            // okPressed_.
            this.owner.performLoad( new MyLoadWorker(this.owner.agent_),
                                     this.owner.templateName_,
                                     LocalizedConstants.DELETE_TITLE,
                                     Util.format(LocalizedConstants.DELETING_TEMPLATE_FMT, this.owner.templateName_ ) );
	    }

        private JPanel createCenterPanel(){
            // The message label sits at the top of a border layout and becomes the dialog's centre
            // component.
            mainPanel = new JPanel();
            mainPanel.setLayout(new BorderLayout());
            label = new MultilineLabel();
            mainPanel.add(label, "North");
            return mainPanel;
        }

        //==================================================================
        // Inner Class: SymWindow
        // Handle the WindowClose event,
        //==================================================================
        static class SymWindow
            extends WindowAdapter
        {
            private final DeleteDialog dialog;
            /**
             * Hides the delete dialog when its own window is closed, which leaves okPressed_
             * false.
             */
            SymWindow(DeleteDialog dialog) {
                this.dialog = dialog;
            }
            public void windowClosing(WindowEvent event) {
                Object object = event.getSource();
                try {
                    if (object == dialog) {
                        dialog.setVisible(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace(Debug.out);
                }
            }
        }

        //==================================================================
        // Inner Class: SymAction
        // Handle the button pressed event for the buttons on the panel
        //==================================================================
        class SymAction
            implements java.awt.event.ActionListener
        {
            /**
             * Cancel only hides, leaving okPressed_ false; OK starts the delete, and any exception
             * is printed to the debug stream.
             */
            public void actionPerformed(java.awt.event.ActionEvent event) {
                Object object = event.getSource();
                try {
                    if (object == cancelButton)
	                    setVisible(false);
                    else if (object == okButton)
                        okButton_ActionPerformed();
                } catch (Exception e) {
                    e.printStackTrace(Debug.out);
                }
            }
        }
    }

    //==================================================================
    // RenameDialog
    //     Show a dialog for entering the new name
    //==================================================================
    static class RenameDialog
        extends OkCancelDialog
        implements TextListener
    {
        private JPanel jPanel1;
        private GridBagLayout gridBagLayout1;
        private CommonTextField fromTF;
        private CommonTextField toTF;
        private CommonLabel fromLabel;
        private CommonLabel toLabel;
        private boolean fComponentsAdjusted;
        private int status;
        /**
         * Holds the untrimmed text of the new-name field after OK; renameButtonAction reads it to
         * find the renamed row.
         */
        private String newTemplateName;
        public  boolean okPressed_;
        final OracleTemplateAdminDialog owner;

        public RenameDialog(OracleTemplateAdminDialog owner, Window f) {
            super((Dialog) f);
            this.owner = owner;
            fComponentsAdjusted = false;
            status = 2;
            okPressed_ = false;
            setCenterComponent( createCenterPanel() );

            SymWindow aSymWindow = new SymWindow(this);
            this.addWindowListener(aSymWindow);

            // Register Listeners
            SymAction lSymAction = new SymAction();
            okButton.addActionListener(lSymAction);
            cancelButton.addActionListener(lSymAction);
            // Listening to the new-name field keeps OK enabled only while that field holds
            // non-blank text.
            toTF.addTextListener(this);

            this.setTitle( LocalizedConstants.ORACLE_RENAME_TEMPLATE_TITLE );

            pack();
        }

        public void setVisible(boolean visible)
        {
            if (visible) {
                // Reset to 2 on each show; nothing else in this class changes it.
                status = 2;
                Rectangle frameRect = this.getParent().getBounds();
                Rectangle dlgRect = this.getBounds();
            int x = frameRect.x + (frameRect.width - dlgRect.width)/2;
            int y = frameRect.y + (frameRect.height - dlgRect.height)/2;
            this.setLocation(x,y);
            }
            super.setVisible(visible);
        }

        public int getStatus()
        {
            return status;
        }

        public void resetNewTemplateName() {
            // Clears only the new name; the old name is set separately through
            // setExistingTemplateName.
            toTF.setText("");
        }
        public void setExistingTemplateName( String name ) {
            fromTF.setText( name );
        }

        public void addNotify()
        {
            // The size is taken before the peer exists so the insets can be added to it once the
            // peer gives real insets.
            Dimension size = getSize();
            super.addNotify();
            if (fComponentsAdjusted)
                return;
            // Adjust components according to the insets
            Insets insets = getInsets();
            // Grows the dialog by its insets and shifts each child by the left and top insets;
            // fComponentsAdjusted keeps this to a single pass.
            setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
            Component components[] = getComponents();
            for (int i = 0; i < components.length; i++)
            {
                Point point = components[i].getLocation();
                point.translate(insets.left, insets.top);
                components[i].setLocation(point);
            }
            fComponentsAdjusted = true;
        }

        public void textValueChanged( TextEvent e ) {
            // Blank input is rejected: "   " trims to length 0 and disables OK, while " nightly "
            // enables it.
            String str = toTF.getText().trim();
            this.okButton.setEnabled( str.length() > 0 );
        }

        //==================================================================
        // okButton_ActionPerformed
        //     Rename the template on the server and reload the table
        //==================================================================

        void okButton_ActionPerformed() {
            setVisible(false);
            // The text is taken without trimming, so spaces around the new name are sent to the
            // server as typed.
            newTemplateName = toTF.getText() ;

            // Old and new names travel together as the worker's attachment and as the values for
            // the progress text.
            String[] renameArgs = new String[] { this.owner.templateName_, newTemplateName };
            class MyLoadWorker extends OracleLoadWorker  {
			    private String[] templateNames;

                public MyLoadWorker ( OracleAgent agent ) {
                    super(agent);
                }
                public void loadData( String jobID, Object attachment ) {
                    templateNames = (String[])attachment;
                    // Index 0 is the current name and index 1 the new one.
                    srp = RenameDialog.this.owner.agent_.renameTemplate(templateNames[0], templateNames[1]);
                }
				/**
				 * An interrupted rename is handled like a successful one: the table is reloaded
				 * and okPressed_ is set, so renameButtonAction selects the renamed template's row.
				 */
				public void interrupted() {
					super.interrupted();
					RenameDialog.this.owner.reloadTemplateTable() ;
                    okPressed_ = true;
                }
                public void finished() {
                    if (!loadInterrupted) {
                        if (srp != null) {
                            if (srp.statusCode == 0) {
                                // Only status 0 reloads the table and sets okPressed_; a failed
                                // rename leaves both as they were, and performLoad shows the
                                // error.
                                RenameDialog.this.owner.reloadTemplateTable() ;
                                okPressed_ = true;
                            }
                        }
                    }
                }
            }
            // The returned status is not used; the outcome reaches renameButtonAction only through
            // okPressed_ and newTemplateName.
            this.owner.performLoad( new MyLoadWorker(this.owner.agent_),
                                     renameArgs,
                                     LocalizedConstants.RENAME_TITLE,
                                     Util.format(LocalizedConstants.RENAMING_TEMPLATE_FMT, renameArgs) );
		}

        private JPanel createCenterPanel(){
            // OK starts disabled and is enabled only by textValueChanged once a new name is typed.
            this.okButton.setEnabled( false );

            jPanel1 = new JPanel();
            fromLabel = new CommonLabel( LocalizedConstants.TEMPLATE_RENAME_FROM_LABEL );
            // The old name field is shown disabled, so only the new name can be edited; both
            // fields are numColumns_ wide.
            fromTF = new CommonTextField( OracleTemplateAdminDialog.numColumns_ );
            fromTF.setEnabled(false);

            toLabel = new CommonLabel( LocalizedConstants.TEMPLATE_RENAME_TO_LABEL );
            toTF = new CommonTextField( "", OracleTemplateAdminDialog.numColumns_ );
            gridBagLayout1 = new GridBagLayout();
            jPanel1.setLayout(gridBagLayout1);
            jPanel1.add(fromLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            jPanel1.add(fromTF, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            jPanel1.add(toLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
            jPanel1.add(toTF, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            return jPanel1;
        }
        //==================================================================
        // Inner Class: SymWindow
        // Handle the WindowClose event,
        //==================================================================

        static class SymWindow
            extends WindowAdapter
        {
            private final RenameDialog dialog;
            /**
             * Hides the rename dialog when its own window is closed, which leaves okPressed_
             * false.
             */
            SymWindow(RenameDialog dialog) {
                this.dialog = dialog;
            }
            public void windowClosing(WindowEvent event) {
                Object object = event.getSource();
                try {
                    if (object == dialog) {
                        dialog.setVisible(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace(Debug.out);
                }
            }
        }




        //==================================================================
        // Inner Class: SymAction
        // Handle the button pressed event for the buttons on the panel
        //==================================================================
        class SymAction
            implements java.awt.event.ActionListener
        {

            /**
             * Cancel only hides, leaving okPressed_ false; OK starts the rename, and any exception
             * is printed to the debug stream.
             */
            public void actionPerformed(java.awt.event.ActionEvent event) {
                Object object = event.getSource();
                try {
                    if (object == cancelButton)
                        setVisible(false);
                    else if (object == okButton)
                        okButton_ActionPerformed();
                } catch (Exception e) {
                    e.printStackTrace(Debug.out);
                }
            }
        }
    }
    //	 =======================================================
    //
    //	  Inner Class: DatabaseTemplate
    //
    //  =======================================================

    class DatabaseTemplate {
        /**
         * One table row, built by loadTemplates from a name, type and descriptor triple.
         */
        String          name_        = null;
        String          type_        = null;
        String          descriptor_  = null;

        /**
         * This is an inner class, so instances need an enclosing dialog; loadTemplates creates
         * them from its worker, which has one.
         */
        public DatabaseTemplate( String  name, String  type, String descriptor ) {
            name_ = name;
            type_ = type;
            descriptor_ = descriptor;
        }
        public String getName()        { return name_; }
        public String getType()        { return type_; }
        public String getDescriptor()  { return descriptor_; }
        /**
         * The template name also serves as the row key.
         */
        public String getKey()         { return name_; }
    }
}
