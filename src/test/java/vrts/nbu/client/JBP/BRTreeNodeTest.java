/*
 * Tests BRTreeNode's lazy loading and three-state selection through FolderNode, which answers
 * loadData from the server_ table and logs each requested path in requests_. A String[] entry
 * gives rows, while an Integer entry gives only a status code. Rows are Row objects; a trailing
 * slash marks a container, and the tests expect a child FolderNode only for those rows. The
 * assertions read selection states as 0 for none, 1 for partial and 2 for full.
 */
package vrts.nbu.client.JBP;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;

/**
 * The load and selection rules of the browse tree, through a small node type whose rows come
 * from a table of paths: a row ending in "/" is a folder with a node of its own.
 */
class BRTreeNodeTest {
    /**
     * Maps a path to its rows or to a status code. JUnit 5 makes a new test instance per method,
     * so this table, the log and the tree start fresh in every test.
     */
    private Hashtable server_ = new Hashtable();
    /**
     * Paths in the order they were requested, used to check that each node loads only once.
     */
    private Vector requests_ = new Vector();
    private BaseTree panel_;
    private FolderNode root_;

    @BeforeEach
    void setUp() {
        server_.put("R/", new String[] { "a/", "b/", "f1" });
        server_.put("R/a/", new String[] { "x", "y" });
        server_.put("R/b/", new String[] { "z" });
        panel_ = new BaseTree(new OVConfigurationDialog(new UIArgumentSupplierAdapter()));
        root_ = new FolderNode("R");
        // Nothing has been loaded yet when the root is added.
        panel_.addRootNode(root_);
    }

    @Test
    void nodesLoadTheirRowsWhenFirstOpenedAndMakeNodesOnlyForFolders() {
        assertFalse(root_.loaded);
        assertTrue(requests_.isEmpty());

        panel_.getTree().expandNode(root_);

        assertTrue(root_.loaded);
        // Only the root was requested. Its three rows give two child nodes, for a/ and b/, and the
        // file row f1 has no node.
        assertEquals("[R/]", requests_.toString());
        assertEquals(3, root_.getNodeSTOArray().length);
        assertEquals(2, root_.getChildCount());
        FolderNode a = (FolderNode)root_.getFirstChild();
        assertSame(a, root_.getNodeSTOArray()[0].getTreeNode());
        assertNull(root_.getNodeSTOArray()[2].getTreeNode());
        assertFalse(a.loaded);
        assertEquals("R/a/", a.getPath());

        // Expanding a loads it. Expanding root again requests nothing, so each path appears in the
        // log once.
        panel_.getTree().expandNode(a);
        panel_.getTree().expandNode(root_);
        assertEquals("[R/, R/a/]", requests_.toString());

        // With status 227 the test expects b to count as loaded, with zero rows, unlike status 1
        // in the next test.
        server_.put("R/b/", Integer.valueOf(227));
        FolderNode b = (FolderNode)a.getNextSibling();
        b.loadNode(false);
        assertTrue(b.loaded);
        assertEquals(0, b.getNodeSTOArray().length);
    }

    @Test
    void aFailedLoadLeavesTheNodeToBeLoadedAgain() {
        // Status 1 leaves the node unloaded with no row array, so the next expand requests it
        // again.
        server_.put("R/", Integer.valueOf(1));
        root_.loadNode(false);
        assertFalse(root_.loaded);
        assertNull(root_.getNodeSTOArray());

        server_.put("R/", new String[] { "f1" });
        panel_.getTree().expandNode(root_);
        assertTrue(root_.loaded);
        assertEquals(1, root_.getNodeSTOArray().length);
    }

    @Test
    void selectionGoesDownToRowsAndUpAsFullPartialOrNone() {
        panel_.getTree().expandNode(root_);
        FolderNode a = (FolderNode)root_.getFirstChild();
        FolderNode b = (FolderNode)a.getNextSibling();
        a.loadNode();
        SelectableTableObject[] rows = root_.getNodeSTOArray();

        // Selecting a fully marks both of its rows and its row in root as full. Root becomes
        // partial because b and f1 are not selected.
        a.setSelection(2, true);
        assertEquals(2, a.getNodeSTOArray()[0].getSelectionState());
        assertEquals(2, a.getNodeSTOArray()[1].getSelectionState());
        assertEquals(2, rows[0].getSelectionState());
        assertEquals(1, root_.getSelectionState());

        // Once b and the file row f1 are also full, every root row is full and root turns full.
        b.setSelection(2, true);
        root_.setRowSelection(rows[2], 2);
        assertEquals(2, root_.getSelectionState());

        // Clearing one of a's rows makes a partial, and the partial state carries up to a's row in
        // root and to root itself.
        a.setRowSelection(a.getNodeSTOArray()[1], 0);
        assertEquals(1, a.getSelectionState());
        assertEquals(1, rows[0].getSelectionState());
        assertEquals(1, root_.getSelectionState());

        // Clearing root reaches down through a and b to every row.
        root_.setSelection(0, true);
        assertEquals(0, a.getSelectionState());
        assertEquals(0, a.getNodeSTOArray()[0].getSelectionState());
        assertEquals(0, b.getSelectionState());
        assertEquals(0, rows[2].getSelectionState());

        // Full selection on root reaches the rows already loaded at once. b's rows are created
        // afterwards and come out full only through the check in createNodeSTOArray.
        root_.setSelection(2, true);
        assertEquals(2, a.getNodeSTOArray()[1].getSelectionState());
        b.loadNode();
        assertEquals(2, b.getNodeSTOArray()[0].getSelectionState());
    }

    /**
     * An inner class, so it reaches panel_, server_ and requests_; the -1 is passed on as is.
     */
    class FolderNode extends BRTreeNode {
        FolderNode(String name) {
            super(name, -1, panel_);
        }

        protected ServerRequestPacket loadData(String path, Object args) {
            // The path is logged for every call, whether the answer is rows or a status.
            requests_.addElement(path);
            ServerRequestPacket srp = new ServerRequestPacket();
            Object answer = server_.get(path);
            // A path with no entry in the table gives a packet whose data is null.
            if (answer instanceof Integer)
                srp.statusCode = ((Integer)answer).intValue();
            else
                srp.dataFromServer = (String[])answer;
            return srp;
        }

        protected int createNodeSTOArray(Object[] data) {
            stoArray = new SelectableTableObject[data.length];
            for (int i = 0; i < data.length; i++) {
                stoArray[i] = new Row((String)data[i]);
                // A node that is already fully selected when its rows arrive makes them full.
                // Without this, rows loaded after root_.setSelection(2, true) would read 0.
                if (selectionState == 2)
                    stoArray[i].setSelectionState(2);
            }
            return stoArray.length;
        }

        protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
            // Named after the row's display name, which has no slash; the tests expect the node's
            // path to be the parent path plus that name plus a slash.
            return new FolderNode(sto.getDisplayName());
        }
    }

    static class Row implements SelectableTableObject {
        private String name_;
        private int state_ = 0;
        private boolean selectable_ = true;
        private SelectableTreeNode node_ = null;
        private boolean container_;

        Row(String name) {
            // "a/" becomes a container named "a", while "f1" stays a plain row with its name
            // unchanged.
            container_ = name.endsWith("/");
            name_ = container_ ? name.substring(0, name.length() - 1) : name;
        }

        public int getSelectionState() { return state_; }
        public void setSelectionState(int state) { state_ = state; }
        public boolean isSelectable() { return selectable_; }
        public void setSelectable(boolean selectable) { selectable_ = selectable; }
        public String getDisplayName() { return name_; }
        public void setDisplayName(String name) { name_ = name; }
        public ImageIcon getImage() { return null; }
        /**
         * The display name doubles as the key, so setDisplayName changes the key as well.
         */
        public Comparable getKey() { return name_; }
        public SelectableTreeNode getTreeNode() { return node_; }
        public void setTreeNode(SelectableTreeNode node) { node_ = node; }
        public boolean isContainer() { return container_; }
        public Object[] getRowObjects(boolean update) { return null; }
        public void setRowHandle(RowHandle handle) { }
        public RowHandle getRowHandle() { return null; }
        /**
         * Each row is a one-element list: getFirst gives the row itself and getNext gives null.
         */
        public SelectableTableObject getFirst() { return this; }
        public SelectableTableObject getNext() { return null; }
    }
}
