/*
 * Builds the main analyzer panel, with a header, menu panel and action toolbar stacked at the top,
 * a split pane holding the index tree on the left and a white view area on the right, and a status
 * field at the bottom. The constructor reads the FontSize applet parameter into ServerData and
 * starts this object as a thread, which shows the splash screen in standalone mode, then waits
 * before laying out. The right-hand view area is shared through ServerData.localViewArea and
 * handed to both the tree and the MenuPanel. When a UIArgumentSupplier is given, the header, menu
 * bar, toolbar and status pane are built but not placed, and hosts fetch them through the getters.
 */
package vrts.common.fsanalyzer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JWindow;

import vrts.common.utilities.framework.ActionTarget;
import vrts.common.utilities.framework.UIArgumentSupplier;

public class MainPanel extends JPanel
implements Runnable
{
	JPanel TopPanel, CenterPanel, CenterLeft, CenterRight;

	JPanel statusPane;
	JTextField statusText;

	Index indexTree;
	JScrollPane spScrollPane;
	JLabel SplashIconLabel;
	JSplitPane sp;
	MenuPanel mpMenuPanel;
	ActionToolBar atoolbar;

	/**
	 * A non-null value means the panel is embedded in a host. MenuPanel also reads this field in
	 * its own constructor to decide which menus to build.
	 */
	UIArgumentSupplier uiarg = null;
	public JFrame jfm = null;
	boolean standAlone = false;

	/**
	 * Runs on the thread started by the constructor. Only in standalone mode does it show the
	 * splash for 3000 ms and then post status code 9.
	 */
	public void run ()
	{
		if (standAlone) 
		{
			this.showSplashScreen (3000);
			new StatusMessages().setStatus (9);
		}
	}

	/**
	 * Attached to both the status field and its pane, so focus landing on either passes server
	 * focus to the toolbar.
	 */
	class tFocus implements FocusListener {
	public void focusGained (FocusEvent e) {
	 atoolbar.SetServerFocus ();
	}
	public void focusLost (FocusEvent e) {}
	}


	public MainPanel(UIArgumentSupplier  uiarg , JFrame  jfm , ActionTarget  target , boolean standAlone)  {

		this.standAlone = standAlone;
		this.uiarg = uiarg;
		this.jfm = jfm;

		try
		{
			// A missing applet, a missing parameter or a non-numeric value all end at 12. For
			// example, FontSize="abc" throws NumberFormatException, and the catch sets 12.
			String szFontSize = ServerData.mApplet.getParameter ("FontSize");
			if (szFontSize != null)
				ServerData.nFontSize = Integer.parseInt (szFontSize); 
			else	
				ServerData.nFontSize = 12; //default value
		}
		catch (Exception e)
		{
			ServerData.nFontSize = 12; //default value
		}
		
		//Thread needed for splash screen
		Thread t = new Thread (this);
		t.start();
		
		try
		{
			// sleep is static, so this pauses the constructing thread, not t, for 3000 ms to match
			// the splash duration in run. The wait happens even when not standalone.
			t.sleep (3000);	        // Time to show the splash screen
		}
		catch (Exception e)
		{}

		setLayout (new BorderLayout());
		TopPanel = new JPanel();
		TopPanel.setLayout (new BorderLayout());

		if (this.uiarg == null) {

		// Header Panel
		TopPanel.add (new VrtsHeader(), "North");
		}

		// Center panel holds the tree and the view area
		CenterPanel = new JPanel();
		CenterPanel.setLayout (new GridLayout (1, 1));

		CenterLeft = new JPanel();
		CenterLeft.setLayout (new GridLayout (1, 1));
		CenterLeft.setBackground (Color.white);

		CenterRight = new JPanel();
		CenterRight.setLayout (new GridLayout (1, 1));

		indexTree = new Index();
		// The tree receives the right-hand panel as its view area before its nodes are built.
		indexTree.setViewArea (CenterRight);
		indexTree.createTree();
		indexTree.setBackground (Color.white);


		spScrollPane = new JScrollPane (indexTree);
		CenterLeft.add (spScrollPane);

		CenterRight.setLayout (new BorderLayout());
		CenterRight.setBackground (Color.white);

		// Published statically so that other classes, such as the print branch in MenuPanel, can
		// reach the same view area without a reference to this panel.
		ServerData.localViewArea = CenterRight;

		sp = new JSplitPane (JSplitPane.HORIZONTAL_SPLIT, CenterLeft, CenterRight);
		sp.setDividerLocation (200);
		CenterPanel.add (sp);

		// MenuPanel reads this.uiarg while it is being built, which is why uiarg is assigned at
		// the top of this constructor.
		mpMenuPanel = new MenuPanel (this, jfm, target, standAlone);
		mpMenuPanel.setPanel (CenterRight);
		
		// top menu bar
		{
			if (this.uiarg == null) {
			TopPanel.add (mpMenuPanel, "Center");
			}
		}

		// toolbar
		atoolbar = new ActionToolBar (mpMenuPanel.getPrintAction (), mpMenuPanel.getPrintPreviewAction ());
		{
			// The toolbar is created even when embedded because getAppToolBar and
			// setToolBarVisible use it. Its print actions are null whenever MenuPanel skipped
			// building them.
			if (this.uiarg == null) {
			TopPanel.add (atoolbar, "South");
			}
		}

		add (TopPanel, "North");

		add (CenterPanel, "Center");

		statusPane = new JPanel();
		statusPane.setLayout (new BorderLayout());
		statusPane.setBounds (0, 0, 340, 40);
		statusPane.setBorder (BorderFactory.createEmptyBorder());
		statusText = new JTextField ("");
		statusText.setEditable (false);
		statusText.addFocusListener (new tFocus ());
		statusText.setBackground (Color.lightGray);
		statusText.setBorder (BorderFactory.createEmptyBorder());
		statusPane.setMinimumSize (new Dimension (340, 80));
		statusPane.setSize (new Dimension (340, 80));
		statusPane.add (statusText);
		statusPane.addFocusListener (new tFocus ());
		if (this.uiarg == null) {
		add (statusPane, "South");
		}
	}


	/**
	 * Blocks the calling thread for duration ms while a borderless 500x380 window, centred on
	 * screen, shows ServerData.splash_gif. Without an image, it returns at once. For example, on a
	 * 1920x1080 screen the window sits at (710, 350).
	 */
	public void showSplashScreen (int duration)
	{

		final JWindow splashWindow = new JWindow();
		JPanel panel = (JPanel) splashWindow.getContentPane();

		int iProgressWidth = 500;
		int iProgressHeight = 380;
		
		Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
		
		int xpos =  (dimScreen.width - iProgressWidth) / 2;
		int ypos =  (dimScreen.height - iProgressHeight) / 2;
		splashWindow.setBounds (xpos , ypos , iProgressWidth , iProgressHeight);

		if (ServerData.splash_gif != null)
		{
			SplashIconLabel = new JLabel (new ImageIcon (ServerData.splash_gif));
			panel.add (SplashIconLabel, "Center");
			splashWindow.setVisible (true);
			try
			{
				Thread.sleep (duration);
			}
			catch (Exception e)
			{}
			splashWindow.setVisible (false);
			splashWindow.dispose ();
		}
	}

	
	public void showStatus (String status)
	{
		statusText.setText (status);
	}
	
	public JMenuBar getAppMenuBar()
	{
		return mpMenuPanel.getAppMenuBar();
	}

	public JToolBar getAppToolBar()
	{
		return atoolbar.getAppToolBar();
	}
	
	/**
	 * Besides toggling the toolbar itself, this adds it to or removes it from TopPanel's south
	 * slot. When showing it, MenuPanel then revalidates the enclosing Frame so the re-added
	 * toolbar is laid out.
	 */
	public void setToolBarVisible (boolean state)
	{
		atoolbar.setToolBarVisible (state);
                if (state)
                        TopPanel.add (atoolbar, "South");
                else
                TopPanel.remove (atoolbar);
	}


	/**
	 * The MenuPanel is the listener, so an update_internal_state change refreshes the enabled
	 * state of the print actions.
	 */
	public PropertyChangeListener getPropertyChangeListener() {
		return mpMenuPanel;
	}
        
}
