/*
 * Checks the backup and restore view that open reaches as the operator user: an NBERestoreObject
 * whose tabbed view holds the backup tree, the restore tree and a tasks list in tabs 0, 1 and 2.
 * The first test compares the two database roots in both trees, refreshes the first root's table
 * after editing its data file, and hands a restore selection to the recovery wizard. The second
 * runs a template from the Actions menu and follows the job into the tasks tab. Swing state is
 * read on the event thread, and results come out through one-element arrays.
 */
package vrts.nbe;

import static org.junit.jupiter.api.Assertions.*;
import static vrts.nbe.ConsoleFixture.*;

import java.io.File;
import java.nio.file.Files;
import javax.swing.*;
import org.junit.jupiter.api.Test;
import standin.StandInFixture;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.MultilineLabel;
import vrts.dbext.BROracleRootNode;
import vrts.dbext.db2.DB2RootNode;
import vrts.dbext.db2.TemplateAdminDialog;
import vrts.dbext.db2.TemplateLogonDialog;
import vrts.dbext.db2.TemplateSummaryDialog;
import vrts.dbext.db2.wizard.recovery.RecoveryWizard;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BaseTree;
import vrts.nbu.client.JBP.RestoreTree;

/**
 * The backup, archive and restore view of a user without admin rights: the database roots in
 * the backup and the restore tree, the selection handed to them, and the jobs in the tasks.
 */
class BackupRestoreTest
{
    private static NBEFrame open(final String host) throws Exception
    {
        // The login is always as operator, whose rights lead to the restore object rather than the
        // server component.
        final javax.security.auth.Subject subject = login(host, "operator", "operpass");
        onEdt(() -> new AdminConsole().loginComplete(subject));
        waitFor("window of " + host, () -> showingFrame(host) != null);
        return showingFrame(host);
    }

    private static BRTreeNode root(BaseTree tree, int index)
    {
        // Index 0 and 1 of the model root are the two database roots the first test checks.
        return (BRTreeNode)tree.getTree().getRoot().getChildAt(index);
    }

    /**
     * The node of that name below the node, which is loaded first.
     */
    private static BRTreeNode child(final BaseTree tree, final BRTreeNode node, final String name) throws Exception
    {
        final BRTreeNode[] found = new BRTreeNode[1];
        onEdt(() -> {
            tree.getTree().expandNode(node);
            // With several children of that name the last one wins; with none the result is null.
            for (int i = 0; i < node.getChildCount(); i++)
                if (((BRTreeNode)node.getChildAt(i)).getText().equals(name))
                    found[0] = (BRTreeNode)node.getChildAt(i);
        });
        return found[0];
    }

    /**
     * Waits for a message, answers it with the button; gives its text.
     */
    private static String answer(String button) throws Exception
    {
        waitFor("message", () -> showingWindow(AttentionDialog.class) != null);
        final JDialog d = (JDialog)showingWindow(AttentionDialog.class);
        String text = ((MultilineLabel)find(d.getContentPane(), MultilineLabel.class, 0)).getText();
        clickLater(button(d.getContentPane(), button));
        // Waiting for the close keeps the next step from finding this same dialog still showing.
        waitFor("message closed", () -> !d.isShowing());
        return text;
    }

    /**
     * The last job of the tasks when they show, else null.
     */
    private static String tasks(final NBERestoreObject client) throws Exception
    {
        final String[] last = new String[1];
        onEdt(() -> {
            JTabbedPane view = (JTabbedPane)client.getDisplayComponent();
            // Tab 2 holds the tasks list; the last entry is read only while that tab is selected,
            // so null also means the tasks were not brought forward.
            ListModel jobs = ((JList)find((JComponent)view.getComponentAt(2), JList.class, 0)).getModel();
            if (view.getSelectedIndex() == 2)
                last[0] = String.valueOf(jobs.getElementAt(jobs.getSize() - 1));
        });
        return last[0];
    }

    @Test
    void bothTreesHaveTheDatabaseRootsAndHandThemTheirSelection() throws Exception
    {
        File sids = new File(StandInFixture.start().getDataDir(), "oracle/sids");
        // The file is changed during the test, so its bytes are kept for the finally block.
        byte[] saved = Files.readAllBytes(sids.toPath());
        NBEFrame frame = open(masterHost());
        try {
            final NBERestoreObject client = (NBERestoreObject)frame.nbeMain.getSelectedObject();
            final JTabbedPane view = (JTabbedPane)client.getDisplayComponent();
            final BaseTree backup = (BaseTree)view.getComponentAt(0);
            final BaseTree restore = (BaseTree)view.getComponentAt(1);
            assertFalse(backup instanceof RestoreTree);
            assertTrue(restore instanceof RestoreTree);
            // Both trees must show the same two roots in the same order, checked identically on
            // each pass.
            for (int i = 0; i < 2; i++) {
                BaseTree tree = i == 0 ? backup : restore;
                assertEquals(2, tree.getTree().getRoot().getChildCount());
                assertTrue(root(tree, 0) instanceof BROracleRootNode);
                assertTrue(root(tree, 1) instanceof DB2RootNode);
                assertEquals("Oracle", root(tree, 0).getNodeName());
                assertEquals("DB2", root(tree, 1).getText());
            }
            // Each tree has its own root nodes, not shared instances.
            assertNotSame(root(backup, 0), root(restore, 0));
            assertNotSame(root(backup, 1), root(restore, 1));

            // the selected node's table, read again by Refresh
            onEdt(() -> backup.getTree().selectNode(root(backup, 0)));
            assertEquals(2, backup.getTable().getRowCount());
            // A fourth line appended to the file must appear as a third row after Refresh, with
            // the new name in column 0.
            Files.write(sids.toPath(), (new String(saved) + "=  PROD  /u01/p  9.2.0.1.0  /u01/p/initPROD.ora\n").getBytes());
            onEdt(() -> button(backup, "Refresh").doClick(0));
            waitFor("the refresh", () -> backup.getTable().getRowCount() == 3);
            assertEquals("PROD", backup.getTable().getValueAt(2, 0).toString());

            clickLater(button(backup, "Backup..."));
            // With only the root selected and no table row, Backup... is refused with the
            // no-selection message.
            assertEquals(vrts.nbu.client.JBP.LocalizedConstants.BR_NO_SELECTION_MSG, answer("OK"));

            // the Oracle roots share one table model; each tab's table shows its own root's rows
            onEdt(() -> {
                view.setSelectedIndex(1);
                restore.getTree().selectNode(root(restore, 0));
            });
            // == against the root's own first row object proves that each tab's table shows its
            // own tree's rows and not the other tree's.
            waitFor("the restore rows", () -> restore.getTable().getValueAt(0, 0) == root(restore, 0).getNodeSTOArray()[0]);
            onEdt(() -> view.setSelectedIndex(0));
            waitFor("the backup rows", () -> backup.getTable().getValueAt(0, 0) == root(backup, 0).getNodeSTOArray()[0]);

            onEdt(() -> view.setSelectedIndex(1));
            // Walks from the second root through instance db2inst1 to database SAMPLE.
            final BRTreeNode sample = child(restore, child(restore, root(restore, 1), "db2inst1"), "SAMPLE");
            onEdt(() -> {
                restore.getTree().selectNode(sample);
                sample.setRowSelection(sample.getNodeSTOArray()[0], 2);
            });
            clickLater(button(restore, "Restore..."));
            waitFor("the recovery wizard", () -> showingWindow(RecoveryWizard.class) != null);
            // Cancelling the wizard starts no job: tasks gives null because the tasks tab never
            // comes forward.
            clickLater(button(((JDialog)showingWindow(RecoveryWizard.class)).getContentPane(), "Cancel"));
            waitFor("the wizard closed", () -> showingWindow(RecoveryWizard.class) == null);
            assertNull(tasks(client));
        }
        finally {
            Files.write(sids.toPath(), saved);
            close(frame);
        }
    }

    @Test
    void aTemplateRunFromTheActionsMenuShowsInTheTasks() throws Exception
    {
        NBEFrame frame = open(masterHost());
        try {
            final NBERestoreObject client = (NBERestoreObject)frame.nbeMain.getSelectedObject();
            clickLater(menuItem(frame, "DB2 Template Administration..."));
            waitFor("the templates", () -> showingWindow(TemplateAdminDialog.class) != null);
            final TemplateAdminDialog templates = (TemplateAdminDialog)showingWindow(TemplateAdminDialog.class);
            final JTable table = (JTable)find(templates.getContentPane(), JTable.class, 0);
            // The template table fills after the window shows, so the rows are awaited before the
            // selection.
            waitFor("the list", () -> table.getRowCount() > 0);
            onEdt(() -> {
                // There is no break, so a later row with the same name would win.
                for (int row = 0; row < table.getRowCount(); row++)
                    if ("sample_full".equals(table.getValueAt(row, 0)))
                        table.setRowSelectionInterval(row, row);
            });

            clickLater(button(templates.getContentPane(), "Run..."));
            waitFor("the logon", () -> showingWindow(TemplateLogonDialog.class) != null);
            final JDialog logon = (JDialog)showingWindow(TemplateLogonDialog.class);
            onEdt(() -> {
                // the password field comes first
                ((JTextField)find(logon.getContentPane(), JTextField.class, 1)).setText("db2inst1");
                ((JTextField)find(logon.getContentPane(), JTextField.class, 0)).setText("db2inst1pw");
            });
            clickLater(button(logon.getContentPane(), "OK"));
            waitFor("the summary", () -> showingWindow(TemplateSummaryDialog.class) != null);
            clickLater(button(((JDialog)showingWindow(TemplateSummaryDialog.class)).getContentPane(), "Run"));
            assertTrue(answer("Yes").startsWith("The DB2 Backup operation was started."));

            // Starting the job brings tab 2 forward by itself; its last entry is labelled with the
            // template, and the admin dialog is gone.
            waitFor("the task", () -> ((JTabbedPane)client.getDisplayComponent()).getSelectedIndex() == 2);
            assertTrue(tasks(client).endsWith("  DB2 template sample_full"), tasks(client));
            assertFalse(templates.isShowing());

            // the trees send the job's title
            onEdt(() -> frame.nbeMain.propertyChange(new java.beans.PropertyChangeEvent(frame, "showTask", null, "Oracle Backup")));
            assertTrue(tasks(client).endsWith("  Oracle Backup"));
        }
        finally {
            close(frame);
        }
    }
}
