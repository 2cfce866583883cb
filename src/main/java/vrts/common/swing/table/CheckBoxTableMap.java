package vrts.common.swing.table;

import java.util.Vector;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Shows a table model with a check box on each row: the model's columns and values are passed
 * through, the map keeps which rows are checked. A Boolean set into column 0 checks or unchecks
 * the row (CheckBoxCellEditToolkit edits it so); the model then hears the edit. New rows of the
 * model start unchecked.
 */
public class CheckBoxTableMap extends AbstractTableModel implements TableModelListener
{
    private TableModel model_;
    private Vector checked_ = new Vector();

    public CheckBoxTableMap(TableModel model)
    {
        model_ = model;
        model_.addTableModelListener(this);
        resetChecks();
    }

    public boolean isSelected(int row)
    {
        return ((Boolean)checked_.elementAt(row)).booleanValue();
    }

    public void setSelected(int row, boolean selected)
    {
        checked_.setElementAt(Boolean.valueOf(selected), row);
    }

    public int getRowCount()
    {
        return model_.getRowCount();
    }

    public int getColumnCount()
    {
        return model_.getColumnCount();
    }

    public String getColumnName(int column)
    {
        return model_.getColumnName(column);
    }

    public Class getColumnClass(int column)
    {
        return model_.getColumnClass(column);
    }

    public Object getValueAt(int row, int column)
    {
        return model_.getValueAt(row, column);
    }

    public boolean isCellEditable(int row, int column)
    {
        return model_.isCellEditable(row, column);
    }

    public void setValueAt(Object value, int row, int column)
    {
        if (column == 0 && value instanceof Boolean)
            setSelected(row, ((Boolean)value).booleanValue());
        model_.setValueAt(value, row, column);
    }

    public void tableChanged(TableModelEvent e)
    {
        if (e.getLastRow() == Integer.MAX_VALUE || e.getFirstRow() == TableModelEvent.HEADER_ROW)
            resetChecks();
        else if (e.getType() == TableModelEvent.INSERT)
            for (int i = e.getFirstRow(); i <= e.getLastRow(); i++)
                checked_.insertElementAt(Boolean.FALSE, i);
        else if (e.getType() == TableModelEvent.DELETE)
            for (int i = e.getLastRow(); i >= e.getFirstRow(); i--)
                checked_.removeElementAt(i);
        fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
    }

    private void resetChecks()
    {
        checked_.removeAllElements();
        for (int i = 0; i < model_.getRowCount(); i++)
            checked_.addElement(Boolean.FALSE);
    }
}
