package vrts.nbu.admin.icache;

import javax.swing.SwingUtilities;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.dmtr2.DeviceAllocationDriveInfo;
import vrts.nbu.admin.dmtr2.DeviceAllocationHostInfo;

/**
 * The shared drives of the server and the hosts that share them ("shareddrives",
 * "sharedhosts"), and the changes made to them. The requests run in the background, one at a
 * time; after each one the data is read anew, and the listener hears it, or the failure, on
 * the event thread.
 */
public class DeviceMonitorPortal
{
    private UIArgumentSupplier uiArg_;
    private Object lock_ = new Object();

    public DeviceMonitorPortal(UIArgumentSupplier uiArg)
    {
        uiArg_ = uiArg;
    }

    public void readDeviceAllocation(DeviceMonitorModelListener listener)
    {
        request(listener, null);
    }

    /**
     * Sets the comment of the drive that has the index on the host
     * ("drivecomment <host> <drive index> <comment>").
     */
    public void changeCommentAction(DeviceMonitorModelListener listener, String action, String host, int driveIndex, String comment)
    {
        if (comment != null && comment.indexOf('"') >= 0) {
            final DeviceMonitorModelListener target = listener;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    target.portalException(new PortalExceptionEvent(DeviceMonitorPortal.this, new PortalException("The comment may not contain a double quote.")));
                }
            });
            return;
        }
        request(listener, "drivecomment \"" + host + "\" " + driveIndex + " \"" + comment + "\"");
    }

    private void request(final DeviceMonitorModelListener listener, final String command)
    {
        new Thread("device monitor") {
            public void run() {
                final Object[] data = new Object[2];
                String error = null;
                synchronized (lock_) {
                    ServerPacket packet = command == null ? null : ServerPortal.exec(uiArg_, command);
                    if (packet != null && packet.getStatusCode() != 0)
                        error = packet.getMessages()[0];
                    else
                        error = read(data);
                }
                final String message = error;
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (message != null)
                            listener.portalException(new PortalExceptionEvent(DeviceMonitorPortal.this, new PortalException(message)));
                        else
                            listener.deviceAllocationChanged((DeviceAllocationDriveInfo[])data[0], (DeviceAllocationHostInfo[])data[1]);
                    }
                });
            }
        }.start();
    }

    /**
     * Reads the drives and the hosts into data; gives the message of a failure, else null.
     */
    private String read(Object[] data)
    {
        ServerPacket drives = ServerPortal.exec(uiArg_, "shareddrives");
        if (drives.getStatusCode() != 0)
            return drives.getMessages()[0];
        ServerPacket hosts = ServerPortal.exec(uiArg_, "sharedhosts");
        if (hosts.getStatusCode() != 0)
            return hosts.getMessages()[0];
        try {
            DeviceAllocationDriveInfo[] driveInfo = new DeviceAllocationDriveInfo[drives.getObjects().length];
            for (int i = 0; i < driveInfo.length; i++)
                driveInfo[i] = new DeviceAllocationDriveInfo((String)drives.getObjects()[i]);
            DeviceAllocationHostInfo[] hostInfo = new DeviceAllocationHostInfo[hosts.getObjects().length];
            for (int i = 0; i < hostInfo.length; i++)
                hostInfo[i] = new DeviceAllocationHostInfo((String)hosts.getObjects()[i]);
            data[0] = driveInfo;
            data[1] = hostInfo;
            return null;
        }
        catch (RuntimeException e) {
            return "Bad shared drive data: " + e;
        }
    }
}
