/*
 * Table model for archive-log rows, with three columns: the ArchiveLog itself, its modification
 * time as a Date, and its size as a Long. Column ids, localized headers and classes sit in arrays
 * indexed by the COL_ constants. Those constants, NUM_DB2ARCHLOGS_COLUMNS and the three arrays
 * must change together. Rows come from BaseTableModel.getData() and each must be an ArchiveLog.
 */
package vrts.dbext.db2;

import java.util.Date;

import vrts.dbext.LocalizedConstants;
import vrts.nbu.client.JBP.BaseTableModel;

class ArchiveLogsTableModel extends BaseTableModel implements LocalizedConstants {

	protected static final int COL_DB2ARCHLOGS_LOCATION = 0;

	protected static final int COL_DB2ARCHLOGS_MODIFIED = 1;

	protected static final int COL_DB2ARCHLOGS_SIZE = 2;

	protected static final int NUM_DB2ARCHLOGS_COLUMNS = 3;

	/**
	 * Filled once at class load; classForName turns a missing class into NoClassDefFoundError,
	 * which fails class initialization.
	 */
	private static Class[] columnClasses = null;

	static Class archiveLogClass = null;

	static Class dateClass = null;

	static Class longClass = null;

	static {
		columnClasses = new Class[NUM_DB2ARCHLOGS_COLUMNS];
		columnClasses[0] = (archiveLogClass == null) ? archiveLogClass = classForName("vrts.dbext.db2.ArchiveLog")
				: archiveLogClass;
		columnClasses[1] = (dateClass == null) ? dateClass = classForName("java.util.Date")
				: dateClass;
		columnClasses[2] = (longClass == null) ? longClass = classForName("java.lang.Long")
				: longClass;
	}

	public ArchiveLogsTableModel() {

		columnIDs = new String[NUM_DB2ARCHLOGS_COLUMNS];
		columnIDs[COL_DB2ARCHLOGS_LOCATION] = "CH_DB2ARCHLOGS_LOCATION";
		columnIDs[COL_DB2ARCHLOGS_MODIFIED] = "CH_DB2ARCHLOGS_MODIFIED";
		columnIDs[COL_DB2ARCHLOGS_SIZE] = "CH_DB2ARCHLOGS_SIZE";

		columnHeaders = new String[NUM_DB2ARCHLOGS_COLUMNS];
		columnHeaders[COL_DB2ARCHLOGS_LOCATION] = LocalizedConstants.LAB_LOCATION;
		columnHeaders[COL_DB2ARCHLOGS_MODIFIED] = vrts.nbu.client.JBP.LocalizedConstants.LAB_MOD_C;
		columnHeaders[COL_DB2ARCHLOGS_SIZE] = vrts.nbu.client.JBP.LocalizedConstants.LAB_SIZE_C;
	}

	@Override
    public int getColumnCount() {
		return NUM_DB2ARCHLOGS_COLUMNS;
	}

	@Override
    public Object getValueAt(int rowIndex, int columnIndex) {
		// A row that is not an ArchiveLog throws ClassCastException here.
		ArchiveLog obj = (ArchiveLog) getData()[rowIndex];
		switch (columnIndex) {
		case COL_DB2ARCHLOGS_LOCATION:
			// Returns the row object itself, whose toString is its display name, the location.
			return obj;
		case COL_DB2ARCHLOGS_MODIFIED:
			// Scales seconds to milliseconds: a modifiedDate of 1700 gives new Date(1700000).
			return new Date(obj.modifiedDate * (long) 1000);
		case COL_DB2ARCHLOGS_SIZE:
			return new Long(obj.size);
		default:
			// Only reached for an index outside 0..2, which getColumnClass and getColumnName would
			// reject with an array index exception.
			return "";
		}
	}

	@Override
    public Class getColumnClass(int columnIndex) {
		return columnClasses[columnIndex];
	}

	@Override
    public String getColumnName(int columnIndex) {
		return columnHeaders[columnIndex];
	}

	@Override
    public String getColumnIdentifier(int columnIndex) {
		return columnIDs[columnIndex];
	}

	@Override
    public String getModelIdentifier() {
		return "DB2ArchiveLogsTableModel";
	}

	// returns the class object for the class specified by classname
	static Class classForName(String classname) {
		try {
			return Class.forName(classname);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
