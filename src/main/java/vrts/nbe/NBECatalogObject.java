/*
 * Presents the server's catalog application as a console node with a name, an icon and a display
 * component. Access is allowed only when the console grants CATALOG_APP. The view is built on
 * first request and reused afterwards.
 */
package vrts.nbe;

import java.awt.Component;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.admin.utils.ImagesMain;

/**
 * The catalog application of the server (vrts.nbu.admin.utils.ImagesMain), shown to users
 * allowed to use it.
 */
public class NBECatalogObject extends NBEObject implements NBEConstants, AppsPermissionConstants
{
    /**
     * Kept with its NBEMain type so isAuthorized can ask it about permissions.
     */
    private NBEMain nbeMain_;
    private ImagesMain imagesMain_ = null;

    public NBECatalogObject(NBEMain nbeMain)
    {
        super(nbeMain);
        nbeMain_ = nbeMain;
    }

    public String getDisplayName()
    {
        return vrts.nbu.LocalizedConstants.ST_Catalog;
    }

    public Icon getIcon()
    {
        return new ImageIcon(URL_GF_Catalog);
    }

    public Object makeCopy(UIArgumentSupplier uiArgSupplier)
    {
        // The copy needs an NBEMain. Any other supplier fails the cast with a ClassCastException.
        return new NBECatalogObject((NBEMain)uiArgSupplier);
    }

    public boolean isAuthorized()
    {
        return nbeMain_.isAppAuthorized(CATALOG_APP);
    }

    public Component getDisplayComponent()
    {
        // Built once, from the supplier held by NBEObject. Later calls return the same component.
        if (imagesMain_ == null)
            imagesMain_ = new ImagesMain(uiArgSupplier_);
        return imagesMain_;
    }
}
