/*
 * Adapts an array of DeviceAllocationHostInfo records to seven table columns: allocation host,
 * host name, registered drives, reserved drives, availability, scan ability and scanning state.
 * setData replaces the array and fires a full refresh, and a null array shows as an empty table.
 * Every row uses the same shared device allocator icon. Count columns are given as Integer values
 * and flag columns as localized Yes/No text. The ID and header arrays are filled out of order, but
 * their indexes match getValueAt's switch.
 */
package vrts.nbu.admin.dmtr2;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfoTableModel;

public class DAHostInfoTableModel extends BaseInfoTableModel implements LocalizedConstants, DeviceMonitorMgmtConstants {
	private DeviceAllocationHostInfo[] daHostInfo_ = null;
	private static ImageIcon deviceAllocator_ = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.dmtr2.LocalizedConstants.GFs_device_allocator)));
	/**
	 * Index equals column number, for example 5 is scan ability; these must stay aligned with
	 * columnHeaders and getValueAt.
	 */
	private static String columnIDs [] = new String[7];
	static {
		columnIDs[0] = "CH_Device_Allocation_Host";
		columnIDs[1] = "CH_Host_Name";
		columnIDs[6] = "CH_Scanning";
		columnIDs[3] = "CH_nReserved_Drives";
		columnIDs[4] = "CH_Available";
		columnIDs[5] = "CH_Scan_Ability";
		columnIDs[2] = "CH_nRegistered_Drives";
	}
	private static String columnHeaders[] = new String [7];
	static {
		columnHeaders [0]  = vrts.nbu.admin.dmtr2.LocalizedConstants.CH_Device_Allocation_Host;
		columnHeaders [1]  = vrts.nbu.admin.common.LocalizedConstants.CH_Host_Name;
		columnHeaders [6]  = vrts.nbu.admin.dmtr2.LocalizedConstants.CH_Scanning;
		columnHeaders [3]  = vrts.nbu.admin.dmtr2.LocalizedConstants.CH_nReserved_Drives;
		columnHeaders [4]  = vrts.nbu.admin.dmtr2.LocalizedConstants.CH_Available;
		columnHeaders [5]  = vrts.nbu.admin.dmtr2.LocalizedConstants.CH_Scan_Ability;
		columnHeaders [2]  = vrts.nbu.admin.dmtr2.LocalizedConstants.CH_nRegistered_Drives;
	}
	
    public DAHostInfoTableModel()
    {
		super();
    }

	public void setData( DeviceAllocationHostInfo[] daHostInfo )
	{
		daHostInfo_ = daHostInfo;
		fireTableDataChanged();
	}

	public Icon getSmallIcon(int row)
	{
		return deviceAllocator_;
	}
	
	public Icon getLargeIcon(int row)
	{
		return getSmallIcon( row );
	}

	public Class getColumnClass(int c) {
		try {
			switch (c) {
				// Columns 2, 3 and 5 are exactly those for which getValueAt returns an Integer;
				// the rest return strings.
				case 2  : return Integer.class;
				case 3  : return Integer.class;
				case 5  : return Integer.class;
				default : return Object.class;
			}
		} catch (Exception e) {
			return Object.class;
		}
	}

	//inherited methods

	public int getRowCount()
	{
		// Only the row count checks for null; the other row accessors index daHostInfo_ directly.
		if( daHostInfo_ == null )
			return 0;

		return daHostInfo_.length;
	}

	public int getColumnCount()
	{
		return 7;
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
				return Util.nullToEmptyString( daHostInfo_[row].getDAHost() );
			case 1 :
				return Util.nullToEmptyString( daHostInfo_[row].getName() );
			case 2 :
				return new Integer( daHostInfo_[row].getNRegDrives() );
			case 3 :
				return new Integer( daHostInfo_[row].getNRsvdDrives() );
			case 4 :
				// Availability and scanning are booleans shown through getYesNo as localized Yes
				// or No.
				return getYesNo(daHostInfo_[row].getAvailable());
			case 5 :
				// Scan ability is an int shown as a number, not as Yes/No.
				return new Integer(daHostInfo_[row].getScanAbility());
			case 6 :
				return getYesNo(daHostInfo_[row].getScanning());
		}
		// Columns outside 0 to 6 yield a single space.
		return " ";
	}

	public String getModelIdentifier()
	{
		return "DAHostInfoTableModel";
	}

	public String getColumnIdentifier(int col)
	{
		return columnIDs[col];
	}

	public Object getRowKey( int row )
	{
		return daHostInfo_[row].getKey();
	}

	public Object getRowObject( int row )
	{
		return daHostInfo_[row];
	}

	private String getYesNo (boolean bool) {
		return (bool)? vrts.LocalizedConstants.LB_Yes : vrts.LocalizedConstants.LB_No;
	}
}
