/*
 * Feeds a two-column table from the row array returned by getData, where each element must be an
 * OracleSID. The first column returns the SID object itself and the second returns its home field.
 * The column classes are loaded once in a static block into an array that all instances share.
 */
package vrts.dbext;

import vrts.nbu.client.JBP.BaseTableModel;

class OracleRootTableModel extends BaseTableModel implements
    LocalizedConstants
{

    protected static final int COL_ORACLEROOT_NAME = 0;
    protected static final int COL_ORACLEROOT_HOME = 1;

    protected static final int NUM_ORACLEROOT_COLUMNS = 2;

    /**
     * Indexed by the COL_ constants, so getColumnClass with an index other than 0 or 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Class columnClasses[] = new Class[NUM_ORACLEROOT_COLUMNS];

    static Class sidClass;
    static Class stringClass;

    public OracleRootTableModel() {
        super();
        columnIDs = new String[NUM_ORACLEROOT_COLUMNS];
        columnIDs[COL_ORACLEROOT_NAME] = "CH_ORACLEROOT_NAME";
        columnIDs[COL_ORACLEROOT_HOME] = "CH_ORACLEROOT_HOME";

        columnHeaders = new String[NUM_ORACLEROOT_COLUMNS];
        columnHeaders[COL_ORACLEROOT_NAME] = LAB_NAME;
        columnHeaders[COL_ORACLEROOT_HOME] = LAB_ORACLE_HOME;
          }

    public int getColumnCount() {
        return NUM_ORACLEROOT_COLUMNS;
      }

    public Object getValueAt(int row, int col) {
        // Any row element that is not an OracleSID throws ClassCastException.
        OracleSID df = (OracleSID)getData()[row];

        switch(col) {
        case COL_ORACLEROOT_NAME:
            return df;
        case COL_ORACLEROOT_HOME:
            return df.home;
        default:
            // Reached only for a column index of 2 or more, which getColumnCount never offers.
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


    public String getModelIdentifier() { return "OracleRootTableModel"; }

      static {
        // classes for dialog cell types
        columnClasses[COL_ORACLEROOT_NAME] = sidClass == null ? sidClass = loadClass("vrts.dbext.OracleSID") : sidClass;
        // stringClass is null when the class is first set up, so java.lang.String is loaded here
        // once.
        columnClasses[COL_ORACLEROOT_HOME] = stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass;
      }

    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError, so a missing class fails the
     * static initialiser.
     */
    static Class loadClass(String name) {
        try { return Class.forName(name); }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
      }

};
