/*
 * Drives the restore wizard that doRestore opens for a whole instance selected in the restore
 * tree. The path runs through logon with database authentication and a recovery catalog, recovery
 * options, restore and recovery points in time, database state and the last page. The test checks
 * that 65 parallel streams bring up a range message and that the last page names the SCN typed. It
 * also checks that Finish saves a template holding every chosen setting and yields the restore job
 * label. A second doRestore with the same selection must start again at the intro page with
 * defaults back, and is then cancelled.
 */
package vrts.dbext;

import static org.junit.jupiter.api.Assertions.*;
import static vrts.dbext.OracleFixture.*;

import java.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import vrts.common.utilities.MultiLineAttentionDlg;
import vrts.nbu.client.JBP.RestoreTree;

/**
 * The RMAN restore/recovery wizard from Restore of an instance in the restore tree.
 */
class OracleRestoreWizardTest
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
    void everyPageWithPointsInTimeToFinishThatSavesAndRunsThenAFreshStart() throws Exception
    {
        final RestoreTree[] panel = new RestoreTree[1];
        onEdt(() -> panel[0] = new RestoreTree(fx.ovcd));
        final BROracleRootNode root = fx.root(panel[0]);
        onEdt(() -> panel[0].getTree().expandNode(root));
        final BROracleSIDNode orcl = (BROracleSIDNode)child(root, "ORCL");
        fx.logOn(orcl, "sys", "change_on_install");
        // Selects the instance node itself with state 2, so the selection passed to doRestore
        // covers the database, as obj_type=database in the saved template confirms.
        onEdt(() -> orcl.setSelection(2, true));
        final Vector lines = selection(root);
        final String[] job = new String[1];
        later(() -> job[0] = root.doRestore(lines));

        final OracleRestoreWizardDlg wizard = (OracleRestoreWizardDlg)waitForWindow(OracleRestoreWizardDlg.class);
        assertTrue(wizard.getCurrentPanel() instanceof IntroPage);
        press(wizard, "Next >", LogonPage.class);
        final LogonPage logon = (LogonPage)wizard.getCurrentPanel();
        onEdt(() -> {
            logon.oracleAuthenticationRB.doClick(0);
            // Ticking the catalog option is what brings CatalogLogonPage after the logon page; in
            // the fresh start below, Next > from logon goes straight to RecoveryOptionsPage.
            logon.useRMANCatalogCB.doClick(0);
        });
        press(wizard, "Next >", CatalogLogonPage.class);
        final CatalogLogonPage catalog = (CatalogLogonPage)wizard.getCurrentPanel();
        onEdt(() -> {
            catalog.userNameTF.setText("rman");
            catalog.passwordTF.setText("catpass");
        });
        press(wizard, "Next >", RecoveryOptionsPage.class);
        final RecoveryOptionsPage options = (RecoveryOptionsPage)wizard.getCurrentPanel();
        // 65 is one above the upper bound of 64 that the message reports, so Next > shows the
        // message and the page stays.
        onEdt(() -> options.parallelStreamsNS.setValue(65));
        click(wizard, "Next >");
        MultiLineAttentionDlg range = (MultiLineAttentionDlg)waitForWindow(MultiLineAttentionDlg.class);
        assertTrue(text(range).indexOf("Valid range is 1 to 64") >= 0, text(range));
        click(range, "OK");
        waitFor("range message closed", () -> !range.isShowing());
        // 4 lies within 1 to 64 and reappears in the saved template as num_channels=4.
        onEdt(() -> options.parallelStreamsNS.setValue(4));
        press(wizard, "Next >", PITRestorePage.class);
        final PITRestorePage restore = (PITRestorePage)wizard.getCurrentPanel();
        // Most recent is the default restore point; the second run asserts it again after this run
        // chose an SCN.
        assertTrue(restore.mostRecentRB.isSelected());
        onEdt(() -> {
            // Limiting the backup set by SCN turns restore_most_recent to 0 and writes
            // restore_limited_by=101 and restore_scn=48213 into the template.
            restore.limitBackupSetRB.doClick(0);
            restore.scnRB.doClick(0);
            restore.scnTF.setText("48213");
        });
        press(wizard, "Next >", PITRecoveryPage.class);
        final PITRecoveryPage recovery = (PITRecoveryPage)wizard.getCurrentPanel();
        onEdt(() -> {
            // The recovery side is limited by log sequence 120 on thread 1, which gives
            // recover_last_commit=0, recover_limited_by=102, recover_lsn=120 and recover_thread=1.
            recovery.limitBackupSetRB.doClick(0);
            recovery.logSNRB.doClick(0);
            recovery.logSNTF.setText("120");
            recovery.threadNbrTF.setText("1");
        });
        press(wizard, "Next >", RecoveryDBStatePage.class);
        press(wizard, "Next >", RecoverLastPage.class);
        final RecoverLastPage last = (RecoverLastPage)wizard.getCurrentPanel();
        assertTrue(text(last).indexOf("Restore until SCN: 48213") >= 0, text(last));
        onEdt(() -> {
            last.runTemplateNowCB.doClick(0);
            last.saveTemplateCB.doClick(0);
            last.templateNameTF.setText("orcl_pitr");
        });
        click(wizard, "Finish");
        waitFor("job", () -> job[0] != null);

        assertEquals(LocalizedConstants.LAB_ORACLE_RESTORE, job[0]);
        String saved = fx.template("orcl_pitr");
        String[] keys = { "job_type=2", "obj_type=database", "targetdb_login=sys", "recovery_login=rman", "restore=1",
                          "recover=1", "num_channels=4", "restore_most_recent=0", "restore_limited_by=101",
                          "restore_scn=48213", "recover_last_commit=0", "recover_limited_by=102", "recover_lsn=120",
                          "recover_thread=1" };
        // Each key is matched with its trailing newline, so num_channels=4 would not pass on a
        // stored value such as 40.
        for (int i = 0; i < keys.length; i++)
            assertTrue(saved.indexOf(keys[i] + "\n") >= 0, keys[i] + " in " + saved);

        // the next restore starts afresh
        later(() -> root.doRestore(lines));
        // Requiring IntroPage as well as showing proves the wizard was reset, not reopened on the
        // page it closed on.
        waitFor("wizard again", () -> wizard.isShowing() && wizard.getCurrentPanel() instanceof IntroPage);
        press(wizard, "Next >", LogonPage.class);
        // Operating system authentication is the default again, so the catalog page is skipped and
        // the next press reaches RecoveryOptionsPage.
        assertTrue(logon.osAuthenticationRB.isSelected());
        press(wizard, "Next >", RecoveryOptionsPage.class);
        press(wizard, "Next >", PITRestorePage.class);
        assertTrue(restore.mostRecentRB.isSelected());
        // Cancel ends the second run without finishing, and the test waits until the wizard is
        // hidden.
        click(wizard, "Cancel");
        waitFor("wizard closed", () -> !wizard.isShowing());
    }
}
