package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.fsanalyzer.FSApplet;
import vrts.common.fsanalyzer.ServerData;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * The file system analyzer of the server: the analyzer built on the console's login, its
 * menus, toolbar, status and print target joined to the console's.
 */
public class NBEFSAObject extends NBEObject
{
    private FSApplet fsApplet_ = null;

    public NBEFSAObject(NBEMain nbeMain)
    {
        super(nbeMain);
    }

    /**
     * The analyzer keeps its state in ServerData, so it is built anew, on this window's
     * server, when first shown.
     */
    private FSApplet getApplet()
    {
        if (fsApplet_ == null) {
            ServerData.resetStaticVariables();
            fsApplet_ = new FSApplet(uiArgSupplier_);
        }
        return fsApplet_;
    }

    public String getDisplayName()
    {
        return ResourceTranslator.translateDefaultBundle("JhMFA_AppTtl", "File System Analyzer");
    }

    public Icon getIcon()
    {
        return new ImageIcon(Util.getURL(ResourceTranslator.translateDefaultBundle("JhMFA_vrts5b", "vrts/common/fsanalyzer/images/fsaicon16.gif")));
    }

    public Object makeCopy(UIArgumentSupplier uiArgSupplier)
    {
        return new NBEFSAObject((NBEMain)uiArgSupplier);
    }

    public Component getDisplayComponent()
    {
        return getApplet().getMainPanel();
    }

    public JMenuBar getAppMenuBar()
    {
        return getApplet().getAppMenuBar();
    }

    public JToolBar getAppToolBar()
    {
        return getApplet().getAppToolBar();
    }

    public void showHelpTopic(String helpSet, Window owner)
    {
        Util.showHelpTopic("FSA", ResourceTranslator.translateDefaultBundle("JhMFAHelpx13", "FSAMain"), owner);
    }

    public Object getTarget()
    {
        return getApplet().getTarget();
    }
}
