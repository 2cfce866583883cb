/*
 * Drives the recovery wizard from a node selected in the restore tree all the way to a started
 * job. start builds the tree, selects a folder below partition 0 of SAMPLE, runs the selection on
 * a later task, then waits for the wizard and fills its logon page. Each test then steps through
 * the pages, checking page names, enabled buttons and summary lines. The one-element job array is
 * shared between runSelection's task and the test thread, which waits for it to leave "none".
 */
package vrts.dbext.db2;

import static org.junit.jupiter.api.Assertions.*;
import static vrts.dbext.db2.DB2Fixture.*;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import vrts.dbext.db2.wizard.recovery.RecoveryWizard;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BaseTree;

/**
 * Recovery of a selection in the restore tree: the wizard's seven pages with the restore and
 * roll-forward times, the pages the choices lead through, and the job run at once.
 */
class DB2RecoveryWizardTest
{
    /**
     * Rebuilt by start for every test; the node selected in it is what runSelection hands to the
     * wizard.
     */
    private BaseTree tree_;
    private RecoveryWizard wizard_;

    @BeforeEach
    void setUp() throws Exception
    {
        resetTemplates();
    }

    @AfterEach
    void tearDown() throws Exception
    {
        closeAll();
    }

    @Test
    void sevenPagesWithRestoreTimeRollForwardTimeAndAllPartitions() throws Exception
    {
        // job[0] holds "none" until runSelection returns, which the test only waits for after
        // Finish.
        final String[] job = start("TABLESPACE");
        assertEquals("TimePeriodsPage", next(wizard_));
        click(JRadioButton.class, 1);
        click(JRadioButton.class, 4);
        assertEquals("RestoreOptionsPage", next(wizard_));
        // onEdt hands the lambda's result back, so the enabled state is read on the event dispatch
        // thread.
        assertTrue(onEdt(() -> find(wizard_, JRadioButton.class, 0).isEnabled()));
        assertEquals("RecoveryOptionsPage", next(wizard_));
        click(JRadioButton.class, 3);
        assertEquals("TemplateSummaryPage", next(wizard_));
        // Most expected lines end in "\n" so that they match only a complete line of the summary,
        // not the start of a longer one.
        String summary = lines(wizard_, "Roll forward on: all partitions");
        assertTrue(summary.contains("Operation: DB2 recovery\n"), summary);
        assertTrue(summary.contains("All tablespaces of: DB2:db2inst1:SAMPLE:0:TABLESPACE\n"), summary);
        // These two are checked only up to the time that follows, which the test does not fix.
        assertTrue(summary.contains("Restore the backup taken at: "), summary);
        assertTrue(summary.contains("Roll forward to the transactions logged on or before: "), summary);
        assertTrue(summary.contains("Database access: while users are connected\n"), summary);
        assertEquals("RecoveryLastPage", next(wizard_));
        setText(wizard_, 0, "sample_recover");
        click(JCheckBox.class, 1);

        // Finish is pressed from a later task so that the test thread is free to answer the
        // message that follows; answer gives back that message's text.
        clickLater(button(wizard_, "Finish"));
        assertTrue(answer("No").startsWith("The DB2 Recovery operation was started."));
        // runSelection returns on another thread, so the holder is polled rather than read at
        // once.
        waitFor("the job", () -> !"none".equals(job[0]));
        assertEquals("DB2 Recovery", job[0]);
        String saved = read("db2/templates/sample_recover");
        // (?s) lets .* run across line ends, so the file must start with the type line and hold
        // the RECO_PART line somewhere after it.
        assertTrue(saved.matches("(?s)TEMPLATE_TYPE=2\n.*RECO_PART=1\n.*"), saved);
        assertTrue(saved.matches("(?s).*ROLL_TIME=\\d+\n.*"), saved);
        // The job log must contain this bar-separated run of fields, starting with the operation
        // and the template name.
        assertTrue(read("db2/jobs").contains("|Recovery|sample_recover|db2inst1|SAMPLE|db2inst1|root|"));
    }

    @Test
    void recoveryWithoutRestoreOrRollForwardGoesStraightToTheSummary() throws Exception
    {
        start("ARCHLOGS");
        // This click on the logon page turns the restore off, as the summary later shows with
        // "Restore database components: no".
        onEdt(() -> { ((AbstractButton)find(wizard_, JCheckBox.class, 0)).doClick(0); return null; });
        assertEquals("TimePeriodsPage", next(wizard_));
        // With no restore, this option is disabled, and radio button 2 skips both option pages so
        // the summary comes straight after.
        assertFalse(onEdt(() -> find(wizard_, JRadioButton.class, 1).isEnabled()));
        click(JRadioButton.class, 2);
        assertEquals("TemplateSummaryPage", next(wizard_));
        String summary = lines(wizard_, "Roll forward: no");
        assertTrue(summary.contains("Restore database components: no\n"), summary);
        assertTrue(summary.contains("All archived logs of: DB2:db2inst1:SAMPLE:0:ARCHLOGS\n"), summary);
    }

    /**
     * Restore of the folder of partition 0 of SAMPLE, up to the wizard's time periods page.
     */
    private String[] start(String folder) throws Exception
    {
        tree_ = tree(true);
        // Each child call goes one level below the node before it, from the top-level DB2 node
        // through instance, database and partition "0" to the caller's folder.
        final BRTreeNode node = child(tree_, child(tree_, child(tree_, child(tree_, child(tree_, null, "DB2"), "db2inst1"), "SAMPLE"), "0"), folder);
        onEdt(() -> { node.setSelection(2, true); return null; });
        final String[] job = { "none" };
        // runSelection starts on a later task so the test thread can find and drive the wizard it
        // opens; its result lands in the holder.
        later(() -> job[0] = tree_.runSelection());
        waitFor("the wizard", () -> showing(RecoveryWizard.class) != null);
        wizard_ = (RecoveryWizard)showing(RecoveryWizard.class);
        // Fields are addressed by position on the page: the user, then the password twice.
        assertEquals("DatabaseLoginPage", next(wizard_));
        setText(wizard_, 0, "db2inst1");
        setText(wizard_, 1, "db2inst1pw");
        setText(wizard_, 2, "db2inst1pw");
        return job;
    }

    /**
     * Clicks the index-th component of that type in the wizard on the event thread; doClick(0)
     * uses no press delay.
     */
    private void click(final Class type, final int index) throws Exception
    {
        onEdt(() -> { ((AbstractButton)find(wizard_, type, index)).doClick(0); return null; });
    }
}
