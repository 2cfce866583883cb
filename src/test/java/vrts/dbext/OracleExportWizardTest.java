/*
 * Drives the export wizard, opened by Backup of one user row in the browse tree, through every
 * page. On the way it copies a stored template, meets a range check on the row buffer and finishes
 * with both run-now and save. The test then checks the job label returned by doBackup and the
 * key=value lines of the saved template. Templates are reset first, because the test adds
 * scott_emp and copies scott_export.
 */
package vrts.dbext;

import static org.junit.jupiter.api.Assertions.*;
import static vrts.dbext.OracleFixture.*;

import java.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import vrts.common.utilities.MultiLineAttentionDlg;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BaseTree;

/**
 * The XML export wizard from Backup of users' objects in the browse tree.
 */
class OracleExportWizardTest
{
    private OracleFixture fx;

    @BeforeEach
    void open() throws Exception
    {
        fx = new OracleFixture();
        fx.resetTemplates();
    }

    @AfterEach
    void close() throws Exception
    {
        fx.close();
    }

    @Test
    void fromUsersEveryPageCopyingAStoredTemplateToFinishThatSavesAndRuns() throws Exception
    {
        final BaseTree[] panel = new BaseTree[1];
        onEdt(() -> panel[0] = new BaseTree(fx.ovcd));
        final BROracleRootNode root = fx.root(panel[0]);
        onEdt(() -> panel[0].getTree().expandNode(root));
        BROracleSIDNode orcl = (BROracleSIDNode)child(root, "ORCL");
        fx.logOn(orcl, "system", "manager");
        final BRTreeNode users = child(orcl, "Users");
        table(panel[0], users);
        // Row 1 of the Users table is SCOTT, since the table lists HR and then SCOTT; state 2
        // selects the whole user.
        onEdt(() -> users.setRowSelection(users.getNodeSTOArray()[1], 2));
        final Vector lines = selection(root);
        final String[] job = new String[1];
        // doBackup blocks in the modal wizard until Finish, so it is queued and job[0] is polled
        // later.
        later(() -> job[0] = root.doBackup(lines, 0));

        // A selection of users opens the export wizard class rather than the backup wizard.
        final OracleArchiverBackupWizardDlg wizard =
            (OracleArchiverBackupWizardDlg)waitForWindow(OracleArchiverBackupWizardDlg.class);
        assertTrue(wizard.getCurrentPanel() instanceof IntroPage);
        press(wizard, "Next >", LogonPage.class);
        // Database authentication is preselected, which the saved template records as
        // OS_authenticated=0.
        assertTrue(((LogonPage)wizard.getCurrentPanel()).oracleAuthenticationRB.isSelected());
        press(wizard, "Next >", SelectionPage.class);
        final SelectionPage selection = (SelectionPage)wizard.getCurrentPanel();
        // scott_export is preselected among the stored templates, and the next page shows its
        // archive name.
        assertEquals("scott_export", selection.comboBox.getSelectedItem());
        onEdt(() -> selection.useExistingConf.doClick(0));
        press(wizard, "Next >", ArchiverBackupOptions1Page.class);
        final ArchiverBackupOptions1Page options = (ArchiverBackupOptions1Page)wizard.getCurrentPanel();
        assertEquals("scott_tables", options.archiveNameTF.getText());
        onEdt(() -> {
            options.archiveNameTF.setText("scott_emp");
            // 40000 exceeds the range 1 to 32767, so Next is refused and the options page stays
            // current.
            options.rowBufferNS.setValue(40000);
        });
        click(wizard, "Next >");
        MultiLineAttentionDlg range = (MultiLineAttentionDlg)waitForWindow(MultiLineAttentionDlg.class);
        assertTrue(text(range).indexOf("Valid range is 1 to 32767") >= 0, text(range));
        click(range, "OK");
        waitFor("range message closed", () -> !range.isShowing());
        assertSame(options, wizard.getCurrentPanel());
        // 2000 is within the range, so the next Next passes.
        onEdt(() -> options.rowBufferNS.setValue(2000));
        press(wizard, "Next >", ArchiverBackupOptions2Page.class);
        assertEquals("oracle_export", ((ArchiverBackupOptions2Page)wizard.getCurrentPanel()).policyNameTF.getText());
        press(wizard, "Next >", LastPage.class);
        final LastPage last = (LastPage)wizard.getCurrentPanel();
        assertTrue(text(last).indexOf("Export name: scott_emp") >= 0, text(last));
        onEdt(() -> {
            last.runTemplateNowCB.doClick(0);
            last.saveTemplateCB.doClick(0);
            last.templateNameTF.setText("scott_emp");
        });
        click(wizard, "Finish");
        waitFor("job", () -> job[0] != null);

        assertEquals(LocalizedConstants.LAB_ORACLE_EXPORT, job[0]);
        String saved = fx.template("scott_emp");
        // Each key is matched with its newline; source_template_name records which template was
        // copied, and the row buffer shows the corrected 2000.
        String[] keys = { "job_type=3", "oracle_sid=ORCL", "user=SCOTT", "OS_authenticated=0", "targetdb_login=system",
                          "bporaexp_name=scott_emp", "bporaexp_row_buffer=2000", "bporaexp_nb_ora_policy=oracle_export",
                          "source_template_name=scott_export" };
        for (int i = 0; i < keys.length; i++)
            assertTrue(saved.indexOf(keys[i] + "\n") >= 0, keys[i] + " in " + saved);
    }
}
