package vrts.nbe;

import java.awt.Frame;
import javax.swing.JDialog;

/**
 * Shows who the server takes the user for.
 */
public class CurrentNBACUserDialog extends JDialog
{
    public CurrentNBACUserDialog(Frame owner, String[] identity)
    {
        super(owner, true);
    }
}
