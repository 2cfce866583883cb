/*
 * Base dialog whose every constructor makes closing the window hide it rather than dispose it, so
 * the dialog can be shown again.
 */
package vrts.common.utilities;

import java.awt.Dialog;
import java.awt.Frame;
import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * The base of the programs' dialogs.
 */
public class CommonDialog extends JDialog
{
    public CommonDialog(Frame owner, boolean modal)
    {
        super(owner, modal);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }

    public CommonDialog(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }

    public CommonDialog(Dialog owner, String title, boolean modal)
    {
        super(owner, title, modal);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }

    /**
     * The button that Enter presses.
     */
    public void setDefaultButton(JButton button)
    {
        // Enter presses the root pane's default button while the dialog has focus; passing null
        // clears it.
        getRootPane().setDefaultButton(button);
    }
}
