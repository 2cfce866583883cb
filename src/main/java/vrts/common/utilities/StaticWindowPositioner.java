package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Places new windows down and right of the window they come from, so that they do not cover it
 * exactly; back at the top left of the screen when they would run off it.
 */
public class StaticWindowPositioner
{
    private static final int STEP = 24;

    public static Point getWindowLocation(Point from, Window window)
    {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Point p = new Point(from.x + STEP, from.y + STEP);
        if (p.x + window.getWidth() > screen.width || p.y + window.getHeight() > screen.height)
            p = new Point(STEP, STEP);
        return p;
    }
}
