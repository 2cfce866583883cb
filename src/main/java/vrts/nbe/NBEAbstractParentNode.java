/*
 * Abstract base for console nodes that hold children: an NBEObject that also implements
 * UIParentNode, built from an argument supplier.
 */
package vrts.nbe;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIParentNode;

public abstract class NBEAbstractParentNode 
    extends NBEObject 
    implements UIParentNode {
    public NBEAbstractParentNode (UIArgumentSupplier uiArgSupplier) {
        super (uiArgSupplier);
    }
}
