package vrts.nbe;

import java.awt.Window;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * The backup, archive and restore application of the host: the root of the console tree for
 * a client host or a user who may not administer the server.
 */
public class NBERestoreObject extends NBEObject implements NBEConstants, LocalizedConstants
{
    public NBERestoreObject(NBEMain nbeMain)
    {
        super(nbeMain);
    }

    public String getDisplayName()
    {
        return LB_Backup_Archive_Restore;
    }

    public Icon getIcon()
    {
        return new ImageIcon(URL_GF_Restore);
    }

    public Object makeCopy(UIArgumentSupplier uiArgSupplier)
    {
        return new NBERestoreObject((NBEMain)uiArgSupplier);
    }

    public void showHelpTopic(String helpSet, Window owner)
    {
        Util.showHelpTopic("Client", "Help", owner);
    }
}
