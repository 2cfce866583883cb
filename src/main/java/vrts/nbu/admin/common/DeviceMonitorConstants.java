package vrts.nbu.admin.common;

/**
 * Constants of the device monitor's windows.
 */
public interface DeviceMonitorConstants
{
}
