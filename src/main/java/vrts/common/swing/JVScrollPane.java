package vrts.common.swing;

import java.awt.Component;
import javax.swing.JScrollPane;

/**
 * A scroll pane around one view.
 */
public class JVScrollPane extends JScrollPane
{
    public JVScrollPane(Component view)
    {
        super(view);
    }
}
