/*
 * Table model with one column that lists Oracle SID entries. Each row's data object is returned
 * whole as the cell value, and the column's class is resolved once, when the class loads.
 */
package vrts.dbext;

import vrts.nbu.client.JBP.BaseTableModel;

class OracleSIDTableModel extends BaseTableModel implements LocalizedConstants {

    protected final static int COL_ORACLESID_NAME = 0;
    protected final static int NUM_ORACLESID_COLUMNS = 1;
    /**
     * Shared by all instances and filled once by the static block below.
     */
    private static Class[] columnClasses = new Class[1];
    static Class oracleSIDDataClass;

    static {// array containing column classes
        // During class initialization the cache field is still null, so the lookup always runs
        // here. A missing class surfaces as NoClassDefFoundError from classForName.
        columnClasses[0] = oracleSIDDataClass != null ?
                           oracleSIDDataClass :
                           (oracleSIDDataClass = classForName("vrts.dbext.OracleSIDData"));
    }

    public OracleSIDTableModel() {
        columnIDs = new String[NUM_ORACLESID_COLUMNS];
        columnIDs[0] = "CH_ORACLESID_NAME";// NOI18N
        columnHeaders = new String[NUM_ORACLESID_COLUMNS];
        columnHeaders[0] = LAB_NAME;

    }

    public int getColumnCount() {
        return NUM_ORACLESID_COLUMNS;
    }

    public Object getValueAt(int row, int col) {
        // getData() is indexed directly, so a row outside the data array throws
        // ArrayIndexOutOfBoundsException.
        OracleSIDData d =(OracleSIDData) getData()[row];
        switch(col) {
            case COL_ORACLESID_NAME:
                // The cell holds the row object itself, not a string taken from it.
                return d;
            default:
                return "";
        }

    }

    public Class getColumnClass(int col) {
        return columnClasses[col];
    }

    public String getColumnName(int col) {
        return columnHeaders[col];
    }

    public String getColumnIdentifier(int col) {
        return columnIDs[col];
    }

    public String getModelIdentifier() {
        return "OracleSIDTableModel";
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so it can be called from a
     * static initializer without a throws clause.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
