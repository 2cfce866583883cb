/*
 * A one-column table model whose single cell is the OracleUser row object itself, taken from the
 * base model's data array. Its column class, identifier and localized header are set up the same
 * way as in the four-column user model.
 */
package vrts.dbext;

import vrts.nbu.client.JBP.BaseTableModel;

class OracleUsersTableModel extends BaseTableModel implements LocalizedConstants {

    protected static final int COL_ORACLEUSERS_NAME = 0;
    protected static final int NUM_ORACLEUSERS_COLUMNS = 1;

    private static Class columnClasses[] = new Class[NUM_ORACLEUSERS_COLUMNS];
    static Class userClass;

    static {
        // The class is looked up by its full name when this model class is initialized; if it
        // cannot be found, initialization fails with NoClassDefFoundError.
        columnClasses[COL_ORACLEUSERS_NAME] = userClass == null ? (userClass = classForName("vrts.dbext" +
                ".OracleUser")) : userClass;
    }

    //constructor
    public OracleUsersTableModel() {
        columnIDs = new String[NUM_ORACLEUSERS_COLUMNS];
        columnIDs[COL_ORACLEUSERS_NAME] = "CH_ORACLEUSERS_NAME";
        columnHeaders = new String[NUM_ORACLEUSERS_COLUMNS];
        columnHeaders[COL_ORACLEUSERS_NAME] = LocalizedConstants.LAB_NAME;
    }

    //public methods
    public int getColumnCount() {
        return NUM_ORACLEUSERS_COLUMNS;
    }

    public Object getValueAt(int row, int col) {
        // Each element of the data array must be an OracleUser, or the cast throws
        // ClassCastException.
        OracleUser oracleUser = (OracleUser) getData()[row];
        Object displayedValue = null;

        switch (col) {
            case COL_ORACLEUSERS_NAME:
                displayedValue = oracleUser;
                break;

            default:
                // Any column other than 0 shows an empty string.
                displayedValue = "";
                break;
        }
        return displayedValue;
    }

    public Class getColumnClass(int modelColumnIndex) {
        return columnClasses[modelColumnIndex];
    }

    public String getColumnName(int modelColumnIndex) {
        return columnHeaders[modelColumnIndex];
    }

    public String getColumnIdentifier(int modelColumnIndex) {
        return columnIDs[modelColumnIndex];
    }

    public String getModelIdentifier() {
        return "OracleUsersTableModel";
    }

    /**
     * Wraps the checked lookup failure in an Error so the static initializer needs no try block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
