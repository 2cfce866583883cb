/*
 * Holds the analyzer's shared state in public static fields: server and login strings, the tree
 * and list views, toolbar and delete controls, preferences objects, and a set of images. The
 * constructor creates the view panel and tree, sets UI defaults, then loads every image and blocks
 * until the media tracker has finished with each, so code that draws these images should run after
 * an instance is built. resetStaticVariables returns most fields to their starting values but
 * leaves the image fields, font settings and URL loader untouched. isServerLocalHost checks
 * whether a host name resolves to the local machine's address.
 */
package vrts.common.fsanalyzer;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.InetAddress;

import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import vrts.URLLoader;
import vrts.common.server.ServerRequest;
import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.Preferences;
import vrts.common.utilities.PreferencesDialog;
import vrts.common.utilities.ToolBarVisibility;
import vrts.common.utilities.framework.UIArgumentSupplier;

public class ServerData {
	public static boolean bPermissionsOk = true;
	public static UIArgumentSupplier g_uiarg = null;
	public static JList list;
    public static FSApplet mApplet;
    /**
     * Starts as "localhost", but the constructor replaces it with an empty string, and
     * resetStaticVariables sets it back to "localhost".
     */
    public static String szServer = "localhost";
    public static String szLogin;
    public static String szPassword;
    public static String szLastChartPath;
    public static JTree tree;
    public static DefaultTreeModel defaultTreeModel;
    public static ServerRequest server_request = null;
    
    /**
     * Created once with the class and never cleared by resetStaticVariables; the constructor
     * resolves every image location through it.
     */
    public static URLLoader urlLoader = new URLLoader();
    
    public static Image banner_gif = null;
	public static Image dirclosed_gif = null;
	public static Image diropen_gif = null;
	public static Image fsaicon_gif = null;
	public static Image logo_gif = null;
	public static Image pie_gif = null;
	public static Image splash_gif = null;
	public static Image watermark_gif = null;
	public static Image aboutbox_gif = null;
	/**
	 * Neither nFontSize nor hp1020 is touched by resetStaticVariables, so their current values
	 * survive a reset.
	 */
	public static int nFontSize = 12;
	public static boolean hp1020 = false;
    
    public static CommonMenuItem pmiDelete = null; 
    public static JVButton psbnDelete = null; 

	public static Image limgAnalyze_gif = null; 	
	public static Image limgDelete_gif = null; 
	public static Image limgChangeServer_gif = null; 	
	public static Image limgRefresh_gif = null; 
	public static Image limgHelp_gif = null; 
 
	public static Image simgAnalyze_gif = null; 	
	public static Image simgDelete_gif = null; 
	public static Image simgChangeServer_gif = null; 	
	public static Image simgRefresh_gif = null; 
	public static Image simgHelp_gif = null;
	public static Image simgPrint_gif = null;
	
	public static JPanel localViewArea = null;
	public static Preferences preferences = null;
    public static PreferencesDialog preferencesDialog = null;	
	public static ToolBarVisibility toolBarVisibility = null;
	public static JToolBar toolbar = null;
	public static ActionToolBar toolbarpanel = null;
	
	public static JEditorPane marketingPane = null;
	
	// Initial dialog height.
    public final static int PREFERENCES_DIALOG_HEIGHT = 300;

	
	/**
	 * Reset static variables
	 */
	public static void resetStaticVariables() {
		// Image fields, nFontSize, hp1020 and urlLoader are left alone here, so images loaded by
		// an earlier instance stay in place after a reset.
		bPermissionsOk = true;
		g_uiarg = null;
		list = null;
		mApplet = null;
		szServer = "localhost";
		// Login, password and chart path go back to null, whereas the constructor sets them to
		// empty strings, so code reading them between a reset and the next construction can see
		// null.
		szLogin = null;
		szPassword = null;
		szLastChartPath = null;
		tree = null;
		defaultTreeModel = null;
		server_request = null;
		localViewArea = null;
		preferences = null;
        preferencesDialog = null;
		toolBarVisibility = null;
		toolbar = null;
		toolbarpanel = null;
		marketingPane = null;            
    	pmiDelete = null;
    	psbnDelete = null;			
	}
	
    /**
     * Builds the shared view panel and tree, gives each string field a new empty string, applies
     * UI defaults, then registers all 20 images with one tracker and waits for them before
     * returning.
     */
    public ServerData(FSApplet applet) {
	localViewArea = new JPanel();
	tree = new JTree();
	szServer = new String();
	szLogin = new String();
	szLastChartPath = new String();
	szPassword = new String();
    // Set UI defaults.
    CommonUIFactory.setUIDefaults();
	Toolkit toolkit = Toolkit.getDefaultToolkit();
	// Each addImage uses the current value as its tracker ID and then increments it, so the IDs
	// run 0 to 19 and iImage ends at 20, the bound for the wait loop below.
	int iImage = 0;
	// The tracker is tied to the applet component so it can follow the loading of every image
	// registered below.
	MediaTracker tracker = new MediaTracker(applet);

	// Each image is requested by a key string and a resource path, with the applet passed as both
	// trailing arguments; Toolkit.getImage returns at once and the pixels load in the background
	// until the wait loop.
	limgAnalyze_gif = toolkit.getImage(urlLoader.getURL("JhMFA_vrts0b", "vrts/common/fsanalyzer/images/fsaicon32.gif", applet, applet));
	tracker.addImage(limgAnalyze_gif, iImage++);

	// Only the first image gets this check; it prints a message and carries on, and the image has
	// already been registered with the tracker.
	if(limgAnalyze_gif == null) {
	    System.out.println("Image is null");
	}

	limgDelete_gif = toolkit.getImage(urlLoader.getURL("JhMFA_vrts1b", "vrts/common/fsanalyzer/images/deletetooll.gif", applet, applet));
	tracker.addImage(limgDelete_gif, iImage++);

	limgChangeServer_gif = toolkit.getImage(urlLoader.getURL("JhMFA_vrts2b", "vrts/common/fsanalyzer/images/server32.gif", applet, applet));
	tracker.addImage(limgChangeServer_gif, iImage++);

	limgRefresh_gif = toolkit.getImage(urlLoader.getURL("JhMFA_vrts3b", "vrts/common/fsanalyzer/images/refreshtooll.gif", applet, applet));
	tracker.addImage(limgRefresh_gif, iImage++);

	limgHelp_gif = toolkit.getImage(urlLoader.getURL("JhMFA_vrts4b", "vrts/common/fsanalyzer/images/helptooll.gif", applet, applet));
	tracker.addImage(limgHelp_gif, iImage++);

    // small gif
	simgAnalyze_gif = toolkit.getImage(urlLoader.getURL("JhMFA_vrts5b", "vrts/common/fsanalyzer/images/fsaicon16.gif", applet, applet));
	// Small icon variants for the same toolbar actions follow, plus a print icon that has no large
	// counterpart.
	tracker.addImage(simgAnalyze_gif, iImage++);

	simgDelete_gif = toolkit.getImage(urlLoader.getURL("JhMFA_vrts6b", "vrts/common/fsanalyzer/images/deletetools.gif", applet, applet));
	tracker.addImage(simgDelete_gif, iImage++);

	simgChangeServer_gif = toolkit.getImage(urlLoader.getURL("JhMFA_vrts7b", "vrts/common/fsanalyzer/images/server16.gif", applet, applet));
	tracker.addImage(simgChangeServer_gif, iImage++);

	simgRefresh_gif = toolkit.getImage(urlLoader.getURL("JhMFA_vrts8b", "vrts/common/fsanalyzer/images/refreshtools.gif", applet, applet));
	tracker.addImage(simgRefresh_gif, iImage++);

	simgHelp_gif = toolkit.getImage(urlLoader.getURL("JhMFA_vrts9b", "vrts/common/fsanalyzer/images/helptools.gif", applet, applet));
	tracker.addImage(simgHelp_gif, iImage++);

	simgPrint_gif = toolkit.getImage(urlLoader.getURL("JhMFA_vrts9x", "vrts/common/fsanalyzer/images/print.gif", applet, applet));
	tracker.addImage(simgPrint_gif, iImage++);

	banner_gif = toolkit.getImage(urlLoader.getURL("JhMFA_vrts_b", "vrts/common/fsanalyzer/images/banner.gif", applet, applet));
	tracker.addImage(banner_gif, iImage++);

	splash_gif = toolkit.getImage(urlLoader.getURL("JhMFA_splash", "vrts/common/fsanalyzer/images/splash.gif", applet, applet));
	tracker.addImage(splash_gif, iImage++);

	watermark_gif = toolkit.getImage(urlLoader.getURL("JhMFA_vrts_w", "vrts/common/fsanalyzer/images/watermark.gif", applet, applet));
	tracker.addImage(watermark_gif, iImage++);

	logo_gif = toolkit.getImage(urlLoader.getURL("JhMFA___logo", "vrts/common/fsanalyzer/images/logo.gif", applet, applet));
	tracker.addImage(logo_gif, iImage++);

	fsaicon_gif = toolkit.getImage(urlLoader.getURL("JhMFA_vrts_i", "vrts/common/fsanalyzer/images/fsaicon.gif", applet, applet));
	tracker.addImage(fsaicon_gif, iImage++);

	pie_gif = toolkit.getImage(urlLoader.getURL("JhMFA____pie", "vrts/common/fsanalyzer/images/pie.gif", applet, applet));
	tracker.addImage(pie_gif, iImage++);

	// directory open
	diropen_gif = toolkit.getImage(urlLoader.getURL("JhMFA_vrtsdo", "vrts/common/fsanalyzer/images/diropen.gif", applet, applet));
	tracker.addImage(diropen_gif, iImage++);

	// directory closed
	dirclosed_gif = toolkit.getImage(urlLoader.getURL("JhMFA_vrtsdc", "vrts/common/fsanalyzer/images/dirclosed.gif", applet, applet));
	tracker.addImage(dirclosed_gif, iImage++);

	// about box	
	aboutbox_gif = toolkit.getImage(urlLoader.getURL(
            "JhMFA__about", "vrts/common/fsanalyzer/images/aboutbox.gif",
            applet, applet));
	tracker.addImage(aboutbox_gif, iImage++);	

	// Waits on each ID in turn, so the constructor blocks until all 20 images have loaded or
	// failed; an interrupt is swallowed and the loop moves to the next ID, so the wait can end
	// with some images incomplete.
	for(int i = 0; i < iImage; i++) {
	    try {
		tracker.waitForID(i);
	    } catch(InterruptedException e) {
	    }
	}
    }
    /**
     * Returns true only when the name resolves to the same address that getLocalHost reports; each
     * side yields a single address, so a name resolving to another of this machine's addresses
     * gives false.
     */
    public static boolean isServerLocalHost(String serverName) {

        boolean result = false;

        try {
            InetAddress address = InetAddress.getLocalHost();

            if (address.equals(InetAddress.getByName(serverName))) {

                result = true;

            } else {

                result = false;
            }
        } catch(Exception ex) {
            //  Do nothing.
        }

        return result;
    }
}
