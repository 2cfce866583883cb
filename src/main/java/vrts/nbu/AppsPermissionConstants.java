package vrts.nbu;

/**
 * Ids of the applications that a user may be allowed to use on a server.
 */
public interface AppsPermissionConstants
{
    static final int MEDIA_AND_DEVICE_MGMT_APP = 0;
    static final int CATALOG_APP = 1;
    static final int ACTIVITY_MONITOR_APP = 5;
    static final int DEVICE_MONITOR_APP = 6;
}
