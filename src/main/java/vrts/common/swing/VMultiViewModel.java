package vrts.common.swing;

import javax.swing.table.TableModel;

/**
 * The model of a JVMultiViewPane: a table whose rows stand for objects, each with a key.
 */
public interface VMultiViewModel extends TableModel
{
    Object getRowObject(int row);

    Object getRowKey(int row);

    String getColumnIdentifier(int column);

    String getModelIdentifier();
}
