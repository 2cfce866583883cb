package vrts.common.utilities;

import javax.swing.JCheckBox;

/**
 * A check box whose text wraps over several lines at word ends.
 */
public class MultilineCheckBox extends JCheckBox
{
    private static final int WIDTH = 360;

    public MultilineCheckBox(String text)
    {
        super("<html><body style='width:" + WIDTH + "px'>" + text.replaceAll("&", "&amp;").replaceAll("<", "&lt;") + "</body></html>");
    }
}
