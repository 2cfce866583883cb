/*
 * Drives the archiver restore wizard that doRestore opens for a row selected in the Users table of
 * a logged-on instance. Each step runs on the Swing event thread, while doRestore itself is queued
 * with later so the test thread stays free to work the wizard. The test checks that a row buffer
 * of 0 brings up a range message, and that an unticked from-date disables its field and keeps that
 * key out of the saved template. It also checks that Finish both saves the named template and
 * yields the import job label. A second doRestore with the same selection then checks that the
 * source page still has import selected.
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
import vrts.nbu.client.JBP.RestoreTree;

/**
 * The XML import wizard from Restore of users' objects in the restore tree.
 */
class OracleImportWizardTest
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
    void fromUsersEveryPageAnUntickedDateBoundStaysOutAndFinishSavesAndRuns() throws Exception
    {
        // One-element array so the lambda run on the event thread can hand the tree back, since a
        // lambda cannot assign a local variable.
        final RestoreTree[] panel = new RestoreTree[1];
        onEdt(() -> panel[0] = new RestoreTree(fx.ovcd));
        final BROracleRootNode root = fx.root(panel[0]);
        onEdt(() -> panel[0].getTree().expandNode(root));
        BROracleSIDNode orcl = (BROracleSIDNode)child(root, "ORCL");
        fx.logOn(orcl, "sys", "change_on_install");
        final BRTreeNode users = child(orcl, "Users");
        table(panel[0], users);
        // Selects the row at index 1 of the node's table, the second user; the template check
        // below expects that user to be SCOTT.
        onEdt(() -> users.setRowSelection(users.getNodeSTOArray()[1], 2));
        final Vector lines = selection(root);
        final String[] job = new String[1];
        // Queued rather than run in place so the test thread can drive the wizard doRestore opens;
        // its return value lands in job, which the test polls after Finish.
        later(() -> job[0] = root.doRestore(lines));

        final OracleArchiverRestoreWizardDlg wizard =
            (OracleArchiverRestoreWizardDlg)waitForWindow(OracleArchiverRestoreWizardDlg.class);
        assertTrue(wizard.getCurrentPanel() instanceof IntroPage);
        press(wizard, "Next >", LogonPage.class);
        press(wizard, "Next >", ArchiverRestoreOptions1Page.class);
        final ArchiverRestoreOptions1Page options = (ArchiverRestoreOptions1Page)wizard.getCurrentPanel();
        onEdt(() -> {
            options.archiveNameTF.setText("scott_tables");
            // A row buffer of 0 lies below the range of 1 to 32767 that the message reports, so
            // the Next > click below gets that message instead of the next page.
            options.rowBufferNS.setValue(0);
        });
        click(wizard, "Next >");
        MultiLineAttentionDlg range = (MultiLineAttentionDlg)waitForWindow(MultiLineAttentionDlg.class);
        assertTrue(text(range).indexOf("Valid range is 1 to 32767") >= 0, text(range));
        click(range, "OK");
        // Waits until the message is gone before fixing the value, so the following press does not
        // race the closing dialog.
        waitFor("range message closed", () -> !range.isShowing());
        onEdt(() -> options.rowBufferNS.setValue(500));
        press(wizard, "Next >", ArchiverRestoreOptions2Page.class);
        final ArchiverRestoreOptions2Page source = (ArchiverRestoreOptions2Page)wizard.getCurrentPanel();
        onEdt(() -> {
            source.keywordTF.setText("weekly");
            // doClick(0) presses without the usual pause; this click leaves fromCB unticked, which
            // disables the from-date field and keeps bporaimp_archive_date_from out of the
            // template.
            source.fromCB.doClick(0);
            // The directory option is chosen and then Import again, so import ends up selected
            // with the directory text still filled in.
            source.restoreToDirectoryRB.doClick(0);
            source.restoreDirectoryNameTF.setText("/tmp/scott");
            source.importIntoOracleRB.doClick(0);
        });
        assertFalse(source.archiveDateFromTS.isEnabled());
        assertTrue(source.archiveDateToTS.isEnabled());
        press(wizard, "Next >", RecoverLastPage.class);
        final RecoverLastPage last = (RecoverLastPage)wizard.getCurrentPanel();
        assertTrue(text(last).indexOf("Import of the export: scott_tables") >= 0, text(last));
        onEdt(() -> {
            last.runTemplateNowCB.doClick(0);
            last.saveTemplateCB.doClick(0);
            last.templateNameTF.setText("scott_import");
        });
        click(wizard, "Finish");
        waitFor("job", () -> job[0] != null);

        assertEquals(LocalizedConstants.LAB_ORACLE_IMPORT, job[0]);
        String saved = fx.template("scott_import");
        String[] keys = { "job_type=4", "user=SCOTT", "OS_authenticated=0", "targetdb_login=sys",
                          "bporaimp_name=scott_tables", "bporaimp_row_buffer=500", "bporaimp_keyword=weekly" };
        // Each key is matched with its trailing newline, so bporaimp_row_buffer=500 would not pass
        // on a stored value such as 5000.
        for (int i = 0; i < keys.length; i++)
            assertTrue(saved.indexOf(keys[i] + "\n") >= 0, keys[i] + " in " + saved);
        // The to-date bound stays in because its field was left enabled, while the unticked
        // from-date bound must be absent.
        assertTrue(saved.indexOf("bporaimp_archive_date_to=") >= 0, saved);
        assertTrue(saved.indexOf("bporaimp_archive_date_from=") < 0, saved);

        // shown again, the page is back in import mode and lets the user go on
        later(() -> root.doRestore(lines));
        waitFor("wizard again", () -> wizard.isShowing());
        // The test relies on the reopened wizard reusing the same page objects, so the options and
        // source references from the first pass still point at live pages.
        press(wizard, "Next >", LogonPage.class);
        press(wizard, "Next >", ArchiverRestoreOptions1Page.class);
        onEdt(() -> options.archiveNameTF.setText("scott_tables"));
        press(wizard, "Next >", ArchiverRestoreOptions2Page.class);
        assertTrue(source.importIntoOracleRB.isSelected());
        press(wizard, "Next >", RecoverLastPage.class);
    }
}
