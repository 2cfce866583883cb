package vrts.common.utilities.framework;

import java.awt.Dimension;
import javax.swing.JToolBar;

/**
 * Base of the application managers of a console.
 */
public class BaseMgmt
{
    /**
     * Puts a gap between two groups of toolbar buttons.
     */
    public static void addToolBarSpacer(JToolBar toolBar)
    {
        toolBar.addSeparator(new Dimension(8, 8));
    }
}
