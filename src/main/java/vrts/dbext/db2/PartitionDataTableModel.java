/*
 * Table model with a single folders column whose cell value is the PartitionData row object
 * itself. The column class is resolved once at class load, and the header comes from LAB_FOLDERS.
 */
package vrts.dbext.db2;

import vrts.dbext.LocalizedConstants;
import vrts.nbu.client.JBP.BaseTableModel;

class PartitionDataTableModel extends BaseTableModel
implements   LocalizedConstants
{
    protected static final int
	  COL_PARTITIONDATA_FOLDERS = 0,
      NUM_PARTITIONDATA_COLUMNS = 1;
    
    private static Class[] columnClasses = new Class[NUM_PARTITIONDATA_COLUMNS];
    
    static Class partitionDataClass;
    
    static
    {
	// partitionDataClass is null at this point, so the class is always loaded, and loading fails
	// with NoClassDefFoundError if the class is missing.
	columnClasses[COL_PARTITIONDATA_FOLDERS] = partitionDataClass == null ? 
	    (partitionDataClass = loadClass("vrts.dbext.db2.PartitionData")) : partitionDataClass;
    }
    
    /**
     * Constructs a new PartitionDataTableModel object
     */
    public
    PartitionDataTableModel()
    {
	columnIDs = new String[NUM_PARTITIONDATA_COLUMNS];
	columnIDs[COL_PARTITIONDATA_FOLDERS] = "CH_PARTITIONDATA_FOLDERS";
	
	columnHeaders = new String[NUM_PARTITIONDATA_COLUMNS];
	columnHeaders[COL_PARTITIONDATA_FOLDERS] = LAB_FOLDERS;
    }
    
    public int getColumnCount()
    {
	return NUM_PARTITIONDATA_COLUMNS;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
	// Rows must be PartitionData, or the cast throws.
	PartitionData pd = (PartitionData)getData()[rowIndex];
	
	switch (columnIndex) {
	case COL_PARTITIONDATA_FOLDERS:
	    return pd;
	default:
	    // Any column other than 0 yields an empty string.
	    return "";	    
	}
    }

    public Class getColumnClass(int c)
    {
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
	return "DB2PartitionDataTableModel";
    }

    /**
     * Turns ClassNotFoundException into an Error so the static block can use it.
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
