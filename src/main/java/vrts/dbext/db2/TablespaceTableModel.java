/*
 * Supplies the five-column table (container, type, location, size, status) for the rows of a
 * tablespace node. Each row is a Container, and getValueAt picks one of its fields by column
 * index. The column constants index three parallel arrays built in the constructor: columnIDs,
 * columnHeaders and columnClasses. The Class objects are looked up by name once and then cached in
 * static fields that later instances reuse.
 */
package vrts.dbext.db2;

import vrts.dbext.LocalizedConstants;
import vrts.nbu.client.JBP.BaseTableModel;

class TablespaceTableModel extends BaseTableModel
	implements LocalizedConstants
{
	/**
	 * Column indexes; each is the position in columnIDs, columnHeaders and columnClasses, so all
	 * three arrays must stay in this order.
	 */
	protected static final int    COL_DB2TABLESPACE_ID = 0;
	protected static final int    COL_DB2TABLESPACE_TYPE = 1;
	protected static final int    COL_DB2TABLESPACE_LOCATION = 2;
	protected static final int    COL_DB2TABLESPACE_SIZE = 3;
	protected static final int    COL_DB2TABLESPACE_STATUS = 4;

    protected static final int    NUM_DB2TABLESPACE_COLUMNS = 5;

	/**
	 * Per-instance array of column types; getColumnClass returns an entry of it for each column.
	 */
	private Class columnClasses[];

	/**
	 * Static caches filled on the first constructor call; later instances reuse them instead of
	 * calling Class.forName again.
	 */
	static Class containerClass;
	static Class stringClass;
	static Class longClass;

	public TablespaceTableModel()
	{
        // Fixed identifier strings for each column, returned by getColumnIdentifier.
        columnIDs = new String[NUM_DB2TABLESPACE_COLUMNS];

        columnIDs[COL_DB2TABLESPACE_ID] 		= "CH_DB2TABLESPACE_ID";

        columnIDs[COL_DB2TABLESPACE_TYPE]	 	= "CH_DB2TABLESPACE_TYPE";
        columnIDs[COL_DB2TABLESPACE_LOCATION]	= "CH_DB2TABLESPACE_LOCATION";
        columnIDs[COL_DB2TABLESPACE_SIZE]	 	= "CH_DB2TABLESPACE_SIZE";
        columnIDs[COL_DB2TABLESPACE_STATUS]	 	= "CH_DB2TABLESPACE_STATUS";



        // Localized header text, returned by getColumnName.
        columnHeaders = new String[NUM_DB2TABLESPACE_COLUMNS];

        columnHeaders[COL_DB2TABLESPACE_ID] 	= LAB_CONTAINER_ID;

        columnHeaders[COL_DB2TABLESPACE_TYPE]	 	= LAB_TYPE;
        columnHeaders[COL_DB2TABLESPACE_LOCATION]	= LAB_LOCATION;
        columnHeaders[COL_DB2TABLESPACE_SIZE]	 	= LAB_SIZE;
        columnHeaders[COL_DB2TABLESPACE_STATUS]	 	= LAB_STATUS;



		columnClasses = new Class[NUM_DB2TABLESPACE_COLUMNS];

		columnClasses[COL_DB2TABLESPACE_ID] 	= containerClass == null ? (containerClass = classForName("vrts.dbext.db2.Container")) : containerClass;

		// Type, location and status share stringClass, so only the first of these three
		// assignments loads it; the rest reuse the cached value.
		columnClasses[COL_DB2TABLESPACE_TYPE]	 	= stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
		columnClasses[COL_DB2TABLESPACE_LOCATION]	= stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
		columnClasses[COL_DB2TABLESPACE_SIZE]	= longClass == null ? (longClass = classForName("java.lang.Long")) : longClass;
		columnClasses[COL_DB2TABLESPACE_STATUS]	= stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;

	}

	public int getColumnCount()
	{
		return NUM_DB2TABLESPACE_COLUMNS;
	}

	public Object getValueAt(int row, int col)
	{
		// Stays the empty string for a column index outside the five handled cases.
		Object myRet = "";

		// Every row of the data array must be a Container; any other object throws
		// ClassCastException here.
		Container rowData = (Container)getData()[row];

		switch (col)
		{
			case COL_DB2TABLESPACE_ID:
			// The first column holds the Container object itself, matching its column class,
			// rather than one of its fields.
			myRet = rowData;
			break;

			case COL_DB2TABLESPACE_TYPE:
			myRet = rowData.typeString;
			break;

			case COL_DB2TABLESPACE_LOCATION:
			myRet = rowData.location;
			break;

			case COL_DB2TABLESPACE_SIZE:
			// The primitive size is boxed so the value matches the Long class given for this
			// column.
			myRet = new Long(rowData.size);
			break;

			case COL_DB2TABLESPACE_STATUS:
			myRet = rowData.status;
			break;

		}

		return myRet;

	}

	public Class getColumnClass(int col)
	{
		// No bounds check: col must be 0 to 4, or the array access throws.
		return columnClasses[col];
	}

	public String getColumnName(int col)
	{
		return columnHeaders[col];
	}

	public String getColumnIdentifier(int col)
	{
		return columnIDs[col];
	}

	public String getModelIdentifier()
	{
		return "DB2TablespaceTableModel";
	}


	 /**
	  * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the
	  * constructor does not have to declare it.
	  */
	 static Class classForName(String name)
	 {
          try {
               return Class.forName(name);
          } catch(ClassNotFoundException classnotfoundexception) {
               throw new NoClassDefFoundError(classnotfoundexception.getMessage());
          }
     }
}
