package vrts.common.swing;

import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * A table that tells of its row selection and hands the selected rows out as rows of its model.
 */
public class JVTable extends JTable
{
    public JVTable(TableModel model)
    {
        super(model);
    }

    public void addListSelectionListener(ListSelectionListener l)
    {
        getSelectionModel().addListSelectionListener(l);
    }

    /**
     * The selected rows, as indexes of the model's rows.
     */
    public int[] getSelectedDataModelRows()
    {
        int[] rows = getSelectedRows();
        for (int i = 0; i < rows.length; i++)
            rows[i] = convertRowIndexToModel(rows[i]);
        return rows;
    }

    public void setSelectedDataModelRows(int[] modelRows)
    {
        clearSelection();
        for (int i = 0; i < modelRows.length; i++) {
            int row = convertRowIndexToView(modelRows[i]);
            if (row >= 0)
                addRowSelectionInterval(row, row);
        }
    }
}
