/*
 * Runs one wizard step that edits two agent values: a backup file name format ("bfs_format") and
 * an optional backup set id ("bk_set_id"). initialize copies the values from the template's agent
 * into the text fields, and getNextArgument writes the trimmed text back and passes the same
 * template on. The NEXT button depends only on the format field being non-blank. canGoBack asks
 * the user to confirm going back, except when the agent is in edit mode. templateLoaded marks the
 * fields stale so that the next initialize reloads them.
 */
package vrts.dbext;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;

class BackupOptionsPage extends OracleWizardPanel
    implements LocalizedConstants, OracleConstants, TextListener, TemplateLoadListener
{
    /**
     * Both text fields are null until the InternalBackupOptionsPage constructor assigns them from
     * inside this class's constructor, so initialize and textValueChanged rely on construction
     * having finished.
     */
    CommonTextField backupIdTF = null;
    CommonTextField fileFmtTF = null;
    /**
     * Set by initialize; canGoBack and getNextArgument dereference it, so initialize must have run
     * before either is called.
     */
    OracleRMANBackupTemplate oracleTemplate = null;
    /**
     * Set by templateLoaded and cleared in initialize after the fields are reloaded, so one
     * template load causes exactly one reload.
     */
    private boolean dirty = false;
    /**
     * Built on the first call of canGoBack that is not in edit mode, then reused on every later
     * call.
     */
    private AttentionDialog confirmationDialog = null;

    public BackupOptionsPage(OracleWizardPanelArgSupplier oracleWizardPanelArgSupplier)
    {
        super(5, oracleWizardPanelArgSupplier,BACKUP_OPTIONS_HEADER,	BACKUP_OPTIONS_SUBHEADER);
        InternalBackupOptionsPage internalbackupoptionspage = new InternalBackupOptionsPage(this);
        internalbackupoptionspage.setBorder(new EmptyBorder(ORACLE_PANEL_GAP));
        setBody(internalbackupoptionspage);
    }

    public boolean isBusy()
    {
        return false;
    }

    public void cleanup()
    {
        int i = 0;
    }

    public int getNextPanel() {
    	// Returns 6, one more than the 5 passed to the superclass constructor.
    	return 6;
    }        

	/**
	 * In edit mode it returns true without asking. Otherwise it reads the selection right after
	 * setVisible returns, and index 0 is BT_Yes in abutton, so going back is allowed only when Yes
	 * is chosen.
	 */
	public boolean canGoBack() {
		// warn user that going back will reset the user options to initial/default values
		if (oracleTemplate.agent.isEditMode())
			return true;

		if (confirmationDialog == null) {
			String[] abutton = {vrts.LocalizedConstants.BT_Yes, vrts.LocalizedConstants.BT_No};
			confirmationDialog = new AttentionDialog(Util.getDialog(this), RESET_OPTIONS_VALUES_MSG, abutton, WARNING_TITLE);
			AttentionDialog.resizeDialog(confirmationDialog);
		}
		confirmationDialog.setVisible(true);
		return (confirmationDialog.getSelectedButtonIndex() == 0);
	}

    public void initialize(Object obj)
    {
        oracleTemplate = (OracleRMANBackupTemplate)obj;
        OracleAgent oracleagent = oracleTemplate.agent;
        // Fields are reloaded from the agent on first show or after a template load. On other
        // visits the typed text is kept and only the NEXT_BUTTON state is refreshed.
        if(firstTimeShown || dirty)
        {
            firstTimeShown = false;
            dirty = false;
            fileFmtTF.setText(oracleagent.getValue("bfs_format"));
            backupIdTF.setText(oracleagent.getValue("bk_set_id"));
        } else
        {
            setEnabled(NEXT_BUTTON, fileFmtTF.getText().trim().length() > 0);
        }
    }

    /**
     * Writes the trimmed text every time, so a blank backup set id is stored as an empty string
     * rather than skipped.
     */
    public Object getNextArgument()
    {
        OracleAgent oracleagent = oracleTemplate.agent;
        oracleagent.setValue("bfs_format", fileFmtTF.getText().trim());
        oracleagent.setValue("bk_set_id", backupIdTF.getText().trim());
        return oracleTemplate;
    }

    HelpTopicInfo myHelp = null;
    /**
     * The help topic is created on the first request and cached.
     */
    public HelpTopicInfo getHelpTopicInfo() {
	if (myHelp == null)
	    myHelp = new HelpTopicInfo(10, "IDD_BK6_OPTS");
	return myHelp;
    }

    /**
     * Only the format field gates NEXT_BUTTON. The backup set id may be left blank.
     */
    public void textValueChanged(TextEvent textevent) {
		setEnabled(NEXT_BUTTON, fileFmtTF.getText().trim().length() > 0);
    }

    /**
     * Stacks five rows in column 0: description, format label, format field, id label and id
     * field. It creates both text fields and stores them in the outer page.
     */
    private static class InternalBackupOptionsPage extends JPanel
    {
        private final BackupOptionsPage outer;

        public InternalBackupOptionsPage(BackupOptionsPage backupoptionspage)
        {
            outer = backupoptionspage;
            GridBagLayout gridbaglayout = new GridBagLayout();
            setLayout(gridbaglayout);
            GridBagConstraints gridbagconstraints = new GridBagConstraints();
            MultilineLabel multilinelabel = new MultilineLabel(BACKUP_FILENAME_FMT_DESCRIPTION, 1, 52);
            gridbagconstraints = new GridBagConstraints();
            gridbagconstraints.gridx = 0;
            gridbagconstraints.gridy = 0;
            // 17 is GridBagConstraints.WEST, so each row is left-aligned in its cell.
            gridbagconstraints.anchor = 17;
            gridbagconstraints.insets = new Insets(0, 0, 10, 0);
            gridbaglayout.setConstraints(multilinelabel, gridbagconstraints);
            add(multilinelabel);
            CommonLabel commonlabel = new CommonLabel(BACKUP_FILENAME_FMT_LABEL);
            gridbagconstraints = new GridBagConstraints();
            gridbagconstraints.gridx = 0;
            gridbagconstraints.gridy = 1;
            gridbagconstraints.anchor = 17;
            gridbaglayout.setConstraints(commonlabel, gridbagconstraints);
            add(commonlabel);
            backupoptionspage.fileFmtTF = new CommonTextField();
            gridbagconstraints = new GridBagConstraints();
            gridbagconstraints.gridx = 0;
            gridbagconstraints.gridy = 2;
            gridbagconstraints.anchor = 17;
            // 2 is GridBagConstraints.HORIZONTAL, so the format field stretches to the column
            // width while the id field keeps its 20-column preferred size.
            gridbagconstraints.fill = 2;
            gridbagconstraints.insets = new Insets(0, 0, 10, 0);
            gridbaglayout.setConstraints(backupoptionspage.fileFmtTF, gridbagconstraints);
            add(backupoptionspage.fileFmtTF);
            CommonLabel commonlabel1 = new CommonLabel(BACKUP_SET_ID_LABEL);
            gridbagconstraints = new GridBagConstraints();
            gridbagconstraints.gridx = 0;
            gridbagconstraints.gridy = 3;
            gridbagconstraints.anchor = 17;
            gridbaglayout.setConstraints(commonlabel1, gridbagconstraints);
            add(commonlabel1);
            backupoptionspage.backupIdTF = new CommonTextField(20);
            gridbagconstraints = new GridBagConstraints();
            gridbagconstraints.gridx = 0;
            gridbagconstraints.gridy = 4;
            // The last row takes all extra height (weighty 1.0), and anchor 18 (NORTHWEST) keeps
            // the field at that row's top, so the form stays packed at the top of the page.
            gridbagconstraints.weighty = 1.0D;
            gridbagconstraints.anchor = 18;
            gridbaglayout.setConstraints(backupoptionspage.backupIdTF, gridbagconstraints);
            add(backupoptionspage.backupIdTF);
            // Only the format field is listened to, so edits to the backup id never change NEXT_BUTTON.
            backupoptionspage.fileFmtTF.addTextListener(backupoptionspage);
        }
    }

	// listen to Load Template Event
	public void templateLoaded() {
		 // Reloading on the next initialize discards any text typed since the last visit.
		 dirty = true;
	}
}
