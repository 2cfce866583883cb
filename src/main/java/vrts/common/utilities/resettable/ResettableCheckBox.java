package vrts.common.utilities.resettable;

import javax.swing.JCheckBox;

/**
 * A check box of a WidgetPanel.
 */
public class ResettableCheckBox extends JCheckBox
{
    public ResettableCheckBox(String text)
    {
        super(text);
    }
}
