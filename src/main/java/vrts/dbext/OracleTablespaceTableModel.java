/*
 * Variant of the tablespaces model that keeps its three columns, headers and classes, but reads
 * rows as OracleTablespaceData and reports its own model identifier.
 */
package vrts.dbext;

class OracleTablespaceTableModel extends OracleTablespacesTableModel {

    public OracleTablespaceTableModel() {
    }

    public Object getValueAt(int row, int col) {
        // Rows must be OracleTablespaceData; any other element type fails the cast with
        // ClassCastException.
        OracleTablespaceData d =(OracleTablespaceData) getData()[row];
        switch(col) {
            case COL_ORACLETABLESPACES_NAME:
                return d;
            case COL_ORACLETABLESPACES_SIZE:
                return d.size;
            case COL_ORACLETABLESPACES_STATUS:
                return d.status;
            default:
                return "";
        }

    }

    public String getModelIdentifier() {
        return "OracleTablespaceTableModel";
    }

}
