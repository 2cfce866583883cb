/*
 * Builds the analyzer's top panel, run either inside a host through a UIArgumentSupplier or
 * standalone through main in its own JFrame. Each constructor runs init and then moreInit: init
 * reads the HP1020 system property and may warn, while moreInit creates ServerData, stores this
 * panel and the supplier in ServerData's static fields, adds a MainPanel and checks the Scans
 * directory. Printing and action requests go to the first component of ServerData.localViewArea,
 * and status text goes to the supplier when there is one, else to the main panel.
 */
package vrts.common.fsanalyzer;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.SystemStrings;
import vrts.common.utilities.framework.ActionTarget;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;

public class FSApplet extends JPanel
	implements vrts.common.utilities.framework.PrintCapable,
	 	vrts.common.utilities.framework.ActionTarget, 
		java.awt.event.WindowListener {
  
  ServerData everything;
  MainPanel mpMainPanel;
  
  // Supplier for the Java only interface of the UI
  UIArgumentSupplier uiarg = null;
  
  JFrame jfm = null;
  
  PropertyChangeListener propertyChangeListener=null;
  
  // flag to indicate if the ui runs standalone or not
  boolean standAlone = false;
	
  /**
   * Leaves jfm null and standAlone false.
   */
  public FSApplet(UIArgumentSupplier uiargStart) {
		uiarg = uiargStart;
		// init runs before moreInit, so the HP-UX warning appears before any ServerData or
		// MainPanel is built.
		init();
		moreInit();		
	}
  
  public FSApplet(UIArgumentSupplier uiarg, JFrame jfmIn) {
		this(uiarg, jfmIn, false);
	}
	
  public FSApplet(UIArgumentSupplier uiargStart, JFrame jfmIn, boolean s) {

		uiarg = uiargStart;
		jfm = jfmIn;
		standAlone = s;
		init();
		moreInit();
}	

  /**
   * All initialization stuff goes here.
   */
  public void init() {
    try {
      // When the property is unset, getProperty returns null and the NullPointerException is
      // swallowed, leaving ServerData.hp1020 as it was.
      ServerData.hp1020 = System.getProperty("HP1020").equals("true");
    } catch(Exception e){ }
    if(ServerData.hp1020)
    {
      DataFiles.evilHP1020Warning();
    }
  }
  
  public void moreInit() {

    everything = new ServerData(this);
    // DataFiles.evilHP1020Warning walks up from ServerData.mApplet to find its owner Frame.
    ServerData.mApplet = this;
    ServerData.g_uiarg = uiarg;
    
    Container contFrame = this;
    //get the Frame that holds us.. start with the immediate container
    //until the first Frame comes in the hierarchy
    contFrame = contFrame.getParent();
    while(contFrame != null && !(contFrame instanceof Frame))
        contFrame = contFrame.getParent();
    if(contFrame != null)
        ((Frame)contFrame).setIconImage(ServerData.fsaicon_gif);
    
    ResourceTranslator.translateDefaultBundle("JhMFA_AppTtl",
                       "File System Analyzer");
    //add layout
    setSize(1000,800);
    setLayout(new GridLayout(1,1));
    mpMainPanel = new MainPanel(uiarg,jfm,this, standAlone);
		// The supplier takes precedence as the listener; without one the main panel's own listener
		// receives the view-area events below.
		if (uiarg!=null){
			propertyChangeListener = uiarg;
		} else{
			propertyChangeListener = mpMainPanel.getPropertyChangeListener();
		}		
    add(mpMainPanel);
    if(contFrame != null)
    {
      contFrame.invalidate();
      contFrame.validate();
      contFrame.repaint();
      String szPlatform = (new SystemStrings(false)).getFileSeparator();
      // A backslash separator selects the Windows branch, which resizes the frame in steps and
      // leaves it 10 pixels larger each way, e.g. 800x600 ends at 810x610.
      if(szPlatform.equals("\\"))
      {
        Dimension nWndSize = contFrame.getSize();
        contFrame.setSize(nWndSize.width, nWndSize.height);
        contFrame.setSize(nWndSize.width + 1, nWndSize.height + 1);
        contFrame.setSize(nWndSize.width + 5, nWndSize.height + 5);
        contFrame.setSize(nWndSize.width + 10, nWndSize.height + 10);
      }
      contFrame.invalidate();
      contFrame.validate();
      contFrame.repaint();

      String sTitle = getParameter("title");
      if(sTitle != null)
        ((JFrame)contFrame).setTitle(sTitle);
    }
    
    //Check for directory file permissions prior to writing any data.
    try
    {
      // The directory name comes from the resource bundle and is relative to the working
      // directory; an existing one must be writable and a missing one is created, and either
      // failure shows the warning and clears ServerData.bPermissionsOk.
      String pathname = ResourceTranslator.translateDefaultBundle("JhMFA___Igb4","Scans");
      File tempfile = new File(pathname);
      if(tempfile.exists())
      {
          if(!tempfile.canWrite())
          {
              DataFiles.evilPermissionsWarning();
              ServerData.bPermissionsOk = false;
          }
      }
      else
      {
        if(!tempfile.mkdir())
        {
          DataFiles.evilPermissionsWarning();
          ServerData.bPermissionsOk = false;
        }
      }
    }
    catch(Exception e) { }
    
    //Notify the listener whenever the contents of the view area change.
    if(ServerData.localViewArea != null && propertyChangeListener != null)
        ServerData.localViewArea.addContainerListener(new java.awt.event.ContainerListener() {
            // Each add or remove sends "update_internal_state" with null old and new values; the
            // event source is this anonymous listener, not the panel.
            public void componentAdded(java.awt.event.ContainerEvent event) {
                propertyChangeListener.propertyChange(new PropertyChangeEvent(this,"update_internal_state",null,null));
            }

            public void componentRemoved(java.awt.event.ContainerEvent event) {
                propertyChangeListener.propertyChange(new PropertyChangeEvent(this,"update_internal_state",null,null));
            }
        });
  }

  public JPanel getMainPanel() {
		return this;
	}
    
  public JMenuBar	getAppMenuBar() {
			return mpMainPanel.getAppMenuBar();
	}

  public JToolBar getAppToolBar() {
			return mpMainPanel.getAppToolBar();
	}
  
  /**
   * Get a parameter value from the FSApplet.properties file
   */

  public String getParameter(String key) {
      String param = null;
      
			try {
				// The file is read from the working directory on every call.
				LineNumberReader lnr = new LineNumberReader(new FileReader("FSApplet.properties"));
	
	      // The text before the first "=" must equal the key. The value is the text after
	      // that "=", and the last matching line wins. A missing file returns null.
	      for(String sTemp; (sTemp = lnr.readLine()) != null; ) {
				  if (sTemp.indexOf("=") >= 0 && sTemp.substring(0, sTemp.indexOf("=")).trim().equals(key))
					param = sTemp.substring(sTemp.indexOf("=")+1);
				}
				lnr.close();
			}
			catch (Exception e) {
			}
      
      return param;
  }

  /**
   * Show status
   */
  public void showStatus(String sText) {
    // With a supplier, status goes only to it; without one, text sent before mpMainPanel exists is
    // dropped.
    if(uiarg==null)
    {	  
  	  if(mpMainPanel != null) mpMainPanel.showStatus(sText);
    }
  	  else
  	  uiarg.showStatus(sText);
  }

  /** vrts.common.utilities.framework.PrintCapable interface methods **/

  public boolean isPrintCapable() {
    try {
  	  // Printing is offered only when the view area holds a component; a null localViewArea throws
  	  // and yields false.
  	  return ServerData.localViewArea.getComponentCount() > 0;
  	} catch(Exception e) {
  	  return false;
  	}
  }

  public javax.print.DocFlavor getDocFlavor() {
	return javax.print.DocFlavor.SERVICE_FORMATTED.PAGEABLE;
	}

  public Object getPrintData(PageFormat pf) {
  	try {
      // An empty view area or a first component that is not PrintCapable throws, and the catch
      // returns null.
      return ((PrintCapable)ServerData.localViewArea.getComponent(0)).getPrintData(pf);
  	} catch(Exception e) {
  	  return null;
  	}
  }
  
  public Object getTarget() {
    try {
      // Same rule as getPrintData, for the ActionTarget of the first component.
      return ((ActionTarget)ServerData.localViewArea.getComponent(0)).getTarget();
  	} catch(Exception e) {
  	  return null;
  	}
  }
  
  // **********************************************************************
  //
  // METHODS
  //
  // **********************************************************************

  /***************************************************************************
   * Method Name:   main()
   *--------------------------------------------------------------------------
   * Remarks:       Runs the analyzer standalone in its own frame.
   * Returns:       none
   * Parameters:    none
   */

  public static void main(String[] args)
  {
    JFrame jfFrame = new JFrame();
  	// Passing true marks the run as standalone; the supplier is null, so status goes to the main
  	// panel.
  	FSApplet app = new FSApplet(null, jfFrame, true);

    String sTitle = app.getParameter("title");
    if(sTitle != null)
      jfFrame.setTitle(sTitle);

  	jfFrame.setSize(800, 600);
    jfFrame.getContentPane().setLayout(new GridLayout(1,1));
    jfFrame.getContentPane().add(app);
    jfFrame.setIconImage(ServerData.fsaicon_gif);

    // The panel is its own window listener, so closing the frame reaches windowClosing.
    jfFrame.addWindowListener(app);

    jfFrame.setVisible(true);

  }

  // **********************************************************************
  //
  // ADAPTERS
  //
  // **********************************************************************
  
 /**
 * Adapter (WindowListener)
 */
  
    public void windowActivated(WindowEvent arg0) {
  }
  
    public void windowClosed(WindowEvent arg0) {
  }
  
    public void windowClosing(WindowEvent arg0) {
    // Any close of the frame ends the whole JVM with status 1.
    System.exit(1);
  }
  
    public void windowDeactivated(WindowEvent arg0) {
  }
  
    public void windowDeiconified(WindowEvent arg0) {
  }
  
    public void windowIconified(WindowEvent arg0) {
  }
  
    public void windowOpened(WindowEvent arg0) {
  }
  
}     // Eof.
