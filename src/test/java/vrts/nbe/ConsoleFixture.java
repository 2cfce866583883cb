/*
 * Static helpers that the console tests import to log in, run code on the Swing event thread and
 * wait for it, and find windows, menu items, buttons and components by type or text. Every
 * condition a wait checks runs through invokeAndWait. Each check therefore sees the event queue
 * drained of whatever was posted before it, including clicks posted by clickLater. Component
 * lookups walk the container tree depth first, so an index counts matches in that order.
 */
package vrts.nbe;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.*;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;
import javax.security.auth.Subject;
import javax.swing.*;
import standin.StandInFixture;
import vrts.common.server.ConnectionPrincipal;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPrincipal;

/**
 * Drives console windows in tests: logins, menus, waiting for the event thread.
 */
class ConsoleFixture
{
    static {
        // the logins of the tests stay out of the user's settings
        try {
            // The preference root points at a new temporary directory before any test code runs,
            // so each run starts from empty preferences. A failure to create the directory fails
            // class loading, so no test runs on the real settings.
            System.setProperty("java.util.prefs.userRoot", java.nio.file.Files.createTempDirectory("console-prefs").toString());
        }
        catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static String masterHost() throws Exception
    {
        StandInFixture.start();
        // The master is named by the local host's name, while login always connects through
        // localhost.
        return InetAddress.getLocalHost().getHostName();
    }

    /**
     * A login to the host, whose requests reach the stand-in through the loopback name.
     */
    static Subject login(String host, String user, String password) throws Exception
    {
        StandInFixture.start();
        // The request always goes to localhost on this port, whatever host is passed; host only
        // names the connection principal.
        ServerRequest sr = new ServerRequest(user, password, "localhost", 13722);
        if (sr.Logon().statusCode != 0)
            fail("logon refused");
        Subject subject = new Subject();
        subject.getPrincipals().add(new ConnectionPrincipal(host, user));
        subject.getPrincipals().add(new ServerRequestPrincipal(sr));
        return subject;
    }

    static void waitFor(String what, BooleanSupplier condition) throws Exception
    {
        // Waits up to 15 seconds, checking every 50 ms. After success, one empty invokeAndWait
        // lets the events that the change triggered run before the caller goes on.
        long end = System.currentTimeMillis() + 15000;
        while (!onEdt(condition)) {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
    }

    static boolean onEdt(final BooleanSupplier condition) throws Exception
    {
        // The one-element array carries the result out of the runnable; invokeAndWait returns only
        // after run, so the read sees it. Calling this from the event thread itself makes
        // invokeAndWait throw an Error.
        final boolean[] result = new boolean[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                result[0] = condition.getAsBoolean();
            }
        });
        return result[0];
    }

    static void onEdt(Runnable r) throws Exception
    {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Clicks later, for items that open modal dialogs.
     */
    static void clickLater(final AbstractButton b)
    {
        // Posted rather than run, so that a modal dialog opened by the click blocks the event
        // thread's handler and not the test thread. doClick(0) presses without a visible delay.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                b.doClick(0);
            }
        });
    }

    static Window showingWindow(Class type)
    {
        Window[] w = Window.getWindows();
        // Walks the list from Window.getWindows backwards and returns the first window that is
        // showing and of the type, or null.
        for (int i = w.length - 1; i >= 0; i--)
            if (type.isInstance(w[i]) && w[i].isShowing())
                return w[i];
        return null;
    }

    static NBEFrame showingFrame(String server)
    {
        Window[] w = Window.getWindows();
        for (int i = w.length - 1; i >= 0; i--)
            if (w[i] instanceof NBEFrame && w[i].isShowing()
                && ((NBEFrame)w[i]).nbeMain.getServerName().equals(server))
                return (NBEFrame)w[i];
        return null;
    }

    static JMenuItem menuItem(JFrame frame, String text)
    {
        JMenuBar bar = frame.getJMenuBar();
        // Only the direct items of each top-level menu are searched, not those in submenus.
        // getItem returns null for entries that are not menu items, such as separators, and those
        // are skipped.
        for (int m = 0; m < bar.getMenuCount(); m++)
            for (int i = 0; i < bar.getMenu(m).getItemCount(); i++) {
                JMenuItem item = bar.getMenu(m).getItem(i);
                if (item != null && item.getText().equals(text))
                    return item;
            }
        // fail throws, so the null return is never reached.
        fail("no menu item " + text);
        return null;
    }

    static Component find(Container c, Class type, int index)
    {
        java.util.Vector found = new java.util.Vector();
        collect(c, type, found);
        // An index past the matches gives null, which callers use to end their loops over labels.
        return index < found.size() ? (Component)found.elementAt(index) : null;
    }

    private static void collect(Container c, Class type, java.util.Vector found)
    {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            // A match is added before its own children are searched, so a parent comes before the
            // components inside it.
            if (type.isInstance(children[i]))
                found.addElement(children[i]);
            if (children[i] instanceof Container)
                collect((Container)children[i], type, found);
        }
    }

    static AbstractButton button(Container c, String text)
    {
        java.util.Vector found = new java.util.Vector();
        collect(c, AbstractButton.class, found);
        // The first button, in tree order, whose text matches exactly wins.
        for (int i = 0; i < found.size(); i++)
            if (text.equals(((AbstractButton)found.elementAt(i)).getText()))
                return (AbstractButton)found.elementAt(i);
        fail("no button " + text);
        return null;
    }

    /**
     * The title line of the window's tree.
     */
    static String treeTitle(NBEFrame frame)
    {
        // The title is the tree's first direct JLabel child, or null when it has none.
        NBETree tree = (NBETree)find(frame.getContentPane(), NBETree.class, 0);
        Component[] c = tree.getComponents();
        for (int i = 0; i < c.length; i++)
            if (c[i] instanceof JLabel)
                return ((JLabel)c[i]).getText();
        return null;
    }

    static void close(final NBEFrame frame) throws Exception
    {
        // Null frames and frames already disposed are skipped, so finally blocks can close windows
        // that never opened.
        if (frame != null && frame.isDisplayable())
            onEdt(new Runnable() {
                public void run() {
                    frame.nbeMain.closeWindow();
                }
            });
    }
}
