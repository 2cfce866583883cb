package vrts.common.swing;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

/**
 * A check box menu item built from an action.
 */
public class JVCheckBoxMenuItem extends JCheckBoxMenuItem
{
    public JVCheckBoxMenuItem(Action action, boolean selected)
    {
        super(action);
        setSelected(selected);
    }
}
