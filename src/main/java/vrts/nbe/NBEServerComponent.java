/*
 * Builds the server node with three application children, in a fixed order, at construction. Each
 * child that is an NBEObject gets this node as its parent. The tree reads the children by count
 * and index. The display name is read from the NBEMain on each call, and close is passed on to
 * every child in order.
 */
package vrts.nbe;

import java.util.Vector;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;

/**
 * The root of the console tree for a server: the server, with the applications that
 * administer it as its children.
 */
public class NBEServerComponent extends NBEAbstractParentNode implements NBEConstants
{
    private NBEMain nbeMain_;
    private Vector children_ = new Vector();

    public NBEServerComponent(NBEMain nbeMain)
    {
        super(nbeMain);
        nbeMain_ = nbeMain;
        // The order of these calls is the order of the children in the tree.
        addChild(new NBEDeviceMonitorObject(nbeMain));
        addChild(new NBEFSAObject(nbeMain));
        addChild(new NBECatalogObject(nbeMain));
    }

    private void addChild(UIObject child)
    {
        // Only NBEObject children get a parent; any other UIObject is kept without one.
        if (child instanceof NBEObject)
            ((NBEObject)child).setParent(this);
        children_.addElement(child);
    }

    public String getDisplayName()
    {
        return nbeMain_.getServerName();
    }

    public Icon getIcon()
    {
        return new ImageIcon(URL_GF_Server);
    }

    public Object makeCopy(UIArgumentSupplier uiArgSupplier)
    {
        // The copy builds its own new set of children for the given supplier.
        return new NBEServerComponent((NBEMain)uiArgSupplier);
    }

    public boolean hasChildren()
    {
        return true;
    }

    public int getChildCount()
    {
        return children_.size();
    }

    public Object getChild(int index)
    {
        return children_.elementAt(index);
    }

    public void close()
    {
        for (int i = 0; i < children_.size(); i++)
            ((UIObject)children_.elementAt(i)).close();
    }
}
