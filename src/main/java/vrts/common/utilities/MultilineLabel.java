/*
 * Makes a read-only, unfocusable, transparent text area that wraps at word ends and takes the
 * look-and-feel's label font and colour, so wrapped text reads like a label.
 */
package vrts.common.utilities;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A label that wraps its text over several lines at word ends.
 */
public class MultilineLabel extends JTextArea
{
    public MultilineLabel()
    {
        this("");
    }

    public MultilineLabel(String text)
    {
        // Zero rows lets the height follow the wrapped text, while 40 columns sets the preferred
        // width.
        this(text, 0, 40);
    }

    public MultilineLabel(String text, int rows, int columns)
    {
        super(text, rows, columns);
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setFont(UIManager.getFont("Label.font"));
        setForeground(UIManager.getColor("Label.foreground"));
        setBorder(null);
    }
}
