package vrts.common.licensing;

import java.util.Date;

import vrts.common.swing.table.DefaultVTableDateTimeRenderer;
import vrts.common.utilities.ResourceTranslator;

/**
 * Utility class to handle LKey Date Time conversion values
 *
 * This class overrides the setValue method inherited from the
 * VTable Date Time renderer so that date values are formatted
 * through ResourceTranslator.
 */
public class LKeyDateTimeRenderer extends DefaultVTableDateTimeRenderer {

    /**
     * Set the value of the Label
     *
     * @param value The object to set the label value to
     */
    protected void setValue(Object value) {
        if (value == null) {
            // Null is passed to the inherited setValue because there is no date to format.
            super.setValue(value);
            return;
        } else {
            // Any non-null value must be a java.util.Date; any other type makes this cast throw
            // ClassCastException.
            setText(ResourceTranslator.formatDateTime((java.util.Date) value));
        }
    }
}
