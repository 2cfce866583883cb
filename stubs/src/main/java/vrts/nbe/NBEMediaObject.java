/*
 * Plain stand-in for the media and device management application, which is not part of this
 * program's code: the console's startApp opens it in a window of its own, where it shows an
 * empty panel.
 */
package vrts.nbe;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.AppsPermissionConstants;

/**
 * The media and device management application of the server, shown to users allowed to use
 * it. Opened from a wizard, it stays in its window: no new window from it, no other server.
 */
public class NBEMediaObject extends NBEObject implements NBEConstants, AppsPermissionConstants
{
    private NBEMain nbeMain_;
    private boolean launchedFromWizard_ = false;

    public NBEMediaObject(NBEMain nbeMain)
    {
        super(nbeMain);
        nbeMain_ = nbeMain;
    }

    public void setLaunchedFromWizard(boolean launchedFromWizard)
    {
        launchedFromWizard_ = launchedFromWizard;
    }

    public String getDisplayName()
    {
        return vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management;
    }

    public Icon getIcon()
    {
        return new ImageIcon(URL_GF_Media);
    }

    public Object makeCopy(UIArgumentSupplier uiArgSupplier)
    {
        NBEMediaObject copy = new NBEMediaObject((NBEMain)uiArgSupplier);
        copy.setLaunchedFromWizard(launchedFromWizard_);
        return copy;
    }

    public boolean isAuthorized()
    {
        return nbeMain_.isAppAuthorized(MEDIA_AND_DEVICE_MGMT_APP);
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
