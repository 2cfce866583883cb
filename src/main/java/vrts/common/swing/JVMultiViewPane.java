/*
 * Lays out a title label above a scrolling table of the given model. The table is built once in
 * the constructor and handed out by getTable, and the title text can be changed at any time.
 */
package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the rows of a VMultiViewModel in a table under a title; a model that is also a
 * VMultiViewIconModel gets its small icons in the first column.
 */
public class JVMultiViewPane extends JPanel
{
    private JLabel title_ = new JLabel();
    private JVTable table_;

    public JVMultiViewPane(final VMultiViewModel model)
    {
        super(new BorderLayout());
        table_ = new JVTable(model);
        table_.setShowGrid(false);
        if (model instanceof VMultiViewIconModel) {
            table_.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {
                public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
                                                               boolean hasFocus, int row, int column) {
                    super.getTableCellRendererComponent(table, value, selected, hasFocus, row, column);
                    // The view row is turned into a model row so that a sorted or filtered table
                    // still shows each row's own icon. The icon is set on every call, a null one
                    // included, because one renderer draws every cell of the column and would
                    // otherwise keep the previous row's icon.
                    Icon icon = ((VMultiViewIconModel)model).getSmallIcon(table.convertRowIndexToModel(row));
                    setIcon(icon);
                    return this;
                }
            });
        }
        title_.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
        add(title_, BorderLayout.NORTH);
        add(new JVScrollPane(table_), BorderLayout.CENTER);
    }

    public void setTableTitleText(String title)
    {
        title_.setText(title);
    }

    public JVTable getTable()
    {
        return table_;
    }
}
