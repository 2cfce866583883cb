package vrts.nbe;

import vrts.common.utilities.CommonTreeNode;

/**
 * A node of the console tree. A node that is not collapsible stays open; the node of the
 * application shown at the right is marked as the last selected one.
 */
public class NBETreeNode extends CommonTreeNode
{
    private boolean collapsible_ = true;
    private boolean wasLastSelectedNode_ = false;

    public void setCollapsible(boolean collapsible)
    {
        collapsible_ = collapsible;
    }

    public boolean isCollapsible()
    {
        return collapsible_;
    }

    public void setWasLastSelectedNode(boolean wasLastSelectedNode)
    {
        wasLastSelectedNode_ = wasLastSelectedNode;
    }

    public boolean wasLastSelectedNode()
    {
        return wasLastSelectedNode_;
    }
}
