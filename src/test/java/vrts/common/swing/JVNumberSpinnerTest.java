/*
 * Checks JVNumberSpinner's range handling with common-spinner emulation on. Values outside 0 to 10
 * are clamped. Lowering the maximum pulls the value down and updates the Range tool tip. Typed
 * text that is not a number is rejected, and numbers out of range are clamped.
 */
package vrts.common.swing;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JFormattedTextField;

import org.junit.jupiter.api.Test;

class JVNumberSpinnerTest
{
    @Test
    void valuesStayInTheRangeTheToolTipShows() throws Exception
    {
        JVNumberSpinner spinner = new JVNumberSpinner(5, 0, 10, 1);
        JFormattedTextField field = (JFormattedTextField)spinner.getTextComponent();
        assertEquals("Range: 0 to 10", field.getToolTipText());

        spinner.setEmulateCommonNumberSpinner(true);
        spinner.setValue(Integer.valueOf(15));
        assertEquals(10, spinner.getCurrentValue());
        spinner.setCurrentValue(-3);
        assertEquals(0, spinner.getCurrentValue());
        spinner.setCurrentValue(9);
        spinner.setMaximumValue(8);
        assertEquals(8, spinner.getCurrentValue());
        assertEquals("Range: 0 to 8", field.getToolTipText());

        field.setText("");
        field.replaceSelection("4x");
        assertEquals("", field.getText());
        field.replaceSelection("7");
        assertEquals(7, spinner.getCurrentValue());
        // Inserted after the 7 this makes 742, which is clamped to the maximum 8. At the maximum
        // getNextValue gives null.
        field.replaceSelection("42");
        assertEquals("8", field.getText());
        assertEquals(8, spinner.getCurrentValue());
        assertNull(spinner.getNextValue());
    }
}
