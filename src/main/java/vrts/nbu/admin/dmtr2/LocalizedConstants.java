/*
 * Holds the device monitor's titles, menu labels, dialog texts, column headings and image paths,
 * each set once when the interface initializes, from a key and an English text given to
 * ResourceTranslator.
 */
package vrts.nbu.admin.dmtr2;

import vrts.common.utilities.ResourceTranslator;

/**
 * Texts and images of the device monitor.
 */
public interface LocalizedConstants
{
    /**
     * These are the titles above the two tables in the monitor's split pane.
     */
    static final String LB_Shared_Drives = ResourceTranslator.translateDefaultBundle("JdLB_Shared_Drives", "Shared Drives");
    static final String LB_Device_Allocation_Hosts = ResourceTranslator.translateDefaultBundle("JdLB_Device_Allocation_Hosts", "Device Allocation Hosts");
    /**
     * After the label, the menu texts carry fields separated by bars: here a letter and an empty
     * third field, while Refresh below also has F5 in the third.
     */
    static final String MN_Change_Drive_Comment = ResourceTranslator.translateDefaultBundle("JdMN_Change_Drive_Comment", "Change Drive Comment...|C|");
    static final String MN_Refresh = ResourceTranslator.translateDefaultBundle("JdMN_Refresh", "Refresh|R|F5");

    // change drive comment dialog; {0} drive name
    static final String DG_Change_Drive_Comment = ResourceTranslator.translateDefaultBundle("JdDG_Change_Drive_Comment", "Change Drive Comment - {0}");
    /**
     * These labels end in a colon and take no arguments; only the dialog title above is formatted.
     */
    static final String LBc_Comment = ResourceTranslator.translateDefaultBundle("JdLBc_Comment", "Comment:");
    static final String LBc_Apply_To_Following_Hosts = ResourceTranslator.translateDefaultBundle("JdLBc_Apply_To_Following_Hosts", "Apply to the following hosts:");

    // columns of the shared drives and of their hosts
    static final String CH_Device_Allocation_Host = ResourceTranslator.translateDefaultBundle("JdCH_Device_Allocation_Host", "Device Allocation Host");
    /**
     * Like Registered Drives and Reserved Drives below, this heading names a count, not a list.
     */
    static final String CH_nRegistered_Hosts = ResourceTranslator.translateDefaultBundle("JdCH_nRegistered_Hosts", "Registered Hosts");
    static final String CH_Reserved = ResourceTranslator.translateDefaultBundle("JdCH_Reserved", "Reserved");
    static final String CH_Reserved_Host = ResourceTranslator.translateDefaultBundle("JdCH_Reserved_Host", "Reserved Host");
    static final String CH_Scan_Host = ResourceTranslator.translateDefaultBundle("JdCH_Scan_Host", "Scan Host");
    static final String CH_nRegistered_Drives = ResourceTranslator.translateDefaultBundle("JdCH_nRegistered_Drives", "Registered Drives");
    static final String CH_nReserved_Drives = ResourceTranslator.translateDefaultBundle("JdCH_nReserved_Drives", "Reserved Drives");
    static final String CH_Available = ResourceTranslator.translateDefaultBundle("JdCH_Available", "Available");
    static final String CH_Scan_Ability = ResourceTranslator.translateDefaultBundle("JdCH_Scan_Ability", "Scan Ability");
    static final String CH_Scanning = ResourceTranslator.translateDefaultBundle("JdCH_Scanning", "Scanning");

    // images
    static final String GF_Device_Monitor = ResourceTranslator.translateDefaultBundle("JdGF_Device_Monitor", "vrts/nbu/admin/dmtr2/images/device_monitor.gif");
    /**
     * The image entries hold resource paths under this package's images folder, not display text.
     */
    static final String GFs_device_allocator = ResourceTranslator.translateDefaultBundle("JdGFs_device_allocator", "vrts/nbu/admin/dmtr2/images/device_allocator.gif");
}
