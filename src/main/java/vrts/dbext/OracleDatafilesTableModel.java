/*
 * Supplies a four-column table model for Oracle datafiles, one OracleDatafile per row taken from
 * the inherited data array, with getValueAt mapping a column to the row object itself, its size,
 * tablespace or status. A static block resolves the column classes by name once. The constructor
 * fills the inherited columnIDs with fixed identifiers and columnHeaders with localized labels,
 * and the getters index those arrays by column, so all three arrays must keep the order the COL_
 * constants give.
 */
package vrts.dbext;

import vrts.nbu.client.JBP.BaseTableModel;

/**
 * Table model listing Oracle datafiles.
 */
class OracleDatafilesTableModel extends BaseTableModel
                                         implements LocalizedConstants
{
    protected final static int COL_ORACLEDATAFILES_NAME = 0;
    protected final static int COL_ORACLEDATAFILES_SIZE = 1;
    protected final static int COL_ORACLEDATAFILES_TABLESPACES = 2;
    protected final static int COL_ORACLEDATAFILES_STATUS = 3;

    protected final static int NUM_ORACLEDATAFILES_COLUMNS = 4;

    private static Class[] columnClasses = new Class[NUM_ORACLEDATAFILES_COLUMNS];
    static Class oracleDatafileClass;
    static Class longClass;
    static Class stringClass;

    /**
     * Runs once at class load. The cache fields start null, so the first three columns always load
     * their class, and the status column then finds stringClass already set and reuses it.
     */
    static
    {
        columnClasses[COL_ORACLEDATAFILES_NAME] =
            (oracleDatafileClass == null) ?
             (oracleDatafileClass = classForName("vrts.dbext.OracleDatafile")) :
             oracleDatafileClass;

        columnClasses[COL_ORACLEDATAFILES_SIZE] =
                     (longClass == null) ?
                      (longClass = classForName("java.lang.Long")) :
                      longClass;

        columnClasses[COL_ORACLEDATAFILES_TABLESPACES] =
                      (stringClass == null) ?
                       (stringClass = classForName("java.lang.String")) :
                       stringClass;

        columnClasses[COL_ORACLEDATAFILES_STATUS] =
                      (stringClass == null) ?
                       (stringClass = classForName("java.lang.String")) :
                       stringClass;
    }

    public OracleDatafilesTableModel()
    {
	super();
	columnIDs = new String[NUM_ORACLEDATAFILES_COLUMNS];
	columnIDs[COL_ORACLEDATAFILES_NAME] = "CH_ORACLEDATAFILES_NAME";
	columnIDs[COL_ORACLEDATAFILES_SIZE] = "CH_ORACLEDATAFILES_SIZE";
	columnIDs[COL_ORACLEDATAFILES_TABLESPACES] = 
                             "CH_ORACLEDATAFILES_TABLESPACES";
	columnIDs[COL_ORACLEDATAFILES_STATUS] =
                             "CH_ORACLEDATAFILES_STATUS";

	columnHeaders = new String[NUM_ORACLEDATAFILES_COLUMNS];
	columnHeaders[COL_ORACLEDATAFILES_NAME] = LocalizedConstants.LAB_NAME;
	columnHeaders[COL_ORACLEDATAFILES_SIZE] = LocalizedConstants.LAB_SIZE;
	columnHeaders[COL_ORACLEDATAFILES_TABLESPACES] = 
                              LocalizedConstants.LAB_TABLESPACES;
	columnHeaders[COL_ORACLEDATAFILES_STATUS] = 
                              LocalizedConstants.LAB_STATUS;
    }


	public int getColumnCount() {
	    return NUM_ORACLEDATAFILES_COLUMNS;
	}

	/**
	 * The row indexes getData() directly and is cast to OracleDatafile, so every element of the
	 * data must be one; any column outside 0 to 3 gives an empty string.
	 */
	public Object getValueAt(int row, int col) 
	{
	    OracleDatafile datafile = ((OracleDatafile)getData()[row]);

	    switch (col) 
            {
	      case COL_ORACLEDATAFILES_NAME:
		return datafile;
	      case COL_ORACLEDATAFILES_SIZE:
		return datafile.size;
	      case COL_ORACLEDATAFILES_TABLESPACES:
		return datafile.tableSpace;
	      case COL_ORACLEDATAFILES_STATUS:
		return datafile.status;
	      default:
		return "";
	    }
	}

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
	    return "OracleDatafilesTableModel" ;
	}

    /**
     * Turning a missing class into NoClassDefFoundError makes the static block, and so the class's
     * initialization, fail rather than leave a null column class.
     */
    static Class classForName(String name)
    {
         Class classReference;

         try
         {
            classReference = Class.forName(name);
         }
         catch (ClassNotFoundException cnfe)
         {
            throw new NoClassDefFoundError(cnfe.getMessage());
         }

         return classReference;
    }// end classForName

}// end class
