package vrts.common.utilities;

import javax.swing.ImageIcon;

/**
 * A row of a selection table: an object the user can select for an operation, with its
 * selection state (0 none, 1 partial, 2 full) and the tree node that shows its children, if any.
 */
public interface SelectableTableObject
{
    int getSelectionState();

    void setSelectionState(int selectionState);

    boolean isSelectable();

    void setSelectable(boolean selectable);

    String getDisplayName();

    void setDisplayName(String displayName);

    ImageIcon getImage();

    /**
     * The key rows are sorted by.
     */
    Comparable getKey();

    SelectableTreeNode getTreeNode();

    void setTreeNode(SelectableTreeNode treeNode);

    /**
     * True when the row has children that a tree node shows.
     */
    boolean isContainer();

    Object[] getRowObjects(boolean update);

    void setRowHandle(RowHandle rowHandle);

    RowHandle getRowHandle();

    SelectableTableObject getFirst();

    SelectableTableObject getNext();
}
