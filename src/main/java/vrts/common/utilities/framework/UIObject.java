package vrts.common.utilities.framework;

import java.awt.Component;
import java.awt.Window;
import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import vrts.common.utilities.CommonPopupMenu;

/**
 * An application object of a console: a node of its tree. When selected it shows its display
 * component at the right, and its menus, toolbar and popup items join the console's. The
 * console prints and previews its target (ActionTarget).
 */
public interface UIObject extends ActionTarget
{
    String getDisplayName();

    Icon getIcon();

    /**
     * A fresh object of the same kind, for a new window or another server.
     */
    Object makeCopy(UIArgumentSupplier uiArgSupplier);

    UIObject getParent();

    boolean hasChildren();

    /**
     * True when the children are shown as soon as the node is shown.
     */
    boolean autoExpandNode();

    /**
     * False hides the node from a user who may not use it.
     */
    boolean isAuthorized();

    /**
     * @param hostType 0 master server, 1 media server, 2 client, 3 server of another product
     */
    boolean supportsHostType(int hostType);

    boolean allowNewWindow();

    boolean allowServerChange();

    Component getDisplayComponent();

    JMenuBar getAppMenuBar();

    JToolBar getAppToolBar();

    CommonPopupMenu getPopupMenu();

    /**
     * @param rebuilt true when the display component was just put in place
     */
    void activate(boolean rebuilt);

    void deactivate(boolean rebuilt);

    /**
     * @param action 0 when the node is activated (double click or Enter), 1 when it is selected
     */
    void doAction(int action);

    void showHelpTopic(String helpSet, Window owner);

    void close();
}
