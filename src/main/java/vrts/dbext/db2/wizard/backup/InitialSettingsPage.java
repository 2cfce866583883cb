package vrts.dbext.db2.wizard.backup;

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

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.dbext.DatabaseLoadWorker;
import vrts.dbext.LocalizedConstants;
import vrts.dbext.TemplateLoadListener;
import vrts.dbext.db2.BackupTemplate;
import vrts.dbext.db2.DB2Agent;
import vrts.dbext.db2.DB2Constants;
import vrts.dbext.db2.wizard.DB2WizardPanel;
import vrts.dbext.db2.wizard.DB2WizardPanelArgSupplier;

/**
 * This wizard panel lets the user start from the default settings
 * or from an existing template.
 */
class InitialSettingsPage
	extends DB2WizardPanel
	implements LocalizedConstants, DB2Constants, ActionListener
{

	BackupTemplate template = null;
   	JRadioButton	useDefaultConf = null;
   	JRadioButton	useExistingConf = null;
	ButtonGroup		bg = new ButtonGroup();
	CommonLabel			templateLabel = null;
	LightComboBox		comboBox = null;
	private int			previousPanel = 3;
	private boolean		templateLoaded = false;
	private DB2WizardPanelArgSupplier argSup = null;
	private boolean   	oraArchiver_=false;

	private Vector templateLoadListeners = null;

	 /**
	  * This class shows a radio selection between default and existing settings.
	  */
	private static class InternalSelectionPage extends JPanel {
		private final InitialSettingsPage owner;
		public InternalSelectionPage(InitialSettingsPage page)  {
			owner = page;
			GridBagLayout gr = new GridBagLayout();
			setLayout(gr);
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1;
			gbc.anchor = gbc.NORTHWEST;
			gbc.fill = gbc.HORIZONTAL;
			// Use Default Settings
			page.useDefaultConf = new JRadioButton(LocalizedConstants.DB2_BACKUP_DEFAULT_SETTINGS_RB, true);
			// Use Existing Settings
			page.useExistingConf =  new JRadioButton(LocalizedConstants.DB2_BACKUP_EXISTING_TEMPLATE_RB, false);
			page.bg.add(page.useDefaultConf);
			page.bg.add(page.useExistingConf);

			// add the default configuration button
			gbc.gridy = 1;
			gbc.fill = gbc.NONE;
			gbc.insets = new Insets(20, 10, 0, 0);
			gr.setConstraints(page.useDefaultConf, gbc);
			add(page.useDefaultConf);

			// add the existing configuration button
			gbc.gridy = 2;
			gbc.insets = new Insets(0, 10, 5, 0);
			gr.setConstraints(page.useExistingConf, gbc);
			add(page.useExistingConf);

			//add the template label
    	    page.templateLabel = new CommonLabel(TEMPLATE_NAME_LABEL);
			gbc.gridy = 3;
			gbc.insets = new Insets(0, 30, 0, 0);

			gr.setConstraints(page.templateLabel, gbc);
			add(page.templateLabel);

			// add the combo box
    	    page.comboBox = new LightComboBox();
			// Starts disabled to match the default button being selected.
			page.comboBox.setEnabled(false);

			gbc.gridy = 4;
			// ipadx widens the combo box. weighty 1 on the last row pushes spare height below it,
			// keeping the rows at the top.
			gbc.ipadx = 140;
			gbc.weighty = 1;
			gr.setConstraints(page.comboBox, gbc);
			add(page.comboBox);

			// Add action listeners
			page.useDefaultConf.addActionListener(page);
			page.useExistingConf.addActionListener(page);
		}
	}

	/**
	  * Creates a new InitialSettingsPage
	  *
	  * @param parent   The wizard that this panel is a part of
	  */
	public InitialSettingsPage(DB2WizardPanelArgSupplier parent) {
		// 2 is this page's index in the wizard's add order, which getPreviousPanel checks against.
		super(2,
			  parent,
			  LocalizedConstants.DB2_BACKUP_INITIAL_SETTINGS_HEADER,
			  LocalizedConstants.DB2_BACKUP_INITIAL_SETTINGS_SUBHEADER);

		argSup = parent;
		templateLoadListeners = new Vector();

		InternalSelectionPage isp = new InternalSelectionPage(this);
		setBody(isp);
 	}

	public void addTemplateLoadListener(TemplateLoadListener l) {
		// A listener already registered is not added twice.
		if (!templateLoadListeners.contains(l))
			templateLoadListeners.addElement(l);
	}

	public void removeTemplateLoadListener(TemplateLoadListener l) {
		templateLoadListeners.removeElement(l);
	}

	private void notifyTemplateLoadListeners() {
		Vector			listeners;
		Enumeration		e;

		// Iterates over a copy so a listener can add or remove listeners during notification
		// without disturbing the loop.
		listeners = (Vector) templateLoadListeners.clone();
		e = listeners.elements();
		while (e.hasMoreElements()) {
			TemplateLoadListener l = (TemplateLoadListener) e.nextElement();
			l.templateLoaded();
		}
	}

	/*
	 * The next panel is always the backup options page.
	 */
	public int getNextPanel() {
		// 3 is the options page's index in the wizard's add order.
		return (3);
	}

	/*
	 * Remembers the panel we came from, ignoring this panel's own index.
	 */
	public int getPreviousPanel() {
		// If super reports 1, 1 is stored and returned. If it reports 2, this panel's own index,
		// the last stored value is kept, starting at 3.
		int prev = super.getPreviousPanel();
		if (prev != 2) {
			previousPanel = prev;
		}
		return (previousPanel);
	}

	/*
	 * Always returns false.
	 */
	public boolean isBusy()
	{
		return false;
	}

	/*
	* cleanup
	* Nothing to clean up on this panel.
	*/
	public void cleanup() {
		boolean	tmp	= false;
	}

	/*
	 * The argument which is passed in is the backup template.
	 */
	public void initialize(Object arg) {
		 this.template = (BackupTemplate) arg;

		 // The template list is fetched only the first time the page is shown.
		 if (firstTimeShown) {
			 firstTimeShown = false;
			 useDefaultConf.setSelected(true);
			 useExistingConf.setSelected(false);

			 // clear history list
			 comboBox.removeAllItems();
			 class MyLoadWorker extends DatabaseLoadWorker {
				 DB2Agent agent;
				 public MyLoadWorker(DB2Agent agent) {
					 super();
					 this.agent = agent;
				 }

				 public void loadData(String serverName,Object argument) {
					 // Fetch template list from the agent.
					 srp = agent.getTemplateList();
				}

				 /**
				  * After an interruption the existing-template choice stays disabled.
				  */
				 public void interrupted() {
					 super.interrupted();				
					 useExistingConf.setEnabled(false);
					 enableFields(false);
				}

				 public void finished() {
					 // Values retrieved from the agent come in groups of three per
					 // template; the first of each group is the template name,
					 // which is used to fill up the field.
					 String[] values = new String[0];
					 // Entries come in groups of three, so six values give names at 0 and 3. A
					 // length that is not a multiple of three still stops safely at the bound.
					 if (!loadInterrupted && srp != null) {
						 if (srp.statusCode == 0 && srp.dataFromServer != null) 
						 {
							  values = srp.dataFromServer;
							  // fill up the combo box contents here....
							  for (int i = 0; i < values.length; i += 3) 
								{
									comboBox.addItem(values[i]);
								}
						 }
					 }
					 // Enabled only if the agent returned entries. After an error or an
					 // interruption, values is still empty.
					 useExistingConf.setEnabled((values.length != 0));
					 enableFields(false);
				} // finished()

			 } // MyLoadWorker class

			 // The return value is ignored; performLoad reports errors.
			 argSup.performLoad(new MyLoadWorker(template.agent), null, null, LocalizedConstants.RETRIEVING_TEMPLATE_LIST_LABEL);

		} // firstTimeShown

	} // void initialize() {

	/*
	 * Loads the template chosen, "" for the default settings; a failed load keeps the user on
	 * this page.
	 */
	public boolean canShowNext() {
        String name = "";
        // name stays empty when default settings are chosen. getSelectedItem can return null if
        // the list is empty.
        if (!useDefaultConf.isSelected()) {
            name = (String) comboBox.getSelectedItem();
        }
		// Load the template file
        String loadingMessage = null;
        if (name != null && name.length() > 0) {
            loadingMessage = Util.format(LOADING_TEMPLATE_FMT, name);
        }

        class MyLoadWorker extends DatabaseLoadWorker {
            DB2Agent agent;
            private String templateName;

            public MyLoadWorker(DB2Agent agent) {
                super();
                this.agent = agent;
            }

            public void loadData(String serverName, Object argument) {
                // Fetch template file from the agent.
                templateName = (String) argument;
                // Reset before every load so a failed load never leaves an earlier success
                // flagged.
                templateLoaded = false;
                srp = agent.loadTemplate(templateName);
           } // loadData

            public void finished() {
                // Listeners, including the options page, are notified only after a successful
                // load.
                if (!loadInterrupted && srp != null && srp.statusCode == 0) {
                    templateLoaded = true;
                    agent.setValue("source_template_name", (String) templateName);
                    notifyTemplateLoadListeners();
                }
            } // finished()

        } // MyLoadWorker class

        return argSup.performLoad(new MyLoadWorker(template.agent), name, LOAD_TITLE, loadingMessage) == 0;
	}

	public Object getNextArgument() {
		return template;
	}

	public void actionPerformed(ActionEvent ave) {
		Object obj = ave.getSource();
		// Any source other than the existing-template button, i.e. the default button, disables
		// the name fields.
		boolean b = (obj == useExistingConf);
		enableFields(b);
	}

	private void enableFields(boolean b) {
		templateLabel.setEnabled(b);
		comboBox.setEnabled(b);
	}

	HelpTopicInfo myHelp = null;
	public HelpTopicInfo getHelpTopicInfo() {
		if (myHelp == null) {
			myHelp = new HelpTopicInfo("DB2", "IDD_INITIAL_SETTINGS");
		}
		return myHelp;
	}
}
