/*
 * Builds the main console panel. The left side is a tree of UIObject nodes, and the right side
 * shows the display component of the selected object; the frame's menus, tool bars and popup are
 * merged with those of the selected object. The constructor asks the server portal for the host
 * type and picks or copies a root object. It fills the tree at once for a server component, and
 * lazily through loadChildren otherwise. Tree selections go through itemStateChanged to
 * handleNodeSelection, which deactivates the previous object, swaps menus and tool bar, activates
 * the new object and records the node in the NodeList history used by Back and Forward.
 * treeNodeMap links objects to nodes, and handleNodeSelection relies on state that setMenuItems
 * and setToolBarItems create, so both run before the first selection is handled.
 */
package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.Date;
import java.util.LinkedList;
import java.util.Vector;
import java.util.WeakHashMap;

import javax.security.auth.Subject;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import vrts.AboutDialog;
import vrts.NbjConfig;
import vrts.common.launch.Console;
import vrts.common.launch.ConsoleLauncher;
import vrts.common.launch.Context;
import vrts.common.launch.ContextConstants;
import vrts.common.launch.ContextProvider;
import vrts.common.launch.ContextRegistry;
import vrts.common.launch.ShutdownHandler;
import vrts.common.licensing.LicenseKeyDialog;
import vrts.common.server.ConnectionPrincipal;
import vrts.common.server.ServerRequest;
import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBoxMenuItem;
import vrts.common.swing.JVMenuItem;
import vrts.common.swing.JVToggleButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.AuthenticationUtil;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LicensedFeature;
import vrts.common.utilities.StaticWindowPositioner;
import vrts.common.utilities.SwingTreeNode;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.ActionTarget;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.ExportSelectionProvider;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.common.utilities.framework.PageSetupAction;
import vrts.common.utilities.framework.PrintAction;
import vrts.common.utilities.framework.PrintPreviewAction;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.AppsPermission;
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.GlobalOptions;
import vrts.nbu.admin.GlobalOptionsI;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.icache.GlobalAttrInfo;
import vrts.nbu.admin.icache.GlobalAttrPortal;
import vrts.nbu.admin.icache.HostGenderAgent;
import vrts.nbu.admin.icache.HostGenderInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.RoleBasedSecurityAgent;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.UserIdentityListener;

public class NBEMain extends JPanel 
			implements 	ItemListener, 
					FocusListener, 
					CommonTreeNodeLoader, 				
					NBEConstants, LocalizedConstants,
					UIArgumentSupplier,
					UIContext,
					FrameworkConstants,
					AppsPermissionConstants,
					NBUApplicationLauncher,
                    ExportSelectionProvider,
                    ContextConstants,
                    ContextRegistry,
                    ActionTarget,
                    UserIdentityListener
{

    /**
     * Property name fired by setStatus; listeners on this panel receive the old and new status
     * text under it.
     */
    public static final String STATUS_BAR_PROPERTY = "NBEMain.statusBar";

    /**
     * Help set names; index 0 is the set used for help topics, and setHelpSets may append further
     * names after these four.
     */
    private static final String [] combinedHelpSets= { "Main", "MM", "Client", "FSA"};

    /**
     * Navigation tree shown on the left of JSplitPane1_; CloseAction nulls it, after which this
     * panel can no longer be used.
     */
    private NBETree nbeTree_  	=	null;
    private NBETreeNode	nbeRoot_  	=	null;

    /**
     * Left side holds nbeTree_, or nothing while the tree is hidden; right side holds the display
     * component of the selected object, or an ErrorPanel.
     */
    CommonSplitterPane		JSplitPane1_  	= new CommonSplitterPane();

    // toolbar_ holds the navigation buttons, appToolBar_ the ones of the selected application
    private JToolBar  toolbar_; 
    private JToolBar appToolBar_ = null;
    private JPanel toolBarPanel_;
    /**
     * Shared by the navigation tool bar and whichever app tool bar is shown; ShowToolBarAction
     * flips it.
     */
    private boolean  toolBarVisible_=true; 


    private JMenuBar  menuBar_ = null; 
    /**
     * Menu bar of the selected object; its items are moved into the frame menus while it is
     * current, and removeAppMenus moves them back.
     */
    private JMenuBar  appMenuBar_ = null; 

    private CommonPopupMenu	popupMenu_  	=  null;
    /**
     * Popup of the selected object; switchPopupMenus lends its items to popupMenu_ from index 3
     * on.
     */
    private CommonPopupMenu	appPopupMenu_  	=  null;

    /**
     * Object whose selection was last handled. handleNodeSelection skips a repeat of it and
     * deactivates it before activating the next object; it is set to null when the tree is rebuilt
     * or this object is deleted.
     */
    private UIObject	previousUIObject = null;

    private String  serverName=null, status=" ";
    private LicenseKeyDialog licenseKeyDialog=null;
    /**
     * Turned on by createNode when an NBEVaultObject enters the tree; setHelpSets reads it to add
     * the Vault help set.
     */
    private boolean vaultIsLoaded=false;
    /**
     * Read from the master's global attributes; adds the AdvancedClient help set in setHelpSets.
     */
    private boolean advancedClientIsLicensed=false;

    /**
     * Back and forward history of selected nodes, with its own cursor.
     */
    private NodeList nodeList_ = null;

    // host types: 0 master server, 1 media server, 2 client, 3 Backup Exec
    private int serverType_ = 2;
    /**
     * True for windows opened by startApp; turns off the new-window and change-server actions.
     */
    private boolean fromWizard_ = false;


    private  Subject subject;
    private  ConnectionPrincipal connectionPrincipal;
    private  ServerRequest mainSR_ = null;

    private  AppsPermission  appsPermission_ = null;

    /**
     * Set by Back and Forward just before they select a node, so that itemStateChanged leaves the
     * history as the action set it; the next selection clears it.
     */
    private boolean ignoreSelection_ = false;

    //action's for the menu items and the tool bar items 
    private  BackAction	backAction	=	null;
    private  ForwardAction 	forwardAction	=	null;
    private  UpOneLevelAction upOneLevelAction = 	null;
    private  ShowOptionsDialogAction  showOptionsDialogAction = null;	
    private  HideShowTreeAction	hideShowTreeAction	=	null;
    private  CloseAction      closeAction = null;
    private  AboutAction	  aboutAction = null;
    private  NewWindowAction  newWindowAction = null;
    private  ShowToolBarAction  showToolBarAction = null;
    private  ChangeServerAction	changeServerAction	=	null;
    private  LicenseKeyAction	licenseKeyAction	=	null;
    private  WhoAmIAction	whoAmIAction	=	null;
    private  ConsoleAdjustTimezoneAction adjustTZAction= null;
    private  HelpAction	helpAction	= null;
    private  ExportAction   exportAction = null;
    private  PrintAction   printAction = null;
    private  PrintPreviewAction   printPreviewAction = null;
    private  PageSetupAction   pageSetupAction = null;
    private  TroubleshooterAction troubleShooterAction = null;

    /**
     * Object handed to the export and print actions through getExportSelection; it follows the
     * selection and is null when nothing is selected.
     */
    private  Object        exportable_ = null;

    /**
     * The selected object seen as an ActionTarget; getTarget forwards to it.
     */
    private  ActionTarget  actionTarget = null;

    private JMenu fileMenu_= null;
    private JMenu actionMenu_= null;
    private JMenu editMenu_= null;
    private JMenu viewMenu_= null;
    private JMenu helpMenu_= null;

    /**
     * Titles of the frame menus, compared with app menu titles to route each app menu's items into
     * the matching frame menu.
     */
    private  String FILE_STR    = null;
    private  String ACTION_STR  = null;
    private  String EDIT_STR    = null;
    private  String VIEW_STR    = null;
    private  String HELP_STR    = null;

    private JMenuItem troubleShooterMI = null;

    private final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR );
    private final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR );

    /**
     * globalOptions is built lazily by initGlobalOptions from a snapshot of optionsApps.
     * allAppsWithOptions caches that snapshot until clearGlobalOptions runs, and optionsApps
     * gathers GlobalOptionsI objects as they join the tree.
     */
    private GlobalOptions globalOptions;
    private GlobalOptionsI[] allAppsWithOptions;
    private Vector optionsApps;

    /**
     * Opens on a new root object chosen by host type, not launched from a wizard.
     */
    public NBEMain(Subject _subject, String serverName, boolean adminAllowed)
    {
	this(_subject , null, serverName, adminAllowed);
    }

    /**
     * Same, but roots the window on a copy of uiObject when it is not null.
     */
    public NBEMain(Subject _subject, UIObject uiObject, String serverName, boolean adminAllowed)
    {
		this( _subject, uiObject, serverName, adminAllowed, false);
	}

	/**
	 * Order matters. adminAllowed_ and serverPortal_ must be set before getHostType reads them.
	 * The tree, the nbeRoot_ mapping and the selection are made before the item and focus
	 * listeners are attached, so the initial selection of the root does not run
	 * handleNodeSelection; selectRootNode does that later.
	 */
	public NBEMain(
			Subject				_subject, 
			UIObject			userObject, 
			String				serverName, 
			boolean				adminAllowed,
			boolean				launchedFromWizard ) 
	{
		// Only windows built on a fresh root count as original; windows from NewWindowAction or
		// startApp pass an object and do not.
		if( userObject == null )
			original = true;

		subject = _subject;
		connectionPrincipal = AuthenticationUtil.getConnectionPrincipal( subject );
		mainSR_ = AuthenticationUtil.getServerRequest( subject );

		this.serverName = serverName;
		adminAllowed_   = adminAllowed;

		serverPortal_        =  PortalControl.createServerPortal(this);

		// getHostType returns 2 without admin rights and a negative code on a failure or an
		// incompatible release; negative values become 2 below, after the master-only step.
		serverType_ = getHostType(serverName);

		if( serverType_ == 0 )
		{
			// Only a master (type 0) is asked for global attributes here; a failure is printed and
			// leaves advancedClientIsLicensed false.
			globalAttrPortal_ = serverPortal_.getGlobalAttrPortal();
			// get some host information
			try 
			{
				GlobalAttrInfo globalAttrInfo =
					globalAttrPortal_.getGlobalAttributes( serverName );
				advancedClientIsLicensed = globalAttrInfo.allowPersistentFrozenImage;
			} 
			catch( PortalException ex )
			{
				System.out.println("Could not get Global Attributes - " + 
					ex.getMessage() );
			}
		}

		// The ServerPortal's UserPortal handles IdentityListener and WhoAmI
		serverPortal_.getUserPortal().addUserIdentityListener(this);
		// nbacInUse_ is taken from element 6 of the role-based security info; see usingVxss.
		nbacInUse_ = usingVxss();

		// Five slots, one per context ID 0 to 4; addContextProvider ignores IDs outside that
		// range.
		contextHandlers = new ContextProvider[ 5 ];
		optionsApps = new Vector();

		int i = 0;
		for( i = 0; i < 5; i++ )
		{
			contextHandlers[i] = null;
		}

		// An error code from getHostType falls back to the client type, so a window without a
		// given object opens on NBERestoreObject.
		if( serverType_ < 0 )
			serverType_ = 2;

		initAppsPermission(); 
		fromWizard_ = launchedFromWizard;

		setLayout(new BorderLayout(0,0));

		nbeTree_ 	= new NBETree( new NBETreeCellRenderer() );

		nbeTree_.addTreeTitleBar("");

		nbeTree_.setBackground ( Color.white );

		vaultIsLoaded = false;

		this.add("Center",JSplitPane1_);

		// Each action keeps a reference to this panel. Menu items and tool bar buttons created
		// later share these instances, so enabling an action updates both places.
		backAction	=	new BackAction(this);
		forwardAction	=	new ForwardAction(this);
		upOneLevelAction	=	new UpOneLevelAction(this);
		showOptionsDialogAction =	new ShowOptionsDialogAction(this);
		hideShowTreeAction	=	new HideShowTreeAction(this);
		closeAction = new CloseAction(this);
		aboutAction = new AboutAction(this);
		newWindowAction = new NewWindowAction(this);
		showToolBarAction = new ShowToolBarAction(this);
		changeServerAction	=	new ChangeServerAction(this);
		licenseKeyAction	=	new LicenseKeyAction(this);
		whoAmIAction	=	new WhoAmIAction(this);
		adjustTZAction = new ConsoleAdjustTimezoneAction();
		helpAction   = new HelpAction(this);
        troubleShooterAction = new TroubleshooterAction(this);
		// asked only now: the answer enables whoAmIAction
		serverPortal_.getUserPortal().whoAmI( this );

		// The help menu exists before setMenuItems, so HELP_STR is known when app menus are
		// matched.
		helpMenu_ = new CommonMenu(vrts.LocalizedConstants.MN_Help);
		HELP_STR = helpMenu_.getText();

		helpTopicsMenuItem_   = new JVMenuItem(helpAction);
		helpMenu_.add( helpTopicsMenuItem_ );

		UIObject   rootObject  = null;

		nbeRoot_    = new NBETreeNode();

		// A given object is not used directly; makeCopy(this) supplies this window's root.
		if( userObject != null )
			rootObject = (UIObject) userObject.makeCopy( this );
		else {
			// With no object, a client host opens on the restore object and any other host opens
			// on the server component.
			if( serverType_ == 2 )
				rootObject	=	new NBERestoreObject(this);
			else
				rootObject	 =   new NBEServerComponent(this);
		}

		setTreeTitle();

		if( rootObject instanceof ContextProvider )
			  ((ContextProvider) rootObject).registerAsContextProvider(this);

		if( rootObject instanceof GlobalOptionsI )
			  addOptionsApp( (GlobalOptionsI) rootObject);

		// Root handles are shown only for a non-server root that has children; a server root is
		// expanded and cannot collapse.
		nbeTree_.setShowsRootHandles( 
			!(rootObject instanceof NBEServerComponent) && 
			  rootObject.hasChildren() );

		// the order of tree changing calls here is important

		nbeRoot_.setUserObject( rootObject );

		// a lot of stuff depends on this
		putTreeNode( rootObject, nbeRoot_);
		nbeRoot_.setText( rootObject.getDisplayName() );
		nbeRoot_.setImageIcon((ImageIcon)rootObject.getIcon());

		// WARNING:  the order here is critical!!
		nbeTree_.add( nbeRoot_ );

		// A server root is filled at once, with auto-expanding children filled recursively; any
		// other root gets a lazy loader that calls loadChildren on its first expand.
		if( rootObject instanceof NBEServerComponent )
		{
			nbeRoot_.setCollapsible( false ); 
			addChildrenToTree( nbeTree_, nbeRoot_ );
			nbeTree_.expandNode( nbeRoot_ );
			expandChildren( nbeRoot_ );

		} else if( rootObject.hasChildren() ) {
			nbeRoot_.registerChildNodeLoader( this, nbeTree_ );
		}

		// This selection happens before addItemListener, so itemStateChanged does not fire for it.
		nbeTree_.selectNode( nbeRoot_ );

		// The history starts with the root at position 0.
		nodeList_ = new NodeList( this, (CommonTreeNode) nbeTree_.getSelectedNode() );

		JSplitPane1_.setLeftComponent(nbeTree_);
		// The divider sits 10 pixels right of the tree's preferred width.
		JSplitPane1_.setDividerLocation(nbeTree_.getPreferredSize().width + 10);

		nbeTree_.addFocusListener(this);
		nbeTree_.addItemListener(this);
		// Counted under windowCountLock; CloseAction decrements it and asks for a whole-console
		// close when this is the last window.
		synchronized(windowCountLock) {
			windowCount++;
		}
	}

	/**
	 * Builds the options dialog once, from the snapshot that getAllAppsWithOptions takes; later
	 * calls reuse it until clearGlobalOptions drops it. Called from setDefaultFocus and after a
	 * server change.
	 */
	private void initGlobalOptions() {
		if(globalOptions==null) {
			globalOptions = new GlobalOptions();
			globalOptions.setAllAppOptions( getAllAppsWithOptions() );
			globalOptions.setFrame(getFrame());
		}
	}

	/**
	 * Disposes the dialog and forgets the snapshot, so the next initGlobalOptions rereads
	 * optionsApps.
	 */
	private void clearGlobalOptions() {
		if(globalOptions!=null) {
			globalOptions.dispose();
			globalOptions=null;
		}

		if( allAppsWithOptions != null ) {
			for( int i=0; i<allAppsWithOptions.length; i++ )
				allAppsWithOptions[i] = null;
			allAppsWithOptions=null;
		}
	}

	private void addOptionsApp( GlobalOptionsI uiObject ) {
		optionsApps.add( uiObject );
	}

	/**
	 * Accepts any UIObject and removes it only if it offers global options.
	 */
	private void removeOptionsApp( UIObject uiObject ) {
		if( uiObject instanceof GlobalOptionsI )
			removeOptionsApp( (GlobalOptionsI) uiObject );
	}

	private void removeOptionsApp( GlobalOptionsI uiObject ) {
		optionsApps.remove( uiObject );
	}

	/**
	 * Returns the cached array when present. Otherwise it copies optionsApps into a new array,
	 * enables the Options action only when that array is not empty, and empties optionsApps.
	 * Example: three options apps give a length-3 array, the action is enabled, and optionsApps
	 * becomes empty.
	 */
	private GlobalOptionsI[] getAllAppsWithOptions() {
		if( allAppsWithOptions != null )
			return allAppsWithOptions;
		
		allAppsWithOptions = new GlobalOptionsI[ optionsApps.size() ];
		optionsApps.copyInto( allAppsWithOptions );

		if( allAppsWithOptions.length > 0 )
			showOptionsDialogAction.setEnabled( true );
		else
			showOptionsDialogAction.setEnabled( false );
		optionsApps.clear( );
		return allAppsWithOptions;
	}

	/**
	 * Needs the globalOptions built by initGlobalOptions; called by ShowOptionsDialogAction.
	 */
	private void showOptionsDialog( boolean modal ) {
		globalOptions.showDialog( modal );
	}

	/**
	 * True when the window was built without a root object to copy.
	 */
	private boolean original = false;

	boolean isOriginal() {
		return original;
	}

	/**
	 * The title is the server name plus a label chosen by serverType_: 0 master, 1 media, 3
	 * LB_BackupExec, and anything else the client label.
	 */
	public void setTreeTitle() {
		String typeMsg = null;
		String[] args = new String[2];
		args[0] = serverName;
		if( serverType_ == 0 )
			typeMsg = LB_Master_Server;
		else if( serverType_ == 1 )
			typeMsg = LB_Media_Server;
		else if( serverType_ == 3 )
			typeMsg = LB_BackupExec;
		else
			typeMsg = LB_Client;

		args[1] = typeMsg;
		nbeTree_.setTreeTitleText( Util.format(FMT_Server_Name_Type, args) );
	}

	public static boolean sameHost(String host1, String host2)
	{
		return HostnameValidator.isSameHost(host1,host2);
	}

	/**
	 * These agents are fetched from serverPortal_ on first use and kept for later calls.
	 */
	HostGenderAgent hostGenderAgent = null;
	GlobalAttrPortal globalAttrPortal_ = null;
	RoleBasedSecurityAgent rbsAgent = null;
	ServerPortal serverPortal_ = null;	
	private Frame myFrame=null;
	private boolean adminAllowed_ = false;

	// version of NBU that we consider compatible with this console.
	private int COMPATIBLE_VERSION = 450000;
	
	// error code returned if maintLevel is older than compatible version
	private int INCOMPATIBLE_ERROR = 514;

	/**
	 * A release number below this picks the older master labels in getHostInfoTitle.
	 */
	private static int REPACKAGING_VERSION = 500000;

	/**
	 * On success it returns host type 0 to 3. On failure it returns a negative value:
	 * -INCOMPATIBLE_ERROR (-514) for a release below COMPATIBLE_VERSION unless isBackupExec is
	 * true, or the negated status code. Example: status 25 gives -25 and stores the server
	 * messages for LoadWorker's error text. Without admin rights no server is asked and 2 is
	 * returned.
	 */
	private int getHostType(String name)
	{
		int hostType = 2;

		if( !adminAllowed_ ) {
			return hostType;
		}
		// get the host gender info
		if( hostGenderAgent == null ) {
			hostGenderAgent = serverPortal_.getHostGenderAgent();
		}

		ServerPacket serverPacket =
			hostGenderAgent.getHostGenderInfo( name, false );

		if( serverPacket.getStatusCode() == 0 ) 
		{
			Object [] genderObject = serverPacket.getObjects();
			HostGenderInfo info = (HostGenderInfo)genderObject[0];

			//check for compatible version here.  If our compatible version is greater than the release number,
			//We show the error dialog and treat the server as garbage.  This will prevent the console from 
			//trying to show components that are not implemented in an outdated server
			if( info.getReleaseNumber() < COMPATIBLE_VERSION && !info.isBackupExec() ) {
				hostType = -INCOMPATIBLE_ERROR;
			} else {
				hostType = info.getHostType();
			}

		} 
		else 
		{
			// Status codes are made negative so that callers can tell them from host types with a
			// single test for a value below 0.
			hostType = serverPacket.getStatusCode();
			if( hostType > 0 )
				hostType = -hostType;
			setConnectErrMsgs( serverPacket.getMessages() );
		}

		return hostType;
	}

	/**
	 * Messages from the last failed host lookup; LoadWorker reads them to build its connection
	 * error.
	 */
	private String[] connectErrMsgs = null;
	private String[] getConnectErrMsgs() { return connectErrMsgs; }
	private void setConnectErrMsgs( String[] errMsgs ) {
		connectErrMsgs = errMsgs;
	}

	/**
	 * Called again after each server change.
	 */
	private void initAppsPermission()
	{ 
		appsPermission_ = new AppsPermission(this);
	}
	/**
	 * Indexed by host type 0 to 3; LoadWorker uses it to name a host type that an object does not
	 * support.
	 */
	private static String []HOST_TYPE_STRINGS = new String[4];
	static {
		try {
			HOST_TYPE_STRINGS[0]=LB_Master_Server;
			HOST_TYPE_STRINGS[1]=LB_Media_Server;
			HOST_TYPE_STRINGS[2]=LB_Client;
			HOST_TYPE_STRINGS[3]=LB_BackupExec;
		} catch( Exception e ) {}
	}//static{}		

	/**
	 * Queries host info on every call and returns "" when the lookup fails. Otherwise it formats
	 * "({0} {1})" from the release string and a type label. A master takes its label from global
	 * attributes, chosen by isDC and by whether the release is below REPACKAGING_VERSION, with
	 * LB_Evaluation appended for evaluation installs. Also refreshes advancedClientIsLicensed.
	 */
	public String getHostInfoTitle() 
	{

		// get the host gender info
		HostGenderInfo info =null;
		if( hostGenderAgent == null ) {
			hostGenderAgent = serverPortal_.getHostGenderAgent();
		}

		ServerPacket serverPacket =
			hostGenderAgent.getHostGenderInfo( serverName, false );

		if( serverPacket.getStatusCode() == 0 ) 
		{
			Object [] genderObject = serverPacket.getObjects();
			info = (HostGenderInfo)genderObject[0];
		}
		// without host information there is nothing to add to the title
		if( info == null )
			return "";

		String[] args = new String[2];
		int releaseNum = info.getReleaseNumber();
		args[0]=info.getReleaseString();
		args[1]="";
		int hostType = info.getHostType();
		info = null;
		boolean isEvaluation=false;
		if( hostType == 0 ) 
		{
			try 
			{
				if( globalAttrPortal_ == null )
					globalAttrPortal_ = serverPortal_.getGlobalAttrPortal();

				GlobalAttrInfo globalAttrInfo =
					globalAttrPortal_.getGlobalAttributes( serverName );
				this.advancedClientIsLicensed =
					globalAttrInfo.allowPersistentFrozenImage;
				isEvaluation = globalAttrInfo.isEvaluation();
				if( globalAttrInfo.isDC ) 
				{
					if( releaseNum < REPACKAGING_VERSION)
						args[1]=LB_DataCenter;
					else
						args[1]=LB_EnterpriseServer;
				} 
				else 
				{
					if( releaseNum < REPACKAGING_VERSION)
						args[1]=LB_BusinessServer;
					else
						args[1]=LB_Server;
				}
				if (isEvaluation) 
				{
					args[1] = args[1] + " " + LB_Evaluation;
				}
				globalAttrInfo = null;
			} 
			catch( PortalException ex )
			{
				System.out.println("Could not get Global Attributes - " + 
					ex.getMessage() );
			}
		}
		else if (hostType == 1)
		{
			args[1] = LB_Media_Server;
		} 
		else 
		{
			args[1]=LB_Client;
		}
		return Util.format("({0} {1})", args);
	}

	public String getServerNameWithInfoTitle() 
	{
		return getServerName() + " " + getHostInfoTitle();
	}

	private String applicationTitle = null;

	/**
	 * Built once from the login host of the connection principal; a server change does not reset
	 * it.
	 */
	public String getApplicationTitle()
	{
		if( applicationTitle == null ) {
			String args[]= new String[2];
			
			args[0]=vrts.nbu.LocalizedConstants.ST_NetBackup_Administration;
			args[1]=connectionPrincipal.getLoginHostName();
			applicationTitle = Util.format(
				vrts.LocalizedConstants.DG_App_Title_w_Server_Name, args );
		}
		return applicationTitle;
	}

	private String defaultApplicationTitle = null;

	/**
	 * Cached; changeServerConnection clears it so that the next title shows the new server.
	 */
	public String getDefaultApplicationTitle() {
		if( defaultApplicationTitle == null ) {
			String[] args = new String[2];
			args[0] = getServerNameWithInfoTitle();
			args[1] = getApplicationTitle();
			defaultApplicationTitle = Util.format(
				FMT_Default_Application_Title, args );
		}
		return defaultApplicationTitle;
	}

	JVMenuItem changeServerMenuItem_  		= null;
	JVMenuItem newWindowMenuItem_			= null;
	JVMenuItem adjustTimezoneMenuItem_ 		= null;
	JVMenuItem closeWindowMenuItem_  		= null;
	JVCheckBoxMenuItem showToolBars_		= null;
	JVCheckBoxMenuItem showTree_			= null;
	JVMenuItem helpAboutMenuItem_           = null;
	JVMenuItem helpTopicsMenuItem_           = null;
	JVMenuItem  licenseKeyMenuItem_       	= null;
	JVMenuItem	whoAmIMenuItem_				= null;

	JVMenuItem exportMenuItem_ 				= null;
	JVMenuItem pageSetupMenuItem_ 			= null;
	JVMenuItem printPreviewMenuItem_		= null;
	JVMenuItem printMenuItem_ 				= null;

	JVMenuItem popupChangeServerMI_			= null;
	JVMenuItem popupNewWindowMI_			= null;

	/**
	 * Merges this panel's items into the frame's menu bar, treating menu 0 as File. File's
	 * existing items are removed and added again after this panel's items. Indices 0 to 3
	 * (FIRST_FILE_ITEMS) are change server, new window, time zone and a separator, followed by
	 * export, page setup, preview, print, a separator, close, and then the frame's items. Edit,
	 * View, Actions and Help menus are appended after that.
	 */
	public void setMenuItems(JMenuBar menubar)
	{
		menuBar_  = menubar;
		fileMenu_ = menubar.getMenu(0);
		FILE_STR  = fileMenu_.getText();

		Component[] fileMenuItems = fileMenu_.getMenuComponents();
		fileMenu_.removeAll();

		changeServerMenuItem_  = new JVMenuItem(changeServerAction);
		newWindowMenuItem_ 	   = new JVMenuItem(newWindowAction);
		adjustTimezoneMenuItem_ = new JVMenuItem(adjustTZAction);
		closeWindowMenuItem_   	= new JVMenuItem(closeAction);

		// The export and print actions take the frame, so they are created here rather than in the
		// constructor; a second call reuses them.
		if (exportAction==null)
			exportAction = new ExportAction(this, getFrame());
		if (pageSetupAction==null)
			pageSetupAction = new PageSetupAction(getFrame());
		if (printPreviewAction==null)
			printPreviewAction = new PrintPreviewAction(this, getFrame());
		if (printAction==null)
			printAction = new PrintAction(this, getFrame());
		exportMenuItem_ = new JVMenuItem(exportAction);
		pageSetupMenuItem_ = new JVMenuItem(pageSetupAction);
		printPreviewMenuItem_ = new JVMenuItem(printPreviewAction);
		printMenuItem_ = new JVMenuItem(printAction);		

		fileMenu_.add(changeServerMenuItem_  );
		fileMenu_.add(newWindowMenuItem_     );
		fileMenu_.add(adjustTimezoneMenuItem_);
		fileMenu_.addSeparator(		);
		fileMenu_.add(exportMenuItem_);
		fileMenu_.add(pageSetupMenuItem_);
		fileMenu_.add(printPreviewMenuItem_);
		fileMenu_.add(printMenuItem_);
		fileMenu_.addSeparator(		  );
		fileMenu_.add(closeWindowMenuItem_   );

		for(int i=0; i<fileMenuItems.length; i++)
			fileMenu_.add(fileMenuItems[i]);
		// Everything after the first four items belongs to the frame, and removeFileItems keeps
		// this many items at the end. Example: with two frame items there are 12 items, and 12
		// minus 4 gives 8. The field is static and shared by every window.
		LAST_FILE_ITEMS = fileMenu_.getMenuComponentCount() - FIRST_FILE_ITEMS;

		editMenu_ = new CommonMenu(vrts.LocalizedConstants.MN_Edit);
		EDIT_STR = editMenu_.getText();
		menubar.add(editMenu_);

		viewMenu_ = new CommonMenu(vrts.LocalizedConstants.MN_View);
		VIEW_STR = viewMenu_.getText();
		menubar.add(viewMenu_);

		actionMenu_ = new CommonMenu(vrts.LocalizedConstants.MN_Actions);
		ACTION_STR = actionMenu_.getText();
		menubar.add(actionMenu_);

		troubleShooterMI = new JVMenuItem(troubleShooterAction);

		// The check boxes start from toolBarVisible_ and dividerSet_, both true. The View menu
		// ends up with seven fixed items at indices 0 to 6, which removeViewItems relies on.
		showToolBars_ = new JVCheckBoxMenuItem(showToolBarAction, toolBarVisible_);
		viewMenu_.add(showToolBars_);
		showTree_ = new JVCheckBoxMenuItem(hideShowTreeAction, dividerSet_);
		viewMenu_.add(showTree_);
		viewMenu_.addSeparator();
		viewMenu_.add(new JVMenuItem(backAction));
		viewMenu_.add(new JVMenuItem(forwardAction));
		viewMenu_.add(new JVMenuItem(upOneLevelAction));
		viewMenu_.add(new JVMenuItem(showOptionsDialogAction));

		menubar.add(helpMenu_);

		helpMenu_.addSeparator();
		helpMenu_.add( troubleShooterMI );
		licenseKeyMenuItem_     = new JVMenuItem(licenseKeyAction)    ;	
		whoAmIMenuItem_     = new JVMenuItem(whoAmIAction)    ;	
		helpMenu_.add(licenseKeyMenuItem_      );
		helpMenu_.add(whoAmIMenuItem_		  );

		helpMenu_.addSeparator();
		helpAboutMenuItem_ = new JVMenuItem(aboutAction);
		helpMenu_.add(helpAboutMenuItem_);

		setHelpSets();

		// The popup starts with the two server items at indices 0 and 1; switchPopupMenus adds a
		// separator at 2 and app items from 3.
		popupMenu_ = new CommonPopupMenu();
		popupChangeServerMI_ = new JVMenuItem(changeServerAction);
		popupMenu_.add(popupChangeServerMI_);
		popupNewWindowMI_ = new JVMenuItem(newWindowAction);
		popupMenu_.add(popupNewWindowMI_);
		popupMenu_.armMouse(nbeTree_);

		// Empty menus start disabled; addActionItems and addEditItems evaluate this again.
		actionMenu_.setEnabled(actionMenu_.getItemCount() > 0);
		editMenu_.setEnabled(editMenu_.getItemCount() > 0);
	}

	JVButton  leftArrowButton_ 	= null;
	JVButton  rightArrowButton_ = null;
	JVButton  folderButton_ 	= null;	
	JVToggleButton  collapseButton_   = null;

	/**
	 * Places the navigation tool bar on the WEST side of the panel; app tool bars go to CENTER in
	 * switchToolBar. Then it sets enablement by host type: license keys are off for clients,
	 * who-am-I needs the identity callback and a host type other than 3, and server change is off
	 * for clients and wizard windows.
	 */
	public void setToolBarItems(JPanel toolbarPanel)
	{
		toolBarPanel_ = toolbarPanel;

		toolbar_ = createToolBar();		

		toolBarPanel_.add(toolbar_, BorderLayout.WEST);

		licenseKeyAction.setEnabled( serverType_ != 2 ); 
		whoAmIAction.setEnabled( whoAmIInUse_ && serverType_ != 3);

		changeServerAction.setEnabled( !fromWizard_  && serverType_ != 2);
		newWindowAction.setEnabled( !fromWizard_ );
	}

   /**
    * Create a JToolBar
    */
   private JToolBar createToolBar() {
		// Back, forward and up start disabled and are turned on by selection and history; the
		// collapse toggle starts selected, matching the visible tree.
		JToolBar tb = new JToolBar();
		tb.setFloatable( false );
		tb.setRollover( true );
		tb.add( JVButton.createToolBarButton(changeServerAction) );
		BaseMgmt.addToolBarSpacer( tb );
		changeServerAction.setEnabled( serverType_ != 2 && !fromWizard_ );
		leftArrowButton_ = JVButton.createToolBarButton(backAction);

      backAction.setEnabled(false);
      tb.add(leftArrowButton_);
      rightArrowButton_ = JVButton.createToolBarButton(forwardAction);

      forwardAction.setEnabled(false);
      tb.add( rightArrowButton_ );

      folderButton_   = JVButton.createToolBarButton(upOneLevelAction);
      tb.add(folderButton_  );

      collapseButton_ = JVToggleButton.createToolBarToggleButton(hideShowTreeAction);

      tb.add(collapseButton_);

      collapseButton_.setSelected(true);

      upOneLevelAction.setEnabled(false);

	   BaseMgmt.addToolBarSpacer( tb );
      tb.add( JVButton.createToolBarButton(exportAction));
      tb.add( JVButton.createToolBarButton(printPreviewAction) );
      tb.add( JVButton.createToolBarButton(printAction) );

	  tb.add( JVButton.createToolBarButton(troubleShooterAction) );

      return tb;
   }

   /**
    * When set, a server change moves this frame's ConsoleLauncher registration to the new host,
    * and new windows are placed by StaticWindowPositioner.
    */
   private boolean launchedByGDM = false;

   public void	setLaunchedByGDM(boolean launched_by_gdm){ launchedByGDM = launched_by_gdm;}
	
	/**
	 * Selects the provider's node with the item listener detached, so no history entry is added
	 * and doAction does not run. It then handles the selection directly and passes the context on.
	 * Nothing happens when no provider is registered for the ID; exceptions are printed.
	 */
	public void setContext( Context arg ) {
		ContextProvider  contextProvider	= getContextProvider( arg.getContextID() );
		if( contextProvider != null ) {
			try {
				nbeTree_.removeItemListener(this);
				nbeTree_.selectNode(	getTreeNode((UIObject)contextProvider)		);
				nbeTree_.addItemListener(this);
				handleNodeSelection(	(	UIObject )	contextProvider	);
				contextProvider.setContext( arg );

			} catch( Exception ex )
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * True only when a provider is registered for the ID.
	 */
	public boolean allowSetContext( int contextID ) {
		return getContextProvider(contextID) != null;
	}

	private void showErrorMessage( String error ) {
		AttentionDialog.showMessageDialog( 
			getFrame(), error, "", 0 );
	}

		/*
		 * Loads and validates host information for a server change
		 */
	class LoadWorker implements LoadInProgressWorker  {
   
		/*
		 * Used as as flag to signal when cancelation happen
		 */ 
		boolean loadInterrupted = false;
    
		/*
		 * Used in determining disposition of the new NBEMain...
		 * must be false to cancel the window
		 */
		boolean keepGoing = false;
    
		/*
		 * Just a place to for error messages to be stored during loading
		 */
		String errMsg = null;
    
		/*
		 * Responsible for holding various data used for the results
		 */ 
		ServerPacket packet = null;
    
		PortalException serverPortalException = null;
    
		/*
		 * What recovery is available depending on what phase this was in
		 */ 
		int phase = 1;
    
		String oldServerName = null;
    
		/*
		 * The servername to change to
		 */
		String newServerName = null;
    
		/*
		 * The type of HostGender in this case. Master, Client, etc
		 */ 
		int hostType = 2;
    
		/*
		 * The UIObject that was selected when "change" clicked
		 */
		UIObject uiObject = null;
    
		/*
		 * Call with the servername to load, and the old servername
		 */ 
		public void loadData( String s, Object oldName )  {
			// Each step either sets errMsg and returns or moves on. keepGoing becomes true only
			// when every check passes, and loadInterrupted is tested after each server call so
			// that a cancel ends the work early.
			newServerName = s;
			oldServerName = (String)oldName;

			// load hostgender info for validation and type retrieval
			hostType = getHostType(newServerName);

			// updates the phase to "DONE" with Host Gender 
			phase = 2;

			if( loadInterrupted )
				return;

			//  ensure that there was no error with getting the host type 
			if( hostType < 0 ) {
				// Example: -514 becomes 514 and gives the back-level message. -25 gives the
				// connection message with code 25 and the first server message, or an empty one
				// when none came back.
				int errCode = -hostType;
				String[] args = new String[3];
				if( errCode == INCOMPATIBLE_ERROR ) {
					args = new String[1];
					args[0] = newServerName;
					errMsg = Util.format(
						FMT_Back_Level_Not_Supported_Error_Msg, args );
				} else {
					String[] errMsgs = getConnectErrMsgs();
					if( errMsgs == null || errMsgs.length == 0 ) {
						errMsgs = new String[1];
						errMsgs[0] = "";
					}
					args[0] = newServerName;
					args[1] = errMsgs[0];
					args[2] = String.valueOf( errCode );
					errMsg = Util.format(FMT_Connection_Error, args); 
				}
				return;
			}

			// check server type against uiObject's compatible host types and
			// ensure that our host isn't remote
			if( 2 == hostType ) {
				// Clients and type 3 hosts are refused as change targets.
				errMsg = Remote_Clients_Err_MSG;
				return;
			} 
			if( 3 == hostType )
			{
				errMsg = BE_Hosts_Not_Supported_MSG;
				return;
			}

			// The current root object must support the new host type. hostType can only be 0 or 1
			// here, so HOST_TYPE_STRINGS has an entry for it.
			if( !uiObject.supportsHostType(hostType) ) {
				String args[]=new String[2];
				args[0]=uiObject.getDisplayName();
				args[1]=HOST_TYPE_STRINGS[hostType];
				errMsg = Util.format(FMT_Not_Applicable_Server, args);
				return;
			}
			if( uiObject instanceof LicensedFeature ) {
				if( !((LicensedFeature)uiObject).isLicensed(newServerName)) {
					String args[] = new String[2];
					args[0] = uiObject.getDisplayName();
					args[1] = newServerName;
					errMsg = Util.format(
						FMT_Feature_Requires_License, args );
					return;
				} 
			}

			// load vxss info
			if( rbsAgent == null )
				rbsAgent = serverPortal_.getRoleBasedSecurityAgent();

			// Phase 3 marks the security-info call as in flight, so interrupted reconnects
			// rbsAgent.
			phase = 3;
			ServerPacket serverPacket = rbsAgent.getVxssInfo( newServerName, false );
			packet = serverPacket;

			phase = 4;
			if( loadInterrupted )
				return;

			Object[] returnObjects = null;

			if (packet.getStatusCode()==0)     {
				returnObjects = packet.getObjects();

				// Element 6 of the reply decides nbacInUse_; a failed reply leaves the old value.
				nbacInUse_ = ((Boolean) returnObjects[6]).equals(Boolean.TRUE);
			}

			if( loadInterrupted )
				return;

			keepGoing= true;
	    }

	    /*
	     * In case of cancelation, immediately call this;
	     * reconnects the agent that was busy in the current phase
	     */  
	    public void interrupted() {
			// Phase 1 means the host-type call may be running, and phase 3 the security call;
			// reconnecting that agent ends the wait. In phases 2 and 4 no call is in flight.
			loadInterrupted = true;
			if( phase == 1 ) { 
				if( hostGenderAgent != null )
					hostGenderAgent.reconnect();
			} else if( phase == 3 ) {
				rbsAgent.reconnect();
			}
	    }

		public void finished() {
		}
	}

	/**
	 * Created once and kept; each chosen server is added to its list.
	 */
	private NBEChangeServerDlg changeServerDlg_ = null;

	/**
	 * Steps, in order: pick a server, check that it exists, check authorization, let listeners
	 * veto, switch the portal, load and check the host, then rebuild the tree around a copy of the
	 * old root object. A change that is refused or stopped leaves the window on the old host.
	 */
	private void changeServerConnection() 
	{
		if (changeServerDlg_ == null) {
			changeServerDlg_ = new NBEChangeServerDlg( getFrame() );
			changeServerDlg_.addServer(serverName);
		}

		changeServerDlg_.setChoice(serverName);
		changeServerDlg_.setVisible( true );

		// Goes on only when the dialog reports status 1 and a different server was chosen.
		if( changeServerDlg_.getStatus() == 1 ) 
		{
			String choice = changeServerDlg_.getChoice();
			if( choice.equals(serverName) )
				return;

			// check if it is a valid server in the network
			if( !HostnameValidator.isValidHost(choice)) {
				showErrorMessage( 
					Util.format(FMT_Server_Not_Found, choice)
				);
				return;
			}

			// check if the user is authorized to access the new host
			ConnectionValidator validator = new ConnectionValidator(
				subject, choice, getFrame());
			final int FLAG = 0;
			// A false result ends the change with nothing altered.
			boolean validConnection = validator.userAuthorized(FLAG);

			if( validConnection == false ) {
				return;
			}			    
			
			ConsoleStateEvent csEvent = 
				new ConsoleStateEvent(
					(NBEFrame)getFrame(),
					4 );
			// Listeners may veto the change; on a veto they are told it was cancelled, and nothing
			// has changed yet.
			if( ConsoleStateHandler.fireConsoleStateChangeRequested( csEvent ) )
			{
				ConsoleStateHandler.fireConsoleStateChangeWillOccur( csEvent );
			} else {
				ConsoleStateHandler.fireConsoleStateChangeCancelled( csEvent );
				return;
			}

			// ok we have a valid server, now let's change the portal
			// then see what we get
			String previousServerName = serverName;
			// From here on the portal points at the new host, so failures below must restore both
			// serverName and the portal.
			serverName  = choice;
			vaultIsLoaded = false;
			PortalControl.resetServerPortal( this );
	
			LoadInProgressMessage changingMsg = new LoadInProgressMessage(
				getFrame(), true, true );

			changingMsg.setUserLoadMsg( TTL_Connecting );

			changingMsg.setUserLoadText( 
			    Util.format(FMT_Connecting_To, choice) 
			);

			CommonTreeNode     treeRoot   = nbeTree_.getRoot();
			LoadWorker loader = new LoadWorker();
			loader.uiObject = (UIObject)treeRoot.getUserObject();
			// Runs the worker while the progress message is shown; the fields of loader are read
			// afterwards for the outcome.
			changingMsg.startLoad( choice, serverName, loader );

			changingMsg.dispose();
			changingMsg = null;
			// Both a cancel and a failed check roll back to the previous server and tell listeners
			// the change was cancelled. After that, a cancel returns silently and a failure shows
			// errMsg.
			if( loader.loadInterrupted || !loader.keepGoing ) {
				serverName = previousServerName;
				PortalControl.resetServerPortal( this );
				ConsoleStateHandler.fireConsoleStateChangeCancelled( csEvent );
			}
			try  {
				// check for a cancelled operation first
				if( loader.loadInterrupted ) {
					loader = null;
					return;
				} 
				// now error messages
				if( !loader.keepGoing ) {
					showErrorMessage( loader.errMsg );
					loader = null;
					return;
				}
				serverType_ = loader.hostType;
			} finally {
				loader = null;
			}

			changeServerDlg_.addServer( choice );
			if( launchedByGDM ) {
			    Frame frame = getFrame();
			    ConsoleLauncher.unregisterAsLaunchTarget(
				previousServerName, (Console)frame );
			    ConsoleLauncher.registerAsLaunchTarget( 
				choice, (Console)frame );
			}
			// Cleared so that getDefaultApplicationTitle rebuilds the title with the new server.
			defaultApplicationTitle = null;

			// Trimmed to the topics item; the fixed items are added again after the tree is
			// rebuilt, followed by setHelpSets.
			helpMenu_.removeAll();
			helpMenu_.add( helpTopicsMenuItem_ );


			initAppsPermission();
			try {
				// The old root's expansion is kept and applied to a new root that is not a server
				// component.
				boolean expanded =
					nbeTree_.isExpanded( treeRoot );
				UIObject  userObject  = (UIObject)treeRoot.getUserObject();

				// The old root leaves the options list and is closed before makeCopy supplies the
				// new root.
				removeOptionsApp	(	userObject );
				userObject.close();
				
				UIObject   newUserObject  = null;
				
				newUserObject = (UIObject) userObject.makeCopy( this );
				
				// let the OLD properties panel be closed
				clearGlobalOptions();

				// The listener is detached while nodes are removed, so itemStateChanged gets no
				// events for discarded nodes.
				nbeTree_.removeItemListener(this);

				removeAllChildren( treeRoot );

				nbeTree_.remove(treeRoot);

				nbeTree_.addItemListener(this);

				nbeRoot_ = new NBETreeNode();

				nbeRoot_.setUserObject( newUserObject );
				putTreeNode( newUserObject, nbeRoot_);

				nbeRoot_.setText( newUserObject.getDisplayName() );
				nbeRoot_.setCollapsible( false );
				nbeRoot_.setImageIcon((ImageIcon)newUserObject.getIcon());

				nbeTree_.add(nbeRoot_);

				// Providers from the old tree are dropped; the new root and the nodes it loads
				// register again.
				for( int i = 0; i < 5; i++ )
				{
					contextHandlers[i] = null;
				}

				if( newUserObject instanceof ContextProvider )
					((ContextProvider) newUserObject).registerAsContextProvider( this );

				if( newUserObject instanceof GlobalOptionsI )
					addOptionsApp( (GlobalOptionsI) newUserObject );

				if( newUserObject.hasChildren() 
					&& !(newUserObject instanceof NBEServerComponent) )
				{
					nbeRoot_.registerChildNodeLoader( this, nbeTree_ );
				}

				// Resetting previousUIObject keeps the closed root from being deactivated.
				// clearList sets the cursor to -1, so the selection below starts a fresh history
				// with the root at 0.
				previousUIObject = null;
				nodeList_.clearList();
				nbeTree_.selectNode(nbeRoot_);

				licenseKeyAction.setEnabled( serverType_ != 2 && serverType_ != 3 );
				whoAmIAction.setEnabled( whoAmIInUse_ && serverType_ != 3);
	            troubleShooterAction.setEnabled(
	                serverType_ == 0 ||
	                serverType_ == 1
	                );

				// Same fill rule as the constructor: a server root is filled at once, and other
				// roots load lazily through the loader registered above.
				if( newUserObject instanceof NBEServerComponent ) {
					addChildrenToTree( nbeTree_, nbeRoot_ );
					nbeTree_.expandNode( nbeRoot_ );
					expandChildren( nbeRoot_ );
				} 
				else 
				{
					if( expanded ) {
						nbeTree_.expandNode( nbeRoot_ );
					}
				}

				// rebuild the global options for the new root
				initGlobalOptions();


				setTreeTitle();
			} catch( Exception e ) { e.printStackTrace(); }

			helpMenu_.addSeparator();
			helpMenu_.add( troubleShooterMI );
			helpMenu_.add( licenseKeyMenuItem_ );
			helpMenu_.add( whoAmIMenuItem_ );
			helpMenu_.addSeparator();
			helpMenu_.add( helpAboutMenuItem_ );
			setHelpSets();
		} 

	}
	
	/**
	 * Requests tree focus later on the event thread and builds the options dialog now, from the
	 * options apps gathered so far.
	 */
	public void setDefaultFocus() {
		CommonUtil.invokeLater( new Runnable() {
			public void run() {
			    if(nbeTree_!=null)
			    	nbeTree_.requestFocus();
			}
		});
		initGlobalOptions();
	}

	/**
	 * Depth first: for each child, it drops the options entry and user object, removes the child's
	 * own subtree, then removes the child. The next sibling is read before the removal. The node
	 * passed in stays in the tree, and a null node does nothing.
	 */
	public void removeAllChildren( CommonTreeNode treeNode ) {

		if( treeNode == null )
			return;

		treeNode.unregisterChildNodeLoader();

		CommonTreeNode child = treeNode.getFirstChild();
		CommonTreeNode nextChild = null;
		while( child != null ) {
			nextChild = child.getNextSibling();
			removeOptionsApp( (UIObject)child.getUserObject() );
			child.setUserObject(null);
			removeAllChildren(child);
			nbeTree_.remove(child);
			child = nextChild;
		}
	}

	/**
	 * FIRST_FILE_ITEMS counts the fixed leading File items, and setMenuItems sets LAST_FILE_ITEMS;
	 * both are static and shared by every window.
	 */
	private static int FIRST_FILE_ITEMS = 4;
	private static int LAST_FILE_ITEMS  = 4;
	/**
	 * Puts app File items after the fixed four, then a separator, then the rest. Example: A B C
	 * sep with app items X Y and trailing T gives A B C sep X Y sep T. Adding a component to a
	 * menu takes it out of its old parent, so the app menu loses these items until removeFileItems
	 * returns them.
	 */
	private void addFileItems(JMenu newMenu) {
		if( newMenu != null ) {
			Component[] newItems = newMenu.getMenuComponents();
			Component[] oldItems = fileMenu_.getMenuComponents();
			fileMenu_.removeAll();
			int i = 0;
			for(i=0; i<FIRST_FILE_ITEMS; i++)
				fileMenu_.add(oldItems[i]);

			for(i=0; i<newItems.length; i++)
				fileMenu_.add(newItems[i]);
			fileMenu_.addSeparator();
			for(i=FIRST_FILE_ITEMS; i<oldItems.length; i++)
				fileMenu_.add(oldItems[i]);
		}
		fileMenu_.setEnabled(fileMenu_.getItemCount() > 0);

	}

	/**
	 * Items are moved: adding them here takes them out of the app menu.
	 */
	private void addActionItems(JMenu newMenu) {
		if( newMenu != null ) {
			Component[] newItems = newMenu.getMenuComponents();
			for(int i=0; i<newItems.length; i++) 
				actionMenu_.add(newItems[i]);
		}
		actionMenu_.setEnabled(actionMenu_.getItemCount() > 0);
	}

	private void addEditItems(JMenu newMenu) {
		if( newMenu != null ) {
			Component[]	newItems = newMenu.getMenuComponents();
			for(int i=0; i<newItems.length; i++) 
				editMenu_.add(newItems[i]);
		}
		editMenu_.setEnabled(editMenu_.getItemCount() > 0);
	}

	/**
	 * A separator goes to index 7, after the seven fixed View items, and app items follow from
	 * index 8.
	 */
	private void addViewItems(JMenu newMenu) {
		if( newMenu != null ) {
			viewMenu_.addSeparator();
			Component[] newItems = newMenu.getMenuComponents();
			for(int i=0; i<newItems.length; i++) 
				viewMenu_.add(newItems[i]);
		}
	}

	public void addAppHelp(JMenuItem item) {
		if(item != null)
			helpMenu_.add(item);
	}

	public void removeAppHelp(JMenuItem item) {
		if(item != null)
			helpMenu_.remove(item);
	}

	/**
	 * Matches each app menu's title against the frame menu titles; only File, Actions, Edit and
	 * View items are moved in.
	 */
	private void addAppMenus(JMenuBar appMenus) {
		JMenu     appFileMenu_   = null;
		JMenu     appActionMenu_ = null;
		JMenu     appEditMenu_   = null;
		JMenu     appViewMenu_   = null;
		JMenu     appHelpMenu_   = null;
		
		int       menuCount    = 0;
		JMenu[]   specialMenus = { null };
		int       specialCount = 0;

		if( appMenus != null ) {
			menuCount    = appMenus.getMenuCount();
			specialMenus = new JMenu[ menuCount ];
			for(int i=0; i<menuCount; i++) {
				JMenu     nextMenu_ = appMenus.getMenu(i);
				String    menuText_ = nextMenu_.getText();
				if(menuText_.equals(FILE_STR)) {
					appFileMenu_ = nextMenu_;
				} else if(menuText_.equals(ACTION_STR)) {
					appActionMenu_ = nextMenu_;
				} else if(menuText_.equals(EDIT_STR)) {
					appEditMenu_ = nextMenu_;
				} else if(menuText_.equals(VIEW_STR)) {
					appViewMenu_ = nextMenu_;
				} else if(menuText_.equals(HELP_STR)) {
					appHelpMenu_ = nextMenu_;
				} else {
					specialMenus[specialCount] = nextMenu_;
					specialCount++;
				}
			}

		}
		
		addFileItems(appFileMenu_);
		addActionItems(appActionMenu_);
		addEditItems(appEditMenu_);
		addViewItems(appViewMenu_);

	}
	
	/**
	 * Reverses addFileItems. It keeps the first four items, returns the items between them and the
	 * separator before the last LAST_FILE_ITEMS, drops that separator and keeps the tail. Example:
	 * 4 + 2 app items + separator + 8 makes 15 items; indices 4 and 5 go back and index 6 is
	 * dropped.
	 */
	private void removeFileItems(JMenu oldMenu) {
		if( oldMenu != null ) {
			int i = 0;
			Component[] frameItems = fileMenu_.getMenuComponents();
			fileMenu_.removeAll();

			for(i=0; i<FIRST_FILE_ITEMS; i++)
				fileMenu_.add(frameItems[i]);

			for(i=FIRST_FILE_ITEMS; i<frameItems.length-LAST_FILE_ITEMS-1; i++)
				oldMenu.add(frameItems[i]);

			for(i=frameItems.length-LAST_FILE_ITEMS; i<frameItems.length; i++)
				fileMenu_.add(frameItems[i]);
		}
	}
	
	/**
	 * Moves every current Actions item back to the app menu, leaving the frame menu empty.
	 */
	private void removeActionItems(JMenu oldMenu) {
		if( oldMenu != null ) {
			Component[] oldItems = actionMenu_.getMenuComponents();
			for(int i=0; i<oldItems.length; i++) 
				oldMenu.add(oldItems[i]);
		}
	}
		
	private void removeEditItems(JMenu oldMenu) {	
		if( oldMenu != null ) {
			Component[]	oldItems = editMenu_.getMenuComponents();
			for(int i=0; i<oldItems.length; i++) 
			oldMenu.add(oldItems[i]);
		}
	}

	/**
	 * Returns items from index 8 on and removes the separator at index 7 that addViewItems
	 * inserted.
	 */
	private void removeViewItems(JMenu oldMenu) {	
		if( oldMenu != null ) {
			Component[] oldItems = viewMenu_.getMenuComponents();
			for(int i=8; i<oldItems.length; i++) 
				oldMenu.add(oldItems[i]);
			viewMenu_.remove(7);
		}
	}

	/**
	 * Matches menus by title to find the app menus that items are handed back to; a null bar
	 * changes nothing.
	 */
	private void removeAppMenus(JMenuBar appMenus) {
	
		JMenu     appFileMenu_   = null;
		JMenu     appActionMenu_ = null;
		JMenu     appEditMenu_   = null;
		JMenu     appViewMenu_   = null;
		JMenu     appHelpMenu_   = null;
		
		int       menuCount    = 0;

		if( appMenus != null ) {
			menuCount = appMenus.getMenuCount();
			for(int i=0; i<menuCount; i++) {
				JMenu     nextMenu_ = appMenuBar_.getMenu(i);
				String    menuText_ = nextMenu_.getText();
				if(menuText_.equals(FILE_STR)) {
					appFileMenu_ = nextMenu_;
				} else if(menuText_.equals(ACTION_STR)) {
					appActionMenu_ = nextMenu_;
				} else if(menuText_.equals(EDIT_STR)) {
					appEditMenu_ = nextMenu_;
				} else if(menuText_.equals(VIEW_STR)) {
					appViewMenu_ = nextMenu_;
				} else if(menuText_.equals(HELP_STR)) {
					appHelpMenu_ = nextMenu_;
				} 
			}
		}
		
		removeFileItems(appFileMenu_);
		removeActionItems(appActionMenu_);
		removeEditItems(appEditMenu_);
		removeViewItems(appViewMenu_);
	}

	/**
	 * Only one app tool bar is shown at a time; it takes the panel's CENTER and follows
	 * toolBarVisible_.
	 */
	private void switchToolBar(JToolBar tempAppToolBar) {
		if(appToolBar_ != null) {
			appToolBar_.setVisible(false);
			toolBarPanel_.remove(appToolBar_);
		}
		appToolBar_ = tempAppToolBar;
		if(appToolBar_ != null){
			appToolBar_.setFloatable( false );
			appToolBar_.setRollover( true );
			toolBarPanel_.add(appToolBar_, BorderLayout.CENTER);
			appToolBar_.setVisible(toolBarVisible_);
		}
	}

	/**
	 * Order matters: the old app's items go back before the new app's items are taken, so removal
	 * works against the old menu bar.
	 */
	private void switchMenuBar(JMenuBar appMenuBar) {
		removeAppMenus(appMenuBar_);
		appMenuBar_ = appMenuBar;
		addAppMenus(appMenuBar_);
	}

	/**
	 * Items from index 3 of the shared popup go back to the old app popup. The popup is then
	 * rebuilt from the two server items, plus a separator and the new app's items when there is a
	 * new app popup.
	 */
	private void switchPopupMenus(CommonPopupMenu appMenu) {
		Component[] oldMenu = null;
		if(appPopupMenu_ != null) {
			oldMenu = popupMenu_.getComponents();
			int i = 0;
			for(i=3; i<oldMenu.length; i++)
				appPopupMenu_.add(oldMenu[i]);
		}
		popupMenu_.removeAll();
		appPopupMenu_ = appMenu;

		popupMenu_.add(popupChangeServerMI_);
		popupMenu_.add(popupNewWindowMI_);
		if(appPopupMenu_ != null) {
			popupMenu_.addSeparator();
			Component[] cmpArray = appMenu.getComponents();
			for(int i=0; i<cmpArray.length; i++)
				popupMenu_.add(cmpArray[i]);
		}
		popupMenu_.pack();
	}

	/**
	 * Handles the root as the selection directly, outside the tree's item events, and resets the
	 * up, license key and who-am-I actions.
	 */
	public void selectRootNode() {
		handleNodeSelection( (UIObject)nbeRoot_.getUserObject() );
		UIObject   selectedObj  = (UIObject)nbeRoot_.getUserObject();
		upOneLevelAction.setEnabled(
			false);
		licenseKeyAction.setEnabled( serverType_ != 2 && serverType_ != 3 ); 
		whoAmIAction.setEnabled( whoAmIInUse_ && serverType_ != 3);

	}

	/**
	 * Walks up getParent until an object provides a window title; returns null when none does.
	 */
	private String getTitleForUIObject( UIObject uio ) {
		String title = null;
		if( uio != null ) {
			if( uio instanceof WindowTitleProvider )
				title = ((WindowTitleProvider)uio).getWindowTitle();
			else 
				title = getTitleForUIObject(uio.getParent());
		}
		return title;
	}

	private void setFrameTitle( String title ) {
		getFrame().setTitle( title );
	}

	/**
	 * Does nothing when the same object is handled twice in a row. Otherwise it sets the frame
	 * title, deactivates the previous object and unmarks its node, and marks the new node. It
	 * swaps the right pane, menus and tool bar only when the display component differs. Then it
	 * activates the object and points export, print and action targets at it. The cast to
	 * ActionTarget requires every selected object to implement that interface.
	 */
	private void handleNodeSelection( UIObject selectedObj ) {
		if( selectedObj == previousUIObject )
		return;
		Component newRight = JSplitPane1_.getRightComponent();
		Component displayComponent = selectedObj.getDisplayComponent();

		String title = getTitleForUIObject( selectedObj );
		if( title == null )
			title = getDefaultApplicationTitle();
		setFrameTitle( title );

		// check to see if right component needs to be rebuilt //
		boolean rebuildRight = newRight != displayComponent;
		newWindowAction.setEnabled(
			selectedObj.allowNewWindow() && !fromWizard_ );
		switchPopupMenus( selectedObj.getPopupMenu() );

		// Failures while deactivating the previous object are ignored so that the new selection
		// still completes.
		try {
			// deactivate the last selected object //
			if( previousUIObject != null ) {
				previousUIObject.deactivate( rebuildRight );
				NBETreeNode previousNode = 
				 (NBETreeNode)getTreeNode(previousUIObject);
				if( previousNode != null) {
					previousNode.setWasLastSelectedNode( false );
					nbeTree_.notifyNodeChanged( previousNode);
				}
			}
		} catch( Exception e ) { }

		// set was last selected on current node //
		NBETreeNode treeNode = (NBETreeNode)getTreeNode(selectedObj);
		treeNode.setWasLastSelectedNode(true);

		// show the new right component if necessary //
		if( newRight != displayComponent ) {
			showComponent( displayComponent );
			// now switch (add, remove) the menu items and button
			switchMenuBar(selectedObj.getAppMenuBar());
			switchToolBar(selectedObj.getAppToolBar());
			toolBarPanel_.invalidate();
			// Validating the parent lays out the swapped tool bar.
			toolBarPanel_.getParent().validate();
		} 
		selectedObj.activate( rebuildRight );
		previousUIObject = selectedObj;
		exportable_ = selectedObj;
		actionTarget = (ActionTarget) selectedObj;
		if( exportAction != null )
			exportAction.updateEnabledState();
		if( printPreviewAction != null )
			printPreviewAction.updateEnabledState();
		if( printAction != null )
			printAction.updateEnabledState();
			
		// Server change is offered only with the root selected, on a non-client host, outside
		// wizard windows, and when the object allows it.
		changeServerAction.setEnabled( !fromWizard_ && 
						serverType_ != 2 && 
						selectedObj.allowServerChange() && 
						 selectedObj.equals( nbeRoot_.getUserObject() ) );

		// The troubleshooter needs a master or media host and an object not marked
		// Troubleshooter.NotSupported.
		boolean enableTSAction =
			!(selectedObj instanceof Troubleshooter.NotSupported) &&
		    (serverType_ == 0 || serverType_ == 1);

		troubleShooterAction.setEnabled( enableTSAction );
	}

	 /**
	  * Error panel reused for every failed selection; setDetails replaces its text.
	  */
	 ErrorPanel  getDisplayErrorPanel = null;

	/**
	 * A CommonTreeItemEvent never counts as a selection: ID 702 runs doAction(0) on the node's
	 * object, and other IDs are ignored. A SELECTED change runs handleNodeSelection and
	 * doAction(1) under a wait cursor, and records history unless ignoreSelection_ is set. Any
	 * exception shows an ErrorPanel in the right pane instead.
	 */
	public void itemStateChanged( ItemEvent e ) { 
		CommonTreeNode selectedObj = (CommonTreeNode)e.getItem();
		if(e instanceof CommonTreeItemEvent) {
			if(e.getID() == 702) {
				((UIObject)selectedObj.getUserObject()).doAction(0);
			}
			return;
		}

		if(ItemEvent.SELECTED == e.getStateChange()) {
			UIObject selectedUIObj = (UIObject) selectedObj.getUserObject();

			// The focus listener is off while the selection is handled, so focusGained cannot run
			// doAction(1) during it.
			nbeTree_.removeFocusListener(this);

			try {
         			Util.setFrameWaitCursor(this);
				handleNodeSelection(selectedUIObj);

				selectedUIObj.doAction( 1 );
				upOneLevelAction.setEnabled( selectedObj.getParent() != null );

				// Back and Forward set ignoreSelection_ before selecting, so their history move
				// stands; any other selection adds the node and discards the forward entries.
				if( ignoreSelection_ == false ) {
					nodeList_.addNode( selectedObj );
					backAction.setEnabled( nodeList_.canGoBackward() );
					forwardAction.setEnabled( false );
				} else {
					ignoreSelection_ = false;
				}

			} catch( Exception ex ) {
				ex.printStackTrace();
				if( getDisplayErrorPanel == null ) 
					getDisplayErrorPanel = new ErrorPanel(
						this, selectedUIObj, ex.toString());
				else
					getDisplayErrorPanel.setDetails( 
						selectedUIObj, ex.toString());

				showComponent( getDisplayErrorPanel );
			} finally {
				nbeTree_.addFocusListener(this);
         
				Util.setFrameCursor(Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR),this);
			}
		}

		// With nothing selected, the export, print and new-window actions lose their target.
		if(nbeTree_.getSelectedNode() == null) {
			newWindowAction.setEnabled(false);
			exportable_ = null;
			actionTarget = null;
			if(exportAction != null)
				exportAction.updateEnabledState();
			if(printPreviewAction != null)
				printPreviewAction.updateEnabledState();
			if( printAction != null )
				printAction.updateEnabledState();
		}
	}

	/**
	 * Starts true, so the first permanent focus gain runs doAction(1); temporary focus changes,
	 * such as those from a popup menu, leave it as it is.
	 */
	boolean focusReallyLost = true;
	Object  focusLock = new Object();

	/**
	 * Reruns doAction(1) on the selected object only when the tree regains focus after a permanent
	 * loss.
	 */
	public void focusGained( FocusEvent e ) { 
		synchronized( focusLock )
		{
			if(!e.isTemporary())
			{
				if( focusReallyLost ) {
					CommonTreeNode selectedNode = nbeTree_.getSelectedNode();
					if (selectedNode!=null) {
						UIObject uio = (UIObject) selectedNode.getUserObject();
						if (uio!=null) 
							uio.doAction( 1 );
					}
				}
				focusReallyLost = false;
			}
		}
	}

	public void focusLost( FocusEvent e ) { 
		synchronized( focusLock )
		{
			if(!e.isTemporary()) {
				focusReallyLost = true;
			}
		}
	}

	/**
	 * Every node created here is registered in treeNodeMap, which getTreeNode depends on.
	 */
	private NBETreeNode createNode( UIObject uiObject ) {
		NBETreeNode treeNode = new NBETreeNode();

		treeNode.setUserObject( uiObject );
		putTreeNode(uiObject, treeNode);
		treeNode.setText(uiObject.getDisplayName());
		treeNode.setImageIcon((ImageIcon)uiObject.getIcon());
		vaultIsLoaded |= (uiObject instanceof NBEVaultObject);
		return treeNode;
	}

	/**
	 * Fills parentNode at once, removing its lazy loader first so that a later expand cannot add
	 * the children again. Unauthorized children are skipped. Each child registers as context
	 * provider or options app where it implements those interfaces, and is recursed into when it
	 * asks to auto-expand or gets a lazy loader when it has children. An exception stops the loop
	 * and is printed; nodes already added stay.
	 */
	private void addChildrenToTree(
			CommonTree tree, 
			CommonTreeNode parentNode 
	) {
		try {
			parentNode.unregisterChildNodeLoader();

			UIObject      parentObj = (UIObject)    parentNode.getUserObject();
			int           childCount = 0;
			if( parentObj instanceof UIParentNode )
				childCount = ((UIParentNode)parentObj).getChildCount();

			if( childCount == 0 )
				return;

			for(int i=0; i<childCount; i++) {
				UIObject      childObj  = (UIObject) ((UIParentNode)parentObj).getChild(i);

				// check user permissions
				if( !childObj.isAuthorized() )
					continue;

				NBETreeNode nbeNode = createNode(childObj);

				tree.add(parentNode, nbeNode);

				if(childObj instanceof ContextProvider) 
					((ContextProvider) childObj).registerAsContextProvider(this);

				if(childObj instanceof GlobalOptionsI)
					addOptionsApp ( (GlobalOptionsI) childObj);

				if( childObj.autoExpandNode() )
				{
					addChildrenToTree( tree, nbeNode );
				}
				else if( childObj.hasChildren() )
				{
					nbeNode.registerChildNodeLoader( this, nbeTree_ );
				}
			}

		} catch( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds no nodes. For each authorized child that asks to auto-expand, it expands the node that
	 * addChildrenToTree created earlier, looked up through treeNodeMap. It also registers context
	 * providers.
	 */
	private void expandChildren(  CommonTreeNode parentNode )
	{
		UIObject      parentObj = (UIObject)    parentNode.getUserObject();
		int           childCount = 0;

		if( parentObj instanceof UIParentNode )
			childCount = ((UIParentNode)parentObj).getChildCount();

		if( childCount == 0 )
			return;

		for(int i=0; i<childCount; i++) {
			UIObject      childObj  = (UIObject) ((UIParentNode)parentObj).getChild(i);

			// check user permissions
			if( !childObj.isAuthorized() )
				continue;

			if(childObj instanceof ContextProvider) 
				((ContextProvider) childObj).registerAsContextProvider(this);

			if( childObj.autoExpandNode() ) {
				if (childObj instanceof UIParentNode)
					expand((UIParentNode)childObj);
			}
		}
	}

	/**
	 * Lazy-loader callback, run on first expand. It applies the same per-child rules as
	 * addChildrenToTree under a wait cursor. Returns true unless an exception was thrown; nodes
	 * added before the exception stay.
	 */
	public boolean loadChildren( CommonTree tree, CommonTreeNode parentNode )
	{
		boolean childrenAdded = false;

		getFrame().setCursor( WAIT_CURSOR );
		try {
			UIObject  parentObj = (UIObject)parentNode.getUserObject();
			int       childCount = 0;

			if( parentObj instanceof UIParentNode )
				childCount = ((UIParentNode)parentObj).getChildCount();

			if( childCount > 0 )
			{
				for(int i=0; i<childCount; i++) 
				{
					UIObject  child = (UIObject) ((UIParentNode)parentObj).getChild(i);

					// check user permissions
					if( !child.isAuthorized() )
						continue;

					NBETreeNode   nbeNode  = createNode(child);

					tree.add( parentNode, nbeNode );

					if( child instanceof ContextProvider )
						((ContextProvider) child).registerAsContextProvider(this);

					if( child.autoExpandNode()  ) 
					{
						addChildrenToTree( tree, nbeNode );
					}
					else if( child.hasChildren() )
					{
						nbeNode.registerChildNodeLoader( this, nbeTree_ );
					}
				}
			}

			childrenAdded = true;
		} catch( Exception e ) {
			e.printStackTrace();
		}
		getFrame().setCursor( DEFAULT_CURSOR );

		return childrenAdded;
	}

	/**
	 * A divider below 2 pixels means the tree is squeezed shut, so the last divider location is
	 * saved and restored around the swap. Example: divider 1 and last location 250 give divider 1
	 * and last location 250 after the new right component is set.
	 */
	private void showComponent( Component newComponent ) {
		int  leftILeft    = JSplitPane1_.getDividerLocation();
		int  leftSize   = 0;
		if(leftILeft < 2)
			leftSize = JSplitPane1_.getLastDividerLocation();


		JSplitPane1_.setRightComponent(newComponent);
		JSplitPane1_.setDividerLocation(leftILeft);
		if(leftILeft < 2)
			JSplitPane1_.setLastDividerLocation(leftSize);
	}

	/**
	 * True while the tree is on the left; dividerLocation_ keeps its width while it is hidden.
	 */
	boolean dividerSet_=true;
	int dividerLocation_ = 0;

	/**
	 * Hiding saves the divider and then removes the tree from the split pane; showing puts the
	 * tree back at that location. The toggle button and the menu check follow the new state.
	 */
	void collapseExpandDivider() {
		if(dividerSet_) {
			dividerLocation_ = JSplitPane1_.getDividerLocation();
			JSplitPane1_.setLeftComponent( null );
			dividerSet_=false;
		} else {
			JSplitPane1_.setLeftComponent(nbeTree_);
			JSplitPane1_.setDividerLocation(dividerLocation_);
			dividerSet_=true;
		}
		collapseButton_.setSelected(dividerSet_);
		showTree_.setState(dividerSet_);
	}


	/*
	 * Makes a public setter for myFrame
	 */
	public void setFrame(Frame f) {
		myFrame = f;
	}

	/*
	 * Returns myFrame, looking it up on first use
 	 */
	public Frame getFrame() {
		if( myFrame == null ) {
			myFrame = Util.getFrame( this );
		}
		return myFrame;
	}

	public UIContext getUIContext() {
		return this;
	}

	public String getServerName() {
		return serverName;
	}

	public Subject getSubject() { return subject; }
	
	public ServerRequest getServerRequest() { return mainSR_; }
	
	/**
	 * "update_internal_state" refreshes export and print. "get_menu" re-reads the source's menus,
	 * or clears them when the source is not a UIObject. "showTask" goes to the root object. The
	 * remaining names need a UIObject source, and add/delete_children expect a UIObject[] as the new value.
	 */
	public void propertyChange( PropertyChangeEvent evt ) {
		String propertyName = evt.getPropertyName();
		UIObject uio = null;

		if( propertyName == null )
			return;
    
		// Sources that are not UIObjects can reach only update_internal_state, get_menu and
		// showTask; for any other name they return early below.
		if( evt.getSource() instanceof UIObject)        
			uio = (UIObject)evt.getSource();
		if(propertyName.equals( "update_internal_state" )) {
			if(exportAction != null)
				exportAction.updateEnabledState();
			if(printPreviewAction != null)
				printPreviewAction.updateEnabledState();
			if( printAction != null ) 
				printAction.updateEnabledState();
			return;
		}
		if(propertyName.equals( "get_menu" )) {
			if(uio != null) {
				switchMenuBar(uio.getAppMenuBar());
				switchToolBar(uio.getAppToolBar());
				switchPopupMenus(uio.getPopupMenu());
			} else {
				switchMenuBar(null);
				switchToolBar(null);
				switchPopupMenus(null);
			}
			toolBarPanel_.invalidate();
			toolBarPanel_.getParent().validate();
		}
		// a job was started: the root application shows it in its tasks
		if( propertyName.equals( "showTask" ) && nbeRoot_.getUserObject() instanceof PropertyChangeListener ) {
			((PropertyChangeListener)nbeRoot_.getUserObject()).propertyChange( evt );
			return;
		}

		if( uio == null )
			return;

		if( propertyName.equals("reload_children")  ) {
			getFrame().setCursor( WAIT_CURSOR );
			if(uio instanceof UIParentNode) {
				int childCount = ((UIParentNode)uio).getChildCount();
			}
			getFrame().setCursor( DEFAULT_CURSOR );

		} else if( propertyName.equals( "add_children" )  ) {
			// add_children inserts the array's objects into the tree by name, and delete_children
			// removes their nodes.
			addChildren( uio, (UIObject[])evt.getNewValue() );
		} else if( propertyName.equals( "delete_children" )  ) {
			deleteChildren( uio, (UIObject[])evt.getNewValue() );
		}
	}

	public boolean isAppAuthorized (int appID) {
		return appsPermission_.isAppAuthorized(appID);
	}

	private boolean nbacInUse_ = false;
	/**
	 * True when element 6 of the security info is TRUE; false when the lookup fails.
	 */
	private boolean usingVxss() {
		boolean usingVxss = false;
		Object[] authFlags = getAuthorizationFlags( getServerName() );
		if( authFlags != null ) {
			usingVxss = ((Boolean)authFlags[6]).equals(Boolean.TRUE);
		}
		return usingVxss;
	}

	/**
	 * Reads element 4 of the flags; false when the lookup fails.
	 */
	public boolean enhancedAuthorizationSet() {
		boolean esec = false;

		Boolean[] authFlags = getAuthorizationFlags();
		if( authFlags != null ) {
			esec = (authFlags[4]).equals(Boolean.TRUE);
		}
		return esec;
	}

	/**
	 * Returns the first five elements of the security info as Booleans, or null when the lookup
	 * fails; the reply must hold Booleans at those positions.
	 */
	public Boolean[] getAuthorizationFlags() {
		Object[] a = getAuthorizationFlags( getServerName() );
		if( a == null )
			return null;

		Boolean[] b = new Boolean[ 5 ];
		for( int i=0; i<b.length; i++ )
			b[i] = (Boolean) a[i];
		return b;
	}

	/**
	 * Queries the current portal on every call; returns null unless the status code is 0.
	 */
	private Object[] getAuthorizationFlags( String server ) {
		Object[] flags = null;
		if( rbsAgent == null )
			rbsAgent = serverPortal_.getRoleBasedSecurityAgent();
    
		ServerPacket serverPacket = rbsAgent.getVxssInfo( 
			server, false );

		if( serverPacket.getStatusCode() == 0 ) {
			Object[] returnObjects = serverPacket.getObjects();
			flags = returnObjects;
		}

		return flags;
	}

	public int getServerType() {
		return serverType_;
	}

	/**
	 * Public entry that fills an object's node at once, under a wait cursor.
	 */
	public void addChildrenToTree( UIObject obj )
	{
		getFrame().setCursor( WAIT_CURSOR );
		addChildrenToTree( nbeTree_, getTreeNode(obj));
		getFrame().setCursor( DEFAULT_CURSOR );
	}

	/**
	 * Parent nodes are selected directly. Other objects are selected through their parent, and
	 * nothing happens when the parent is not a UIParentNode.
	 */
	private void select( UIObject uio ) {
		if( uio instanceof UIParentNode )
			select( (UIParentNode)uio );
		else {
			UIObject parent = (UIObject)uio.getParent();
			if( parent instanceof UIParentNode) {
				select((UIParentNode)parent, uio );
			}
		}
	}
   
	/**
	 * Ignored for objects that have no node in treeNodeMap.
	 */
	public void notifyDisplayNameChanged( UIObject uio ) {
		String name = uio.getDisplayName();
		CommonTreeNode treeNode = getTreeNode( uio );
		if( treeNode != null ) {
			treeNode.setText( name );
			nbeTree_.notifyNodeChanged((SwingTreeNode) treeNode );
		} 
	}

	public Object getSelectedObject() {
		Object selectedUIO = null;
		CommonTreeNode selectedNode = nbeTree_.getSelectedNode();
		if( selectedNode != null )
			selectedUIO = selectedNode.getUserObject();
		return selectedUIO;
	}

	/**
	 * Selects the node mapped to selected; a null selected does nothing.
	 */
	public void select( UIParentNode parent, UIObject selected ) {
		if( selected != null )
			nbeTree_.selectNode( getTreeNode(selected));
	}

	public void select( UIParentNode uio ) {
		if( uio != null )
			nbeTree_.selectNode( getTreeNode( uio ) );
	}

	public void expand( UIParentNode uio ) {
		nbeTree_.expandNode( getTreeNode( uio ) );
	}
   
	public void requestFocus() {
		nbeTree_.requestFocus();
	}
   
	public void setServerType( int serverType ) {
		serverType_ = serverType;
	}
   
	/**
	 * Orders the new objects, then walks the parent's children once. Each insertion starts at the
	 * sibling returned by the previous one, and once the walk passes the last child the remaining
	 * objects are appended. New nodes with children get a lazy loader.
	 */
	private void addChildren( UIObject uio, UIObject[] newObjs ) {

		Vector sortedNewChildren = sortChildren( newObjs );

		if( sortedNewChildren == null )
			return;

		CommonTreeNode parentNode  = getTreeNode(uio);
		CommonTreeNode nextSibling = parentNode.getFirstChild();

		for( int i=0; i<sortedNewChildren.size(); i++ ) {
				UIObject     newChild = (UIObject) sortedNewChildren.elementAt(i);
				CommonTreeNode  newNode  = createNode( newChild );

				if(nextSibling != null)	{
					nextSibling = insertNodeInTree( parentNode, nextSibling, newNode );
				} else {
					nbeTree_.add(parentNode, newNode);
				}
				if( newChild.hasChildren() ) {
					newNode.registerChildNodeLoader( this, nbeTree_ );
				}
			}
	}

	/**
	 * Default-locale collator used by sortChildren.
	 */
	Collator c = Collator.getInstance();

	/**
	 * Places each object by a halving search on display names compared with the collator; an equal
	 * name stops the search and the object is inserted there. Example: with [b], "a" compares
	 * below, j stays 0 and it goes in front. With [a, b], "c" compares above b at j=1, j moves to
	 * 2, equal to size, and it is appended. Returns null for a null array.
	 */
	private Vector	sortChildren(UIObject[] newObjs) {

		Vector sortedNewChildren = null;
		if(newObjs != null) {
			sortedNewChildren = new Vector(newObjs.length);
			for(int i=0; i<newObjs.length; i++) {
				int size = sortedNewChildren.size();
				int j = size / 2; int k = 0;
				for(int l=size; j<l; ) {
					UIObject compValue = (UIObject)sortedNewChildren.elementAt(j);
					int value = c.compare(newObjs[i].getDisplayName(), compValue.getDisplayName());
					if(value == 0)
						break;
					if(value < 0) {
						l = Math.min(j,l);
						j /= 2;
					} else {
						k = Math.max(j,k);
						j += (l-j+1)/2;
					}
				}
				if(j==size)
					sortedNewChildren.addElement(newObjs[i]);
				else
					sortedNewChildren.insertElementAt(newObjs[i], j);

			}
		}
		return sortedNewChildren;
	}

	/**
	 * Recurses along siblings while the sibling's text compares below the new text by
	 * String.compareTo, then inserts before the first sibling that does not. Returns that sibling,
	 * or null after appending at the end, so that addChildren can resume from it.
	 */
	private CommonTreeNode insertNodeInTree(
			CommonTreeNode parentNode, 
			CommonTreeNode nextSibling,
			CommonTreeNode newNode ) {

		CommonTreeNode newNextSibling = null;

		if( nextSibling != null ) {
			if(nextSibling.getText().compareTo(newNode.getText()) < 0) {
				newNextSibling = insertNodeInTree(parentNode, nextSibling.getNextSibling(), newNode);
			} else {
				nbeTree_.insert(newNode, nextSibling, 3);
				newNextSibling = nextSibling;
			}
		} else {
			// this is the last sibling
			nbeTree_.add(parentNode, newNode);
		}

		return newNextSibling;
	}

	/**
	 * For each object that has a node, it stops lazy loading, removes the node if it is still in
	 * the tree, drops it from the history and unmaps it. previousUIObject is cleared when that
	 * object is deleted, so the next selection does not deactivate it.
	 */
	private void deleteChildren( UIObject uio, UIObject[] delObjs ) {
		if(delObjs != null) {
			for(int i=0; i<delObjs.length; i++) {
				CommonTreeNode  treeNode = getTreeNode( delObjs[i] );
				if( treeNode != null ) {
					treeNode.unregisterChildNodeLoader();
					if( nbeTree_.exists( treeNode ) )
						nbeTree_.remove( treeNode );
					nodeList_.removeNode( treeNode );
					putTreeNode( delObjs[i], null );
				}
				if(previousUIObject == delObjs[i])
					previousUIObject = null;
			}
		}
	}

	/**
	 * Count of open windows across the console; changed under windowCountLock.
	 */
	private static int	windowCount = 0;
	private static final Object windowCountLock = new Object();

	public static int	getWindowCount() { return windowCount; }

	/**
	 * Carries one message to the event thread.
	 */
	private class RunnableStatus implements Runnable {
		private String statusMessage=null;
		public void setStatusMessage(String msg) {			
			statusMessage=msg;
		}
		public void run() {
			NBEMain.this.setStatus( statusMessage );
		}
	}	

	RunnableStatus runnableStatus = new RunnableStatus();

	/**
	 * The status always changes on the event thread: directly when called there, otherwise through
	 * invokeAndWait, which blocks the caller until it is done. Interruption or an exception thrown
	 * by the runnable is swallowed.
	 */
	public void showStatus( String status ) {
		if (SwingUtilities.isEventDispatchThread()) {
			setStatus(status);
		} else {
			RunnableStatus statusRunnable = new RunnableStatus();
			statusRunnable.setStatusMessage(status);
			try {
				SwingUtilities.invokeAndWait( statusRunnable );
			} catch (Exception ex) { }
		}
	}

	/**
	 * firePropertyChange sends nothing when the old and new status are equal and non-null.
	 */
	private void setStatus( String status )
	{
		String oldStatus = this.status;
		this.status = status;
		firePropertyChange( STATUS_BAR_PROPERTY, oldStatus, this.status);
	}

	String getStatus() { return status; }

	/**
	 * Closes through CloseAction, so listeners can veto it just as with the menu item.
	 */
	public void closeWindow() {
		ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "dummy event");
		closeAction.actionPerformed(e);
	}

	/**
	 * Only the storage unit and the media and device names open a window; other names do nothing.
	 * The new window is flagged as launched from a wizard, which disables server change and new
	 * windows in it.
	 */
	public void startApp( String appName ) {
		UIObject  newUserObject  = null;

		if(appName.equals(vrts.nbu.LocalizedConstants.ST_Storage_Unit_Management)) {
			NBEStorageObject storageObject = new NBEStorageObject( this );
			storageObject.setLaunchedFromWizard( true );
			newUserObject = storageObject;
		} else if(appName.equals(vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management)) {
			NBEMediaObject mediaObject = new NBEMediaObject( this );
			mediaObject.setLaunchedFromWizard( true );
			newUserObject = mediaObject;
		}
		if( newUserObject != null ) {
			NBEFrame newFrame = new NBEFrame(subject, newUserObject, serverName, adminAllowed_, true );
			newFrame.setTreeTitle(serverType_);
			newFrame.setVisible(true);
			newFrame.nbeMain.setDefaultFocus();
		}
	}

	public Object getExportSelection( ) {
		return exportable_;
	}

	/**
	 * Null when nothing is selected.
	 */
	public Object getTarget( ) {
		Object target = null;
		if( actionTarget != null )
			target = actionTarget.getTarget();
		return target; 
	}

	/**
	 * Moves the history cursor back one step and selects that node with ignoreSelection_ set;
	 * forward then becomes available.
	 */
	private class BackAction    extends AbstractVAction
	{
		private final NBEMain nbeMain;
	 
		BackAction(NBEMain nebMain) {
			super(MN_Back, new ImageIcon(URL_GF_LeftArrow));
			this.nbeMain = nebMain;
			putValue(Action.SHORT_DESCRIPTION, TT_Back);
		}

		public void actionPerformed(ActionEvent ae) {
			CommonTreeNode nextNode = nbeMain.nodeList_.goBackward();
			if(nextNode != null) {
				ignoreSelection_ = true;
				nbeMain.nbeTree_.selectNode(nextNode);
			}
			backAction.setEnabled( nbeMain.nodeList_.canGoBackward() );
			forwardAction.setEnabled( true );
		}
	}   

	private class ForwardAction extends AbstractVAction
	{
		private final NBEMain nbeMain;
	    
		ForwardAction(NBEMain nbeMain) {
			super(MN_Forward, new ImageIcon(URL_GF_RightArrow));
			this.nbeMain = nbeMain;
			putValue(Action.SHORT_DESCRIPTION, TT_Forward);
		}
		
		public void actionPerformed(ActionEvent ae) {
			CommonTreeNode nextNode = nbeMain.nodeList_.goForward();
			if(nextNode != null) {
				ignoreSelection_ = true;
				nbeMain.nbeTree_.selectNode(nextNode);
			}
			backAction.setEnabled( true );
			forwardAction.setEnabled( nbeMain.nodeList_.canGoForward() );
		}
	 }
	 
	 /**
	  * Selects the parent of the selected node; the root has no parent and nothing happens.
	  */
	 private class UpOneLevelAction  extends AbstractVAction
	 {
		private final NBEMain nbeMain;
	      
	    UpOneLevelAction(NBEMain nbeMain) {
	    	super(MN_Up_One_Level, new ImageIcon(URL_GF_Folder));
	    	this.nbeMain = nbeMain;
	    	putValue(Action.SHORT_DESCRIPTION, TT_Up_one_level);
		}
	    
		public void actionPerformed(ActionEvent ae) {
			CommonTreeNode selectedNode = nbeMain.nbeTree_.getSelectedNode();
			if( selectedNode != null ) { 
				CommonTreeNode parentNode = selectedNode.getParent();
	    	    
				if( parentNode != null )
				{
					nbeMain.nbeTree_.selectNode(parentNode);
				}
		    }
		 }
	 }
	 
	 private class ShowOptionsDialogAction  extends AbstractVAction {
		private final NBEMain   nbeMain;

		ShowOptionsDialogAction(NBEMain nbeMain) {
			super( vrts.LocalizedConstants.MNe_Options, new ImageIcon(URL_GF_Options));
			this.nbeMain = nbeMain;
		}
		public void actionPerformed(ActionEvent ae) {
			nbeMain.showOptionsDialog(true);
		}
    }

	private class HideShowTreeAction  extends AbstractVAction
	{
		private final NBEMain   nbeMain;
	
		HideShowTreeAction(NBEMain nbeMain) {
			super(MN_Show_Tree, new ImageIcon(URL_GF_Collapse));
			this.nbeMain = nbeMain;
			putValue(Action.SHORT_DESCRIPTION, TT_Hide_Show_Tree);
		}
		public void actionPerformed(ActionEvent ae) {
			nbeMain.collapseExpandDivider();
		 }
	 }

	private class CloseAction    extends AbstractVAction
	{
		private final NBEMain nbeMain;	    
		CloseAction( NBEMain nbeMain ) {	
			super( MN_Close_Window );
			this.nbeMain = nbeMain;
		}
	    /**
	     * During shutdown no console-state events are fired and the close always goes ahead;
	     * otherwise listeners may veto it. A close decrements windowCount and closes the root
	     * object. It then tears down the tree, options, print actions and menus and nulls the
	     * fields, so the panel cannot be used afterwards.
	     */
	    public void actionPerformed(ActionEvent e) {

		boolean canClose = true;

		if( !ShutdownHandler.isShutdownInProgress() )
		{
		    // 2 closes this window, 3 closes the whole console
		    int eventCode = 2;
		    if( windowCount == 1 )
		    {
				eventCode = 3;
		    }
		    ConsoleStateEvent csEvent = 
				new ConsoleStateEvent(
					((NBEFrame)nbeMain.getFrame()), eventCode);

		    if( ConsoleStateHandler.fireConsoleStateChangeRequested( csEvent ) )
		    {
				ConsoleStateHandler.fireConsoleStateChangeWillOccur( csEvent );
		    } else
		    {
				ConsoleStateHandler.fireConsoleStateChangeCancelled( csEvent );
				canClose = false;
		    }
		}

		if( canClose )
		{
		    synchronized(windowCountLock) {
			  	windowCount--;
		    }
		    ((UIObject) nbeMain.nbeTree_.getRoot().getUserObject()).close();
		    NBEFrame myFrame = (NBEFrame)nbeMain.getFrame();

		    // release the references held by this window
		    myFrame.closeThisWindow();
		    for( int i = 0; i < 5; i++ )
		    {
		      nbeMain.contextHandlers[i] = null;
		    }
		    nbeMain.clearTree();

		    nbeMain.showComponent(null);
				nbeMain.clearGlobalOptions();
		    myFrame.setVisible( false );
		    nbeMain.exportAction.dispose();
		    nbeMain.pageSetupAction.dispose();
		    nbeMain.printAction.dispose();
		    nbeMain.printPreviewAction.dispose();

		    nbeMain.runnableStatus = null;
		    nbeMain.fileMenu_.removeAll();
		    nbeMain.editMenu_.removeAll();
		    nbeMain.viewMenu_.removeAll();
		    nbeMain.actionMenu_.removeAll();
		    nbeMain.helpMenu_.removeAll();

		    nbeMain.fileMenu_ = null;
		    nbeMain.editMenu_ = null;
		    nbeMain.viewMenu_ = null;
		    nbeMain.actionMenu_ = null;
		    nbeMain.helpMenu_ = null;
		    nbeMain.myFrame = null;
		    nbeMain.nodeList_.clearList();
		    nbeMain.nodeList_ = null;

		    nbeMain.previousUIObject = null;
		    nbeMain.popupMenu_.disarmMouse(nbeMain.nbeTree_);
		    nbeMain.nbeTree_ = null;
		    nbeMain.nbeRoot_ = null;
		    nbeMain.serverPortal_ = null;

		    myFrame.dispose();
		    myFrame = null;
		}
	   }
	}

	/**
	 * Opens a new frame on the selected object with the same subject, server and admin flag; a
	 * node must be selected.
	 */
	private class NewWindowAction extends AbstractVAction
	{
		private final NBEMain nbeMain;
	    
		NewWindowAction(NBEMain nbeMain) 
		{
			super(MN_New_Window_from_Here );
			this.nbeMain = nbeMain;
		}
	    
		public void actionPerformed(ActionEvent ae) {
			UIObject	  selectedObj = 
			(UIObject)nbeMain.nbeTree_.getSelectedNode().getUserObject();
			NBEFrame  frm = new NBEFrame(nbeMain.subject, 
					selectedObj, 
					nbeMain.serverName, 
					nbeMain.adminAllowed_);
			frm.setTreeTitle(nbeMain.serverType_);

			Frame myFrame_ = nbeMain.getFrame();
			if( launchedByGDM )
				frm.setLocation(
			StaticWindowPositioner.getWindowLocation(
			myFrame_.getLocation(), frm ) );
			frm.setVisible(true);
			frm.nbeMain.setDefaultFocus();
		}
	}
	 
    private class ChangeServerAction   extends AbstractVAction
	{
		private final NBEMain nbeMain;
	    
	    ChangeServerAction(NBEMain nbeMain) {
	    	super(MNe_Change_Server, new ImageIcon(vrts.LocalizedConstants.URL_Gs_ChangeHost));
	    	this.nbeMain = nbeMain;
	    	putValue(Action.SHORT_DESCRIPTION, TT_Change_Server);
		}
	    
		public void actionPerformed(ActionEvent ae) {
	   	nbeMain.changeServerConnection();
		}
	 }	
	 
	private class ShowToolBarAction  extends AbstractVAction
	{
		private final NBEMain nbeMain;
	    
		ShowToolBarAction(NBEMain nbeMain) {
			super(vrts.LocalizedConstants.MN_Show_Toolbar);
			this.nbeMain = nbeMain;
	      }
	    
		/**
		 * Reads the check box, which the menu item has already toggled, and applies that state to
		 * both tool bars.
		 */
		public void actionPerformed(ActionEvent ae) {
			nbeMain.toolBarVisible_=nbeMain.showToolBars_.isSelected();
			nbeMain.toolbar_.setVisible(nbeMain.toolBarVisible_);
			nbeMain.toolbar_.invalidate();
			if(nbeMain.appToolBar_ != null) {
				nbeMain.appToolBar_.setVisible(nbeMain.toolBarVisible_);
				nbeMain.appToolBar_.invalidate();
			}
		}
	 }   


    private class LicenseKeyAction   extends AbstractVAction
	{
		private final NBEMain nbeMain;
	    
		LicenseKeyAction(NBEMain nbeMain) {
			super(vrts.LocalizedConstants.MN_License_Keys, new ImageIcon(vrts.LocalizedConstants.URL_GF_LKey_Sh));
			this.nbeMain = nbeMain;
		}
	    
		/**
		 * The dialog is built on first use and reused afterwards.
		 */
		public void actionPerformed(ActionEvent ae) {
			if(nbeMain.licenseKeyDialog == null) 
				nbeMain.licenseKeyDialog = new LicenseKeyDialog(nbeMain);
			nbeMain.licenseKeyDialog.setVisible(true);
		}
	 }   

	private class WhoAmIAction    extends AbstractVAction
	{
		private final NBEMain nbeMain;
	    
		WhoAmIAction(NBEMain nbeMain) {
			super(DG_Current_NBAC_User, new ImageIcon(vrts.LocalizedConstants.URL_User_Node));
			this.nbeMain = nbeMain;
		}
	    
		public void actionPerformed(ActionEvent ae) {
			// Shows the identity delivered to whoAmI; it stays null until that callback has run.
			new CurrentNBACUserDialog( nbeMain.getFrame(), nbeMain.identity_ );
		}

	}   

	  
	private class HelpAction  extends AbstractVAction
	{
		private final NBEMain nbeMain;
	   
		HelpAction(NBEMain nbeMain) {
			super(vrts.LocalizedConstants.MN_Help_Topics, new ImageIcon(vrts.LocalizedConstants.URL_Gs_Help));
			this.nbeMain = nbeMain;
	   }
	    
		/**
		 * Asks the selected object for its help topic in set combinedHelpSets[0]; with no
		 * selection or user object, it shows that set's "Help" topic.
		 */
		public void actionPerformed(ActionEvent ae){
			CommonTreeNode selectedNode = nbeMain.nbeTree_.getSelectedNode();

			Window parentWin = Util.getWindow( nbeMain );

			if( selectedNode != null ) {
				UIObject uio = (UIObject)selectedNode.getUserObject();
				if( uio != null ) {
					uio.showHelpTopic( combinedHelpSets[0], parentWin );
					return;
				}
			}

			// show MainHelpText
			Util.showHelpTopic( combinedHelpSets[0], "Help", parentWin);
		}
	}  

    private class TroubleshooterAction extends AbstractVAction
    {
        private final NBEMain nbeMain;

        TroubleshooterAction(NBEMain nbeMain) {
            super(vrts.LocalizedConstants.MNe_Troubleshooter, new ImageIcon(vrts.LocalizedConstants.URL_Gs_TroubleshooterMenuIcon));
            this.nbeMain = nbeMain;
            putValue(Action.SHORT_DESCRIPTION, vrts.LocalizedConstants.TT_Troubleshoot);
        }

        /**
         * An object that supports context-sensitive troubleshooting opens its own view; otherwise
         * the general lookup opens.
         */
        public void actionPerformed(ActionEvent ae){

 			CommonTreeNode selectedNode = nbeMain.nbeTree_.getSelectedNode();
 			if( selectedNode != null ) {
 			    UIObject uio = (UIObject)selectedNode.getUserObject();
 			    if( uio != null ) {
 			        if(uio instanceof Troubleshooter.ContextSensitiveSupported) {
 			            ((Troubleshooter.ContextSensitiveSupported)uio).showTroubleshooter();
 			            return;
 			        }
 			    }
 			}
 			Troubleshooter.showLookup( nbeMain.getFrame() );
        }
    } //end of TroubleshooterAction

	/**
	 * Three stacked labels: the failing object, the error text and a pointer to the log.
	 */
	private static class ErrorPanel extends JPanel {
		CommonLabel suspectLB;
		CommonLabel errorMsgLB;
		CommonLabel seeLogLB;
		boolean     frameAdjusted ;

		private final NBEMain nbeMain;

		public ErrorPanel(NBEMain nbeMain, UIObject nbeObj, String error) {
			this.nbeMain = nbeMain;
			suspectLB = null;
			errorMsgLB = null;
			seeLogLB = null;
			frameAdjusted = false;

			GridBagLayout layout = new GridBagLayout();
			setLayout( layout );
			GridBagConstraints constraints = new GridBagConstraints();

			suspectLB = new CommonLabel();
			// gridx 0 with the default relative gridy puts each label below the previous one.
			constraints.anchor = GridBagConstraints.NORTHWEST;
			constraints.gridx = 0;
			layout.setConstraints(suspectLB, constraints);
			this.add( suspectLB );

			errorMsgLB = new CommonLabel();
			layout.setConstraints(errorMsgLB, constraints);
			this.add( errorMsgLB );

			seeLogLB = new CommonLabel( LB_See_Log );
			layout.setConstraints(seeLogLB, constraints);
			this.add( seeLogLB );

			setDetails( nbeObj, error );
		}
		public void setDetails( UIObject nbeObj, String error ) {
			suspectLB.setText(
			Util.format(FMT_Get_Display_Error_Source, nbeObj.getDisplayName())
			);
			errorMsgLB.setText( Util.format(FMT_Get_Display_Error_Msg,error ) );
		}
		/**
		 * The first time the panel is attached, its size grows by its insets; later attaches leave
		 * the size alone.
		 */
		public void addNotify() {
			Dimension size = getSize();
			super.addNotify();
			if( frameAdjusted )
				return;
			frameAdjusted = true;
			Insets insets = this.getInsets();
			setSize( insets.left + insets.right + size.width,
				insets.top + insets.bottom + size.height  );
		}
	}  

	private class AboutAction    extends AbstractVAction
	{
		private final NBEMain nbeMain;	    
		AboutAction( NBEMain nbeMain ) {	
			super( MN_About_NetBackup_Administration, new ImageIcon(vrts.LocalizedConstants.URL_Gs_About_NetBackup));
			this.nbeMain = nbeMain;
		}

		/**
		 * Builds the path to tpc_Console.txt from INSTALL_PATH, in forward-slash or backslash form
		 * according to the file separator; returns null when INSTALL_PATH is unset.
		 */
		private String getThirdPartyCopyrightFileName() {
			String sharePath;
			NbjConfig config     = null;

			config = NbjConfig.getInstance();
			sharePath = config.getOptionValue("INSTALL_PATH");
			if (sharePath == null) {
				return null;
			}

			if ("/".equals(System.getProperty("file.separator"))) {
			sharePath = sharePath + "/../share/"; // The ../ dir is correct
			} else {
			sharePath = sharePath + "\\..\\NetBackup\\share\\"; // The ..\ dir is correct
			}

			String thirdPartyCopyrightFileName =
				sharePath + "tpc_Console.txt";
			return thirdPartyCopyrightFileName;
		}


		/**
		 * The dialog is built once, so the expiration is read only on first open and only for a
		 * master. A value equal to Integer.MAX_VALUE shows no date; any other value is seconds,
		 * multiplied by 1000 for Date. A failure is printed and leaves the date out.
		 */
		public void actionPerformed(ActionEvent ae) {
			if( nbeMain.aboutDlg == null ) {
				String expirationDateString = null;
				if( nbeMain.serverType_ == 0 ) {
					try {
						if( nbeMain.globalAttrPortal_ == null ) {
							nbeMain.globalAttrPortal_ = 
								nbeMain.serverPortal_.getGlobalAttrPortal();
						}

						GlobalAttrInfo globalAttrInfo =
						nbeMain.globalAttrPortal_.getGlobalAttributes(
						nbeMain.serverName );
						long expDate = globalAttrInfo.softwareExpiration;
						if( expDate != 2147483647 ) {
							// date in seconds since 1/1/1970
							Date tmpdate = new Date( expDate * (long)1000);
							// date in string form 
							expirationDateString = tmpdate.toString();
						}
					} catch( Exception e ) {
						System.out.println("Processing of expiration date failed: " );
						e.printStackTrace();
					}
				}
				if (expirationDateString != null) {
					String ExpirationDateStr   = "Expiration date:";
					expirationDateString = 
						ExpirationDateStr + " " + expirationDateString;
				}
				String version = vrts.nbu.LocalizedConstants.ST_Version + " " + "5.0MP5"  ;
				nbeMain.aboutDlg = new AboutDialog(
					nbeMain.getFrame(), 
                        vrts.nbu.LocalizedConstants.ST_About_NetBackup_Administration,
                        "Example Backup Suite",
                        "Administration Console",
                        version, 
                        "1993", 
                        "2003", 
					getThirdPartyCopyrightFileName(),
					expirationDateString
				);
			}
			nbeMain.aboutDlg.setVisible(true);
		}
	 }   

	/**
	 * Detaches the item listener, removes all nodes and the root, and empties optionsApps.
	 */
	private void clearTree() {
		CommonTreeNode     treeRoot   = nbeTree_.getRoot();
		nbeTree_.removeItemListener(this);
		removeAllChildren( treeRoot );
		nbeTree_.remove(treeRoot);
		 
		treeRoot.setUserObject( null );
	    	optionsApps.clear();
	 } 

	 private AboutDialog aboutDlg = null;

	/**
	 * Keys are weak and the values hold nodes through WeakReference, so the map keeps neither
	 * objects nor nodes alive.
	 */
	private WeakHashMap treeNodeMap;

	/**
	 * A null node removes the mapping; the map is created on the first call.
	 */
	private void putTreeNode( UIObject uio, CommonTreeNode node ) {

		if( treeNodeMap == null )
			treeNodeMap = new WeakHashMap();

			if(node != null) {
				treeNodeMap.put( uio, new WeakReference(node) );
			} else {
				treeNodeMap.remove( uio );
			}
	}

	/**
	 * Null when the object was never mapped, was unmapped, or its node was collected.
	 */
	private CommonTreeNode getTreeNode( UIObject uio ) {
		CommonTreeNode node = null;
		if( treeNodeMap != null ) {
			WeakReference ref = (WeakReference) 
			treeNodeMap.get(uio);
			if( ref != null )
				node = (CommonTreeNode) ref.get();
		}
		return node;
	}

	/**
	 * Only master and media hosts get combined help: the four base sets, then Vault if a vault
	 * object was loaded and AdvancedClient if it is licensed. Example: both true gives six names,
	 * with Vault at index 4 and AdvancedClient at 5; only the second true puts AdvancedClient at
	 * 4. Other hosts clear the combined sets.
	 */
	private void setHelpSets() {
		if( serverType_ == 0 || serverType_ == 1 )
		{
			String[] combinedHelp = null;

			int numHelpSets = combinedHelpSets.length;
			if( vaultIsLoaded )
				numHelpSets++;
			if( advancedClientIsLicensed )
				numHelpSets++;

			combinedHelp = new String[ numHelpSets ];

			int i;
			for( i=0; i<combinedHelpSets.length; i++)
				combinedHelp[i] = combinedHelpSets[i];

			i = 0;
			if( vaultIsLoaded )
				combinedHelp[ combinedHelpSets.length + i++ ] = "Vault";
			if( advancedClientIsLicensed )
				combinedHelp[combinedHelpSets.length + i++ ] = "AdvancedClient";
			
			Util.setCombinedHelpSets( combinedHelp );

		} else {
			Util.setCombinedHelpSets( null );
		}
	}

	private boolean whoAmIInUse_ = false;
	private String[] identity_ = null;
	/**
	 * Callback from the user portal with the current identity; from then on the who-am-I action is
	 * enabled for every host type except 3.
	 */
	public void whoAmI(String[] identity) {
		identity_ = identity;
		whoAmIInUse_ = true;
		whoAmIAction.setEnabled( whoAmIInUse_ && serverType_ != 3);
	}

	/** Implementing UserIdentityListener **/
	public void portalException(PortalExceptionEvent pee) { return; }

	// Context Definitions and functions
	private ContextProvider[] contextHandlers = null;
	/**
	 * IDs outside 0 to 4 are ignored; a later provider for the same ID replaces the earlier one.
	 */
	public void addContextProvider( int contextID, ContextProvider contextProvider ) {
		if( 0 <= contextID && contextID < 5 ) {
			contextHandlers[ contextID ] = contextProvider;
		}
	}
	public void removeContextProvider( int contextID ) {
		if( 0 <= contextID && contextID < 5 ) {
			contextHandlers[ contextID ] = null;
		}
	}
	public ContextProvider getContextProvider( int contextID ) {
		ContextProvider provider = null;
		if( 0 <= contextID && contextID < 5 ) {
			provider = contextHandlers[ contextID ];
		}
		return provider;
	}


	/**
	 * History list with cursor listPos pointing at the current node.
	 */
	private static class NodeList extends LinkedList {
		int listPos;
		private final NBEMain nbeMain;

	    public  NodeList( NBEMain nbeMain, CommonTreeNode node) {
	    	this.nbeMain = nbeMain;
	    	listPos = 0;
	    	add(node);
	 
		}

	    /**
	     * Moves the cursor back and returns the node there, or null when already at the start.
	     */
	    public CommonTreeNode goBackward() {
			CommonTreeNode node = null;
			if(listPos > 0) {
				node = (CommonTreeNode) get(--listPos);
			}
			return node;
	    }
	 
	    public CommonTreeNode goForward() {
			CommonTreeNode node = null;
			if(listPos < size()-1) {
				node = (CommonTreeNode) get(++listPos);
			}
			return node;
	    }

	    /**
	     * After clearList the cursor is -1, and the node starts a new list at 0. A node equal to
	     * the current one adds nothing. Otherwise the cursor advances and the node is appended at
	     * the end, or overwrites the next slot and drops all later entries. Example: [A, B, C]
	     * with cursor 0 and new node D gives [A, D] with cursor 1.
	     */
	    public boolean addNode( CommonTreeNode node ) {

			boolean nodeAdded = false;

			if( listPos < 0 ) {
				add(node);
				listPos = 0;
			} else if( get(listPos) != node ) {
				listPos++;
				int s = size();
				if(listPos >= s)
					add(node);
				else {
					set(listPos, node);
					removeRange(listPos+1,s);
				}
				nodeAdded = true;
			}
			return nodeAdded;
		}

		/**
		 * Removes every occurrence, moving the cursor back once for each occurrence at or before
		 * it. Example: [A, B, A, C] with cursor 3, removing A, gives [B, C] with cursor 1, still
		 * on C.
		 */
		public void removeNode( CommonTreeNode node ) {
			for( int index = indexOf(node); index != -1; index = indexOf(node)) {
				if(index <= listPos)
					listPos--;
				remove(index);
			}
		}

		public void clearList() {
			clear();
			listPos = -1;
		}

		public boolean canGoForward() { return listPos < size()-1; }
		public boolean canGoBackward() { return listPos != 0; }
	}
}
