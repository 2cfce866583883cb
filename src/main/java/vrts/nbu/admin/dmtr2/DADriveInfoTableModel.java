/*
 * Adapts an array of DeviceAllocationDriveInfo records to six table columns: drive name,
 * allocation host, registered host count, reserved state, reserved host and scan host. setData
 * replaces the array and fires a full refresh; before that, the row count is 0. Every row shows
 * the same shared multi-hosted drive icon. columnIDs and columnHeaders are filled out of order,
 * but each index matches the column getValueAt returns for it.
 */
package vrts.nbu.admin.dmtr2;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfoTableModel;

public class DADriveInfoTableModel extends BaseInfoTableModel implements LocalizedConstants, DeviceMonitorMgmtConstants {
	private DeviceAllocationDriveInfo[] daDriveInfo_ = null;
	/**
	 * Loaded once when the class loads and returned for every row by both icon getters.
	 */
	private static ImageIcon multiHostedDrive_ = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.MMLocalizedConstants.GFs_MultihostedDrive)));
	/**
	 * Indexed by column number; index 2 is the registered host count, as in getValueAt.
	 */
	private static String columnIDs [] = new String[6];
	static {
		columnIDs[0] = "CH_DriveName";
		columnIDs[1] = "CH_Device_Allocation_Host";
		columnIDs[5] = "CH_Scan_Host";
		columnIDs[3] = "CH_Reserved";
		columnIDs[4] = "CH_Reserved_Host";
		columnIDs[2] = "CH_nRegistered_Hosts";
	}
	private static String columnHeaders[] = new String [6];
	static {
		columnHeaders [0]  = vrts.nbu.admin.MMLocalizedConstants.CH_DriveName;
		columnHeaders [1]  = vrts.nbu.admin.dmtr2.LocalizedConstants.CH_Device_Allocation_Host;
		columnHeaders [5]  = vrts.nbu.admin.dmtr2.LocalizedConstants.CH_Scan_Host;
		columnHeaders [3]  = vrts.nbu.admin.dmtr2.LocalizedConstants.CH_Reserved;
		columnHeaders [4]  = vrts.nbu.admin.dmtr2.LocalizedConstants.CH_Reserved_Host;
		columnHeaders [2]  = vrts.nbu.admin.dmtr2.LocalizedConstants.CH_nRegistered_Hosts;
	}
	
    public DADriveInfoTableModel()
    {
		super();
    }

	public void setData( DeviceAllocationDriveInfo[] daDriveInfo )
	{
		daDriveInfo_ = daDriveInfo;
		fireTableDataChanged();
	}

	public Icon getSmallIcon(int row)
	{
		return multiHostedDrive_;
	}
	
	public Icon getLargeIcon(int row)
	{
		return getSmallIcon( row );
	}

	public Class getColumnClass(int c) {
		try {
			switch (c) {
				// Column 2 is declared Integer because getValueAt builds an Integer for it; every
				// other column is reported as Object.
				case 2  : return Integer.class;
				default : return Object.class;
			}
		} catch (Exception e) {
			return Object.class;
		}
	}

	//inherited methods

	public int getRowCount()
	{
		// A null array counts as zero rows. getValueAt and the row getters do not check for null,
		// so they are only reached once setData has supplied data.
		if( daDriveInfo_ == null )
			return 0;

		return daDriveInfo_.length;
	}

	public int getColumnCount()
	{
		return 6;
	}

	public String getColumnName( int col )
	{
		return columnHeaders[col];		
	}

	public Object getValueAt( int row, int col )
	{
		switch( col )
		{
			case 0 :
				// Null strings from the record are shown as empty text, not "null".
				return Util.nullToEmptyString(daDriveInfo_[row].getName());
			case 1 :
				return Util.nullToEmptyString( daDriveInfo_[row].getDAHost() );
			case 2 :
				return new Integer(daDriveInfo_[row].getNRegHosts());
			case 3 :
				// Reserved column: not reserved gives LB_No; reserved with a blank date gives
				// LB_Yes; reserved with a date shows the date string itself.
				return !daDriveInfo_[row].getReserved() ? vrts.LocalizedConstants.LB_No : 
							 Util.isBlank(daDriveInfo_[row].getReservedDateTime()) ? vrts.LocalizedConstants.LB_Yes : daDriveInfo_[row].getReservedDateTime();
			case 4 :
				return Util.nullToEmptyString(daDriveInfo_[row].getReservedHost());
			case 5 :
				return Util.nullToEmptyString( daDriveInfo_[row].getScanHost() );
		}
		// Any column outside 0 to 5 yields a single space.
		return " ";
	}

	public String getModelIdentifier()
	{
		return "DADriveInfoTableModel";
	}

	public String getColumnIdentifier(int col)
	{
		return columnIDs[col];
	}

	public Object getRowKey( int row )
	{
		return daDriveInfo_[row].getKey();
	}

	public Object getRowObject( int row )
	{
		return daDriveInfo_[row];
	}
}
