/*
 * Supplies the six-column table (name, id, managed by, contents, size, status) for the tablespace
 * rows of a TablespacesNode. Each row is a Tablespace, and getValueAt reads one of its fields by
 * column index. The column constants index the parallel columnIDs, columnHeaders and columnClasses
 * arrays that the constructor fills. Class objects come from Class.forName once and are cached in
 * static fields for later instances.
 */
package vrts.dbext.db2;

import vrts.dbext.LocalizedConstants;
import vrts.nbu.client.JBP.BaseTableModel;

class TablespacesTableModel extends BaseTableModel
	implements LocalizedConstants
{
	/**
	 * Column positions; columnIDs, columnHeaders and columnClasses must all follow this order.
	 */
	protected static final int    COL_DB2TABLESPACES_NAME = 0;
	protected static final int    COL_DB2TABLESPACES_ID = 1;
	protected static final int    COL_DB2TABLESPACES_MANAGED_BY = 2;
	protected static final int    COL_DB2TABLESPACES_CONTENTS = 3;
	protected static final int    COL_DB2TABLESPACES_SIZE = 4;
	protected static final int    COL_DB2TABLESPACES_STATUS = 5;

    /**
     * Returned by getColumnCount and used to size all three column arrays.
     */
    protected static final int    NUM_DB2TABLESPACES_COLUMNS = 6;

	private Class columnClasses[];

	/**
	 * Static caches of the column classes, filled on the first constructor call and reused
	 * afterwards.
	 */
	static Class tablespaceClass;
	static Class stringClass;
	static Class longClass;

	public TablespacesTableModel()
	{
        // Identifier strings returned by getColumnIdentifier.
        columnIDs = new String[NUM_DB2TABLESPACES_COLUMNS];

        columnIDs[COL_DB2TABLESPACES_NAME] 		= "CH_DB2TABLESPACES_NAME";

        columnIDs[COL_DB2TABLESPACES_ID]	 	= "CH_DB2TABLESPACES_ID";
        columnIDs[COL_DB2TABLESPACES_MANAGED_BY]	= "CH_DB2TABLESPACES_MANAGED_BY";
        columnIDs[COL_DB2TABLESPACES_CONTENTS]	 	= "CH_DB2TABLESPACES_CONTENTS";
        columnIDs[COL_DB2TABLESPACES_SIZE]	 	= "CH_DB2TABLESPACES_SIZE";
        columnIDs[COL_DB2TABLESPACES_STATUS]	 	= "CH_DB2TABLESPACES_STATUS";

        // Localized header labels returned by getColumnName.
        columnHeaders = new String[NUM_DB2TABLESPACES_COLUMNS];

        columnHeaders[COL_DB2TABLESPACES_NAME] 		= LAB_NAME;

        columnHeaders[COL_DB2TABLESPACES_ID]	 	= LAB_ID;
        columnHeaders[COL_DB2TABLESPACES_MANAGED_BY]	= LAB_MANAGED_BY;
        columnHeaders[COL_DB2TABLESPACES_CONTENTS]	 	= LAB_CONTENTS;
        columnHeaders[COL_DB2TABLESPACES_SIZE]	 	= LAB_SIZE;
        columnHeaders[COL_DB2TABLESPACES_STATUS]	 	= LAB_STATUS;


		columnClasses = new Class[NUM_DB2TABLESPACES_COLUMNS];

		columnClasses[COL_DB2TABLESPACES_NAME] 	= tablespaceClass == null ? (tablespaceClass = classForName("vrts.dbext.db2.Tablespace")) : tablespaceClass;

		// Id and size both use longClass, so the id assignment loads it and the size assignment
		// reuses the cached value.
		columnClasses[COL_DB2TABLESPACES_ID]	 	= longClass == null ? (longClass = classForName("java.lang.Long")) : longClass;
		columnClasses[COL_DB2TABLESPACES_MANAGED_BY]	= stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
		columnClasses[COL_DB2TABLESPACES_CONTENTS]	= stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
		columnClasses[COL_DB2TABLESPACES_SIZE]	= longClass == null ? (longClass = classForName("java.lang.Long")) : longClass;
		columnClasses[COL_DB2TABLESPACES_STATUS]	= stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;

	}

	public int getColumnCount()
	{
		return NUM_DB2TABLESPACES_COLUMNS;
	}

	public Object getValueAt(int row, int col)
	{
		// Returned as the empty string if col matches none of the six cases.
		Object myRet = "";

		// Rows must be Tablespace objects; another type throws ClassCastException on the cast.
		Tablespace rowData = (Tablespace)getData()[row];

		switch (col)
		{
			case COL_DB2TABLESPACES_NAME:
			// The first column carries the whole Tablespace object, which matches that column's
			// class.
			myRet = rowData;
			break;

			case COL_DB2TABLESPACES_ID:
			// Boxed to Long to match the declared class of the id column; size is boxed the same
			// way below.
			myRet = new Long(rowData.id);
			break;

			case COL_DB2TABLESPACES_MANAGED_BY:
			myRet = rowData.managedBy;
			break;

			case COL_DB2TABLESPACES_CONTENTS:
			myRet = rowData.contents;
			break;

			case COL_DB2TABLESPACES_SIZE:
			myRet = new Long(rowData.size);
			break;

			case COL_DB2TABLESPACES_STATUS:
			myRet = rowData.status;
			break;

		}

		return myRet;

	}

	/**
	 * col must lie in 0 to 5; any other value throws ArrayIndexOutOfBoundsException.
	 */
	public Class getColumnClass(int col)
	{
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
		// A fixed name that sets this model apart from the single-tablespace model, which returns
		// "DB2TablespaceTableModel".
		return "DB2TablespacesTableModel";
	}


	 /**
	  * Wraps the checked lookup failure in NoClassDefFoundError, so a missing class fails the
	  * constructor with an Error.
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
