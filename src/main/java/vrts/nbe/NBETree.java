/*
 * Adds a listener that allows every expansion and vetoes a collapse only for an NBETreeNode marked
 * not collapsible.
 */
package vrts.nbe;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;

import vrts.common.utilities.CommonTree;

/**
 * The tree of the console window. Nodes that are not collapsible cannot be closed.
 */
public class NBETree extends CommonTree
{
    public NBETree(NBETreeCellRenderer renderer)
    {
        super(renderer);
        tree_.addTreeWillExpandListener(new TreeWillExpandListener() {
            public void treeWillExpand(TreeExpansionEvent e) {
            }
            public void treeWillCollapse(TreeExpansionEvent e) throws ExpandVetoException {
                Object node = e.getPath().getLastPathComponent();
                // Throwing the veto cancels the collapse; nodes of other types collapse normally.
                if (node instanceof NBETreeNode && !((NBETreeNode)node).isCollapsible())
                    throw new ExpandVetoException(e);
            }
        });
    }
}
