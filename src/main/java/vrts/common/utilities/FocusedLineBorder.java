package vrts.common.utilities;

import java.awt.*;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * A line border around a list or table in its scroll pane: drawn in the given color, and in
 * the focus color while the list or table has the keyboard focus.
 */
public class FocusedLineBorder extends LineBorder
{
    private Component a_;
    private Component b_;

    public FocusedLineBorder(Color color, Component a, Component b)
    {
        this(color, 1, a, b);
    }

    public FocusedLineBorder(Color color, int thickness, Component a, Component b)
    {
        super(color, thickness);
        a_ = a;
        b_ = b;
        FocusListener repaint = new FocusListener() {
            public void focusGained(FocusEvent e) { repaintBoth(); }
            public void focusLost(FocusEvent e) { repaintBoth(); }
        };
        a.addFocusListener(repaint);
        b.addFocusListener(repaint);
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        Color normal = lineColor;
        if (a_.isFocusOwner() || b_.isFocusOwner()) {
            Color focus = UIManager.getColor("textHighlight");
            lineColor = focus != null ? focus : Color.black;
        }
        super.paintBorder(c, g, x, y, width, height);
        lineColor = normal;
    }

    private void repaintBoth()
    {
        a_.repaint();
        b_.repaint();
    }
}
