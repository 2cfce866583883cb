package vrts.common.swing;

import javax.swing.Action;
import javax.swing.JToggleButton;

/**
 * A toggle button built from an action.
 */
public class JVToggleButton extends JToggleButton
{
    private JVToggleButton(Action action)
    {
        super(action);
    }

    /**
     * A toolbar toggle button for the action: its icon only, with the action's name as tooltip
     * when the action has no tooltip of its own.
     */
    public static JVToggleButton createToolBarToggleButton(Action action)
    {
        JVToggleButton button = new JVToggleButton(action);
        JVButton.makeToolBarButton(button, action);
        return button;
    }
}
