package vrts.common.utilities;

import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
 * A CommonTree that shows its root's children as the top nodes and lets its owner at the
 * Swing tree inside it, for painting and clicks of its own.
 */
public class SwingTree extends CommonTree
{
    public SwingTree(TreeCellRenderer renderer)
    {
        super(renderer);
        tree_.setRootVisible(false);
        tree_.setShowsRootHandles(true);
    }

    public JTree getJTree()
    {
        return tree_;
    }
}
