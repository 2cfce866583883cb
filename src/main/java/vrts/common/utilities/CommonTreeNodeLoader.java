package vrts.common.utilities;

/**
 * Loads the children of a tree node when the node is first expanded.
 */
public interface CommonTreeNodeLoader
{
    /**
     * @return true when the children are loaded; false to try again at the next expansion
     */
    boolean loadChildren(CommonTree tree, CommonTreeNode node);
}
