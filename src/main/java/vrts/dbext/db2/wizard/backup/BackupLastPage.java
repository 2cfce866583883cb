package vrts.dbext.db2.wizard.backup;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.HelpTopicInfo;
import vrts.dbext.LocalizedConstants;
import vrts.dbext.db2.BackupTemplate;
import vrts.dbext.db2.DB2Constants;
import vrts.dbext.db2.wizard.DB2WizardPanelArgSupplier;

class BackupLastPage extends vrts.dbext.db2.wizard.DB2WizardPanel implements LocalizedConstants , DB2Constants, ItemListener, TextListener {

	/* FIELDS */
	JList templateList = null;
	JCheckBox executeTemplateCB = null;
	JCheckBox saveTemplateCB = null;
	CommonLabel templateLB = null;
	CommonTextField templateNameTF = null;
	CommonLabel descriptorTFLB = null;
	CommonTextField descriptorTF = null;
	BackupTemplate template = null;
	DB2WizardPanelArgSupplier argSup = null;
	InternalLastPage internalPage_ = null;
	/* END FIELDS */

	public BackupLastPage(DB2WizardPanelArgSupplier argSup) {
		super(5, /* type */
			  argSup, /* DB2WizardPanelArgSupplier asup */
			  LocalizedConstants.DB2_TEMPLATE_COMPLETE_HEADER, /* String header */
			  null, /* String subHeader */
			  null, /* String longDescription */
			  LocalizedConstants.LAST_FOOTER); /* String footer */
		/* END CONSTRUCTOR */

		this.argSup = argSup;
		// The inner page creates this page's checkboxes and fields, so it must run before any
		// method that reads them.
		internalPage_ = new InternalLastPage(this);
		this.setBody(internalPage_);
	}

	public boolean isBusy() { return false; }

	public void cleanup() {
	} /* END CLEANUP */

	/**
	 * Returns the next panel in the wizard.
	 *
	 * @return The type of the next wizard panel, -1 if no next panel.
	 */
	public int getNextPanel() {
		return -1;
	} /* END GETNEXTPANEL */

	/**
	 * Finishing needs a non-blank template name whenever Save is checked, whatever the Execute box
	 * says. Without Save, Execute must be checked, so with neither box checked the wizard cannot
	 * finish. A name of only spaces counts as empty because of the trim.
	 */
	public boolean canFinishHere() {
		boolean returnValue = false;

		if (this.saveTemplateCB.isSelected())
			returnValue = (this.templateNameTF.getText().trim().length() > 0);
		else
			returnValue = this.executeTemplateCB.isSelected();

		return returnValue;

	} /* END CANFINISHHERE */

	/**
	 * Fills the template with the parameters currently set in the panel.
	 *
	 * <p>This method gets called when moving from this panel to another panel.
	 *
	 * @return <code>Template</code> The updated template.
	 */
	public Object getNextArgument() {
		// Copies the checkbox and field state into the template passed in by initialize, so
		// initialize must have run first. Stored name and description are trimmed.
		this.template.run_immediately = this.executeTemplateCB.isSelected();
		this.template.save_template = this.saveTemplateCB.isSelected();
		this.template.template_name = this.templateNameTF.getText().trim();
		this.template.template_descriptor = this.descriptorTF.getText().trim();
		// The backup user comes from the agent's login, not from anything on this page.
		this.template.backup_username = this.template.agent.getLoginUserName();

		return this.template;
	} /* END GETNEXTARGUMENT */

	/**
	 * What needs to happen when panel is made visible.
	 *
	 * <p>Operations for first time the panel becomes visible:
	 *		default is saving the template
	 *		default for running the template is false
	 *
	 * <p>All times:
	 *		moves the focus to the template name if the template is to be saved
	 *
	 * @param argument The template passed on by the previous panel.
	 */
	public void initialize(Object argument) {
		BackupTemplate template = (BackupTemplate) argument;
		this.template = template;

		// Defaults are applied only on the first showing. Later visits keep what the user chose,
		// because the checkboxes and fields are not reset.
		if (this.firstTimeShown) {
			this.firstTimeShown = false;

			this.saveTemplateCB.setSelected(true);
			this.templateNameTF.setText("");
			this.descriptorTF.setText("");
			this.executeTemplateCB.setSelected(false);
			// The name was just cleared, so this starts with Finish disabled until a name is
			// typed.
			this.enableTemplateFields(true, false);
		}

		// Focus goes to the name field only when saving, since that field is disabled otherwise.
		if (this.saveTemplateCB.isSelected()) {
			CommonUtil.invokeLater(new Runnable() {
					public void run() {
						templateNameTF.requestFocus(true);
					} /* END RUN */
				});
		}
	} /* END INITIALIZE */

	/*****************************************************************************
	 * itemStateChanged  -  If a check box changes, update the template fields
	 *                      and the finish button.
	 *
	 * @param ItemEvent ie - event that triggered the call
	 *****************************************************************************/
	public void itemStateChanged(ItemEvent ie) {
		// Called for either checkbox, so it recomputes field enablement and Finish from both boxes
		// together.
		boolean executeTemplateChecked = this.executeTemplateCB.isSelected();
		boolean saveTemplateChecked = this.saveTemplateCB.isSelected();

		this.enableTemplateFields(saveTemplateChecked, executeTemplateChecked);

		if (saveTemplateChecked) {
			CommonUtil.invokeLater(new Runnable() {
					public void run() {
						templateNameTF.requestFocus(true);
					} /* END RUN */
				});
		}

	} /* END ITEMSTATECHANGED */

	private void enableTemplateFields(boolean isSaveChecked, boolean isExecuteTamplateChecked) {
		this.templateLB.setEnabled(isSaveChecked);
		this.templateNameTF.setEnabled(isSaveChecked);
		this.descriptorTFLB.setEnabled(isSaveChecked);
		this.descriptorTF.setEnabled(isSaveChecked);

		boolean enableFinish = isExecuteTamplateChecked;

		if (isSaveChecked)
			enableFinish = (this.templateNameTF.getText().trim().length() > 0);

		this.enableFinishButton(enableFinish);
	} /* END ENABLETEMPLATEFIELDS */

	/**
	 * Only the template name field is registered with this listener. Finish follows whether the
	 * name is non-blank.
	 */
	public void textValueChanged(TextEvent e) {
		this.enableFinishButton((this.templateNameTF.getText().trim().length() > 0));
	} /* END TEXTVALUECHANGED */

	/**
	 * Moves the root pane's default button along with the enabled state, so Enter presses Finish
	 * only when Finish is usable and falls back to Back otherwise.
	 */
	private void enableFinishButton(boolean boolVal) {
		this.setEnabled(FINISH_BUTTON, boolVal);

		if (boolVal)
			this.getRootPane().setDefaultButton(this.finishButton);
		else
			this.getRootPane().setDefaultButton(this.backButton);

	} /* END ENABLEFINISHBUTTON */

	HelpTopicInfo myHelp = null;

	public HelpTopicInfo getHelpTopicInfo() 
	{ 
		// Built once on first request and then reused.
		if ( myHelp == null )
			myHelp = new HelpTopicInfo ( "DB2", 
						     "IDD_BACKUP_COMPLETE" );

		return( myHelp );	
	}

/*****************************************************************************
 * INNER CLASS INTERNAL LAST PAGE
 */
private static class InternalLastPage extends JPanel
{

/* FIELDS */
private JScrollPane listScrollPane;
private final BackupLastPage owner;
/* END FIELDS */

	public InternalLastPage(BackupLastPage ownerIn)
	{
		super();
		
		owner = ownerIn;

		GridBagLayout localGBL = new GridBagLayout();
		this.setLayout(localGBL);

		GridBagConstraints localGBC = new GridBagConstraints();

		/* 2 check boxes */
		/* Save template */
		owner.saveTemplateCB = new JCheckBox(LocalizedConstants.DB2_BACKUP_SAVE_TEMPLATE_CB);
		
		/* Constraints */
		localGBC = new GridBagConstraints();
		localGBC.gridx = 0;
		localGBC.gridy = 0;
		localGBC.anchor = GridBagConstraints.NORTHWEST;
		localGBC.insets = new Insets(0,0,0,0);
		localGBL.setConstraints(owner.saveTemplateCB, localGBC);
		this.add(owner.saveTemplateCB);

		owner.templateLB = new CommonLabel(LocalizedConstants.TEMPLATE_NAME_LABEL);
		/* Constraints */
		localGBC = new GridBagConstraints();
		localGBC.gridx = 0;
		localGBC.gridy = 1;
		localGBC.anchor = GridBagConstraints.NORTHWEST;
		localGBC.insets = new Insets(0,10,0,10);;
		localGBL.setConstraints(owner.templateLB, localGBC);
		this.add(owner.templateLB);

		owner.templateNameTF = new CommonTextField();
		/* Constraints */
		localGBC = new GridBagConstraints();
		localGBC.gridx = 0;
		localGBC.gridy = 2;
		localGBC.weightx = 1.0D;
		localGBC.anchor = GridBagConstraints.NORTHWEST;
		localGBC.fill = GridBagConstraints.HORIZONTAL;
		localGBC.insets = new Insets(0,10,0,10);;
		localGBL.setConstraints(owner.templateNameTF, localGBC);
		this.add(owner.templateNameTF);
		
		owner.descriptorTFLB = new CommonLabel(LocalizedConstants.DESCRIPTOR_LABEL);
		/* Constraints */
		localGBC = new GridBagConstraints();
		localGBC.gridx = 0;
		localGBC.gridy = 3;
		localGBC.anchor = GridBagConstraints.NORTHWEST;
		localGBC.insets = new Insets(6,10,0,10);;
		localGBL.setConstraints(owner.descriptorTFLB, localGBC);
		this.add(owner.descriptorTFLB);

		owner.descriptorTF = new CommonTextField();
		/* Constraints */
		localGBC = new GridBagConstraints();
		localGBC.gridx = 0;
		localGBC.gridy = 4;
		localGBC.weightx = 1.0D;
		localGBC.anchor = GridBagConstraints.NORTHWEST;
		localGBC.fill = GridBagConstraints.HORIZONTAL;
		localGBC.insets = new Insets(0,10,10,10);;
		localGBL.setConstraints(owner.descriptorTF, localGBC);
		this.add(owner.descriptorTF);
		
		/* Execute template */
		owner.executeTemplateCB = new JCheckBox(LocalizedConstants.DB2_EXECUTE_TEMPLATE_CB);
		/* Constraints */
		localGBC = new GridBagConstraints();
		localGBC.gridx = 0;
		localGBC.gridy = 5;
		// The last row takes the spare vertical space, keeping the rows above packed at the top.
		localGBC.weighty = 1.0D;
		localGBC.anchor = GridBagConstraints.NORTHWEST;
		localGBC.insets = new Insets(10,0,0,0);
		localGBL.setConstraints(owner.executeTemplateCB, localGBC);
		this.add(owner.executeTemplateCB);

		// Listeners are attached after every component exists, because the handlers read all of
		// the owner's fields.
		owner.saveTemplateCB.addItemListener(owner);
		owner.executeTemplateCB.addItemListener(owner);
		owner.templateNameTF.addTextListener(owner);

	} /* INNER-CLASS CONSTRUCTOR */

} /* END INNER-CLASS INTERNALLASTPAGE */

} /* END CLASS */
