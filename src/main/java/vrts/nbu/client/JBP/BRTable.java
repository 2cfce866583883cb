package vrts.nbu.client.JBP;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import vrts.common.swing.JVTable;
import vrts.common.utilities.SelectableTableObject;

/**
 * The table of the rows of the node selected in the browse tree. A cell that holds the row's
 * object shows its check box, its icon and its name.
 */
public class BRTable extends JVTable {
    private TableCellRenderer rowRenderer_ = new DefaultTableCellRenderer() {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
                                                       boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, selected, hasFocus, row, column);
            SelectableTableObject sto = (SelectableTableObject)value;
            setText(sto.getDisplayName());
            setIcon(new SelectionIcon(sto.getSelectionState(), sto.isSelectable(), sto.getImage()));
            return this;
        }
    };

    public BRTable() {
        super(new DefaultTableModel());
        setShowGrid(false);
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        if (getValueAt(row, column) instanceof SelectableTableObject)
            return rowRenderer_;
        return super.getCellRenderer(row, column);
    }

    /**
     * Shows the rows' selection states again after they changed.
     */
    public void updateImages() {
        repaint();
    }
}
