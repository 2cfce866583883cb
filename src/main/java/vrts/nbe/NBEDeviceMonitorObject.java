/*
 * Wraps a DeviceMonitorMgmt and hands its display component, menu bar, activation, application
 * options and disposal straight through to it. The manager is created in the constructor, unlike
 * the catalog's view, which waits for first use. Access is allowed only when DEVICE_MONITOR_APP is
 * granted. The node registers itself under DEVICE_MONITOR_CONTEXT.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

import vrts.common.launch.Context;
import vrts.common.launch.ContextConstants;
import vrts.common.launch.ContextProvider;
import vrts.common.launch.ContextRegistry;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.admin.AppOptions;
import vrts.nbu.admin.GlobalOptionsI;
import vrts.nbu.admin.dmtr2.DeviceMonitorMgmt;

/**
 * The device monitor of the server (DeviceMonitorMgmt), shown to users allowed to use it. A
 * launch request for the device monitor context selects it, and its refresh options are a page
 * of View > Options.
 */
public class NBEDeviceMonitorObject extends NBEObject
    implements AppsPermissionConstants, ContextConstants, ContextProvider, GlobalOptionsI
{
    private NBEMain nbeMain_;
    private DeviceMonitorMgmt dmtrMgmt_;

    public NBEDeviceMonitorObject(NBEMain nbeMain)
    {
        super(nbeMain);
        nbeMain_ = nbeMain;
        // The manager is given the console and this node's display name.
        dmtrMgmt_ = new DeviceMonitorMgmt(nbeMain, getDisplayName());
    }

    public String getDisplayName()
    {
        return LocalizedConstants.TR_Device_Monitor;
    }

    public Icon getIcon()
    {
        return new ImageIcon(Util.getURL(vrts.nbu.admin.dmtr2.LocalizedConstants.GF_Device_Monitor));
    }

    public Object makeCopy(UIArgumentSupplier uiArgSupplier)
    {
        return new NBEDeviceMonitorObject((NBEMain)uiArgSupplier);
    }

    public boolean isAuthorized()
    {
        return nbeMain_.isAppAuthorized(DEVICE_MONITOR_APP);
    }

    public Component getDisplayComponent()
    {
        return dmtrMgmt_.getDisplayComponent();
    }

    public JMenuBar getAppMenuBar()
    {
        return dmtrMgmt_.getAppMenuBar();
    }

    /**
     * The rebuilt flag is not passed on. The manager is activated the same way either way.
     */
    public void activate(boolean rebuilt)
    {
        dmtrMgmt_.activate();
    }

    public void deactivate(boolean rebuilt)
    {
        dmtrMgmt_.deactivate();
    }

    public void showHelpTopic(String helpSet, Window owner)
    {
        // The help set given by the caller is ignored, and the "MM" set is always used.
        super.showHelpTopic("MM", owner);
    }

    public void registerAsContextProvider(ContextRegistry registry)
    {
        registry.addContextProvider(DEVICE_MONITOR_CONTEXT, this);
    }

    /**
     * Nothing is read from the context. Registration alone ties this node to the context.
     */
    public void setContext(Context context)
    {
    }

    /**
     * These are the options that appear as a page of the console's options.
     */
    public AppOptions getAppOptions()
    {
        return dmtrMgmt_.getAppOptions();
    }

    public void close()
    {
        // Disposes the manager that was created in the constructor.
        dmtrMgmt_.dispose();
    }
}
