/*
 * Serves a table from an Object array of rows: the row count is the array's length and the column
 * count is the header count. setData replaces the array, with null becoming an empty one, and
 * fires a data change so the table redraws.
 */
package vrts.nbu.client.JBP;

import javax.swing.table.AbstractTableModel;

/**
 * A JBPTableModel over an array of rows; subclasses name the columns and give each cell.
 */
public abstract class BaseTableModel extends AbstractTableModel implements JBPTableModel {
    protected String[] columnIDs = new String[0];
    protected String[] columnHeaders = new String[0];
    private Object[] data_ = new Object[0];

    public Object[] getData() {
        return data_;
    }

    public void setData(Object[] data) {
        data_ = data == null ? new Object[0] : data;
        fireTableDataChanged();
    }

    public int getRowCount() {
        return data_.length;
    }

    public int getColumnCount() {
        return columnHeaders.length;
    }

    public String getColumnName(int column) {
        return columnHeaders[column];
    }

    /**
     * Indexed by the same column number as the headers, so columnIDs must be at least as long as
     * columnHeaders.
     */
    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }

    public String getModelIdentifier() {
        return getClass().getName();
    }
}
