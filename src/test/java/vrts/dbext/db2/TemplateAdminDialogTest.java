/*
 * Exercises the template administration dialog through Run with a logon, Edit through the backup
 * wizard, Rename, View and Delete. Each test checks both the dialog's table and the template and
 * job files behind it. setUp builds the dialog on the event thread, attaches a
 * PropertyChangeSupport whose listener is the argument supplier, loads the templates and shows the
 * dialog from a later task. The helpers work on the first JVTable: cell finds a row by the name in
 * column 0, select selects that row, and run takes sample_full through the logon and the summary.
 */
package vrts.dbext.db2;

import static org.junit.jupiter.api.Assertions.*;
import static vrts.dbext.db2.DB2Fixture.*;

import java.beans.PropertyChangeSupport;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.dbext.db2.wizard.backup.BackupWizard;
import vrts.nbu.admin.configure.OkCancelDialog;
import vrts.nbu.client.JBP.OVConfigurationDialog;

/**
 * The DB2 template administration as the client opens it: Run (logon, summary), Edit, Rename,
 * View and Delete.
 */
class TemplateAdminDialogTest
{
    private TemplateAdminDialog dialog_;

    @BeforeEach
    void setUp() throws Exception
    {
        resetTemplates();
        // Cleared first so that events_ holds only what the current test causes.
        events_.removeAllElements();
        final UIArgumentSupplier supplier = supplier();
        // The dialog is built and loaded on the event thread; onEdt passes it back to the test
        // thread.
        dialog_ = onEdt(() -> {
            TemplateAdminDialog d = new TemplateAdminDialog(supplier, new OVConfigurationDialog(supplier));
            PropertyChangeSupport pcs = new PropertyChangeSupport(this);
            // The supplier listens to the change support handed to the dialog, so any property
            // change the dialog fires reaches it.
            pcs.addPropertyChangeListener(supplier);
            d.setPropertyChangeSupport(pcs);
            d.loadTemplates();
            return d;
        });
        // The dialog is shown from a later task while the test polls isShowing, so setUp does not
        // depend on whether setVisible returns at once.
        later(() -> dialog_.setVisible(true));
        waitFor("the dialog", () -> dialog_.isShowing());
    }

    @AfterEach
    void tearDown() throws Exception
    {
        closeAll();
    }

    @Test
    void runAsksTheLogonShowsTheSummaryAndStartsTheJob() throws Exception
    {
        // The job log is saved before the runs: a refused logon must leave it unchanged, and the
        // later check reads only what was added past this length.
        String jobs = read("db2/jobs");
        String failed = run("db2inst1", "wrong");
        assertTrue(failed.contains("The logon of db2inst1 to DB2 instance db2inst1 failed"), failed);
        assertEquals(jobs, read("db2/jobs"));

        assertTrue(run("db2inst1", "db2inst1pw").startsWith("The DB2 Backup operation was started."));
        // Once the job starts, the dialog closes and events_ must hold the one showTask entry,
        // with nothing left from setUp or the refused run.
        waitFor("the task view", () -> !dialog_.isShowing());
        assertEquals("[showTask null]", events_.toString());
        // substring limits the check to lines this run added, so a matching line already in the
        // log cannot satisfy it.
        assertTrue(read("db2/jobs").substring(jobs.length()).contains("|Backup|sample_full|db2inst1|SAMPLE|db2inst1|root|"));
    }

    @Test
    void editOpensTheBackupWizardOnTheTemplateAndSavesItBack() throws Exception
    {
        select("sample_full");
        clickLater(button(dialog_, "Edit..."));
        waitFor("the wizard", () -> showing(BackupWizard.class) != null);
        BackupWizard w = (BackupWizard)showing(BackupWizard.class);
        next(w);
        setText(w, 0, "db2inst1");
        setText(w, 1, "db2inst1pw");
        setText(w, 2, "db2inst1pw");
        assertEquals("BackupOptionsPage", next(w));
        // The options page is filled from the template, and its first text field shows 2 as
        // loaded; field 2 is then set to 3, which must come back in the saved file.
        assertEquals("2", onEdt(() -> ((JTextField)find(w, JTextField.class, 0)).getText()));
        setText(w, 2, "3");
        next(w);
        // The summary must list partition 1 and name the template the edit started from.
        String summary = lines(w, "Partition: DB2:db2inst1:SAMPLE:1");
        assertTrue(summary.contains("Based on template: sample_full\n"), summary);
        next(w);
        // Saving under the existing name makes the wizard ask first, and Yes overwrites the
        // template.
        setText(w, 0, "sample_full");
        setText(w, 1, "edited");
        clickLater(button(w, "Finish"));
        assertTrue(answer("Yes").contains("already exists"));

        // The table reloads after the save; column 2 of the row shows the text from the wizard's
        // second field.
        waitFor("the table again", () -> "edited".equals(cell("sample_full", 2)));
        String saved = read("db2/templates/sample_full");
        // Both partitions are saved in order, each on its own PARTITION line.
        assertTrue(saved.contains("PARTITION=DB2:db2inst1:SAMPLE:0\nPARTITION=DB2:db2inst1:SAMPLE:1\n"), saved);
        assertTrue(saved.contains("PARALLELISM=3\n"), saved);
    }

    @Test
    void renameViewAndDeleteDownToAnEmptyList() throws Exception
    {
        // a second backup template, and a recovery template, which the list leaves out
        Files.copy(data("db2/templates/sample_full").toPath(), data("db2/templates/sample_copy").toPath());
        Files.write(data("db2/templates/sample_recover").toPath(), "TEMPLATE_TYPE=2\nDB_INSTANCE=db2inst1\nDB_NAME=SAMPLE\n".getBytes());
        select("sample_full");
        clickLater(button(dialog_, "Rename..."));
        waitFor("the rename dialog", () -> showing(OkCancelDialog.class) != null);
        setText(showing(OkCancelDialog.class), 1, "weekly_sample");
        clickLater(button(showing(OkCancelDialog.class), "OK"));
        // The rename counts as done once a row under the new name shows Backup in column 1; the
        // file is renamed on disk as well.
        waitFor("the name", () -> "Backup".equals(cell("weekly_sample", 1)));
        assertTrue(data("db2/templates/weekly_sample").isFile());

        select("weekly_sample");
        clickLater(button(dialog_, "View"));
        waitFor("the summary", () -> showing(TemplateSummaryDialog.class) != null);
        // The summary's first line names the template by its new name.
        assertTrue(lines(showing(TemplateSummaryDialog.class), "Description: Full backup of SAMPLE, both partitions").startsWith("Template: weekly_sample\n"));
        clickLater(button(showing(TemplateSummaryDialog.class), "Close"));

        // a failure is told once
        data("db2/templates/weekly_sample").delete();
        clickLater(button(dialog_, "View"));
        assertEquals("Template weekly_sample does not exist.", answer("OK"));
        // Half a second gives any second message time to appear before the check that none did.
        Thread.sleep(500);
        assertNull(onEdt(() -> showing(AttentionDialog.class)));

        select("sample_copy");
        clickLater(button(dialog_, "Delete"));
        waitFor("the question", () -> showing(OkCancelDialog.class) != null);
        clickLater(button(showing(OkCancelDialog.class), "OK"));
        // The list ends empty because sample_copy was the last backup template left, while
        // sample_recover, still on disk, is never listed.
        waitFor("the empty list", () -> table().getRowCount() == 0);
        assertFalse(data("db2/templates/sample_copy").exists());
    }

    /**
     * Runs sample_full with the logon; gives the message that ends it.
     */
    private String run(String user, String password) throws Exception
    {
        select("sample_full");
        clickLater(button(dialog_, "Run..."));
        waitFor("the logon", () -> showing(TemplateLogonDialog.class) != null);
        TemplateLogonDialog logon = (TemplateLogonDialog)showing(TemplateLogonDialog.class);
        // the password field comes first in the dialog
        setText(logon, 1, user);
        setText(logon, 0, password);
        clickLater(button(logon, "OK"));
        waitFor("the summary", () -> showing(TemplateSummaryDialog.class) != null);
        lines(showing(TemplateSummaryDialog.class), "Template: sample_full");
        clickLater(button(showing(TemplateSummaryDialog.class), "Run"));
        // A wrong password ends in a message answered with OK; the right one ends in a question
        // answered with Yes.
        return answer(password.equals("wrong") ? "OK" : "Yes");
    }

    private TableModel table()
    {
        // The table and its model are looked up on every call, so cell and select see rows
        // reloaded after a change.
        return ((JVTable)find(dialog_, JVTable.class, 0)).getModel();
    }

    private Object cell(String name, int column)
    {
        for (int row = 0; row < table().getRowCount(); row++)
            if (name.equals(table().getValueAt(row, 0)))
                return table().getValueAt(row, column);
        // Null when no row has the name, which keeps the waitFor calls polling until a renamed or
        // edited row appears.
        return null;
    }

    private void select(final String name) throws Exception
    {
        onEdt(() -> {
            Vector names = new Vector();
            for (int row = 0; row < table().getRowCount(); row++)
                names.addElement(table().getValueAt(row, 0));
            // indexOf picks the first row with the name.
            int row = names.indexOf(name);
            ((JVTable)find(dialog_, JVTable.class, 0)).setRowSelectionInterval(row, row);
            return null;
        });
    }
}
