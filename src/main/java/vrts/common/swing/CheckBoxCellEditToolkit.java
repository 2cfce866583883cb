/*
 * Puts check boxes into the first column of a table whose model is a CheckBoxTableMap. The
 * renderer and the editor each reuse one JCheckBox for every cell. The checked state is read from
 * the map, while the cell value supplies only the text. The editor returns the box's state as a
 * Boolean, which JTable passes to the model's setValueAt when editing stops.
 */
package vrts.common.swing;

import java.awt.Component;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.table.CheckBoxTableMap;

/**
 * Puts the check boxes of a table whose model is a CheckBoxTableMap into its first column:
 * each row shows a check box with the row's text, and a click on it checks or unchecks the row.
 */
public class CheckBoxCellEditToolkit
{
    public void install(final JTable table)
    {
        // A model of any other type makes this cast throw a ClassCastException.
        final CheckBoxTableMap map = (CheckBoxTableMap)table.getModel();
        TableColumn column = table.getColumnModel().getColumn(0);
        final JCheckBox rendererBox = new JCheckBox();
        column.setCellRenderer(new TableCellRenderer() {
            public Component getTableCellRendererComponent(JTable t, Object value, boolean selected,
                                                           boolean hasFocus, int row, int col) {
                // The view row is converted to a model row, so the check mark follows the right
                // entry when the table is sorted or filtered.
                show(rendererBox, t, value, selected, map.isSelected(t.convertRowIndexToModel(row)));
                return rendererBox;
            }
        });
        final JCheckBox editorBox = new JCheckBox();
        column.setCellEditor(new DefaultCellEditor(editorBox) {
            public Component getTableCellEditorComponent(JTable t, Object value, boolean selected, int row, int col) {
                super.getTableCellEditorComponent(t, value, selected, row, col);
                // The editor always uses the selection colours while the cell is being edited.
                show(editorBox, t, value, true, map.isSelected(t.convertRowIndexToModel(row)));
                return editorBox;
            }

            public Object getCellEditorValue() {
                // This Boolean is what JTable hands to the model's setValueAt.
                return Boolean.valueOf(editorBox.isSelected());
            }
        });
    }

    private static void show(JCheckBox box, JTable table, Object value, boolean selected, boolean checked)
    {
        // A null cell value shows as an empty label, not as "null".
        box.setText(value == null ? "" : value.toString());
        box.setFont(table.getFont());
        box.setSelected(checked);
        // The box is made opaque so that the background set on the next line is actually painted.
        box.setOpaque(true);
        box.setBackground(selected ? table.getSelectionBackground() : table.getBackground());
        box.setForeground(selected ? table.getSelectionForeground() : table.getForeground());
    }
}
