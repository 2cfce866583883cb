/*
 * A table model for rows of OracleUserData with four columns: the user itself, its type, its
 * tablespace and its status. The static initializer fixes the column classes, and the constructor
 * fills in the column identifiers and localized headers. getValueAt maps a column index to the
 * matching field of the row object taken from the base model's data array.
 */
package vrts.dbext;

import vrts.nbu.client.JBP.BaseTableModel;

class OracleUserTableModel extends BaseTableModel implements LocalizedConstants {

    protected static final int COL_ORACLEUSER_NAME = 0;
    protected static final int COL_ORACLEUSER_TYPE = 1;
    protected static final int COL_ORACLEUSER_TABLESPACE = 2;
    protected static final int COL_ORACLEUSER_STATUS = 3;
    protected static final int NUM_ORACLEUSER_COLUMNS = 4;

    /**
     * Indexed by the COL_ORACLEUSER constants. The name column reports OracleUserData because
     * getValueAt returns the whole row object for it.
     */
    private static Class columnClasses[] = new Class[NUM_ORACLEUSER_COLUMNS];
    static Class longClass;
    static Class stringClass;

    static {
        columnClasses[COL_ORACLEUSER_NAME] = OracleUserData.class;
        // longClass and stringClass are resolved lazily through classForName and then reused, so
        // the status entry takes the String class already set for the tablespace column.
        columnClasses[COL_ORACLEUSER_TYPE] = longClass == null ? (longClass = classForName("java.lang.Long")) :
                longClass;
        columnClasses[COL_ORACLEUSER_TABLESPACE] = stringClass == null ? (stringClass = classForName("java.lang.String")) :
                stringClass;
        columnClasses[COL_ORACLEUSER_STATUS] = stringClass == null ? (stringClass =
                classForName("java.lang.String")) : stringClass;
    }

    //constructor
    public OracleUserTableModel() {
        // The identifiers stay fixed strings while the headers come from localized labels, both in
        // the same column order.
        columnIDs = new String[NUM_ORACLEUSER_COLUMNS];
        columnIDs[COL_ORACLEUSER_NAME] = "CH_ORACLEUSER_NAME";
        columnIDs[COL_ORACLEUSER_TYPE] = "CH_ORACLEUSER_TYPE";
        columnIDs[COL_ORACLEUSER_TABLESPACE] = "CH_ORACLEUSER_TABLESPACE";
        columnIDs[COL_ORACLEUSER_STATUS] = "CH_ORACLEUSER_STATUS";
        columnHeaders = new String[NUM_ORACLEUSER_COLUMNS];
        columnHeaders[COL_ORACLEUSER_NAME] = LocalizedConstants.LAB_NAME;
        columnHeaders[COL_ORACLEUSER_TYPE] = LocalizedConstants.LAB_TYPE;
        columnHeaders[COL_ORACLEUSER_TABLESPACE] = LocalizedConstants.LAB_TABLESPACE;
        columnHeaders[COL_ORACLEUSER_STATUS] = LocalizedConstants.LAB_STATUS;
    }

    //public methods
    public int getColumnCount() {
        return NUM_ORACLEUSER_COLUMNS;
    }

    public Object getValueAt(int row, int col) {
        // Every element of the data array must be an OracleUserData, or the cast throws; a row
        // outside the array throws an index exception.
        OracleUserData oracleUser = (OracleUserData) getData()[row];
        Object displayedValue = null;

        switch (col) {
            case COL_ORACLEUSER_NAME:
                displayedValue = oracleUser;
                break;
            case COL_ORACLEUSER_TYPE:
                displayedValue = oracleUser.type;
                break;
            case COL_ORACLEUSER_TABLESPACE:
                displayedValue = oracleUser.tablespace;
                break;
            case COL_ORACLEUSER_STATUS:
                displayedValue = oracleUser.status;
                break;

            default:
                // A column index outside 0 to 3 yields an empty string rather than an exception.
                displayedValue = "";
                break;
        }
        return displayedValue;
    }

    public Class getColumnClass(int modelColumnIndex) {
        // Unlike getValueAt, this and the next two lookups throw for a column index of 4 or more.
        return columnClasses[modelColumnIndex];
    }

    public String getColumnName(int modelColumnIndex) {
        return columnHeaders[modelColumnIndex];
    }

    public String getColumnIdentifier(int modelColumnIndex) {
        return columnIDs[modelColumnIndex];
    }

    public String getModelIdentifier() {
        return "OracleUserTableModel";
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the static
     * initializer can call it without a try block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
