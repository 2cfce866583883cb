/*
 * A Swing tree of CommonTreeNodes with single selection, shown in a scroll pane, with an optional
 * title label above it. Its listeners on the wrapped JTree turn tree events into ItemEvents for
 * registered ItemListeners. A new selection becomes ITEM_STATE_CHANGED, and a double click on a
 * row or Enter becomes a CommonTreeItemEvent with id ITEM_LAST + 1, both carrying the selected
 * node. Nodes are added and removed through the DefaultTreeModel so the view updates. Just before
 * a node expands, its loadChildren runs so a registered loader can fill it in first.
 */
package vrts.common.utilities;

import java.awt.*;
import java.awt.event.*;
import javax.swing.*;
import javax.swing.event.*;
import javax.swing.tree.*;

/**
 * A tree of CommonTreeNodes in a scroll pane, with an optional title bar. It tells its
 * ItemListeners of each newly selected node (ITEM_STATE_CHANGED) and of each activated node,
 * by a double click or Enter (a CommonTreeItemEvent with id 702). Nodes with a registered
 * loader get their children when first expanded.
 */
public class CommonTree extends JPanel implements ItemSelectable
{
    protected JTree tree_;
    private DefaultTreeModel model_;
    private JLabel title_ = null;
    private ItemListener itemListener_ = null;

    public CommonTree(TreeCellRenderer renderer)
    {
        super(new BorderLayout());
        model_ = new DefaultTreeModel(null);
        tree_ = new JTree(model_);
        tree_.setCellRenderer(renderer);
        tree_.setRootVisible(true);
        // Single selection lets getSelectionPath stand for the whole selection everywhere below.
        tree_.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree_.addTreeWillExpandListener(new TreeWillExpandListener() {
            public void treeWillExpand(TreeExpansionEvent e) {
                Object node = e.getPath().getLastPathComponent();
                // Runs before the expansion, so children the loader adds are shown by this same
                // expansion.
                if (node instanceof CommonTreeNode)
                    ((CommonTreeNode)node).loadChildren();
            }
            public void treeWillCollapse(TreeExpansionEvent e) {
            }
        });
        tree_.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                CommonTreeNode node = getSelectedNode();
                // Clearing the selection leaves no node, so listeners hear only of new selections,
                // never of deselection.
                if (node != null)
                    fireItemEvent(new ItemEvent(CommonTree.this, ItemEvent.ITEM_STATE_CHANGED, node, ItemEvent.SELECTED));
            }
        });
        tree_.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // The first click of the pair has already selected the row, so fireActivated finds
                // it; clicks on empty space are ignored.
                if (e.getClickCount() == 2 && tree_.getPathForLocation(e.getX(), e.getY()) != null)
                    fireActivated();
            }
        });
        tree_.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER)
                    fireActivated();
            }
        });
        add(new JScrollPane(tree_), BorderLayout.CENTER);
    }

    public void addTreeTitleBar(String title)
    {
        // Built on the first call only; later calls just change the text.
        if (title_ == null) {
            title_ = new JLabel();
            title_.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
            add(title_, BorderLayout.NORTH);
        }
        setTreeTitleText(title);
    }

    public void setTreeTitleText(String title)
    {
        if (title_ != null)
            title_.setText(title);
    }

    public void setBackground(Color c)
    {
        super.setBackground(c);
        // The panel's own constructor can set the background before tree_ is assigned, hence the
        // null check.
        if (tree_ != null)
            tree_.setBackground(c);
    }

    public void setShowsRootHandles(boolean show)
    {
        tree_.setShowsRootHandles(show);
    }

    /**
     * Makes the node the root of the tree.
     */
    public void add(CommonTreeNode root)
    {
        model_.setRoot(root);
    }

    public void add(CommonTreeNode parent, CommonTreeNode child)
    {
        // Appended as the parent's last child.
        model_.insertNodeInto(child, parent, parent.getChildCount());
    }

    /**
     * Inserts the node next to a sibling: after it when where is 1, before it when where is 3.
     */
    public void insert(CommonTreeNode node, CommonTreeNode sibling, int where)
    {
        CommonTreeNode parent = sibling.getParent();
        // Sibling at index 2: where 1 gives index 3 (after it), any other value gives 2 (before
        // it). The sibling must have a parent, so it cannot be the root.
        int index = parent.getIndex(sibling) + (where == 1 ? 1 : 0);
        model_.insertNodeInto(node, parent, index);
    }

    public void remove(CommonTreeNode node)
    {
        // Removing the root empties the tree; a node with no parent is ignored.
        if (node == getRoot())
            model_.setRoot(null);
        else if (node.getParent() != null)
            model_.removeNodeFromParent(node);
    }

    public boolean exists(CommonTreeNode node)
    {
        CommonTreeNode root = getRoot();
        // A null node or an empty tree gives false; the root is matched by identity, not equals.
        return node != null && root != null && (node == root || node.isNodeAncestor(root));
    }

    public CommonTreeNode getRoot()
    {
        return (CommonTreeNode)model_.getRoot();
    }

    public CommonTreeNode getSelectedNode()
    {
        TreePath path = tree_.getSelectionPath();
        return path == null ? null : (CommonTreeNode)path.getLastPathComponent();
    }

    public void selectNode(CommonTreeNode node)
    {
        TreePath path = pathOf(node);
        tree_.setSelectionPath(path);
        // Selecting fires ITEM_STATE_CHANGED through the selection listener when the selection
        // changes.
        tree_.scrollPathToVisible(path);
    }

    public void expandNode(CommonTreeNode node)
    {
        // Expanding triggers the will-expand listener, so a registered loader runs first.
        tree_.expandPath(pathOf(node));
    }

    public boolean isExpanded(CommonTreeNode node)
    {
        return tree_.isExpanded(pathOf(node));
    }

    public void notifyNodeChanged(SwingTreeNode node)
    {
        model_.nodeChanged(node);
    }

    public void requestFocus()
    {
        tree_.requestFocus();
    }

    public synchronized void addFocusListener(FocusListener l)
    {
        // Listeners go to the JTree, which owns the keyboard focus; before tree_ exists they go to
        // the panel.
        if (tree_ != null)
            tree_.addFocusListener(l);
        else
            super.addFocusListener(l);
    }

    public synchronized void removeFocusListener(FocusListener l)
    {
        if (tree_ != null)
            tree_.removeFocusListener(l);
        // Removed from both, since the listener may have been added to either.
        super.removeFocusListener(l);
    }

    public synchronized void addItemListener(ItemListener l)
    {
        itemListener_ = AWTEventMulticaster.add(itemListener_, l);
    }

    public synchronized void removeItemListener(ItemListener l)
    {
        itemListener_ = AWTEventMulticaster.remove(itemListener_, l);
    }

    public Object[] getSelectedObjects()
    {
        CommonTreeNode node = getSelectedNode();
        // Null rather than an empty array when nothing is selected.
        return node == null ? null : new Object[] { node };
    }

    private static TreePath pathOf(TreeNode node)
    {
        // Built from the root down: node C under B under root A gives the path [A, B, C].
        return node.getParent() == null ? new TreePath(node) : pathOf(node.getParent()).pathByAddingChild(node);
    }

    private void fireActivated()
    {
        CommonTreeNode node = getSelectedNode();
        // Listeners get both event kinds through itemStateChanged and tell them apart by getID.
        if (node != null)
            fireItemEvent(new CommonTreeItemEvent(this, CommonTreeItemEvent.ITEM_ACTIVATED, node, ItemEvent.SELECTED));
    }

    private void fireItemEvent(ItemEvent e)
    {
        ItemListener l = itemListener_;
        if (l != null)
            l.itemStateChanged(e);
    }
}
