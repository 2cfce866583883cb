/*
 * Builds a split view with a tree of BRTreeNode roots under one CommonTreeNode on the left, the
 * table of the shown node's rows on the right, and the action and refresh buttons below. Selecting
 * a node in the tree records it as current, loads it on first use and fills the table with its
 * rows. A press on a node's or row's check box toggles it between 2 and 0; BRTreeNode carries the
 * change through the tree, and the panel then repaints both views. The action button gathers each
 * root's selection and passes it to startJob, and a subclass can change that method and the
 * button's text through getActionText.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

import vrts.common.server.ServerRequestPacket;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.Util;

/**
 * The browse panel for backups: the tree of the roots added to it, the table of the rows of the
 * selected node, and the actions. Check boxes in the tree and the table select what to back up;
 * Backup hands each root's selection to its doBackup. The panel is the nodes' argument supplier.
 */
public class BaseTree extends JPanel implements BRTreeNodeArgSupplier, CommonTreeNodeLoader, LocalizedConstants {
    /**
     * Source of the GUI frame and the UI argument supplier, and passed on to the nodes through
     * getOVConfigurationDialog.
     */
    private OVConfigurationDialog ovcd_;
    private SwingTree tree_;
    /**
     * Parent of all roots; runSelection casts each of its children to BRTreeNode, so roots go in
     * only through addRootNode.
     */
    private CommonTreeNode root_ = new CommonTreeNode();
    private BRTable table_ = new BRTable();
    /**
     * The node whose rows the table shows; showTable keeps this node's inTable flag true and
     * clears the flag of the node shown before.
     */
    private BRTreeNode shownNode_ = null;
    /**
     * Last node selected in the tree, the one refresh reloads; previousNode_ is the one before it.
     */
    private BRTreeNode currentNode_ = null;
    private BRTreeNode previousNode_ = null;
    private JVButton actionButton_;
    private JVButton refreshButton_ = new JVButton(BR_REFRESH_BUTTON);
    /**
     * Set through enableActions; while false, both buttons stay disabled whatever node is current.
     */
    private boolean actionsEnabled_ = true;

    public BaseTree(OVConfigurationDialog ovcd) {
        super(new BorderLayout());
        ovcd_ = ovcd;
        // Nodes draw a check-box icon built from their selection state, selectable flag and image;
        // root_ is not a BRTreeNode and keeps the default icon.
        tree_ = new SwingTree(new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
                                                          boolean leaf, int row, boolean hasFocus) {
                super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
                if (value instanceof BRTreeNode) {
                    BRTreeNode node = (BRTreeNode)value;
                    setIcon(new SelectionIcon(node.getSelectionState(), node.isSelectable(), node.getImage()));
                }
                return this;
            }
        });
        tree_.add(root_);
        // Called from the constructor, so an override runs before the subclass's own fields are
        // set and must not rely on them.
        actionButton_ = new JVButton(getActionText());
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tree_, new JVScrollPane(table_));
        split.setDividerLocation(220);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(actionButton_);
        buttons.add(refreshButton_);
        add(split, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);

        tree_.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Only BRTreeNode items count, so events for root_ are ignored.
                if (e.getID() == ItemEvent.ITEM_STATE_CHANGED && e.getItem() instanceof BRTreeNode)
                    nodeSelected((BRTreeNode)e.getItem());
            }
        });
        tree_.getJTree().addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                JTree tree = tree_.getJTree();
                TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                if (path == null || !(path.getLastPathComponent() instanceof BRTreeNode))
                    return;
                Rectangle bounds = tree.getPathBounds(path);
                BRTreeNode node = (BRTreeNode)path.getLastPathComponent();
                // The offset from the node's left edge tells whether the press landed on the check
                // box; presses elsewhere only select the node.
                if (e.getX() - bounds.x < SelectionIcon.CHECK_WIDTH && node.isSelectable()) {
                    // Full becomes empty, and any other state becomes full; for example, a partial
                    // node (1) turns full (2) on one click.
                    node.setSelection(node.getSelectionState() == 2 ? 0 : 2, true);
                    selectionChanged();
                }
            }
        });
        table_.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                int row = table_.rowAtPoint(e.getPoint());
                int column = table_.columnAtPoint(e.getPoint());
                // Presses outside any cell, or while no node's rows are shown, do nothing.
                if (row < 0 || column < 0 || shownNode_ == null)
                    return;
                Object value = table_.getValueAt(row, column);
                Rectangle cell = table_.getCellRect(row, column, false);
                // The same check-box test as in the tree, measured from the cell's left edge.
                if (value instanceof SelectableTableObject && e.getX() - cell.x < SelectionIcon.CHECK_WIDTH) {
                    SelectableTableObject sto = (SelectableTableObject)value;
                    if (sto.isSelectable()) {
                        // The node forwards the change to the row's own tree node when it has one,
                        // or else sets the row and recomputes its own state and the states above
                        // it.
                        shownNode_.setRowSelection(sto, sto.getSelectionState() == 2 ? 0 : 2);
                        selectionChanged();
                    }
                }
            }
        });
        ActionListener actions = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Any source other than the action button is the refresh button.
                if (e.getSource() == actionButton_)
                    runSelection();
                else
                    refresh();
            }
        };
        actionButton_.addActionListener(actions);
        refreshButton_.addActionListener(actions);
        // The nodes of a class share one table model: the panel that comes to the front fills
        // it with the rows of its own node again.
        addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) {
                showTable(shownNode_);
            }
        });
        // At start there is no current node, so refresh starts disabled.
        updateButtons();
    }

    /**
     * Adds a root (the top node of an application's tree) below the others.
     */
    public void addRootNode(BRTreeNode node) {
        tree_.add(root_, node);
        // Registered as not loaded, so loadChildren fetches its rows the first time it is opened;
        // expanding root_ makes the new root visible.
        node.registerChildNodeLoader(this, tree_, false);
        tree_.expandNode(root_);
    }

    /**
     * Hands the selection under each root to the root's job; tells the user of each job started.
     *
     * @return the title of the last job started, or null
     */
    public String runSelection() {
        String jobTitle = null;
        boolean selected = false;
        for (int i = 0; i < root_.getChildCount(); i++) {
            BRTreeNode root = (BRTreeNode)root_.getChildAt(i);
            Vector selection = new Vector();
            // A root whose state is 0 adds nothing.
            root.getSelectedObjects(selection);
            if (selection.isEmpty())
                continue;
            selected = true;
            String title = startJob(root, selection);
            // A null title means no job started, but the root still counts as selected, so the
            // no-selection message is not shown.
            if (title != null) {
                jobTitle = title;
                showJobStarted(title);
            }
        }
        // Shown only when every root's selection was empty, including when there are no roots.
        if (!selected)
            AttentionDialog.showMessageDialog(getGuiFrame(), BR_NO_SELECTION_MSG, BR_INFO_TITLE, JOptionPane.INFORMATION_MESSAGE);
        return jobTitle;
    }

    /**
     * Loads the selected node again.
     */
    public void refresh() {
        if (currentNode_ == null)
            return;
        // A loaded node goes through doUpdate, which drops its child nodes, loads again and shows
        // it again; a node never loaded is loaded and shown as on selection.
        if (currentNode_.loaded)
            currentNode_.doUpdate();
        else
            nodeSelected(currentNode_);
    }

    protected String getActionText() {
        return BR_BACKUP_BUTTON;
    }

    protected String startJob(BRTreeNode root, Vector selection) {
        // By default only roots that implement BackupActions start a job, with 0 as the starting
        // policy source type; other roots give null.
        return root instanceof BackupActions ? ((BackupActions)root).doBackup(selection, 0) : null;
    }

    public void updateButtons() {
        actionButton_.setEnabled(actionsEnabled_);
        // Refresh also needs a current node to reload.
        refreshButton_.setEnabled(actionsEnabled_ && currentNode_ != null);
    }

    public void enableActions(boolean enable) {
        actionsEnabled_ = enable;
        updateButtons();
    }

    public void setWaitCursor(boolean on) {
        setCursor(Cursor.getPredefinedCursor(on ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
    }

    public void showNoFilesDialog() {
        AttentionDialog.showMessageDialog(getGuiFrame(), BR_NO_FILES_MSG, BR_INFO_TITLE, JOptionPane.INFORMATION_MESSAGE);
    }

    public void showErrorDlg(String message) {
        AttentionDialog.showMessageDialog(getGuiFrame(), message, BR_ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * The server's message, or its status when it sent none.
     */
    public String getErrorMessage(ServerRequestPacket srp) {
        // With a blank message the status code is put into BR_STATUS_FMT instead, for example
        // status 25 filled in as "25".
        if (!Util.isBlank(srp.errorMessage))
            return srp.errorMessage;
        return Util.format(BR_STATUS_FMT, String.valueOf(srp.statusCode));
    }

    /**
     * Selects the node that was selected before the current one.
     */
    public void setFocusToPreviousSelection() {
        // The previous node may have left the tree, for example when doUpdate removed its parent's
        // children; then only focus returns to the tree.
        if (previousNode_ != null && tree_.exists(previousNode_))
            tree_.selectNode(previousNode_);
        tree_.requestFocus();
    }

    public boolean loadChildren(CommonTree tree, CommonTreeNode node) {
        BRTreeNode brNode = (BRTreeNode)node;
        // Loads only once; loadNode leaves loaded false when the server gives no packet or a
        // failing status other than 227, so false is returned then.
        if (!brNode.loaded)
            brNode.loadNode();
        return brNode.loaded;
    }

    public OVConfigurationDialog getOVConfigurationDialog() {
        return ovcd_;
    }

    public Frame getGuiFrame() {
        Frame frame = ovcd_.getUIArgumentSupplier().getFrame();
        // Falls back to the frame that holds this panel when the UI supplier has none.
        return frame != null ? frame : Util.getFrame(this);
    }

    public SwingTree getTree() {
        return tree_;
    }

    public BRTable getTable() {
        return table_;
    }

    public BaseTree getPanel() {
        return this;
    }

    public BaseTree getTreePanel() {
        return this;
    }

    /**
     * Shows the rows of the node in the table; null empties it.
     */
    void showTable(BRTreeNode node) {
        // Clears the old flag first so at most one node is marked as shown; BRTreeNode.updateNode
        // and cleanup use that flag to re-show or empty the table.
        if (shownNode_ != null)
            shownNode_.inTable = false;
        shownNode_ = node;
        JBPTableModel model = node == null ? null : node.getTableModel();
        // A null node, or one without a model, leaves the table with an empty model.
        if (model == null) {
            table_.setModel(new DefaultTableModel());
            return;
        }
        node.inTable = true;
        // The model is refilled with the node's current rows on every call, so it always shows
        // this node even when another node filled it before.
        model.setData(node.getNodeSTOArray());
        table_.setModel(model);
    }

    private void nodeSelected(BRTreeNode node) {
        // Selecting the current node again keeps previousNode_ unchanged.
        if (node != currentNode_) {
            previousNode_ = currentNode_;
            currentNode_ = node;
        }
        if (!node.loaded)
            loadChildren(tree_, node);
        // The table changes only when the node is still the one selected in the tree.
        if (tree_.getSelectedNode() == node)
            showTable(node);
        updateButtons();
    }

    private void selectionChanged() {
        // Both views repaint so every check box shows the states the change spread to.
        table_.updateImages();
        tree_.getJTree().repaint();
        updateButtons();
    }

    private void showJobStarted(String title) {
        AttentionDialog dialog = new AttentionDialog(getGuiFrame(), Util.format(OPERATION_INITIATED, title), INFO_IMAGE,
                                                     new String[] { vrts.LocalizedConstants.BT_Yes, vrts.LocalizedConstants.BT_No },
                                                     0, 0, false);
        dialog.setTitle(LAB_VIEW_PROGRESS);
        AttentionDialog.resizeDialog(dialog);
        dialog.setVisible(true);
        // Button 0 is Yes; it sends a "showTask" property change carrying the job title as its new
        // value.
        if (dialog.getSelectedButtonIndex() == 0)
            ovcd_.getUIArgumentSupplier().propertyChange(new PropertyChangeEvent(this, "showTask", null, title));
    }
}
