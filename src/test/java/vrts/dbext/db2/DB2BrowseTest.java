/*
 * Checks what the DB2 branch of the backup and restore trees shows as it is expanded: open gives
 * each node's child names and table gives the table shown for it. table also checks that each
 * column's first value belongs to its column class. Expected names and values come from the data
 * directory that DB2Fixture reads. One test appends an instance to the instances file and
 * refreshes, always writing the file back afterwards; the others check the restore tree's logs and
 * a backup with nothing selected.
 */
package vrts.dbext.db2;

import static org.junit.jupiter.api.Assertions.*;
import static vrts.dbext.db2.DB2Fixture.*;

import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BaseTree;

/**
 * Browsing DB2 in the client's trees: instances, databases, partitions, tablespaces with their
 * containers and archived logs, each with its table; Refresh.
 */
class DB2BrowseTest
{
    /**
     * Set by each test to the tree it builds; the child, open and table helpers all read it.
     */
    private BaseTree tree_;

    @AfterEach
    void tearDown() throws Exception
    {
        closeAll();
    }

    @Test
    void browseFromInstancesDownToContainersAndLogs() throws Exception
    {
        tree_ = tree(false);
        BRTreeNode root = child(null, "DB2");
        assertEquals("[db2inst1, db2inst2]", open(root));
        // Column 1 of the root table holds each instance's home directory, with db2inst1 in the
        // first row.
        assertEquals("/home/db2inst1", table(root).getValueAt(0, 1));

        BRTreeNode instance = child(root, "db2inst1");
        assertEquals("[SAMPLE, PAYROLL]", open(instance));
        assertEquals("0a00", table(instance).getValueAt(0, 1));

        BRTreeNode sample = child(instance, "SAMPLE");
        assertEquals("[0, 1]", open(sample));
        assertEquals("Partition Number", table(sample).getColumnName(0));
        assertEquals("YES", table(sample).getValueAt(1, 5));

        BRTreeNode partition = child(sample, "0");
        assertEquals("[TABLESPACE, ARCHLOGS]", open(partition));
        BRTreeNode tablespaces = child(partition, "TABLESPACE");
        assertEquals("[SYSCATSPACE, TEMPSPACE1, USERSPACE1]", open(tablespaces));
        assertEquals("Database managed space", table(tablespaces).getValueAt(2, 2));
        // The size column holds a Long, so the expected value is boxed as one; an Integer of the
        // same value would not be equal.
        assertEquals(Long.valueOf(32768), table(tablespaces).getValueAt(2, 4));

        BRTreeNode userspace = child(tablespaces, "USERSPACE1");
        // Containers appear only as table rows, not as child nodes, so the node opens empty while
        // its table has two rows.
        assertEquals("[]", open(userspace));
        assertEquals(2, table(userspace).getRowCount());
        assertEquals("File", table(userspace).getValueAt(1, 1));

        assertEquals("[]", open(child(partition, "ARCHLOGS")));
        assertEquals(3, table(child(partition, "ARCHLOGS")).getRowCount());
        // The second instance's partition lists no archived logs node.
        assertEquals("[TABLESPACE]", open(child(child(child(root, "db2inst2"), "TOOLSDB"), "0")));

        // Refresh finds the instance added and keeps the nodes loaded
        String instances = read("db2/instances");
        try (FileWriter w = new FileWriter(data("db2/instances"), true)) {
            // Append mode adds one instance line in the file's name|home form.
            w.write("db2inst3|/home/db2inst3\n");
        }
        try {
            // Selects the root before refresh, the node whose children are checked next.
            onEdt(() -> { tree_.getTree().selectNode(root); tree_.refresh(); return null; });
            waitFor("the new instance", () -> root.getChildCount() == 3);
            // assertSame shows that the loaded node object was kept rather than built again.
            assertSame(instance, child(root, "db2inst1"));
            assertEquals("db2inst3", table(root).getValueAt(2, 0).toString());
        }
        finally {
            Files.write(data("db2/instances").toPath(), instances.getBytes("UTF-8"));
        }
    }

    @Test
    void theRestoreTreeShowsOnlyTheLogsBackedUp() throws Exception
    {
        tree_ = tree(true);
        BRTreeNode partition = child(child(child(child(null, "DB2"), "db2inst1"), "SAMPLE"), "0");
        BRTreeNode logs = child(partition, "ARCHLOGS");
        open(logs);
        // The backup tree lists three archived logs for this partition; the restore tree lists
        // only the two that were backed up.
        assertEquals(2, table(logs).getRowCount());
    }

    @Test
    void backupWithNothingSelectedTellsTheUser() throws Exception
    {
        tree_ = tree(false);
        final DB2RootNode root = (DB2RootNode)child(null, "DB2");
        open(root);
        final String[] result = { "none" };
        // An empty selection vector; doBackup shows a message and, once that is answered, returns
        // null.
        later(() -> result[0] = root.doBackup(new Vector(), 0));
        assertEquals(vrts.nbu.client.JBP.LocalizedConstants.BR_NO_SELECTION_MSG, answer("OK"));
        waitFor("the end of the backup", () -> !"none".equals(result[0]));
        assertNull(result[0]);
    }

    private BRTreeNode child(BRTreeNode parent, String name) throws Exception
    {
        return DB2Fixture.child(tree_, parent, name);
    }

    /**
     * Opens and selects the node as the user does; gives its child nodes.
     */
    private String open(BRTreeNode node) throws Exception
    {
        // Expands, selects and reads the children in one event-thread call, so the names match
        // what was just loaded; a node with no children gives [].
        return onEdt(() -> {
            tree_.getTree().expandNode(node);
            tree_.getTree().selectNode(node);
            Vector names = new Vector();
            for (BRTreeNode n = (BRTreeNode)node.getFirstChild(); n != null; n = (BRTreeNode)n.getNextSibling())
                names.addElement(n.getText());
            return names.toString();
        });
    }

    /**
     * The table the node shows; each column holds values of its column class.
     */
    private TableModel table(BRTreeNode node) throws Exception
    {
        return onEdt(() -> {
            tree_.getTree().selectNode(node);
            // Only row 0 is checked, so the node must show at least one row.
            TableModel m = tree_.getTable().getModel();
            for (int c = 0; c < m.getColumnCount(); c++)
                assertTrue(m.getColumnClass(c).isInstance(m.getValueAt(0, c)), m.getColumnName(c));
            return m;
        });
    }
}
