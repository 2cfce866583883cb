/*
 * Plain stand-in for the storage unit management application, which is not part of this program's code:
 * the console's startApp opens it in a window of its own, where it shows an empty panel.
 */
package vrts.nbe;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * The storage unit management application of the server. Opened from a wizard, it stays in
 * its window: no new window from it, no other server.
 */
public class NBEStorageObject extends NBEObject implements NBEConstants
{
    private boolean launchedFromWizard_ = false;

    public NBEStorageObject(NBEMain nbeMain)
    {
        super(nbeMain);
    }

    public void setLaunchedFromWizard(boolean launchedFromWizard)
    {
        launchedFromWizard_ = launchedFromWizard;
    }

    public String getDisplayName()
    {
        return vrts.nbu.LocalizedConstants.ST_Storage_Unit_Management;
    }

    public Icon getIcon()
    {
        return new ImageIcon(URL_GF_Storage);
    }

    public Object makeCopy(UIArgumentSupplier uiArgSupplier)
    {
        NBEStorageObject copy = new NBEStorageObject((NBEMain)uiArgSupplier);
        copy.setLaunchedFromWizard(launchedFromWizard_);
        return copy;
    }

    public boolean allowNewWindow()
    {
        return !launchedFromWizard_;
    }

    public boolean allowServerChange()
    {
        return !launchedFromWizard_;
    }
}
