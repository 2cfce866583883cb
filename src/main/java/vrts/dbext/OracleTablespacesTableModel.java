/*
 * Three-column table model for Oracle tablespaces, with name, size and status columns. The
 * constructor fills parallel arrays of column IDs, headers and classes, indexed by the COL_
 * constants. The getters index those arrays directly, so a column outside 0..2 throws. Rows are
 * read from getData() and cast to OracleTablespace, and the name column returns the whole row
 * object.
 */
package vrts.dbext;

import vrts.nbu.client.JBP.BaseTableModel;

class OracleTablespacesTableModel extends BaseTableModel implements LocalizedConstants {

    protected final static int COL_ORACLETABLESPACES_NAME = 0;
    protected final static int COL_ORACLETABLESPACES_SIZE = 1;
    protected final static int COL_ORACLETABLESPACES_STATUS = 2;
    protected final static int NUM_ORACLETABLESPACES_COLUMNS = 3;
    /**
     * Per instance, unlike the static Class caches below, and filled in the constructor.
     */
    private Class columnClasses[];
    static Class longClass;
    static Class stringClass;

    public OracleTablespacesTableModel() {
        super();
        columnIDs = new String[NUM_ORACLETABLESPACES_COLUMNS];
        columnIDs[0] = "CH_ORACLETABLESPACES_NAME";// NOI18N
        columnIDs[1] = "CH_ORACLETABLESPACES_SIZE";// NOI18N
        columnIDs[2] = "CH_ORACLETABLESPACES_STATUS";// NOI18N
        columnHeaders = new String[NUM_ORACLETABLESPACES_COLUMNS];
        columnHeaders[0] = LAB_NAME;
        columnHeaders[1] = LAB_SIZE;
        columnHeaders[2] = LAB_STATUS;
        columnClasses = new Class[NUM_ORACLETABLESPACES_COLUMNS];
        columnClasses[0] = OracleBase.class;
        // The first instance loads Long and String through classForName and caches them in the
        // static fields; later instances reuse the cached classes.
        columnClasses[1] = longClass != null ?
                           longClass :
                           (longClass = classForName("java.lang.Long"));
        columnClasses[2] = stringClass != null ?
                           stringClass :
                           (stringClass = classForName("java.lang.String"));
    }

    public int getColumnCount() {
        return NUM_ORACLETABLESPACES_COLUMNS;
    }

    public Object getValueAt(int row, int col) {
        OracleTablespace d =(OracleTablespace) getData()[row];
        switch(col) {
            case COL_ORACLETABLESPACES_NAME:
                // The name cell is the row object itself, and the name column declares OracleBase
                // as its class.
                return d;
            case COL_ORACLETABLESPACES_SIZE:
                return d.size;
            case COL_ORACLETABLESPACES_STATUS:
                return d.status;
            default:
                // Columns past the known ones yield an empty string instead of throwing.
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
        return "OracleTablespacesTableModel";
    }

    /**
     * Rethrows a missing class as NoClassDefFoundError, so the constructor needs no throws clause.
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
