package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import javax.security.auth.Subject;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

import vrts.common.launch.Console;
import vrts.common.launch.ConsoleLauncher;
import vrts.common.launch.Context;
import vrts.common.launch.ShutdownHandler;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIObject;

/**
 * A window of the console: the console panel (NBEMain) with its menus, its toolbars above and
 * its status line below. It takes launch requests for its server. When the last window of a
 * console that runs on its own closes, the program ends.
 */
public class NBEFrame extends JFrame implements Console
{
    NBEMain nbeMain;
    private JLabel statusBar_ = new JLabel(" ");

    public NBEFrame(Subject subject, UIObject userObject, String serverName, boolean adminAllowed)
    {
        init(new NBEMain(subject, userObject, serverName, adminAllowed), serverName);
    }

    public NBEFrame(Subject subject, UIObject userObject, String serverName, boolean adminAllowed,
                    boolean launchedFromWizard)
    {
        init(new NBEMain(subject, userObject, serverName, adminAllowed, launchedFromWizard), serverName);
    }

    private void init(NBEMain main, String serverName)
    {
        nbeMain = main;
        nbeMain.setFrame(this);
        Image icon = Util.getImage(Util.getURL(vrts.LocalizedConstants.GF_IconAdministration));
        if (icon != null)
            setIconImage(icon);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                nbeMain.closeWindow();
            }
        });

        JMenuBar menuBar = new JMenuBar();
        menuBar.add(new CommonMenu(vrts.LocalizedConstants.MN_File));
        setJMenuBar(menuBar);
        JPanel toolBarPanel = new JPanel(new BorderLayout());
        statusBar_.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        getContentPane().add(toolBarPanel, BorderLayout.NORTH);
        getContentPane().add(nbeMain, BorderLayout.CENTER);
        getContentPane().add(statusBar_, BorderLayout.SOUTH);
        nbeMain.addPropertyChangeListener(NBEMain.STATUS_BAR_PROPERTY, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                String status = (String)e.getNewValue();
                statusBar_.setText(status == null || status.length() == 0 ? " " : status);
            }
        });

        // the menus first: the toolbar uses their actions, and showing the root needs both
        nbeMain.setMenuItems(menuBar);
        nbeMain.setToolBarItems(toolBarPanel);
        nbeMain.selectRootNode();

        ConsoleLauncher.registerAsLaunchTarget(serverName, this);
        nbeMain.setLaunchedByGDM(true);
        setSize(800, 600);
        setLocationRelativeTo(null);
    }

    /**
     * Shows the type of the host in the title of the tree.
     */
    public void setTreeTitle(int serverType)
    {
        nbeMain.setServerType(serverType);
        nbeMain.setTreeTitle();
    }

    public boolean allowSetContext(int contextID)
    {
        return nbeMain.allowSetContext(contextID);
    }

    /**
     * Shows the context when the user may use it on the server.
     */
    public void setContext(Context context)
    {
        ConnectionValidator validator = new ConnectionValidator(nbeMain.getSubject(), nbeMain.getServerName(), this);
        if (validator.userAuthorized(context.getContextID())) {
            nbeMain.setContext(context);
            toFront();
        }
    }

    /**
     * Called by the console panel as the window closes.
     */
    void closeThisWindow()
    {
        ConsoleLauncher.unregisterAsLaunchTarget(nbeMain.getServerName(), this);
        if (NBEMain.getWindowCount() == 0 && JavaPresentationLayer.isStandalone())
            ShutdownHandler.shutdown(0);
    }
}
