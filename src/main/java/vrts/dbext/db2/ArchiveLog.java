/*
 * Holds one archive log's location, modification time and size as a table row; the location is
 * also its display name, and the row reports itself as a leaf rather than a container.
 */
package vrts.dbext.db2;

import vrts.nbu.client.JBP.LocalizedConstants;

public class ArchiveLog extends DB2Base implements LocalizedConstants,
		DB2Constants {

	public String location;

	/**
	 * Seconds since the epoch; ArchiveLogsTableModel multiplies it by 1000 to build the Date it
	 * shows.
	 */
	public long modifiedDate;

	public long size;

	public ArchiveLog(String xlocation, long xmodifiedDate, long xsize) {
		super(xlocation, DB2_ARCHIVE_LOGS_DATA,
				vrts.dbext.LocalizedConstants.URL_GF_DB2_ARCHIVE_LOGS_ICON);
		location = xlocation;
		modifiedDate = xmodifiedDate;
		size = xsize;
	}

	@Override
    public Object[] getRowObjects(boolean update) {
		return null;
	}

	@Override
	public boolean isContainer() {
		return false;
	}
}
