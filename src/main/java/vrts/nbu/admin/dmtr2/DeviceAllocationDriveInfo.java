package vrts.nbu.admin.dmtr2;

/**
 * A drive that hosts share, as the server lists it: one line of fields separated by tabs,
 * name, device-allocation host, reserved (yes or no), reserving host, date and time of the
 * reservation, scan host, then host, drive index and comment for each host the drive is
 * registered on.
 */
public class DeviceAllocationDriveInfo
{
    private String name_;
    private String daHost_;
    private boolean reserved_;
    private String reservedHost_;
    private String reservedDateTime_;
    private String scanHost_;
    private String[] regHosts_;
    private int[] driveIndexes_;
    private String[] comments_;

    public DeviceAllocationDriveInfo(String line)
    {
        String[] f = line.split("\t", -1);
        name_ = f[0];
        daHost_ = f[1];
        reserved_ = f[2].equals("yes");
        reservedHost_ = f[3];
        reservedDateTime_ = f[4];
        scanHost_ = f[5];
        int n = (f.length - 6) / 3;
        regHosts_ = new String[n];
        driveIndexes_ = new int[n];
        comments_ = new String[n];
        for (int i = 0; i < n; i++) {
            regHosts_[i] = f[6 + 3 * i];
            driveIndexes_[i] = Integer.parseInt(f[7 + 3 * i]);
            comments_[i] = f[8 + 3 * i];
        }
    }

    public String getName()
    {
        return name_;
    }

    public String getDAHost()
    {
        return daHost_;
    }

    public int getNRegHosts()
    {
        return regHosts_.length;
    }

    public boolean getReserved()
    {
        return reserved_;
    }

    public String getReservedDateTime()
    {
        return reservedDateTime_;
    }

    public String getReservedHost()
    {
        return reservedHost_;
    }

    public String getScanHost()
    {
        return scanHost_;
    }

    /**
     * The hosts the drive is registered on; the drive has the index of the same position there,
     * and the comment.
     */
    public String[] getRegHosts()
    {
        return regHosts_;
    }

    public int[] getDriveIndexes()
    {
        return driveIndexes_;
    }

    public String[] getComments()
    {
        return comments_;
    }

    public Object getKey()
    {
        return name_;
    }
}
