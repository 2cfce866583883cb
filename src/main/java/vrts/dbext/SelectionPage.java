/*
 * Lets the user start from the default configuration or copy an existing template, then loads that
 * choice into the agent. On the first showing, initialize fetches the template list through a
 * background load worker; the list is the export or backup list depending on the archiver flag.
 * Every third entry of the list fills the combo box. getNextArgument starts a second worker that
 * loads the chosen template. On success it sets templateLoaded, records the source template name
 * and notifies the registered listeners. getNextPanel reads templateLoaded to pick the following
 * page, and the radio buttons switch the template name label and combo box on or off.
 */
package vrts.dbext;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;

class SelectionPage extends OracleWizardPanel implements LocalizedConstants,
                       OracleConstants, ActionListener
{
    OracleRMANBackupTemplate oracleTemplate = null;

    JRadioButton useDefaultConf = null;
    JRadioButton useExistingConf = null;
    ButtonGroup bg = new ButtonGroup();
    CommonLabel templateLabel = null;
    LightComboBox comboBox = null;

    /**
     * Last page index recorded by getPreviousPanel; starts at 3 and is returned whenever the super
     * class reports 4.
     */
    private int previousPanel = 3;
    /**
     * Set only by the load worker in getNextArgument: cleared before each load, set after a
     * successful one.
     */
    private boolean templateLoaded = false;
    private OracleWizardPanelArgSupplier argSup = null;
    /**
     * Selects the export template list and the export help topic instead of the backup ones, and
     * is also passed to loadTemplate.
     */
    private boolean oraArchiver_ = false;
    private Vector templateLoadListeners = null;

    public SelectionPage(OracleWizardPanelArgSupplier argSup)
    {
	this(argSup, false);
    }


    public SelectionPage(OracleWizardPanelArgSupplier argSup, boolean forOraArchiver)
    {
        super(4,
	      argSup, 
	      TEMPLATE_SELECTION_HEADER, 
	      TEMPLATE_SELECTION_SUBHEADER);
	this.argSup = argSup;
	this.oraArchiver_ = forOraArchiver;
        templateLoadListeners = new Vector();
        //Internal Panel unique to SelectionPage Panel
        InternalSelectionPage selectionPanel = 
	    new InternalSelectionPage(this);

        selectionPanel.setBorder(new EmptyBorder(ORACLE_PANEL_GAP));
        setBody(selectionPanel);
    }
    public void addTemplateLoadListener(TemplateLoadListener lis)
    {
        // A listener that is already registered (compared by equals) is not added a second time.
        if (!(templateLoadListeners.contains(lis)))
        {
            templateLoadListeners.addElement(lis);
        }
    }
    public void removeTemplateLoadListener(TemplateLoadListener lis)
    {
        templateLoadListeners.removeElement(lis);
    }
    private void notifyTemplateLoadListeners()
    {
        // Notify a copy so listeners may register or unregister meanwhile
        Vector targets = (Vector) templateLoadListeners.clone();

        for (Enumeration e = targets.elements() ; e.hasMoreElements() ;) 
        {
            TemplateLoadListener l = (TemplateLoadListener) e.nextElement();
            l.templateLoaded();
        }
    }

    public int getNextPanel() 
    {
        // 5 after a template loaded successfully, otherwise 4.
        int nextPanel = 4;
        if (templateLoaded)
        {
            nextPanel = 5;
        }
        return nextPanel;
    }

    public int getPreviousPanel() 
    {
        int index = super.getPreviousPanel();
        // Remember where we came from unless it was this page itself
        if (index != 4) 
        {
            // E.g. super reports 3: 3 is stored and returned; a later call where super reports 4
            // still returns 3.
            previousPanel = index;
        }

        return previousPanel;
    }

    public boolean isBusy()
    {
        return false;
    }
   /**
    * cleanup things.(kind of destructor).
    *
    */
   public void cleanup()
   {
   }


    public void initialize(Object arg)
    {
        oracleTemplate = (OracleRMANBackupTemplate)arg;

	    
        // Only the first showing resets the radios and reloads the list; later showings just keep
        // the new template reference.
        if (firstTimeShown)
        {
            firstTimeShown = false;
            useDefaultConf.setSelected(true);
            useExistingConf.setSelected(false);
            // The combo box is emptied before the load, so template names are never added to it
            // twice.
            comboBox.removeAllItems();
            class MyLoadWorker extends OracleLoadWorker
            {
                 public MyLoadWorker(OracleAgent agent)
                 {
		     super(agent);
	         }
                 public void loadData(String name, Object arg)
                 {
		     if (oraArchiver_)
		     {
                         // The response is kept in srp, where finished reads it.
                         srp = agent.getExportTemplateList();
		     }
		     else
		     {
                         srp = agent.getBackupTemplateList();
		     }
                 }
                 public void interrupted()
                 {
		     super.interrupted();
		     // After an interrupted load there is no list to copy from, so the copy option and its
		     // fields are disabled.
		     useExistingConf.setEnabled(false);
		     enableFields(false);
		 }
                 public void finished()
                 {
		     // Starts empty, so an interrupted, missing or failed response leaves useExistingConf
		     // disabled below.
		     String[] templateList = new String[0];
                     if (!loadInterrupted && srp != null)
                     {
                         if (srp.statusCode == 0 &&
                             srp.dataFromServer != null)
                         {
                             templateList = (String [])srp.dataFromServer;
                             String name;
                             // Get the template names
                             for (int i = 0; i < templateList.length; i+=3)
                             {
                                 name = templateList[i];
                                 comboBox.addItem(name);
                             }
                         }
                         else
                         {
                             argSup.showErrorMessage(
                                    srp.errorMessage,
			            TEMPLATE_ERROR_TITLE);
                         }
                      }
                      useExistingConf.setEnabled(templateList.length != 0);
		      // The default option was selected above, so the name label and combo box stay
		      // disabled until the copy option is chosen.
		      enableFields(false);
                  }
             }
	     
             argSup.performLoad(
                new MyLoadWorker(oracleTemplate.agent),
		null,
		null,
	        RETRIEVING_TEMPLATE_LIST_LABEL);
        }
    }

    public Object getNextArgument()
    {
        Object next = null;
        String loadName;
        if (useDefaultConf.isSelected())
        {
            // An empty name leaves progressMessage null below, just as a null selection from an
            // empty combo box does.
            loadName = "";
        }
        else
        {
            loadName = (String)comboBox.getSelectedItem();
        }
        String progressMessage = null;
        if (loadName != null && loadName.length() > 0)
        {
            progressMessage = Util.format(
                    LOADING_TEMPLATE_FMT, 
		    loadName);
        }

        // This worker reads the template name from its arg parameter, which performLoad is given
        // as loadName.
        class MyLoadWorker extends OracleLoadWorker
        {
            private String templateName;
            public MyLoadWorker(OracleAgent agent)
            {
	        super(agent);
	    }
            public void loadData(String name, Object arg)
            {
		templateName = (String)arg;
	        // Cleared before loading, so a failed or interrupted load leaves getNextPanel
	        // returning 4.
	        templateLoaded = false;
		srp = agent.loadTemplate(templateName,
		    oraArchiver_);
            }
            public void finished() 
            {
                // Success needs an uninterrupted load, a response, and status 0; only then is the
                // name recorded and the listeners notified.
                if (!loadInterrupted && srp != null && srp.statusCode == 0)
		{
                    templateLoaded = true;
		    agent.setValue("source_template_name",
				   templateName);
		    notifyTemplateLoadListeners();
		}
	        else
                {
                    // An error dialog appears only for a response with a nonzero status; an
                    // interrupted load or a missing response shows nothing.
                    if (srp != null && srp.statusCode != 0) 
                    {
                        argSup.showErrorMessage(
                            srp.errorMessage,
			    TEMPLATE_ERROR_TITLE);
                    }
                }

            }
         }
         argSup.performLoad(
            new MyLoadWorker(oracleTemplate.agent), 
            loadName,
	    LOAD_TITLE,
	    progressMessage);
         // The template is returned whatever the outcome of the load; the outcome shows only in
         // templateLoaded.
         return oracleTemplate;
     }

     // Return help topic info
     HelpTopicInfo myHelp = null;
     public HelpTopicInfo getHelpTopicInfo()
     {
         // A new topic object is created on every call, chosen by the archiver flag.
         if (oraArchiver_)
         {
	     myHelp = new HelpTopicInfo(10, "IDD_ORAEXP3_TEMPLATE_CONFIG");
         }
         else
         {
             myHelp = new HelpTopicInfo(10, "IDD_BK5_TEMPLATE_CONFIG");
         }
         return myHelp;
     }

     public void actionPerformed(ActionEvent ev) 
     {
         Object ob = ev.getSource();

         // The name label and combo box are enabled only when the copy option fires; any other
         // source disables them.
         if (ob == useExistingConf)
         {
             enableFields(true);
         }
         else
         {
             enableFields(false);
         }
     }

     //Utility method
     private void enableFields(boolean enable)
     {
         templateLabel.setEnabled(enable);
         comboBox.setEnabled(enable);
     }

   /**
    * InternalSelectionPage .
    * The main panel of SelectionPage panel.
    *
    */
   private static class InternalSelectionPage extends JPanel 
   {
       /**
        * Builds the selection layout and stores the radio buttons, label and combo box in the
        * owning page's fields.
        */
       private final SelectionPage owner;

       public InternalSelectionPage(SelectionPage selectionPanel)
       {
           owner = selectionPanel;
           GridBagLayout gbl = new GridBagLayout();
	   setLayout(gbl);

           MultilineLabel msgLabel = new MultilineLabel(SELECT_TEMPLATE_MSG_LABEL); 

           // Reused for every row, so anchor and weightx carry over, while fill and insets are
           // reset where a row needs different values.
           GridBagConstraints gbc = new GridBagConstraints();
           gbc.gridx = 0;
           gbc.gridy = 0;
	   gbc.weightx = 1;
           gbc.anchor = gbc.NORTHWEST;
           gbc.fill = gbc.HORIZONTAL;
	   gbl.setConstraints(msgLabel, gbc);
           add(msgLabel);

           selectionPanel.useDefaultConf = new JRadioButton(DEFAULT_CONF_RB, true);
           selectionPanel.useExistingConf = new JRadioButton(COPY_CONF_RB, false);
           selectionPanel.bg.add(selectionPanel.useDefaultConf);
           selectionPanel.bg.add(selectionPanel.useExistingConf);
           gbc.gridy = 1;
           gbc.fill = gbc.NONE;
           gbc.insets = new Insets (20, 10, 0, 0);
           gbl.setConstraints(selectionPanel.useDefaultConf, gbc);

           add(selectionPanel.useDefaultConf);
           gbc.gridy = 2;
           gbc.insets = new Insets (0, 10, 5, 0);
           gbl.setConstraints(selectionPanel.useExistingConf, gbc);
           add(selectionPanel.useExistingConf);

           selectionPanel.templateLabel = new CommonLabel(TEMPLATE_NAME_LABEL); 
           gbc.gridy = 3;
           gbc.insets = new Insets (0, 30, 0, 0);
           gbl.setConstraints(selectionPanel.templateLabel, gbc);
           add(selectionPanel.templateLabel);

           selectionPanel.comboBox = new LightComboBox();
           // Starts disabled because the default option is selected first; actionPerformed enables
           // it.
           selectionPanel.comboBox.setEnabled(false);
           gbc.gridy = 4;
           // ipadx widens the combo box by 140 pixels beyond its preferred width, and weighty 1
           // lets this last row take the spare vertical space so the rows above stay at the top.
           gbc.ipadx = 140;  
	   gbc.weighty = 1;
           gbl.setConstraints(selectionPanel.comboBox, gbc);
           add(selectionPanel.comboBox);

           // Registered after all fields are assigned, so actionPerformed and enableFields never
           // see a null widget.
           selectionPanel.useDefaultConf.addActionListener(selectionPanel);
           selectionPanel.useExistingConf.addActionListener(selectionPanel);
       }
   }
}
