/*
 * Supplies the two-column table view of DB2 instances. Column 0 returns the Instance row object
 * itself and column 1 its location string. Column classes are resolved once in the static block,
 * column IDs are fixed keys, and headers come from localized constants.
 */
package vrts.dbext.db2;

import vrts.dbext.LocalizedConstants;
import vrts.nbu.client.JBP.BaseTableModel;

/**
 * Table model for displaying DB2 instances
 */
class InstanceTableModel extends BaseTableModel implements LocalizedConstants
{
    protected static final int
	  COL_DB2INSTANCE_NAME    = 0,
	  COL_DB2INSTANCE_LOCATION = 1,
      NUM_DB2INSTANCE_COLUMNS = 2;
    
    /**
     * Filled once by the static block below and indexed by column number.
     */
    private static Class[] columnClasses = new Class[NUM_DB2INSTANCE_COLUMNS];
    
    static Class instanceClass;
    static Class stringClass;
    
    static
    {
	// The field is null on first run, so loadClass always runs; a missing class makes class
	// initialization fail with NoClassDefFoundError.
	columnClasses[COL_DB2INSTANCE_NAME] = instanceClass == null ? 
	    (instanceClass = loadClass("vrts.dbext.db2.Instance")) : instanceClass;
	
	columnClasses[COL_DB2INSTANCE_LOCATION] = stringClass == null ? 
	    (stringClass = loadClass("java.lang.String")) : stringClass;
    }
    
    /**
     * Constructs a new InstanceTableModel object
     */
    public
    InstanceTableModel()
    {
	columnIDs = new String[NUM_DB2INSTANCE_COLUMNS];
	columnIDs[COL_DB2INSTANCE_NAME] =  "CH_DB2INSTANCE_NAME";
	columnIDs[COL_DB2INSTANCE_LOCATION] = "CH_DB2INSTANCE_LOCATION";
	
	columnHeaders = new String[NUM_DB2INSTANCE_COLUMNS];
	columnHeaders[COL_DB2INSTANCE_NAME] = LAB_INSTANCE_NAME;
	columnHeaders[COL_DB2INSTANCE_LOCATION] = LAB_LOCATION;
    }
    
    public int getColumnCount()
    {
	return NUM_DB2INSTANCE_COLUMNS;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
	// Each row of getData() must be an Instance, or the cast throws.
	Instance instance = (Instance)getData()[rowIndex];
	
	switch (columnIndex) {
	case COL_DB2INSTANCE_NAME:
	    return instance;
	case COL_DB2INSTANCE_LOCATION:
		return instance.location;
	// Any column other than 0 or 1 yields an empty string instead of an exception.
	default:
	    return "";
	}
    }

    public Class getColumnClass(int c)
    {
	// An index outside 0..1 throws ArrayIndexOutOfBoundsException.
	return columnClasses[c];
    }
    
    public String getColumnName(int i)
    {
	return columnHeaders[i];
    }
    public String getColumnIdentifier(int i)
    {
	return columnIDs[i];
    }
    
    public String getModelIdentifier()
    {
	return "InstanceTableModel";
    }

    /**
     * Rethrows the checked exception as an Error so it can be called from a static initializer.
     */
    static Class loadClass(String class_name)
    {
	try
	    {
		return Class.forName(class_name);
	    }
	catch (ClassNotFoundException cnfe)	
	    {
		throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
	    }
    }
}
