package vrts.common.utilities.framework;

import javax.swing.JMenuItem;

/**
 * What an application may ask of the console tree it lives in.
 */
public interface UIContext
{
    Object getSelectedObject();

    void select(UIParentNode node);

    void select(UIParentNode parent, UIObject child);

    void expand(UIParentNode node);

    /**
     * Builds the tree nodes of the object's children.
     */
    void addChildrenToTree(UIObject node);

    void notifyDisplayNameChanged(UIObject node);

    void addAppHelp(JMenuItem item);

    void removeAppHelp(JMenuItem item);
}
