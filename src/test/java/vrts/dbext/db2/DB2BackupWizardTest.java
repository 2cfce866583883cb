/*
 * Backs up a DB2 partition selected in the backup tree through the wizard that runSelection opens,
 * with runSelection queued on the event thread so the test can drive the wizard. The first test
 * fills the login, options and last pages. On Finish it answers Yes to replacing the existing
 * sample_full template and No to the started message, then checks the template file and the job
 * line in the data directory. The second test deletes the template chosen on the initial settings
 * page to check that one error message appears and the page stays. The third raises the stored
 * template's buffers and types a password under the preset user.
 */
package vrts.dbext.db2;

import static org.junit.jupiter.api.Assertions.*;
import static vrts.dbext.db2.DB2Fixture.*;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import vrts.common.utilities.AttentionDialog;
import vrts.dbext.db2.wizard.backup.BackupWizard;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BaseTree;

/**
 * Backup of a selection in the tree: the wizard's six pages, Finish saving the template (asking
 * before it replaces one), and the job run at once.
 */
class DB2BackupWizardTest
{
    @BeforeEach
    void setUp() throws Exception
    {
        // Copies the repository's templates back, so sample_full exists again with its original
        // content after a test deleted or edited it.
        resetTemplates();
    }

    @AfterEach
    void tearDown() throws Exception
    {
        closeAll();
    }

    @Test
    void sixPagesThenFinishAsksBeforeReplacingTheTemplateAndRunsIt() throws Exception
    {
        final BaseTree tree = tree(false);
        // Walks root, instance, database and partition by name, with child expanding each parent
        // not loaded yet.
        final BRTreeNode partition = child(tree, child(tree, child(tree, child(tree, null, "DB2"), "db2inst1"), "SAMPLE"), "0");
        // The lambda returns null because onEdt takes a Callable, which must yield a value.
        onEdt(() -> { partition.setSelection(2, true); return null; });
        // Starts as none so the test can tell that runSelection has returned even if it returns
        // null.
        final String[] job = { "none" };
        later(() -> job[0] = tree.runSelection());

        waitFor("the wizard", () -> showing(BackupWizard.class) != null);
        BackupWizard w = (BackupWizard)showing(BackupWizard.class);
        assertEquals("DatabaseLoginPage", next(w));
        // The login page first offers root, the user the supplier logged on as, before it is
        // overwritten.
        assertEquals("root", onEdt(() -> ((JTextField)find(w, JTextField.class, 0)).getText()));
        // The same value goes into fields 1 and 2, as the third test also does with its password.
        setText(w, 0, "db2inst1");
        setText(w, 1, "db2inst1pw");
        setText(w, 2, "db2inst1pw");
        assertEquals("InitialSettingsPage", next(w));
        // The template list fills in later; waiting for its single entry keeps the next press from
        // racing that load.
        waitFor("the templates", () -> ((JComboBox)find(w, JComboBox.class, 0)).getItemCount() == 1);
        assertEquals("BackupOptionsPage", next(w));
        assertEquals("1", onEdt(() -> ((JTextField)find(w, JTextField.class, 0)).getText()));
        // The first option field shows 1; the 2 typed here is what the summary and the saved file
        // show as sessions.
        setText(w, 0, "2");
        assertEquals("TemplateSummaryPage", next(w));
        String summary = lines(w, "Partition: DB2:db2inst1:SAMPLE:0");
        // The lines are checked as one run with their newlines, so sessions, parallelism and
        // buffers must appear together in that order.
        assertTrue(summary.contains("Sessions: 2\nParallelism: 1\nBuffers: 4\n"), summary);
        assertEquals("BackupLastPage", next(w));
        setText(w, 0, "sample_full");
        setText(w, 1, "partition \"0\"");
        // Clicks the second visible checkbox on the last page.
        onEdt(() -> { ((AbstractButton)find(w, JCheckBox.class, 1)).doClick(0); return null; });

        // Finish is clicked later because it opens modal message boxes; answer waits for each,
        // first the question about the existing template, then the report of the started job.
        clickLater(button(w, "Finish"));
        assertTrue(answer("Yes").contains("sample_full, already exists"));
        assertTrue(answer("No").startsWith("The DB2 Backup operation was started."));
        waitFor("the job", () -> !"none".equals(job[0]));
        assertEquals("DB2 Backup", job[0]);

        String saved = read("db2/templates/sample_full");
        assertTrue(saved.contains("DESCRIPTOR=partition \"0\"\n"));
        assertTrue(saved.contains("PARTITION=DB2:db2inst1:SAMPLE:0\n"));
        // Only partition 0 was selected, so nothing of partition 1 may be written, nor any
        // TARGETDB key.
        assertFalse(saved.contains("SAMPLE:1"));
        assertFalse(saved.contains("TARGETDB"));
        assertTrue(saved.contains("SESSIONS=2\n"));
        // The job line must end with a run of digits after the user root; (?s) lets .* cover any
        // lines written before it.
        assertTrue(read("db2/jobs").matches("(?s).*\\|Backup\\|sample_full\\|db2inst1\\|SAMPLE\\|db2inst1\\|root\\|\\d+\n"));
    }

    @Test
    void aTemplateThatFailsToLoadIsReportedOnceAndKeepsThePage() throws Exception
    {
        final BaseTree tree = tree(false);
        final BRTreeNode sample = child(tree, child(tree, child(tree, null, "DB2"), "db2inst1"), "SAMPLE");
        final BRTreeNode partition = child(tree, sample, "1");
        onEdt(() -> { partition.setSelection(2, true); return null; });
        later(() -> tree.runSelection());
        waitFor("the wizard", () -> showing(BackupWizard.class) != null);
        BackupWizard w = (BackupWizard)showing(BackupWizard.class);
        next(w);
        next(w);
        onEdt(() -> { ((AbstractButton)find(w, JRadioButton.class, 1)).doClick(0); return null; });
        // The second radio button switches the page to a template, with sample_full selected; its
        // file is then removed so loading it fails.
        assertEquals("sample_full", onEdt(() -> ((JComboBox)find(w, JComboBox.class, 0)).getSelectedItem()));
        data("db2/templates/sample_full").delete();

        clickLater(button(w, "Next >"));
        assertEquals("Template sample_full does not exist.", answer("OK"));
        // Half a second later no further attention dialog may show, which proves the error is
        // reported only once.
        Thread.sleep(500);
        assertNull(onEdt(() -> showing(AttentionDialog.class)));
        // The wizard stays on InitialSettingsPage, and choosing the first radio button instead
        // lets Next > go on.
        assertEquals("InitialSettingsPage", onEdt(() -> w.getCurrentPanel().getClass().getSimpleName()));
        onEdt(() -> { ((AbstractButton)find(w, JRadioButton.class, 0)).doClick(0); return null; });
        assertEquals("BackupOptionsPage", next(w));
    }

    @Test
    void aPasswordTypedUnderTheGivenUserAndATemplatesBuffersDownToTwoPerSessionGoOn() throws Exception
    {
        // Raises BUFFERS from 4 to 10 in the stored template before the tree is built, so the
        // options page shows 10 once that template is used.
        java.nio.file.Files.write(data("db2/templates/sample_full").toPath(),
                                  read("db2/templates/sample_full").replace("BUFFERS=4", "BUFFERS=10").getBytes());
        final BaseTree tree = tree(false);
        final BRTreeNode instance = child(tree, child(tree, null, "DB2"), "db2inst1");
        final BRTreeNode partition = child(tree, child(tree, instance, "SAMPLE"), "1");
        ((InstanceNode)instance).password = "";
        // With the instance node's password cleared just above, the login page is left with the
        // given user and no password, and typing one must enable Next >.
        onEdt(() -> { partition.setSelection(2, true); return null; });
        later(() -> tree.runSelection());
        waitFor("the wizard", () -> showing(BackupWizard.class) != null);
        BackupWizard w = (BackupWizard)showing(BackupWizard.class);
        assertEquals("DatabaseLoginPage", next(w));
        setText(w, 1, "rootpass");
        setText(w, 2, "rootpass");
        assertTrue(onEdt(() -> button(w, "Next >").isEnabled()));
        next(w);
        onEdt(() -> { ((AbstractButton)find(w, JRadioButton.class, 1)).doClick(0); return null; });
        assertEquals("BackupOptionsPage", next(w));
        // The buffers field has no fixed index, so visible text fields are scanned until one holds
        // 10; if none does, find gives null and the method reference throws.
        int buffers = 0;
        while (!"10".equals(onEdt(((JTextField)find(w, JTextField.class, buffers))::getText)))
            buffers++;
        // With 4 typed over the template's 10, Next > reaches the summary.
        setText(w, buffers, "4");
        assertEquals("TemplateSummaryPage", next(w));
    }
}
