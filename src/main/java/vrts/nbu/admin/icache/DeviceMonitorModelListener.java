package vrts.nbu.admin.icache;

import java.util.EventListener;
import vrts.nbu.admin.dmtr2.DeviceAllocationDriveInfo;
import vrts.nbu.admin.dmtr2.DeviceAllocationHostInfo;

/**
 * Hears the device monitor's data, read from the server after each request of the
 * DeviceMonitorPortal, or why a request failed.
 */
public interface DeviceMonitorModelListener extends EventListener
{
    /**
     * @param drives the drives that hosts share
     * @param hosts the hosts that share them
     */
    void deviceAllocationChanged(DeviceAllocationDriveInfo[] drives, DeviceAllocationHostInfo[] hosts);

    void portalException(PortalExceptionEvent event);
}
