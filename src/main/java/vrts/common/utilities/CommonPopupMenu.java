package vrts.common.utilities;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * A popup menu that shows itself on the popup click of the components it is armed on. On a
 * CommonTree the node under the mouse is selected first.
 */
public class CommonPopupMenu extends JPopupMenu
{
    private MouseAdapter mouser_ = new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
            maybeShow(e);
        }
        public void mouseReleased(MouseEvent e) {
            maybeShow(e);
        }
    };

    public void armMouse(Component c)
    {
        target(c).addMouseListener(mouser_);
    }

    public void disarmMouse(Component c)
    {
        target(c).removeMouseListener(mouser_);
    }

    private static Component target(Component c)
    {
        return c instanceof CommonTree ? ((CommonTree)c).tree_ : c;
    }

    private void maybeShow(MouseEvent e)
    {
        if (!e.isPopupTrigger())
            return;
        if (e.getComponent() instanceof JTree) {
            JTree tree = (JTree)e.getComponent();
            TreePath path = tree.getPathForLocation(e.getX(), e.getY());
            if (path == null)
                return;
            tree.setSelectionPath(path);
        }
        if (getComponentCount() > 0)
            show(e.getComponent(), e.getX(), e.getY());
    }
}
