package vrts.nbu.admin.dmtr2;

/**
 * Constants of the device monitor application.
 */
public interface DeviceMonitorMgmtConstants
{
}
