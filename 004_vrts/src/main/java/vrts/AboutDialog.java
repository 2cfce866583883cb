package vrts;

import java.awt.Frame;
import javax.swing.JDialog;

/**
 * The about box.
 */
public class AboutDialog extends JDialog
{
    public AboutDialog(Frame owner, String title, String suite, String product, String version,
                       String fromYear, String toYear, String thirdPartyFile, String expiration)
    {
        super(owner, title, true);
    }
}
