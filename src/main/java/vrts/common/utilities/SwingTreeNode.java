package vrts.common.utilities;

import java.util.Enumeration;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A node of a CommonTree as Swing shows it: its text and its icon. It keeps its own parent and
 * children (not a DefaultMutableTreeNode, whose getPath() would take the name that the browse
 * nodes give their server path).
 */
public class SwingTreeNode implements MutableTreeNode
{
    private String text_ = "";
    private ImageIcon icon_ = null;
    private Object userObject_ = null;
    private MutableTreeNode parent_ = null;
    private Vector children_ = new Vector();

    public String getText()
    {
        return text_;
    }

    public void setText(String text)
    {
        text_ = text;
    }

    public ImageIcon getImageIcon()
    {
        return icon_;
    }

    public void setImageIcon(ImageIcon icon)
    {
        icon_ = icon;
    }

    public Object getUserObject()
    {
        return userObject_;
    }

    public void setUserObject(Object userObject)
    {
        userObject_ = userObject;
    }

    public TreeNode getParent()
    {
        return parent_;
    }

    public void setParent(MutableTreeNode parent)
    {
        parent_ = parent;
    }

    public TreeNode getChildAt(int index)
    {
        return (TreeNode)children_.elementAt(index);
    }

    public int getChildCount()
    {
        return children_.size();
    }

    public int getIndex(TreeNode child)
    {
        return children_.indexOf(child);
    }

    public boolean getAllowsChildren()
    {
        return true;
    }

    public boolean isLeaf()
    {
        return children_.isEmpty();
    }

    public Enumeration children()
    {
        return children_.elements();
    }

    public void insert(MutableTreeNode child, int index)
    {
        child.removeFromParent();
        children_.insertElementAt(child, Math.min(index, children_.size()));
        child.setParent(this);
    }

    public void remove(int index)
    {
        MutableTreeNode child = (MutableTreeNode)children_.elementAt(index);
        children_.removeElementAt(index);
        child.setParent(null);
    }

    public void remove(MutableTreeNode child)
    {
        int index = getIndex(child);
        if (index >= 0)
            remove(index);
    }

    public void removeFromParent()
    {
        if (parent_ != null)
            parent_.remove(this);
    }

    /**
     * The child after this one under the same parent, or null.
     */
    public TreeNode getNextSibling()
    {
        if (parent_ == null)
            return null;
        int index = parent_.getIndex(this) + 1;
        return index < parent_.getChildCount() ? parent_.getChildAt(index) : null;
    }

    /**
     * True when the node is this one or lies above it.
     */
    public boolean isNodeAncestor(TreeNode node)
    {
        for (TreeNode n = this; n != null; n = n.getParent())
            if (n == node)
                return true;
        return false;
    }

    public String toString()
    {
        return text_;
    }
}
