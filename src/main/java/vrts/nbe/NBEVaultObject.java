package vrts.nbe;

import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * Base of the vault application object; the console adds the vault help when one is shown.
 */
public abstract class NBEVaultObject extends NBEObject
{
    public NBEVaultObject(UIArgumentSupplier uiArgSupplier)
    {
        super(uiArgSupplier);
    }
}
