package vrts.common.swing;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * A menu item built from an action.
 */
public class JVMenuItem extends JMenuItem
{
    public JVMenuItem(Action action)
    {
        super(action);
    }
}
