package vrts.common.utilities;

/**
 * A node of a CommonTree. Its user object is the application object it stands for. A node
 * with a registered loader shows as expandable and gets its children from the loader when it
 * is first expanded.
 */
public class CommonTreeNode extends SwingTreeNode
{
    private CommonTreeNodeLoader loader_ = null;
    private CommonTree loaderTree_ = null;

    public CommonTreeNode getParent()
    {
        return (CommonTreeNode)super.getParent();
    }

    /**
     * The first child, or null when there is none.
     */
    public CommonTreeNode getFirstChild()
    {
        return getChildCount() > 0 ? (CommonTreeNode)getChildAt(0) : null;
    }

    public CommonTreeNode getNextSibling()
    {
        return (CommonTreeNode)super.getNextSibling();
    }

    public void registerChildNodeLoader(CommonTreeNodeLoader loader, CommonTree tree)
    {
        loader_ = loader;
        loaderTree_ = tree;
    }

    public void unregisterChildNodeLoader()
    {
        loader_ = null;
        loaderTree_ = null;
    }

    public boolean isLeaf()
    {
        return loader_ == null && super.isLeaf();
    }

    /**
     * Runs the registered loader once; called by the tree before the node expands.
     */
    void loadChildren()
    {
        CommonTreeNodeLoader loader = loader_;
        if (loader != null && loader.loadChildren(loaderTree_, this) && loader_ == loader)
            unregisterChildNodeLoader();
    }
}
