package vrts.common.swing;

import javax.swing.plaf.basic.BasicSpinnerUI;

/**
 * The look of the JV spinners: the basic spinner, arrows at the right of the text field.
 */
public class JVSpinnerUI extends BasicSpinnerUI
{
    public JVSpinnerUI()
    {
    }
}
