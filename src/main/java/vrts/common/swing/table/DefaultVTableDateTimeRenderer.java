package vrts.common.swing.table;

import java.text.DateFormat;
import java.util.Date;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a table cell that holds a date as date and time; an empty cell for no date.
 */
public class DefaultVTableDateTimeRenderer extends DefaultTableCellRenderer
{
    protected void setValue(Object value)
    {
        if (value instanceof Date)
            setText(DateFormat.getDateTimeInstance().format((Date)value));
        else
            super.setValue(value);
    }
}
