package vrts.common.licensing;

import javax.swing.JDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * The licence keys of the server.
 */
public class LicenseKeyDialog extends JDialog
{
    public LicenseKeyDialog(UIArgumentSupplier uiArg)
    {
        super(uiArg.getFrame(), true);
    }
}
