package vrts.nbu.admin.dmtr2;

/**
 * A host that shares drives, as the server lists it: one line of fields separated by tabs,
 * device-allocation host, name, registered drives, reserved drives, available (yes or no),
 * scan ability, scanning (yes or no).
 */
public class DeviceAllocationHostInfo
{
    private String daHost_;
    private String name_;
    private int nRegDrives_;
    private int nRsvdDrives_;
    private boolean available_;
    private int scanAbility_;
    private boolean scanning_;

    public DeviceAllocationHostInfo(String line)
    {
        String[] f = line.split("\t", -1);
        daHost_ = f[0];
        name_ = f[1];
        nRegDrives_ = Integer.parseInt(f[2]);
        nRsvdDrives_ = Integer.parseInt(f[3]);
        available_ = f[4].equals("yes");
        scanAbility_ = Integer.parseInt(f[5]);
        scanning_ = f[6].equals("yes");
    }

    public String getDAHost()
    {
        return daHost_;
    }

    public String getName()
    {
        return name_;
    }

    public int getNRegDrives()
    {
        return nRegDrives_;
    }

    public int getNRsvdDrives()
    {
        return nRsvdDrives_;
    }

    public boolean getAvailable()
    {
        return available_;
    }

    public int getScanAbility()
    {
        return scanAbility_;
    }

    public boolean getScanning()
    {
        return scanning_;
    }

    public Object getKey()
    {
        return name_;
    }
}
