package vrts.common.utilities;

import java.awt.Color;
import javax.swing.UIManager;

/**
 * The look the applications share, set once before their first window is built.
 */
public class CommonUIFactory
{
    public static void setUIDefaults()
    {
        UIManager.put("Tree.background", Color.white);
        UIManager.put("Tree.textBackground", Color.white);
    }
}
