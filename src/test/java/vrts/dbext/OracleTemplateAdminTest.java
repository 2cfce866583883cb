/*
 * Builds the template administration dialog on the event thread with the fixture as property
 * listener, loads the stored templates into its table, and shows it before each test without
 * blocking. Tests pick a template by name in the table and drive Run..., View, Rename... and
 * Delete through the dialogs each opens. They take the number of lines in the jobs file as the
 * number of jobs started, and the jobs file is removed before each test so that count starts at 0.
 */
package vrts.dbext;

import static org.junit.jupiter.api.Assertions.*;
import static vrts.dbext.OracleFixture.*;

import java.beans.PropertyChangeSupport;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;

/**
 * The template administration dialog as the client opens it, against the stand-in's stored
 * templates: run, view, rename and delete.
 */
class OracleTemplateAdminTest
{
    private OracleFixture fx;
    /**
     * Assigned on the event thread in open and reused by show, so a test can bring the same dialog
     * back after a run hides it.
     */
    private OracleTemplateAdminDialog dialog;
    /**
     * The first visible JTable in the dialog's content; names reads template names from its column
     * 0.
     */
    private JTable table;

    @BeforeEach
    void open() throws Exception
    {
        fx = new OracleFixture();
        fx.resetTemplates();
        // With the file gone, jobs() returns 0 until a run writes it, so counts in one test are
        // not affected by another.
        new File(fx.data, "jobs").delete();
        onEdt(() -> {
            dialog = new OracleTemplateAdminDialog(fx, fx.ovcd);
            // Events fired by the dialog reach the fixture as listener; the run test waits on
            // fx.events holding showTask.
            PropertyChangeSupport pcs = new PropertyChangeSupport(dialog);
            pcs.addPropertyChangeListener(fx);
            dialog.setPropertyChangeSupport(pcs);
            dialog.loadTemplates();
            table = (JTable)find(dialog.getContentPane(), JTable.class, 0);
        });
        show();
    }

    @AfterEach
    void close() throws Exception
    {
        fx.close();
    }

    private void show() throws Exception
    {
        // setVisible is queued rather than run through onEdt, so the test thread is free to drive
        // the dialog while it shows; waitFor then polls until it is on screen.
        later(() -> dialog.setVisible(true));
        waitFor("admin dialog", () -> dialog.isShowing());
    }

    /**
     * Reads column 0 of every row straight from the table, so it must run on the event thread, as
     * rows and select arrange.
     */
    private Vector names()
    {
        Vector names = new Vector();
        for (int i = 0; i < table.getRowCount(); i++)
            names.addElement(table.getValueAt(i, 0));
        return names;
    }

    private Vector rows() throws Exception
    {
        final Vector[] names = new Vector[1];
        onEdt(() -> names[0] = names());
        return names[0];
    }

    private void select(final String name) throws Exception
    {
        // The name must be in the table; both ends of the interval are its row index, so exactly
        // that row is selected.
        onEdt(() -> table.setRowSelectionInterval(names().indexOf(name), names().indexOf(name)));
    }

    private int jobs() throws Exception
    {
        File jobs = new File(fx.data, "jobs");
        // A missing file counts as no jobs; otherwise each line counts as one job.
        return jobs.exists() ? Files.readAllLines(jobs.toPath()).size() : 0;
    }

    @Test
    void runLogsOnShowsTheSummaryStartsTheJobAndOffersItsProgress() throws Exception
    {
        // Template names come back in table order.
        assertEquals("[scott_export, weekly_orcl]", rows().toString());
        select("weekly_orcl");
        click(dialog, "Run...");
        click(waitForWindow(OracleTemplateLogonDialog.class), "OK");
        OracleTemplateSummaryDialog summary = (OracleTemplateSummaryDialog)waitForWindow(OracleTemplateSummaryDialog.class);
        assertTrue(text(summary).indexOf("Oracle instance: ORCL") >= 0, text(summary));
        click(summary, "Run");
        AttentionDialog started = (AttentionDialog)waitForWindow(AttentionDialog.class);
        assertTrue(text(started).indexOf("Oracle Backup") >= 0, text(started));
        click(started, "Yes");
        // The progress event marks the started job; by then the admin dialog has hidden itself and
        // one job line has been written.
        waitFor("progress", () -> fx.events.contains("showTask"));
        assertFalse(dialog.isShowing());
        assertEquals(1, jobs());

        // the logon window closed by its close box runs nothing
        show();
        select("weekly_orcl");
        click(dialog, "Run...");
        OracleTemplateLogonDialog logon = (OracleTemplateLogonDialog)waitForWindow(OracleTemplateLogonDialog.class);
        closeBox(logon);
        waitFor("logon closed", () -> !logon.isShowing());
        // The pause gives a summary dialog time to appear if closing the logon window led on to
        // it; none may show and the job count must stay at 1.
        Thread.sleep(1000);
        assertNull(showing(OracleTemplateSummaryDialog.class));
        assertEquals(1, jobs());
    }

    @Test
    void aRunWithAWrongDatabasePasswordIsRefused() throws Exception
    {
        select("scott_export");
        click(dialog, "Run...");
        final OracleExportTemplateLogonDialog logon = (OracleExportTemplateLogonDialog)waitForWindow(OracleExportTemplateLogonDialog.class);
        // The password field has no field of its own here, so it is found as the first visible
        // JPasswordField in the logon's content.
        onEdt(() -> {
            logon.userNameTF.setText("system");
            ((JPasswordField)find(logon.getContentPane(), JPasswordField.class, 0)).setText("wrong");
        });
        click(logon, "OK");
        click(waitForWindow(OracleTemplateSummaryDialog.class), "Run");
        AttentionDialog error = (AttentionDialog)waitForWindow(AttentionDialog.class);
        // The refusal shows only after Run on the summary, as an attention dialog carrying the
        // database error code, and no job line is written.
        assertTrue(text(error).indexOf("ORA-01017") >= 0, text(error));
        click(error, "OK");
        assertEquals(0, jobs());
    }

    @Test
    void viewRenameAndDelete() throws Exception
    {
        select("weekly_orcl");
        click(dialog, "View");
        OracleTemplateSummaryDialog summary = (OracleTemplateSummaryDialog)waitForWindow(OracleTemplateSummaryDialog.class);
        assertTrue(text(summary).indexOf("Archived redo logs: all") >= 0, text(summary));
        click(summary, "Close");
        waitFor("summary closed", () -> !summary.isShowing());

        // the renamed template is selected again, at its new place
        click(dialog, "Rename...");
        final OracleTemplateAdminDialog.RenameDialog rename =
            (OracleTemplateAdminDialog.RenameDialog)waitForWindow(OracleTemplateAdminDialog.RenameDialog.class);
        // Index 1 picks the second visible CommonTextField in the rename dialog, the one that
        // takes the new name.
        onEdt(() -> ((CommonTextField)find(rename.getContentPane(), CommonTextField.class, 1)).setText("a_weekly"));
        click(rename, "OK");
        // Both conditions are polled together so the assertions below see the table after the
        // rename has taken effect.
        waitFor("renamed", () -> !rename.isShowing() && names().contains("a_weekly"));
        assertEquals("[a_weekly, scott_export]", rows().toString());
        // a_weekly now comes first in the table and row 0 is selected, so the selection followed
        // the template to its new row.
        assertEquals(0, table.getSelectedRow());

        // deleting the last template empties the table
        for (int i = 0; i < 2; i++) {
            select((String)rows().elementAt(0));
            click(dialog, "Delete");
            final OracleTemplateAdminDialog.DeleteDialog delete =
                (OracleTemplateAdminDialog.DeleteDialog)waitForWindow(OracleTemplateAdminDialog.DeleteDialog.class);
            click(delete, "OK");
            // Each pass deletes whatever is first; left is 1 after the first pass and 0 after the
            // second, copied into a final local for the lambda.
            final int left = 1 - i;
            waitFor("deleted", () -> !delete.isShowing() && names().size() == left);
        }
        // The templates directory must end up empty on disk, not only in the table.
        assertEquals(0, new File(fx.data, "templates").list().length);
    }
}
