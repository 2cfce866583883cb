/*
 * Feeds a four-column table from the row array returned by getData, where each element must be an
 * OracleArchiveLog. Each row shows the log object itself, its from and until times turned into
 * Date values, and its size. The column classes are resolved once in a static block into an array
 * that every instance shares.
 */
package vrts.dbext;

import java.util.Date;

import vrts.nbu.client.JBP.BaseTableModel;

class OracleLogsTableModel extends BaseTableModel implements
		LocalizedConstants {
	protected static final int COL_ORACLELOGS_NAME = 0;
	protected static final int COL_ORACLELOGS_FROM_DATE = 1;
	protected static final int COL_ORACLELOGS_UNTIL_DATE = 2;
	protected static final int COL_ORACLELOGS_SIZE = 3;

	protected static final int NUM_ORACLELOGS_COLUMNS = 4;

	/**
	 * Filled once by the static initialiser below and read by getColumnClass. It is indexed by the
	 * COL_ constants.
	 */
	private static Class columnClasses[] = new Class[NUM_ORACLELOGS_COLUMNS];

	static Class dateClass;
	static Class stringClass;

	public OracleLogsTableModel() {
		super();
		// columnIDs and columnHeaders are inherited fields, filled in the order of the COL_
		// constants.
		columnIDs = new String[NUM_ORACLELOGS_COLUMNS];
		columnIDs[COL_ORACLELOGS_NAME] = "CH_ORACLELOGS_NAME";
		columnIDs[COL_ORACLELOGS_FROM_DATE] = "CH_ORACLELOGS_FROM_DATE";
		columnIDs[COL_ORACLELOGS_UNTIL_DATE] = "CH_ORACLELOGS_UNTIL_DATE";
		columnIDs[COL_ORACLELOGS_SIZE] = "CH_ORACLELOGS_SIZE";

		columnHeaders = new String[NUM_ORACLELOGS_COLUMNS];
		columnHeaders[COL_ORACLELOGS_NAME] = LAB_NAME;
		columnHeaders[COL_ORACLELOGS_FROM_DATE] = LAB_FROM_DATE;
		columnHeaders[COL_ORACLELOGS_UNTIL_DATE] = LAB_UNTIL_DATE;
		columnHeaders[COL_ORACLELOGS_SIZE] = LAB_SIZE;
	}

	public int getColumnCount() {
		return NUM_ORACLELOGS_COLUMNS;
	}

	public Object getValueAt(int row, int col) {
		// Any row element that is not an OracleArchiveLog throws ClassCastException.
		OracleArchiveLog df = (OracleArchiveLog) getData()[row];

		switch (col) {
		case COL_ORACLELOGS_NAME:
			// Returns the whole log object, matching the OracleArchiveLog class registered for
			// this column.
			return df;
		case COL_ORACLELOGS_FROM_DATE:
			// The stored value is in seconds and is multiplied by 1000 to give milliseconds. For
			// example, 86400 becomes a Date one day after the epoch.
			return new Date(df.fromDate.longValue() * 1000);
		case COL_ORACLELOGS_UNTIL_DATE:
			return new Date(df.untilDate.longValue() * 1000);
		case COL_ORACLELOGS_SIZE:
			// Returned as stored, while the column class registered for size is String.
			return df.size;
		default:
			return "";
		}
	}

	public Class getColumnClass(int columnIndex) {
		return columnClasses[columnIndex];
	}

	public String getColumnName(int column) {
		return columnHeaders[column];
	}

	public String getColumnIdentifier(int column) {
		return columnIDs[column];
	}

	public String getModelIdentifier() {
		return "OracleLogsTableModel";
	}

	static {
		// classes for dialog cell types
		columnClasses[COL_ORACLELOGS_NAME] = loadClass("vrts.dbext.OracleArchiveLog");
		// dateClass is null on first use, so java.util.Date is loaded here and then reused for the
		// until column.
		columnClasses[COL_ORACLELOGS_FROM_DATE] = dateClass == null ? dateClass = loadClass("java.util.Date") : dateClass;
		columnClasses[COL_ORACLELOGS_UNTIL_DATE] = dateClass == null ? dateClass = loadClass("java.util.Date")	: dateClass;
		columnClasses[COL_ORACLELOGS_SIZE] = stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass;
	}

	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// Turns a missing class into an error, so the class's static initialisation fails
			// instead of leaving a null column class.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
};
