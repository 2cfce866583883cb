package vrts.nbu.client.JBP;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.SwingTree;

/**
 * A node of the browse tree. It loads its rows when first opened: loadData asks the server,
 * createNodeSTOArray turns the answer into rows (stoArray), and each row that is a container
 * gets a child node from createChildNode. The table beside the tree shows the rows through
 * getTableModel().
 * <p>
 * Each node and row has a selection state: 0 none, 1 partial, 2 full. Selecting a node carries
 * its state down to its rows and their nodes, and each node above takes the state its rows add
 * up to (getCumulativeState).
 */
public class BRTreeNode extends SelectableTreeNode {
    protected SelectableTableObject[] stoArray = null;
    /**
     * The row of the parent's table that stands for this node.
     */
    protected SelectableTableObject sto = null;
    protected int selectionState = 0;
    /**
     * True while the table shows this node's rows.
     */
    protected boolean inTable = false;
    /**
     * True when the last selection of this node was made in the tree, not in the table.
     */
    protected boolean m_selectedFromTree = false;
    protected String nodeName;
    public boolean loaded = false;

    private boolean selectable_ = true;
    private BRTreeNodeArgSupplier argSupplier_;

    /**
     * @param nodeLevel  -1 for the nodes below the roots
     */
    public BRTreeNode(String name, int nodeLevel, BRTreeNodeArgSupplier argSupplier) {
        nodeName = name;
        argSupplier_ = argSupplier;
        setText(name);
    }

    public String getNodeName() {
        return nodeName;
    }

    public ImageIcon getImage() {
        return null;
    }

    public ImageIcon getImageIcon() {
        return getImage();
    }

    /**
     * The server path of the node: its parent's path, its name and the separator.
     */
    public String getPath() {
        String parentPath = getParent() instanceof BRTreeNode ? ((BRTreeNode)getParent()).getPath() : "";
        return parentPath + nodeName + getFileSeparator();
    }

    protected String getFileSeparator() {
        return "/";
    }

    protected ServerRequestPacket loadData(String path, Object loaderArgs) {
        return null;
    }

    /**
     * Makes the rows (stoArray) of the lines the server sent; returns their number.
     */
    protected int createNodeSTOArray(Object[] data) {
        stoArray = (SelectableTableObject[])data;
        return stoArray == null ? 0 : stoArray.length;
    }

    /**
     * The node that shows the children of a container row; null when there is none.
     */
    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
        return null;
    }

    protected JBPTableModel getTableModel() {
        return null;
    }

    /**
     * Called when the node has loaded its rows and child nodes.
     */
    protected void performPostProcessing() {
    }

    public int getSelectionState() {
        return selectionState;
    }

    public boolean isSelectable() {
        return selectable_;
    }

    public void setSelectable(boolean selectable) {
        selectable_ = selectable;
    }

    public boolean getInTable() {
        return inTable;
    }

    public void setSTO(SelectableTableObject sto) {
        this.sto = sto;
    }

    public SelectableTableObject[] getNodeSTOArray() {
        return stoArray;
    }

    public void loadNode() {
        loadNode(true);
    }

    /**
     * Loads the rows and child nodes.
     *
     * @param showErrors  tell the user when the server has nothing or fails
     */
    public void loadNode(boolean showErrors) {
        BaseTree treePanel = argSupplier_.getTreePanel();
        SwingTree tree = argSupplier_.getTree();
        ServerRequestPacket srp = loadData(getPath(), null);
        if (srp == null)
            return;
        if (srp.statusCode == 227) {
            if (showErrors)
                treePanel.showNoFilesDialog();
            stoArray = new SelectableTableObject[0];
        }
        else if (srp.statusCode != 0) {
            if (showErrors)
                treePanel.showErrorDlg(treePanel.getErrorMessage(srp));
            return;
        }
        else
            createNodeSTOArray(srp.dataFromServer);
        for (int i = 0; stoArray != null && i < stoArray.length; i++) {
            if (!stoArray[i].isContainer())
                continue;
            BRTreeNode child = (BRTreeNode)createChildNode(stoArray[i]);
            if (child != null) {
                child.setSTO(stoArray[i]);
                child.selectionState = stoArray[i].getSelectionState();
                stoArray[i].setTreeNode(child);
                tree.add(this, child);
                child.registerChildNodeLoader(treePanel, tree, false);
            }
        }
        performPostProcessing();
        loaded = true;
    }

    /**
     * Lets the tree panel load the node's children when it is opened.
     *
     * @param loaded  whether the node counts as loaded
     */
    public void registerChildNodeLoader(BaseTree loader, SwingTree tree, boolean loaded) {
        super.registerChildNodeLoader(loader, tree);
        this.loaded = loaded;
    }

    /**
     * Shows the selection state: the node's check box.
     */
    protected void setNodeImage(int selectionState) {
        this.selectionState = selectionState;
        argSupplier_.getTree().notifyNodeChanged(this);
    }

    /**
     * The user selected (2) or cleared (0) the node, in the tree or in its parent's table.
     */
    public void setSelection(int state, boolean fromTree) {
        m_selectedFromTree = fromTree;
        if (sto != null)
            sto.setSelectionState(state);
        setNodeImage(state);
        propagateSelectionsDownward();
        propagateSelectionsUpward();
    }

    /**
     * The user selected or cleared a row of this node's table.
     */
    public void setRowSelection(SelectableTableObject row, int state) {
        if (row.getTreeNode() != null) {
            ((BRTreeNode)row.getTreeNode()).setSelection(state, false);
        }
        else {
            row.setSelectionState(state);
            updateSelectionFromRows();
        }
    }

    /**
     * Gives the node's full or empty selection to its rows and their nodes; a partial selection
     * stays with the rows as they are.
     */
    public void propagateSelectionsDownward() {
        if (selectionState == 1 || stoArray == null)
            return;
        for (int i = 0; i < stoArray.length; i++) {
            stoArray[i].setSelectionState(selectionState);
            BRTreeNode child = (BRTreeNode)stoArray[i].getTreeNode();
            if (child != null) {
                child.setNodeImage(selectionState);
                child.propagateSelectionsDownward();
            }
        }
    }

    public void propagateSelectableDownwards(boolean selectable) {
        for (int i = 0; stoArray != null && i < stoArray.length; i++) {
            stoArray[i].setSelectable(selectable);
            BRTreeNode child = (BRTreeNode)stoArray[i].getTreeNode();
            if (child != null)
                child.propagateSelectableDownwards(selectable);
        }
        setSelectable(selectable);
        argSupplier_.getTree().notifyNodeChanged(this);
    }

    /**
     * The state the rows add up to: 2 when all are fully selected, 0 when none is selected, else
     * 1; the node's own state when it has no rows.
     */
    public int getCumulativeState() {
        if (stoArray == null || stoArray.length == 0)
            return selectionState;
        boolean all = true;
        boolean none = true;
        for (int i = 0; i < stoArray.length; i++) {
            int state = stoArray[i].getSelectionState();
            if (state != 2)
                all = false;
            if (state != 0)
                none = false;
        }
        return all ? 2 : (none ? 0 : 1);
    }

    /**
     * Adds the selection below this node to the list, as lines of key="value".
     */
    public void getSelectedObjects(Vector objects) {
        if (selectionState == 0 || stoArray == null)
            return;
        for (int i = 0; i < stoArray.length; i++)
            if (stoArray[i].getSelectionState() != 0 && stoArray[i].getTreeNode() != null)
                ((BRTreeNode)stoArray[i].getTreeNode()).getSelectedObjects(objects);
    }

    /**
     * Loads the node's rows again; the child nodes are made anew.
     *
     * @return true when the rows were loaded
     */
    public boolean doUpdate() {
        SwingTree tree = argSupplier_.getTree();
        while (getChildCount() > 0) {
            BRTreeNode child = (BRTreeNode)getChildAt(0);
            child.cleanup();
            tree.remove(child);
        }
        loaded = false;
        loadNode(true);
        updateNode();
        argSupplier_.getTreePanel().updateButtons();
        return loaded;
    }

    /**
     * Shows the node again after its rows changed, with the selection state they add up to.
     */
    public void updateNode() {
        if (stoArray != null && stoArray.length > 0 && getCumulativeState() != selectionState)
            updateSelectionFromRows();
        argSupplier_.getTree().notifyNodeChanged(this);
        if (inTable)
            argSupplier_.getTreePanel().showTable(this);
    }

    /**
     * Lets go of the rows and child nodes before the node leaves the tree.
     */
    public void cleanup() {
        unregisterChildNodeLoader();
        for (int i = 0; stoArray != null && i < stoArray.length; i++)
            if (stoArray[i].getTreeNode() != null)
                ((BRTreeNode)stoArray[i].getTreeNode()).cleanup();
        if (inTable)
            argSupplier_.getTreePanel().showTable(null);
        stoArray = null;
        loaded = false;
    }

    private void updateSelectionFromRows() {
        int state = getCumulativeState();
        if (sto != null)
            sto.setSelectionState(state);
        setNodeImage(state);
        propagateSelectionsUpward();
    }

    private void propagateSelectionsUpward() {
        if (getParent() instanceof BRTreeNode)
            ((BRTreeNode)getParent()).updateSelectionFromRows();
    }
}
