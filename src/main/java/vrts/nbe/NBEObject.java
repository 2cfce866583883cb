package vrts.nbe;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;

/**
 * Base of the console's application objects: an object with no children, no menus and an
 * empty display, shown on every host type to every user. Subclasses give their name, icon and
 * copy, and override what they offer.
 */
public abstract class NBEObject implements UIObject
{
    protected UIArgumentSupplier uiArgSupplier_;
    private UIObject parent_ = null;
    private Component displayComponent_ = null;

    public NBEObject(UIArgumentSupplier uiArgSupplier)
    {
        uiArgSupplier_ = uiArgSupplier;
    }

    public UIObject getParent()
    {
        return parent_;
    }

    public void setParent(UIObject parent)
    {
        parent_ = parent;
    }

    public boolean hasChildren()
    {
        return false;
    }

    public boolean autoExpandNode()
    {
        return false;
    }

    public boolean isAuthorized()
    {
        return true;
    }

    public boolean supportsHostType(int hostType)
    {
        return true;
    }

    public boolean allowNewWindow()
    {
        return true;
    }

    public boolean allowServerChange()
    {
        return true;
    }

    public Component getDisplayComponent()
    {
        if (displayComponent_ == null) {
            displayComponent_ = new JPanel();
            displayComponent_.setBackground(Color.white);
        }
        return displayComponent_;
    }

    public JMenuBar getAppMenuBar()
    {
        return null;
    }

    public JToolBar getAppToolBar()
    {
        return null;
    }

    public CommonPopupMenu getPopupMenu()
    {
        return null;
    }

    public void activate(boolean rebuilt)
    {
    }

    public void deactivate(boolean rebuilt)
    {
    }

    public void doAction(int action)
    {
    }

    /**
     * Shows the topic named by the object's class in the help set.
     */
    public void showHelpTopic(String helpSet, Window owner)
    {
        String name = getClass().getName();
        Util.showHelpTopic(helpSet, name.substring(name.lastIndexOf('.') + 1), owner);
    }

    /**
     * Nothing to print.
     */
    public Object getTarget()
    {
        return null;
    }

    public void close()
    {
    }
}
