/*
 * Builds an attention dialog whose message is the given lines joined by newlines, then sets the
 * title and resizes the dialog after the superclass constructor has laid it out.
 */
package vrts.common.utilities;

import java.awt.Image;
import java.awt.Window;

/**
 * An AttentionDialog whose message is a list of lines.
 */
public class MultiLineAttentionDlg extends AttentionDialog
{
    public MultiLineAttentionDlg(Window owner, Image icon, String[] lines, String[] buttons, String title)
    {
        super(owner, join(lines), icon, buttons, 0, 0, true);
        setTitle(title);
        resizeDialog(this);
    }

    public void setDefaultButton(int index)
    {
        // Makes the button at index the one that Enter triggers; index must be a valid position in
        // the inherited buttons_ array.
        getRootPane().setDefaultButton(buttons_[index]);
    }

    private static String join(String[] lines)
    {
        StringBuffer sb = new StringBuffer();
        // Puts a newline before each line but the first, so {"a","b"} gives "a\nb" with no
        // trailing newline; an empty array gives an empty message.
        for (int i = 0; i < lines.length; i++)
            sb.append(i > 0 ? "\n" : "").append(lines[i]);
        return sb.toString();
    }
}
