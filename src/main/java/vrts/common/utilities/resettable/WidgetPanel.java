package vrts.common.utilities.resettable;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import javax.swing.JPanel;

/**
 * A panel of widgets that are enabled and disabled together: enabling the panel enables every
 * widget in it.
 */
public class WidgetPanel extends JPanel
{
    public WidgetPanel(LayoutManager layout)
    {
        super(layout);
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        setEnabled(this, enabled);
    }

    private static void setEnabled(Container container, boolean enabled)
    {
        Component[] c = container.getComponents();
        for (int i = 0; i < c.length; i++) {
            c[i].setEnabled(enabled);
            if (c[i] instanceof Container && !(c[i] instanceof WidgetPanel))
                setEnabled((Container)c[i], enabled);
        }
    }
}
