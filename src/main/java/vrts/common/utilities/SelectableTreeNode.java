package vrts.common.utilities;

/**
 * A tree node whose children can be selected for an operation; its children are
 * SelectableTreeNodes too.
 */
public class SelectableTreeNode extends CommonTreeNode
{
    public SelectableTreeNode getFirstChild()
    {
        return (SelectableTreeNode)super.getFirstChild();
    }
}
