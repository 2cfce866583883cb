package vrts.common.fsanalyzer;

import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.swing.JVButton;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.framework.PrintAction;
import vrts.common.utilities.framework.PrintPreviewAction;

/**
 * Toolbar panel whose own listener handles the Analyze, Delete, Change Server and Refresh buttons.
 * It publishes the delete button, the toolbar and this panel through ServerData.
 */
public class ActionToolBar extends javax.swing.JPanel implements java.awt.event.ActionListener {
        JVButton sbnAnalyze;
    JVButton sbnDelete;
    JVButton sbnChangeServer;
    JVButton sbnRefresh;
    JVButton sbnPrint;
    JVButton sbnPrintPreview;
    JToolBar toolBar;

    javax.swing.ImageIcon liiAnalyze;
    javax.swing.ImageIcon liiDelete;
    javax.swing.ImageIcon liiChangeServer;
    javax.swing.ImageIcon liiRefresh;
    javax.swing.ImageIcon liiHelp;
    javax.swing.ImageIcon siiAnalyze;
    javax.swing.ImageIcon siiDelete;
    javax.swing.ImageIcon siiChangeServer;
    javax.swing.ImageIcon siiRefresh;
    javax.swing.ImageIcon siiHelp;
    javax.swing.ImageIcon siiPrint;

        String szAnalyzeTip = new String();
    String szDeleteTip = new String();
    String szChangeServerTip = new String();
    String szRefreshTip = new String();
    String szHelpTip = new String();
        String szPrintTip = new String();

	public ActionToolBar(PrintAction printAction, PrintPreviewAction printPreviewAction)
	{
	
		// A 1x1 grid makes the single toolbar fill the whole panel.
		this.setLayout(new java.awt.GridLayout(1, 1));

		    	liiAnalyze = new javax.swing.ImageIcon(ServerData.limgAnalyze_gif);
                liiDelete = new javax.swing.ImageIcon(ServerData.limgDelete_gif);
                liiChangeServer = new javax.swing.ImageIcon(ServerData.limgChangeServer_gif);
                liiRefresh = new javax.swing.ImageIcon(ServerData.limgRefresh_gif);
                liiHelp = new javax.swing.ImageIcon(ServerData.limgHelp_gif);

                siiAnalyze = new javax.swing.ImageIcon(ServerData.simgAnalyze_gif);
                siiDelete = new javax.swing.ImageIcon(ServerData.simgDelete_gif);
                siiChangeServer = new javax.swing.ImageIcon(ServerData.simgChangeServer_gif);
                siiRefresh = new javax.swing.ImageIcon(ServerData.simgRefresh_gif);
                siiHelp = new javax.swing.ImageIcon(ServerData.simgHelp_gif);
                siiPrint = new javax.swing.ImageIcon(ServerData.simgPrint_gif);


        // Create push buttons.

 	    sbnAnalyze = new JVButton(siiAnalyze);
		sbnAnalyze.setMargin(new java.awt.Insets(1, 1, 1, 1));
		sbnAnalyze.setFocusable(false);
		
		sbnDelete = new JVButton(siiDelete);
		sbnDelete.setMargin(new java.awt.Insets(1, 1, 1, 1));
		sbnDelete.setFocusable(false);
		
		// Make the delete button available through ServerData
		ServerData.psbnDelete = sbnDelete;
		
		sbnChangeServer = new JVButton(siiChangeServer);
		sbnChangeServer.setMargin(new java.awt.Insets(1, 1, 1, 1));
		sbnChangeServer.setFocusable(false);
		
		sbnRefresh = new JVButton(siiRefresh);
		sbnRefresh.setMargin(new java.awt.Insets(1, 1, 1, 1));
		sbnRefresh.setFocusable(false);

		// The print buttons take their icon and behaviour from the supplied actions, and are made
		// only for actions that were made. They get no action command here and are not
		// registered with this listener.
		if (printAction != null)
		sbnPrint = JVButton.createToolBarButton(printAction);
		
		if (printPreviewAction != null)
		sbnPrintPreview = JVButton.createToolBarButton(printPreviewAction);		


        	// Set action commands for the buttons.
        sbnAnalyze.setActionCommand("aze");
        sbnDelete.setActionCommand("del");
		sbnChangeServer.setActionCommand("chsvr");
		sbnRefresh.setActionCommand("ref");
    
        // Add the various listeners.
        sbnAnalyze.addActionListener(this);
        sbnDelete.addActionListener(this);
        sbnChangeServer.addActionListener(this);
        sbnRefresh.addActionListener(this);
        
        //Set the string for the tool tips
        initToolTipStrings();
    // initToolTipStrings must run before these calls, or the buttons get the fields' initial
    // values.
    sbnAnalyze.setToolTipText(szAnalyzeTip);
    sbnDelete.setToolTipText(szDeleteTip);
    sbnChangeServer.setToolTipText(szChangeServerTip);
    sbnRefresh.setToolTipText(szRefreshTip);

		
        toolBar = buildToolBar();
        this.add(toolBar);
        
        // Publishing these lets other classes hide or reach the toolbar without a reference to
        // this panel.
        ServerData.toolbar = toolBar;
        ServerData.toolbarpanel = this;
	}
        
    /**
     * Change Server, Print Preview and Print, plus the rollover and non-floating settings, apply
     * only when ServerData.g_uiarg is null, the print buttons only when they were made. Analyze,
     * Delete and Refresh are always added, in that order. Returns the toolbar built so far if
     * building throws.
     */
    private JToolBar buildToolBar() {
		  javax.swing.JToolBar tb = new JToolBar();
		
        try {
            
            if(ServerData.g_uiarg == null) {
            	tb.add(sbnChangeServer);
            	tb.setRollover(true);
            	tb.setFloatable(false);
        	}
        	
        	if(ServerData.g_uiarg == null && sbnPrintPreview != null) {
        		tb.add(sbnPrintPreview);
        	}
        	if(ServerData.g_uiarg == null && sbnPrint != null) {
        		tb.add(sbnPrint);
        	}
        	
            tb.add(sbnAnalyze);
            tb.add(sbnDelete);
            tb.add(sbnRefresh);

            return tb;
        }
        catch (Exception e) {
            e.printStackTrace();
            return tb;
    	}
    }

    /**
     * Each key has an English fallback used by translateDefaultBundle.
     */
    private void initToolTipStrings() {
        szAnalyzeTip = ResourceTranslator.translateDefaultBundle("JhMLB__Lt000", "Analyze...");
        szDeleteTip = ResourceTranslator.translateDefaultBundle("JhMLB__Lt001", "Delete...");
        szChangeServerTip = ResourceTranslator.translateDefaultBundle("JhMLB__Lt002", "Change FSA Server...");
        szRefreshTip = ResourceTranslator.translateDefaultBundle("JhMLB__Lt003", "Refresh");
        szHelpTip = ResourceTranslator.translateDefaultBundle("JhMLB__Lt004", "Help...");
        szPrintTip = ResourceTranslator.translateDefaultBundle("JhMLB__Lt005", "Print...");
    }
	/**
	 * Dispatches on the action command, ignoring case. The commands are distinct, so at most one
	 * branch runs. p is the shared result view, not the new panel created on the line before.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {

		JPanel p = new JPanel(); 
    	p = ServerData.localViewArea;
    	AnalyzeMaster aze;
    	
		String command = e.getActionCommand();

		// Recognizing command 'aze' which means Analyze button is clicked.
		if (command.equalsIgnoreCase("aze"))
		{
			aze = new AnalyzeMaster();
			aze.setPanel(p);
			aze.create();
			
			// update Result View
            p.updateUI();
		}
		
		// Recognizing command 'prt' which means Print button is clicked.
		if (command.equalsIgnoreCase("prt"))
		{	
				if(ServerData.localViewArea!= null){
				
				ReportPrinter report = new ReportPrinter();
				report.setPanel(ServerData.localViewArea);
				report.print();
				}
		}

		// Recognizing command 'del' which means Delete button is clicked.
		if (command.equalsIgnoreCase("del"))
		{
				DeleteTree deletefile = new DeleteTree();
				deletefile.onDelete();

		}
		
		// Recognizing command 'chsvr' which means Change Server button is clicked.
		if (command.equalsIgnoreCase("chsvr"))
		{
			String DLGTITLE;
			
			LoginDialog loginDialog = new LoginDialog();
			loginDialog.setPanel(p);
			   DLGTITLE = ResourceTranslator.translateDefaultBundle("JhMFA____MP9","Change FSA Server...");
			loginDialog.setTitle(DLGTITLE);
			
			loginDialog.create();
		}
		
		
		// Recognizing command 'ref'	which means Refresh button is clicked.
		if (command.equalsIgnoreCase("ref"))
		{
			// Expanded paths are captured before the tree model is reset and re-applied after it,
			// so these three calls must stay in this order.
			RefreshTreeExpander rfrshTreeExpander = new RefreshTreeExpander();
			rfrshTreeExpander.initPathsToReExpand();

			RefreshTreeView rfrshTree = new RefreshTreeView();
			rfrshTree.resetTreeModel();
			
			rfrshTreeExpander.reExpandPaths();
		}


		// Recognizing command 'hlp' which means Help is requested.
		if (command.equalsIgnoreCase("hlp"))
		{
				
				StatusMessages msg = new StatusMessages();
				// The status is switched for the duration of the help call and set back
				// afterwards.
				msg.setStatus(3);

				String helptitle;
				
					  helptitle = ResourceTranslator.translateDefaultBundle("JhMFAHelpx13","FSAMain");
					
					java.awt.Container parent = ServerData.mApplet;
						// loop to locate the top window object
						do
						{
						parent = parent.getParent();					
					}
						while (parent != null && !(parent instanceof java.awt.Frame));
				    

					vrts.common.utilities.Util.showHelpTopic("FSA", helptitle, (java.awt.Window) parent);
				    
				msg.setStatus(1);
				return;
			}
		}
		
	public JToolBar getAppToolBar()
	{
		return toolBar;
	}
	
	public void setToolBarVisible(boolean visible)
	{
		toolBar.setVisible(visible);
	}
	public void SetServerFocus()
	{
		sbnChangeServer.requestFocus();
	}
}
