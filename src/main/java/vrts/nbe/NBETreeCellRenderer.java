package vrts.nbe;

import java.awt.Component;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows each node of the console tree with its text and icon. The node of the application
 * shown at the right keeps a focus frame while another node is selected.
 */
public class NBETreeCellRenderer extends DefaultTreeCellRenderer
{
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus)
    {
        boolean last = value instanceof NBETreeNode && ((NBETreeNode)value).wasLastSelectedNode();
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus || (last && !sel));
        if (value instanceof NBETreeNode && ((NBETreeNode)value).getImageIcon() != null)
            setIcon(((NBETreeNode)value).getImageIcon());
        return this;
    }
}
