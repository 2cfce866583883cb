/*
 * Final wizard page where the user chooses to save the recovery template under a name, to run it
 * at once, or both. Its check boxes and name field notify the page itself, which keeps the Finish
 * button and the default button in step with those choices; canFinishHere applies the same rule.
 * When Finish is pressed, RecoveryWizard calls getNextArgument, which copies the choices into the
 * Template that initialize received. The nested InternalLastPage builds the controls and stores
 * them in the outer page's fields.
 */
package vrts.dbext.db2.wizard.recovery;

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
import vrts.dbext.db2.DB2Constants;
import vrts.dbext.db2.Template;
import vrts.dbext.db2.wizard.DB2WizardPanel;
import vrts.dbext.db2.wizard.DB2WizardPanelArgSupplier;

/**
* Last page in the recovery wizard
*
**/
class RecoveryLastPage extends DB2WizardPanel implements  LocalizedConstants, DB2Constants, ItemListener, TextListener {

	JList templateList= null;
	JCheckBox executeTemplateCB=null;
	JCheckBox saveTemplateCB=null;
	CommonLabel templateLB=null;
	CommonTextField templateNameTF=null;
	Template template=null;
	DB2WizardPanelArgSupplier argSup = null;
	/**
	 * Builds the controls and fills the fields above; it must run before any method that reads
	 * them.
	 */
	InternalLastPage internalPage_ = null;


	public RecoveryLastPage(DB2WizardPanelArgSupplier argSup) {
		super(6, argSup, DB2_TEMPLATE_COMPLETE_HEADER, null, null, LAST_FOOTER);
		this.argSup = argSup;
		internalPage_ = new InternalLastPage(this);
		setBody(internalPage_);
	}


	public boolean isBusy() {
		return false;
	}




	public void cleanup() {
	}

	public int getNextPanel() {
		return -1;
	}

	/**
	 * Saving needs a non-blank name; without saving, finishing only makes sense if the template
	 * runs now. For example, save off and run off gives false.
	 */
	public boolean canFinishHere() {
		boolean retVal;
		if (saveTemplateCB.isSelected()) {
			retVal = templateNameTF.getText().trim().length()>0;
		} else {
			retVal = executeTemplateCB.isSelected();
		}
		return retVal;
	}

	/**
	 * Writes into the Template held since initialize, so initialize must have run first; names are
	 * trimmed, so "  nightly " is stored as "nightly".
	 */
	public Object getNextArgument() {
		template.run_immediately = executeTemplateCB.isSelected();
		template.save_template = saveTemplateCB.isSelected();
		template.template_name = templateNameTF.getText().trim();
		return template;
	}


	public void initialize(Object args) {
		template = (Template)args;
		// Defaults are applied only on the first showing, so choices survive when the user goes
		// back and forward again.
		if (firstTimeShown) {
			firstTimeShown=false;
			executeTemplateCB.setSelected(false);
			saveTemplateCB.setSelected(true);
			templateNameTF.setText("");
			// With the name still empty, this leaves Finish disabled until a name is typed.
			enableTemplateFields( true, false);

		}
		if (saveTemplateCB.isSelected()) {
			// The focus request is queued rather than made now, so it runs after pending events,
			// once the page is on screen.
			CommonUtil.invokeLater(new Runnable() {
				public void run() {
					templateNameTF.requestFocus(true);
				}
			});
		}

	}

	/**
	 * Both check boxes report here, so whichever one changed, the fields and Finish are recomputed
	 * from the current state of both.
	 */
	public void itemStateChanged(ItemEvent e) {
		boolean runImmediateState = executeTemplateCB.isSelected();
		enableTemplateFields(saveTemplateCB.isSelected(), runImmediateState);
		if (saveTemplateCB.isSelected()) {
			CommonUtil.invokeLater(new Runnable() {
				public void run() {
					templateNameTF.requestFocus(true);
				}
			});
		}
	}

	/**
	 * state enables the name row. While saving, Finish needs a non-blank name, whatever
	 * runImmediateState says; otherwise runImmediateState alone decides. Example: save off and run
	 * on enables Finish, while save on with an empty name disables it.
	 */
	private void enableTemplateFields (boolean state, boolean runImmediateState) {
		templateLB.setEnabled(state);
		templateNameTF.setEnabled(state);
		boolean enableFinishButton = runImmediateState;
		if (state) {
			enableFinishButton = templateNameTF.getText().trim().length() > 0;
		}
		enableFinishButton(enableFinishButton);
	}

	public void textValueChanged(TextEvent e) {
		// Only the name is checked here; this matches enableTemplateFields while saving is
		// selected, which is when the field is enabled for typing.
		enableFinishButton(templateNameTF.getText().trim().length() > 0);
	}

	private void enableFinishButton(boolean state) {
		setEnabled(FINISH_BUTTON, state);
		// Changing the root pane's default button makes Enter press Finish when it is usable, and
		// Back otherwise.
		if (state) {
			getRootPane().setDefaultButton(finishButton);
		} else {
			getRootPane().setDefaultButton(backButton);
		}
	}

	HelpTopicInfo myHelp = null;
	public HelpTopicInfo getHelpTopicInfo() {
		// Created on first request and reused afterwards.
		if (myHelp == null)
			myHelp = new HelpTopicInfo("DB2", "IDD_RECOVERY_COMPLETE");
		return myHelp;
	}

	private static class InternalLastPage extends JPanel {
		private JScrollPane listScrollPane;
		private final RecoveryLastPage owner;

		public InternalLastPage(RecoveryLastPage owner) {

			this.owner = owner;

			// The four controls stack in one column: save box, name label, name field, run box.
			GridBagLayout gb = new GridBagLayout();
			setLayout(gb);

			GridBagConstraints c = new GridBagConstraints();

			// save template check box
			owner.saveTemplateCB = new JCheckBox(DB2_RECOVERY_SAVE_TEMPLATE_CB);
			c = new GridBagConstraints();
			c.gridx=0;c.gridy=0;
			c.anchor= GridBagConstraints.NORTHWEST;
			c.insets = new Insets(0,0,0,0);
			gb.setConstraints(owner.saveTemplateCB, c);
			add(owner.saveTemplateCB);

			// template label
			owner.templateLB = new CommonLabel(TEMPLATE_NAME_LABEL);
			c = new GridBagConstraints();
			c.gridx=0;c.gridy=1;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.insets = new Insets(0,10,0,10);
			gb.setConstraints(owner.templateLB, c);
			add(owner.templateLB);

			// template text field
			owner.templateNameTF = new CommonTextField();
			c = new GridBagConstraints();
			c.gridx=0;c.gridy=2;c.weightx=1;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets = new Insets(0,10,0,10);
			gb.setConstraints(owner.templateNameTF, c);
			add(owner.templateNameTF);

			// run immediately check box
			owner.executeTemplateCB = new JCheckBox(DB2_EXECUTE_TEMPLATE_CB);
			c = new GridBagConstraints();
			// weighty on the last row takes all spare height, which keeps the rows packed at the
			// top.
			c.gridx=0;c.gridy=3;c.weighty=1.0;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.insets = new Insets(10,0,0,0);
			gb.setConstraints(owner.executeTemplateCB, c);
			add(owner.executeTemplateCB);


			// Listeners are added only after every control exists, because the handlers read all
			// of them.
			owner.saveTemplateCB.addItemListener(owner);
			owner.executeTemplateCB.addItemListener(owner);
			owner.templateNameTF.addTextListener(owner);




		}
	}
}
