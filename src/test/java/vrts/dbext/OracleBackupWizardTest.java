/*
 * Drives the backup wizard end to end through the OracleFixture helpers: one test opens it from a
 * whole-instance selection in the browse tree, the other from Edit in the template administration
 * dialog. Each step presses a wizard button and waits for the expected page class, so the page
 * order asserted here is itself under test. After Finish, each test reads the template file
 * written under the fixture's data directory and checks its key=value lines. Templates are reset
 * before each test, so one test's saves never reach the other.
 */
package vrts.dbext;

import static org.junit.jupiter.api.Assertions.*;
import static vrts.dbext.OracleFixture.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import javax.swing.JTable;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import vrts.common.utilities.MultiLineAttentionDlg;
import vrts.nbu.client.JBP.BaseTree;

/**
 * The RMAN backup wizard from its two openers: Backup of a selection in the browse tree, and
 * Edit of a stored template in the administration dialog.
 */
class OracleBackupWizardTest
{
    /**
     * A new fixture for each test; close disposes its frame afterwards.
     */
    private OracleFixture fx;

    @BeforeEach
    void open() throws Exception
    {
        fx = new OracleFixture();
        // Restores the stock templates, because both tests add or overwrite template files.
        fx.resetTemplates();
    }

    @AfterEach
    void close() throws Exception
    {
        fx.close();
    }

    @Test
    void everyPageInTurnAFieldOutOfRangeAndFinishSavesAndRuns() throws Exception
    {
        // A one-element array lets an event-thread lambda hand back a value, since a captured
        // local must be effectively final.
        final BaseTree[] panel = new BaseTree[1];
        onEdt(() -> panel[0] = new BaseTree(fx.ovcd));
        final BROracleRootNode root = fx.root(panel[0]);
        onEdt(() -> panel[0].getTree().expandNode(root));
        final BROracleSIDNode orcl = (BROracleSIDNode)child(root, "ORCL");
        fx.logOn(orcl, "sys", "change_on_install");
        // State 2 selects the whole ORCL instance, so the selection becomes the instance line plus
        // obj_type=database.
        onEdt(() -> orcl.setSelection(2, true));
        final Vector lines = selection(root);
        final String[] job = new String[1];
        // doBackup opens the modal wizard and returns only after it closes, so it is queued with
        // later and its result is polled through job[0].
        later(() -> job[0] = root.doBackup(lines, 0));

        final OracleBackupWizardDlg wizard = (OracleBackupWizardDlg)waitForWindow(OracleBackupWizardDlg.class);
        assertTrue(wizard.getCurrentPanel() instanceof IntroPage);
        press(wizard, "Next >", LogonPage.class);
        final LogonPage logon = (LogonPage)wizard.getCurrentPanel();
        // The logon page is prefilled with the user already logged on in the tree.
        assertEquals("sys", logon.userNameTF.getText());
        // With the catalog box ticked, Next leads to the catalog logon page; the edit test, which
        // leaves it alone, goes straight from logon to redo logs.
        onEdt(() -> {
            logon.oracleAuthenticationRB.doClick(0);
            logon.useRMANCatalogCB.doClick(0);
        });
        press(wizard, "Next >", CatalogLogonPage.class);
        final CatalogLogonPage catalog = (CatalogLogonPage)wizard.getCurrentPanel();
        onEdt(() -> {
            catalog.userNameTF.setText("rman");
            catalog.passwordTF.setText("catpass");
        });
        press(wizard, "Next >", RedoLogsPage.class);
        onEdt(() -> ((RedoLogsPage)wizard.getCurrentPanel()).deleteLogsCB.doClick(0));
        press(wizard, "Next >", SelectionPage.class);
        final SelectionPage existing = (SelectionPage)wizard.getCurrentPanel();
        // The template list is filled in the background, so it is awaited before a stored template
        // is chosen.
        waitFor("template list", () -> existing.comboBox.getItemCount() > 0);
        onEdt(() -> {
            existing.useExistingConf.doClick(0);
            existing.comboBox.setSelectedItem("weekly_orcl");
        });
        press(wizard, "Next >", BackupOptionsPage.class);
        // These values come from weekly_orcl, so they show that choosing an existing template
        // fills the later pages.
        assertEquals("bk_%s_%p_%t", ((BackupOptionsPage)wizard.getCurrentPanel()).fileFmtTF.getText());
        press(wizard, "Next >", DatabaseStatePage.class);
        assertEquals("/u01/app/oracle/admin/ORCL/pfile/initORCL.ora",
                     ((DatabaseStatePage)wizard.getCurrentPanel()).paramFileTF.getText());
        press(wizard, "Next >", ConfigVarsPage.class);
        press(wizard, "Next >", BackupLimitsPage.class);
        final BackupLimitsPage limits = (BackupLimitsPage)wizard.getCurrentPanel();
        onEdt(() -> {
            limits.specifyLimitsRB.doClick(0);
            // 5000 is above the 1 to 1000 range the message reports, so Next must be refused.
            limits.readRateNS.setValue(5000);
        });
        click(wizard, "Next >");
        MultiLineAttentionDlg range = (MultiLineAttentionDlg)waitForWindow(MultiLineAttentionDlg.class);
        assertTrue(text(range).indexOf("Valid range is 1 to 1000") >= 0, text(range));
        click(range, "OK");
        waitFor("range message closed", () -> !range.isShowing());
        // After the refusal the wizard stays on the same limits page object.
        assertSame(limits, wizard.getCurrentPanel());
        onEdt(() -> limits.readRateNS.setValue(500));
        press(wizard, "Next >", LastPage.class);
        press(wizard, "< Back", BackupLimitsPage.class);
        assertEquals(500, limits.readRateNS.getValue());
        // Next and Back in default-limits mode keep the limits given
        onEdt(() -> limits.defaultLimitsRB.doClick(0));
        press(wizard, "Next >", LastPage.class);
        press(wizard, "< Back", BackupLimitsPage.class);
        // Switching back to specified limits must bring back the 500 given before, not a default.
        onEdt(() -> limits.specifyLimitsRB.doClick(0));
        assertEquals(500, limits.readRateNS.getValue());
        press(wizard, "Next >", LastPage.class);
        final LastPage last = (LastPage)wizard.getCurrentPanel();
        assertTrue(text(last).indexOf("Database user: sys") >= 0, text(last));
        assertTrue(text(last).indexOf(LocalizedConstants.USERNAME_FOR_SCHED_BACKUPS) >= 0, text(last));
        // The summary must not mention deleting archived logs after the redo logs box was toggled.
        assertTrue(text(last).indexOf("Delete archived logs") < 0, text(last));
        onEdt(() -> {
            // Toggles run-now and save, so Finish both runs the job and writes the nightly
            // template.
            last.runTemplateNowCB.doClick(0);
            last.saveTemplateCB.doClick(0);
            last.templateNameTF.setText("nightly");
        });
        click(wizard, "Finish");
        // job[0] is set only when doBackup returns, which is after the wizard has closed.
        waitFor("job", () -> job[0] != null);

        assertEquals(LocalizedConstants.LAB_ORACLE_BACKUP, job[0]);
        String saved = fx.template("nightly");
        // Each key is matched with its trailing newline, so num_channels=2 cannot be satisfied by
        // a line such as num_channels=20.
        String[] keys = { "job_type=1", "oracle_sid=ORCL", "obj_type=database", "OS_authenticated=0",
                          "targetdb_login=sys", "recovery_login=rman", "backup_archlogs=101", "rman_defaults=0",
                          "max_rrate=500", "num_channels=2", "run_as_user=root" };
        for (int i = 0; i < keys.length; i++)
            assertTrue(saved.indexOf(keys[i] + "\n") >= 0, keys[i] + " in " + saved);
        // No password line and no archived-log deletion key may be written to the template.
        assertTrue(saved.indexOf("passwd") < 0 && saved.indexOf("auto_archdelete") < 0, saved);
        // Running the job leaves a jobs file in the server's data directory.
        assertTrue(new File(fx.data, "jobs").exists());
    }

    @Test
    void editOpensTheStoredTemplateAndFinishSavesTheChange() throws Exception
    {
        // as the wizard saves it with RMAN's default limits: no max_* line
        File weekly = new File(fx.data, "templates/weekly_orcl");
        // Removes every max_<word>=<digits> line, such as max_rrate=500, so the template reads as
        // saved with default limits.
        Files.write(weekly.toPath(), fx.template("weekly_orcl").replaceAll("max_\\w+=\\d*\n", "").getBytes());
        final OracleTemplateAdminDialog[] admin = new OracleTemplateAdminDialog[1];
        onEdt(() -> {
            // The table is filled before the dialog is shown, so its row indexes are fixed when
            // they are read.
            admin[0] = new OracleTemplateAdminDialog(fx, fx.ovcd);
            admin[0].loadTemplates();
        });
        // setVisible on the modal dialog blocks until it closes, hence later and a wait for
        // isShowing.
        later(() -> admin[0].setVisible(true));
        waitFor("admin dialog", () -> admin[0].isShowing());
        // Index 0 takes the first JTable met in a depth-first walk of the content pane.
        final JTable table = (JTable)find(admin[0].getContentPane(), JTable.class, 0);
        assertEquals("scott_export", table.getValueAt(0, 0));
        // Row 0 holds scott_export, so row 1 is the other of the two stored templates.
        onEdt(() -> table.setRowSelectionInterval(1, 1));
        click(admin[0], "Edit...");

        final OracleBackupWizardDlg wizard = (OracleBackupWizardDlg)waitForWindow(OracleBackupWizardDlg.class);
        press(wizard, "Next >", LogonPage.class);
        // Without the catalog box ticked, the logon page leads straight to the redo logs page.
        press(wizard, "Next >", RedoLogsPage.class);
        final RedoLogsPage logs = (RedoLogsPage)wizard.getCurrentPanel();
        // a range whose bounds cross counts only when logs are included
        onEdt(() -> {
            logs.rangeLogsRB.doClick(0);
            // Thirty days back: 30L * 86400000 = 2592000000 ms, more than int can hold, so the L
            // suffix keeps the product from overflowing.
            logs.untilDTS.setDate(new java.util.Date(System.currentTimeMillis() - 30L * 86400000));
            logs.includeLogsCB.doClick(0);
        });
        press(wizard, "Next >", BackupOptionsPage.class);
        press(wizard, "Next >", DatabaseStatePage.class);
        assertEquals("/u01/app/oracle/admin/ORCL/pfile/initORCL.ora",
                     ((DatabaseStatePage)wizard.getCurrentPanel()).paramFileTF.getText());
        press(wizard, "Next >", ConfigVarsPage.class);
        // The stored policy name is carried into the configuration page.
        assertEquals("oracle_backup", ((ConfigVarsPage)wizard.getCurrentPanel()).classNameTF.getText());
        press(wizard, "Next >", BackupLimitsPage.class);
        final BackupLimitsPage limits = (BackupLimitsPage)wizard.getCurrentPanel();
        // Because the max_* lines were stripped, the default-limits option is selected, while the
        // stream count 2 still comes from the template.
        assertTrue(limits.defaultLimitsRB.isSelected());
        assertEquals(2, limits.nbrParallelStreamsNS.getValue());
        onEdt(() -> limits.nbrParallelStreamsNS.setValue(3));
        press(wizard, "Next >", LastPage.class);
        final LastPage last = (LastPage)wizard.getCurrentPanel();
        onEdt(() -> {
            last.saveTemplateCB.doClick(0);
            // Saving under the edited template's own name overwrites weekly_orcl.
            last.templateNameTF.setText("weekly_orcl");
        });
        click(wizard, "Finish");
        // Waits until the wizard and any load message are both gone before the file is read.
        waitFor("wizard closed", () -> !wizard.isShowing() && showing(vrts.nbu.admin.LoadInProgressMessage.class) == null);

        String saved = fx.template("weekly_orcl");
        // The stream count of 3 is stored as num_channels.
        assertTrue(saved.indexOf("num_channels=3\n") >= 0, saved);
        assertTrue(saved.indexOf("obj_type=database\n") >= 0, saved);
        // The log range set on the redo logs page leaves no archived-log key in the saved
        // template.
        assertTrue(saved.indexOf("backup_archlogs") < 0 && saved.indexOf("auto_archdelete") < 0, saved);
        // Saving over an existing name keeps the table at two rows instead of adding one.
        assertEquals(2, table.getRowCount());
    }
}
