package vrts.nbe;

import java.awt.event.ActionEvent;
import vrts.common.swing.AbstractVAction;

/**
 * File > Adjust Time Zone.
 */
public class ConsoleAdjustTimezoneAction extends AbstractVAction
{
    public ConsoleAdjustTimezoneAction()
    {
        super("Adjust Time Zone...");
    }

    public void actionPerformed(ActionEvent e)
    {
    }
}
