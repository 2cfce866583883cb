package vrts.nbu.client.JBP;

import javax.swing.table.TableModel;

/**
 * The model of the table that shows the rows of the node selected in the browse tree.
 */
public interface JBPTableModel extends TableModel {
    Object[] getData();

    void setData(Object[] data);
}
