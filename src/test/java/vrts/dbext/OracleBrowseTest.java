/*
 * Checks the Oracle nodes of the backup and restore browse trees against the server the fixture
 * starts. The tests cover which instances appear, how an instance asks for its database login,
 * which rows each container node shows, how selection is limited to one instance and one group and
 * turned into the lines handed to Backup, and how refresh keeps existing nodes. openRoot builds a
 * tree panel holding the Oracle root and expands it. It must run before selection, which reads the
 * root field that openRoot sets. Row and node lookups fail the test when a name is missing.
 */
package vrts.dbext;

import static org.junit.jupiter.api.Assertions.*;
import static vrts.dbext.OracleFixture.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.SelectableTableObject;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BaseTree;
import vrts.nbu.client.JBP.RestoreTree;

/**
 * The Oracle instances in the backup/restore client's browse tree, against the stand-in: the
 * logon of an instance, the tables of its containers, the selection and refresh.
 */
class OracleBrowseTest
{
    private OracleFixture fx;
    /**
     * Set by openRoot on the event thread; these are fields because lambdas cannot assign captured
     * locals.
     */
    private BaseTree panel;
    private BROracleRootNode root;

    @BeforeEach
    void open() throws Exception
    {
        fx = new OracleFixture();
    }

    @AfterEach
    void close() throws Exception
    {
        fx.close();
    }

    /**
     * restore picks a RestoreTree, which the restore test uses to list backed-up archive logs as
     * well.
     */
    private BROracleSIDNode openRoot(final boolean restore) throws Exception
    {
        onEdt(() -> panel = restore ? new RestoreTree(fx.ovcd) : new BaseTree(fx.ovcd));
        root = fx.root(panel);
        // Expanding the root loads its instance list; the ORCL node is returned for logon.
        onEdt(() -> panel.getTree().expandNode(root));
        return (BROracleSIDNode)child(root, "ORCL");
    }

    /**
     * Collects, on the event thread, the lines root.getSelectedObjects writes for the current
     * selection.
     */
    private Vector selection() throws Exception
    {
        final Vector lines = new Vector();
        onEdt(() -> root.getSelectedObjects(lines));
        return lines;
    }

    /**
     * Names of the direct children in tree order, so their toString can be compared with a literal
     * list.
     */
    private static Vector children(BRTreeNode node)
    {
        Vector names = new Vector();
        for (int i = 0; i < node.getChildCount(); i++)
            names.addElement(((BRTreeNode)node.getChildAt(i)).getNodeName());
        return names;
    }

    /**
     * Searches the node's table rows by display name; fail throws, so the final return is never
     * reached.
     */
    private static SelectableTableObject row(BRTreeNode node, String name)
    {
        SelectableTableObject[] rows = node.getNodeSTOArray();
        for (int i = 0; i < rows.length; i++)
            if (rows[i].getDisplayName().equals(name))
                return rows[i];
        fail("no row " + name);
        return null;
    }

    /**
     * Asserts the row is selectable before setting its state, so a row blocked by the current
     * selection fails the test here.
     */
    private void select(final BRTreeNode node, String name, final int state) throws Exception
    {
        final SelectableTableObject row = row(node, name);
        assertTrue(row.isSelectable(), name);
        onEdt(() -> node.setRowSelection(row, state));
    }

    @Test
    void instancesThenTheirLogonConsoleLoginFirstThenTheDatabaseLogin() throws Exception
    {
        final BROracleSIDNode orcl = openRoot(false);
        assertEquals("[ORCL, TEST]", children(root).toString());
        OracleSID sid = (OracleSID)row(root, "ORCL");
        assertEquals("/u01/app/oracle/product/9.2.0", sid.home);
        assertEquals("9.2.0.1.0", sid.version);

        // the console's own login is a database login of TEST
        final BROracleSIDNode test = (BROracleSIDNode)child(root, "TEST");
        onEdt(() -> panel.getTree().expandNode(test));
        // No dialog is answered here: expanding TEST alone loads it, under the console user root.
        assertTrue(test.loaded);
        assertEquals("root", test.getUsername());
        assertEquals("[Datafiles, Tablespaces]", children(test).toString());

        // ORCL refuses it: its login dialog; a wrong password tells why and asks again
        later(() -> panel.getTree().selectNode(orcl));
        final OracleLoginDlg login = (OracleLoginDlg)waitForWindow(OracleLoginDlg.class);
        onEdt(() -> {
            login.setUserName("sys");
            login.setPassword("wrong");
            login.okButton.doClick(0);
        });
        AttentionDialog refusal = (AttentionDialog)waitForWindow(AttentionDialog.class);
        assertTrue(text(refusal).indexOf("ORA-01017") >= 0, text(refusal));
        click(refusal, "OK");
        // Dismissing the refusal brings back the same dialog, with its user name cleared.
        waitFor("login again", () -> login.isShowing() && !refusal.isShowing());
        assertEquals("", login.getUserName());
        // Cancel steps back to the root
        click(login, "Cancel");
        waitFor("root selected", () -> !login.isShowing() && panel.getTree().getSelectedNode() == root);
        // Cancel leaves ORCL unloaded, so logOn below opens the login dialog again.
        assertFalse(orcl.loaded);

        fx.logOn(orcl, "sys", "change_on_install");
        // A full login adds Archive Logs and Users to the two containers TEST shows.
        assertEquals("[Datafiles, Tablespaces, Archive Logs, Users]", children(orcl).toString());
        assertEquals("sys", orcl.getUsername());
    }

    @Test
    void eachContainerShowsItsRowsAndRestoreBrowsingAlsoShowsBackedUpLogs() throws Exception
    {
        // Restore tree: its archive logs table has 4 rows, while the backup tree in the selection
        // test shows 2.
        BROracleSIDNode orcl = openRoot(true);
        fx.logOn(orcl, "system", "manager");

        assertEquals("[/u01/oradata/ORCL/system01.dbf, /u01/oradata/ORCL/system02.dbf, /u01/oradata/ORCL/undotbs01.dbf,"
                     + " /u01/oradata/ORCL/users01.dbf, /u01/oradata/ORCL/users02.dbf]",
                     table(panel, child(orcl, "Datafiles")).toString());
        // In the Datafiles table, column 1 holds the size as a Long and column 2 the tablespace.
        assertEquals(Long.valueOf(409600), panel.getTable().getValueAt(0, 1));
        assertEquals("SYSTEM", panel.getTable().getValueAt(0, 2));

        BRTreeNode tablespaces = child(orcl, "Tablespaces");
        assertEquals("[SYSTEM, UNDOTBS, USERS]", table(panel, tablespaces).toString());
        // The USERS row sums its two datafiles: 102400 + 51200 = 153600.
        assertEquals(Long.valueOf(102400 + 51200), panel.getTable().getValueAt(2, 1));
        assertEquals("[/u01/oradata/ORCL/users01.dbf, /u01/oradata/ORCL/users02.dbf]",
                     table(panel, child(tablespaces, "USERS")).toString());

        assertEquals(4, table(panel, child(orcl, "Archive Logs")).size());
        // Column 1 of the archive log table holds a Date.
        assertEquals(new Date(1104537600000L), panel.getTable().getValueAt(0, 1));

        BRTreeNode users = child(orcl, "Users");
        assertEquals("[HR, SCOTT]", table(panel, users).toString());
        assertEquals("[DEPT, EMP, PK_EMP]", table(panel, child(users, "SCOTT")).toString());
        // Column 1 of a user's objects is the object type; PK_EMP is an INDEX.
        assertEquals("INDEX", panel.getTable().getValueAt(2, 1));
    }

    @Test
    void oneInstanceAndOneGroupAtATimeAndTheLinesHandedToBackup() throws Exception
    {
        final BROracleSIDNode orcl = openRoot(false);
        fx.logOn(orcl, "sys", "change_on_install");
        String instance = "oracle_sid=\"ORCL\", oracle_home=\"/u01/app/oracle/product/9.2.0\", oracle_version=\"9.2.0.1.0\"";

        // the whole instance
        onEdt(() -> orcl.setSelection(2, true));
        // While one instance is selected, the other instance cannot be selected.
        assertFalse(child(root, "TEST").isSelectable());
        assertEquals("[" + instance + ", obj_type=\"database\"]", selection().toString());
        // State 0 clears the whole instance, which makes TEST selectable again.
        onEdt(() -> orcl.setSelection(0, true));
        assertTrue(child(root, "TEST").isSelectable());

        // a tablespace and a file of another: group 1, the users can't be selected meanwhile
        BRTreeNode tablespaces = child(orcl, "Tablespaces");
        BRTreeNode users = child(orcl, "Users");
        // Both tables are opened so that their rows exist before they are selected or checked.
        table(panel, tablespaces);
        table(panel, users);
        select(tablespaces, "USERS", 2);
        BRTreeNode system = child(tablespaces, "SYSTEM");
        table(panel, system);
        select(system, "/u01/oradata/ORCL/system01.dbf", 2);
        // Group 1 is the datafile and tablespace side; the datafile line comes before the
        // tablespace line, even though the tablespace was picked first.
        assertEquals(1, orcl.getSIDNodeGroup());
        assertFalse(row(users, "SCOTT").isSelectable());
        assertEquals("[" + instance + ", datafile=\"/u01/oradata/ORCL/system01.dbf\", tablespace=\"USERS\"]",
                     selection().toString());

        // a user and an object of another: group 2, the other containers can't be selected
        onEdt(() -> orcl.setSelection(0, true));
        select(users, "SCOTT", 2);
        BRTreeNode hr = child(users, "HR");
        table(panel, hr);
        select(hr, "JOBS", 2);
        assertEquals(2, orcl.getSIDNodeGroup());
        // In group 2 even the instance's own container rows are blocked.
        assertFalse(row(orcl, "Datafiles").isSelectable());
        assertEquals("[" + instance + ", user_object=\"HR.JOBS\", user=\"SCOTT\"]", selection().toString());

        // some archived logs: no line, the range of their times goes to the agent
        onEdt(() -> orcl.setSelection(0, true));
        BRTreeNode logs = child(orcl, "Archive Logs");
        // The backup tree lists 2 archive logs, against 4 in the restore tree.
        assertEquals(2, table(panel, logs).size());
        select(logs, "/u01/arch/ORCL/arch_1_104.arc", 2);
        // Only the instance line is produced; the chosen log instead sets use-range and a
        // from/until pair on the agent.
        assertEquals("[" + instance + "]", selection().toString());
        assertTrue(orcl.getOracleAgent().getUseRangeLogs());
        assertEquals(1104667200L, orcl.getOracleAgent().getFromDate());
        assertEquals(1104710400L, orcl.getOracleAgent().getUntilDate());

        // nothing selected: no wizard, no job
        onEdt(() -> orcl.setSelection(0, true));
        assertEquals(0, selection().size());
        // With empty input both calls return null, and no job starts.
        assertNull(root.doBackup(new Vector(), 0));
        assertNull(root.doRestore(new Vector()));
    }

    @Test
    void refreshKeepsTheNodesAndTheirSelectionAndAddsNewOnes() throws Exception
    {
        final BROracleSIDNode orcl = openRoot(false);
        fx.logOn(orcl, "sys", "change_on_install");
        // The whole instance is selected before the refresh, to show that the selection survives
        // it.
        onEdt(() -> orcl.setSelection(2, true));
        Vector containers = new Vector();
        for (int i = 0; i < orcl.getChildCount(); i++)
            containers.addElement(orcl.getChildAt(i));

        File sids = new File(fx.data, "sids");
        // The original file is written back in finally, so a failing refresh cannot leave the DEV
        // line for later tests.
        byte[] old = Files.readAllBytes(sids.toPath());
        try {
            Files.write(sids.toPath(), (new String(old) + "= DEV /u03/oracle 9.2.0.1.0 /u03/oracle/initDEV.ora\n").getBytes());
            onEdt(() -> root.doUpdate());
            // doUpdate finishes in the background; the test waits until returnVal reads true.
            waitFor("root refreshed", () -> root.returnVal);
        }
        finally {
            Files.write(sids.toPath(), old);
        }
        // DEV appears between ORCL and TEST, and the ORCL node is the same object as before.
        assertEquals("[ORCL, DEV, TEST]", children(root).toString());
        assertSame(orcl, child(root, "ORCL"));
        assertEquals(2, orcl.getSelectionState());
        assertEquals(2, row(root, "ORCL").getSelectionState());
        // The new instance cannot be selected while ORCL is fully selected.
        assertFalse(child(root, "DEV").isSelectable());

        onEdt(() -> orcl.doUpdate());
        waitFor("instance refreshed", () -> orcl.returnVal);
        // Refreshing the instance keeps every container node object at its index, along with its
        // selection state.
        for (int i = 0; i < containers.size(); i++)
            assertSame(containers.elementAt(i), orcl.getChildAt(i));
        assertEquals(2, row(orcl, "Datafiles").getSelectionState());
    }
}
