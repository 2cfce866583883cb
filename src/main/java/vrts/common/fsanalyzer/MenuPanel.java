/*
 * Builds the application's menu bar from translated labels and routes clicks on its own items to
 * one actionPerformed. The page setup, print and print preview entries carry their own actions
 * instead. Two switches decide which menus exist: a non-null mainpanel.uiarg drops the File menu,
 * the toolbar checkbox and About, and ServerData.hp1020 drops File's items, Analyze and the Edit
 * menu. actionPerformed checks each event against every branch in turn, mostly by source and twice
 * by action command text, and draws into the view area given by setPanel. It also listens for
 * property changes so that the print actions can update their enabled state.
 */
package vrts.common.fsanalyzer;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import vrts.common.swing.JVMenuItem;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.MenuCheckbox;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ActionTarget;
import vrts.common.utilities.framework.PageSetupAction;
import vrts.common.utilities.framework.PrintAction;
import vrts.common.utilities.framework.PrintPreviewAction;

public class MenuPanel extends JPanel implements ActionListener, PropertyChangeListener
{
	JMenuBar mbMenuBar;
	/**
	 * Starts as an empty placeholder panel. MainPanel replaces it through setPanel right after
	 * construction, and the login and analyze branches draw into whatever it holds then.
	 */
	JPanel localViewArea;

	CommonMenu mFile;
  CommonMenu mEdit=null;
	CommonMenu mActions;
	CommonMenu mHelp;
	CommonMenu mView;

	CommonMenuItem miLogin;
	CommonMenuItem miAnalyze;
	CommonMenuItem miExit;
	CommonMenuItem miDelete;
	CommonMenuItem	miPrint;	
	CommonMenuItem	miHelpTopics;
	CommonMenuItem	miContact;
	CommonMenuItem	miAbout;

	MenuCheckbox miPreferences;
	CommonMenuItem miRefresh;

	MainPanel mainpanel;
	PrintPreviewAction printPreviewAction = null;
	PrintAction printAction = null;

	boolean standAlone = false;

	/**
	 * panel.uiarg is read several times in this constructor, so the MainPanel must already have
	 * set it.
	 */
	public MenuPanel (MainPanel panel, JFrame jfm, ActionTarget  target , boolean standAlone) 
	{
		mainpanel = panel;

		this.standAlone = standAlone;

		localViewArea = new JPanel();

		setLayout (new GridLayout (1, 1));

		setBorder (new BevelBorder (BevelBorder.RAISED));

		String szTempMsg1 = ResourceTranslator.translateDefaultBundle ("JhMFA____MP1", "Change FSA Server...|C|");
    	URL sLogin = Util.getURL (ResourceTranslator.translateDefaultBundle ("JhMFA_server", "vrts/common/fsanalyzer/images/server16.gif"));
			miLogin = new CommonMenuItem (szTempMsg1 , sLogin);
		miLogin.addActionListener (this);

		String szTempMsg2 = ResourceTranslator.translateDefaultBundle ("JhMFA____MP2", "Analyze...|N|");
		URL sAnalyze = Util.getURL (ResourceTranslator.translateDefaultBundle ("JhMFA_vrts5b", "vrts/common/fsanalyzer/images/fsaicon16.gif") );
		miAnalyze = new CommonMenuItem (szTempMsg2, sAnalyze);
		miAnalyze.addActionListener (this);

		String szTempMsg3 = ResourceTranslator.translateDefaultBundle ("JhMFA____xP2", "Delete|D|DELETE");
                       URL sDelete = Util.getURL (ResourceTranslator.translateDefaultBundle ("JhMFA_vrts6b", "vrts/common/fsanalyzer/images/deletetools.gif") );
		miDelete = new CommonMenuItem (szTempMsg3, sDelete);
		// Exposed through ServerData so that code outside this menu can reach the Delete item.
		ServerData.pmiDelete = miDelete;
		miDelete.addActionListener (this);
	
		String szTempMsg4 = ResourceTranslator.translateDefaultBundle ("JhMFA____MP3", "Exit|X|");
		miExit = new CommonMenuItem (szTempMsg4);
		miExit.addActionListener (this);

		String szTempMsg5 = ResourceTranslator.translateDefaultBundle ("JhMFA___SMP4", "Help Topics...|H|");
		URL sHelpTopics = Util.getURL (ResourceTranslator.translateDefaultBundle ("JhMFA_vrtshe", "vrts/common/fsanalyzer/images/help_topics_16.gif"));

		miHelpTopics = new CommonMenuItem (szTempMsg5 , sHelpTopics);
		miHelpTopics.addActionListener (this);

		String szTempMsg6 = ResourceTranslator.translateDefaultBundle ("JhMFA____MP5", "Introduction|I|");
		miContact = new CommonMenuItem (szTempMsg6);
		miContact.addActionListener (this);

		String szTempMsg7 = ResourceTranslator.translateDefaultBundle ("JhMFA____MP6", "About File System Analyzer...|A|");
		URL sAbout = Util.getURL (ResourceTranslator.translateDefaultBundle ("JhMFA_fsagif", "vrts/common/fsanalyzer/images/about_16.gif"));
		miAbout = new CommonMenuItem (szTempMsg7 , sAbout);
		miAbout.addActionListener(this);
	
		String szTempMsg9 = ResourceTranslator.translateDefaultBundle ("JhMFA____M76", "Refresh|R|F5");
		URL sRefresh = Util.getURL (ResourceTranslator.translateDefaultBundle ("JhMFA_vrts8b", "vrts/common/fsanalyzer/images/refreshtools.gif"));
		miRefresh = new CommonMenuItem (szTempMsg9 , sRefresh);
		miRefresh.addActionListener (this);
		miRefresh.addActionListener (this);

		//-------------------------------
		// menu

		if (mainpanel.uiarg == null) {
		// mFile is created only when not embedded. Every later use of mFile is guarded by the same
		// uiarg test.
		String szTempMsgFile = ResourceTranslator.translateDefaultBundle ("JhMFA____MF7", "File|F|");
		mFile = new CommonMenu (szTempMsgFile);
		}

		String szTempMsgAction = ResourceTranslator.translateDefaultBundle ("JhMFA____MP7", "Actions|A|");
		mActions = new CommonMenu (szTempMsgAction);

		String szTempMsgView = ResourceTranslator.translateDefaultBundle ("JhMFA____M98", "View|V|");	
		mView = new CommonMenu (szTempMsgView);

		if (mainpanel.uiarg == null) {
		// MenuCheckbox has a text and boolean value
	        miPreferences = mView.addCheckbox (ResourceTranslator.translateDefaultBundle("JhMFA___M76a", "Show Toolbar|S|"), true);
		// When embedded, miPreferences stays null, so the toolbar branch of actionPerformed never
		// matches.
		miPreferences.addActionListener (this);			
		mView.addSeparator ();
		}	

		String szTempMsgHelp = ResourceTranslator.translateDefaultBundle ("JhMFA____MP8", "Help|H|");
		mHelp = new CommonMenu (szTempMsgHelp);

		// With hp1020 set, the print actions are never created, so getPrintAction and
		// getPrintPreviewAction return null and mEdit stays null.
		if(!ServerData.hp1020)
		{
			if (mainpanel.uiarg == null) {
			mFile.add (miLogin);
			mFile.addSeparator();
			mFile.add( new JVMenuItem( new PageSetupAction(jfm) ) );
			// These same action instances are returned by the getters, handed to the toolbar by
			// MainPanel and refreshed by propertyChange.
			printPreviewAction = new PrintPreviewAction(target, jfm);
			mFile.add( new JVMenuItem( printPreviewAction ) );
			printAction = new PrintAction(target, jfm);
			mFile.add( new JVMenuItem( printAction ) );
			mFile.addSeparator();
			mFile.add (miExit);
			}

			mActions.add (miAnalyze);

			String szTempMsg = ResourceTranslator.translateDefaultBundle ("JhMFA___Edit", "Edit|E");
			mEdit = new CommonMenu (szTempMsg);
			mEdit.add (miDelete);
		}
		mView.add (miRefresh);

		mHelp.add (miHelpTopics);
		if (mainpanel.uiarg == null) {
		mHelp.add (miAbout);
		}

		mbMenuBar = new JMenuBar();
		if (mainpanel.uiarg == null) {
		mbMenuBar.add (mFile);
		}

		// mEdit is null in the hp1020 case, so no Edit menu is added.
		if (mEdit!=null)
		  mbMenuBar.add (mEdit);

		// Final left-to-right order is File, Edit, View, Actions, Help, with File and Edit present
		// only under the conditions above.
		mbMenuBar.add (mView);
		mbMenuBar.add (mActions);
		mbMenuBar.add (mHelp);
		
		// The GridLayout(1, 1) set earlier makes the bar fill this panel.
		this.add (mbMenuBar);
		
	} 

	public void setPanel (JPanel panel)
	{
		localViewArea = panel;
	}

	public PrintAction getPrintAction()
	{
		return printAction;
	}


	public PrintPreviewAction getPrintPreviewAction()
	{
		return printPreviewAction;
	}

	/**
	 * The branches are separate ifs rather than else-ifs, so every event is tested against all of
	 * them. Translated strings fetched between branches only affect the two branches that compare
	 * them with the action command.
	 */
	public void actionPerformed (ActionEvent ae) 
	{
	
// view
		if (ae.getSource () == miPreferences)
		{
			// On show, this climbs parent containers from this panel to the first Frame and
			// revalidates and repaints it so the re-added toolbar appears. Hiding only removes the
			// toolbar.
			if (miPreferences.isSelected())
			{
				mainpanel.setToolBarVisible (true);
				
				Container pComponent = this;

			do
				{
						pComponent = pComponent.getParent();
				}while (pComponent != null && !(pComponent instanceof Frame));

				pComponent.invalidate();
				pComponent.validate();
				pComponent.repaint();
			}
			else
			{
				mainpanel.setToolBarVisible (false);
			}
		}


		String szTemp = null;

		szTemp = ResourceTranslator.translateDefaultBundle ("JhMFA__2_MP9", "Refresh");
		if (ae.getSource () == miRefresh)
		{
			// Expanded paths are recorded before the tree model is reset and are re-expanded
			// afterwards, so the refresh keeps the user's open nodes.
			RefreshTreeExpander mytree = new RefreshTreeExpander();	
			mytree.initPathsToReExpand();

			RefreshTreeView mydeletetree = new RefreshTreeView();	
			mydeletetree.resetTreeModel();

			mytree.reExpandPaths();
		}

// print
		szTemp = ResourceTranslator.translateDefaultBundle ("JhMFA__SPMP3", "Print");
		if (ae.getSource () == miPrint)
		{
			// Prints the shared view area published by MainPanel, not localViewArea.
			if (ServerData.localViewArea!=null)
			{
				ReportPrinter PrintPanel = new ReportPrinter();
				PrintPanel.setPanel (ServerData.localViewArea);
				PrintPanel.print();
			}
		}

// delete
		szTemp = ResourceTranslator.translateDefaultBundle ("JhMFA__2_xn9", "Delete");
		if (ae.getSource() == miDelete)
		{
			DeleteTree deletetree = new DeleteTree(); 
			deletetree.onDelete();
		}	

// login
		String szFMessage1 = ResourceTranslator.translateDefaultBundle ("JhMFA____MP9", "Change FSA Server...");
		String szFMessage2 = ResourceTranslator.translateDefaultBundle ("JhMFA___MP10", "Change FSA Server....");

		// When create returns true, the item is renamed to szFMessage2, whose default text differs
		// from szFMessage1 only by a fourth trailing dot.
		if (ae.getSource() == miLogin)
		{	
			LoginDialog LoginPanel = new LoginDialog();
			LoginPanel.setPanel (localViewArea);
			LoginPanel.setTitle (szFMessage1);
			if (LoginPanel.create())
			{
				miLogin.setText (szFMessage2);
			}
		}

		// This matches the action command case-insensitively, not the source. Any component whose
		// command equals szFMessage2, other than miLogin itself, opens the dialog.
		if (ae.getSource() != miLogin && ae.getActionCommand().equalsIgnoreCase (new String (szFMessage2)))
		{
			LoginDialog MyLoginPanel = new LoginDialog();
			MyLoginPanel.setTitle (szFMessage2);
			MyLoginPanel.setPanel (localViewArea);
			MyLoginPanel.create(); 
		}
			 
// analyze

		szTemp = ResourceTranslator.translateDefaultBundle ("JhMFA___MP11", "Analyze...");
		// AnalyzeMaster builds its view into localViewArea, and updateUI then refreshes that
		// panel's look.
		if (ae.getSource() == miAnalyze)
		{
			AnalyzeMaster AzeMyPanel = new AnalyzeMaster();
			AzeMyPanel.setPanel (localViewArea);
			AzeMyPanel.create();
			localViewArea.updateUI();
		}

//exit
		String sMsg2 = ResourceTranslator.translateDefaultBundle ("JhMFA___MP12", "Exit");
		// Removes five working files from the current directory if they exist, then hides and
		// disposes the host frame. The JVM exits only in standalone mode, so an embedded host
		// keeps running.
		if (ae.getSource() == miExit) 
		{
			File f = new File ("pie.dat");
			if (f.exists())
				f.delete();

			File f1 = new File ("fslist.dat");
			if (f1.exists())
				f1.delete();

			File f2 = new File ("data.dat");
			if (f2.exists())
				f2.delete();

			File f3 = new File ("flag.tmp");
			if (f3.exists())
				f3.delete();

			File f4 = new File ("bar.tmp");
			if (f4.exists())
				f4.delete();

			if (mainpanel.jfm != null)
			{
				mainpanel.jfm.setVisible (false);
				mainpanel.jfm.dispose();
			}

			if (standAlone)
				System.exit(0);
		}

//help
		
		String szTempMsg99 = ResourceTranslator.translateDefaultBundle ("JhMFA___SMP5", "Help Topics...");
		// Status code 3 is posted before the help call and 1 after it. The help owner is the first
		// Frame found by walking up the parents of ServerData.mApplet.
		if (ae.getSource() == miHelpTopics) 
		{
			StatusMessages sMsg = new StatusMessages();
			sMsg.setStatus (3);

			String sCID = ResourceTranslator.translateDefaultBundle ("JhMFAHelpx13", "FSAMain");
			Container pComponent = ServerData.mApplet;

			do
			{
					pComponent = pComponent.getParent();
			}while (pComponent != null && !(pComponent instanceof Frame));
			Util.showHelpTopic ("FSA", sCID , (Window) pComponent);

			sMsg.setStatus (1);
		}
//Introduction
		
		String szTempMsg9 = ResourceTranslator.translateDefaultBundle ("JhMFA___MP14", "Introduction");
		// Matched by action command, case-insensitively, against the translated "Introduction", so
		// any component whose command equals that text triggers it. It runs the same flow as Help
		// Topics with a different context id.
		if (ae.getActionCommand().equalsIgnoreCase(new String (szTempMsg9))) 
		{
			StatusMessages sMsg = new StatusMessages();
			sMsg.setStatus (3);

			String sCID = ResourceTranslator.translateDefaultBundle ("JhMFAMktngHp", "FSAMain");
			Container pComponent = ServerData.mApplet;

			do
			{
					pComponent = pComponent.getParent();
			}while (pComponent != null && !(pComponent instanceof Frame));
			Util.showHelpTopic ("FSA", sCID , (Window) pComponent);

			sMsg.setStatus (1);
		}

// about
		String szTempMsgAbout = ResourceTranslator.translateDefaultBundle ("JhMFA___MP15", "About File System Analyzer...");
		if (ae.getSource()  == miAbout)
		{
			// Status codes 3 and 1 bracket the About dialog, as in the help branches.
			StatusMessages sMsg = new StatusMessages();
			sMsg.setStatus (3);

			AboutView AboutAbout = new AboutView();
			AboutAbout.create();
			sMsg.setStatus (1);
		}
	}

	public JMenuBar getAppMenuBar()
	{
		return mbMenuBar;
	}

  /**
   * Only update_internal_state is handled. The null checks cover the embedded and hp1020 cases,
   * where the print actions were never built.
   */
  public void propertyChange( PropertyChangeEvent event ) {

    if (event.getPropertyName().equals("update_internal_state")) {
      if( printPreviewAction != null )
	  printPreviewAction.updateEnabledState();
      if( printAction != null )
	  printAction.updateEnabledState();
    }
  }
} // MenuPanel
