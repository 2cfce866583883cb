/*
 * Plays the host client for the Oracle classes. It starts the local server, logs a ServerRequest
 * on and shows a frame, then hands out the server name, request and frame through its
 * UIArgumentSupplierAdapter methods. Static helpers run code on the Swing event thread with
 * invokeAndWait, poll conditions every 50 ms for up to 15 seconds, and find windows, buttons,
 * texts and components by walking the component tree. Any step that opens a modal dialog goes
 * through later, so the test thread stays free to wait for the dialog and answer it. Each test
 * makes one fixture and calls close to dispose its frame.
 */
package vrts.dbext;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.*;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.nio.file.*;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import javax.swing.*;
import standin.StandInFixture;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.FormattedWizard;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.client.JBP.*;

/**
 * Hosts the Oracle part as the backup/restore client does, against the stand-in: a frame, the
 * client's argument supplier with a logged-on request, and the browse panels; drives dialogs.
 */
class OracleFixture extends UIArgumentSupplierAdapter
{
    JFrame frame;
    ServerRequest sr;
    /**
     * Built with this fixture as its argument supplier.
     */
    OVConfigurationDialog ovcd = new OVConfigurationDialog(this);
    /**
     * Names of the property changes received, in arrival order.
     */
    Vector events = new Vector();
    /**
     * The server's oracle data directory, where the templates, sids and jobs files are read and
     * written.
     */
    File data;

    OracleFixture() throws Exception
    {
        data = new File(StandInFixture.start().getDataDir(), "oracle");
        sr = new ServerRequest("root", "rootpass", "localhost", 13722);
        // A nonzero status from Logon stops the fixture with a failure.
        if (sr.Logon().statusCode != 0)
            fail("logon refused");
        // The frame is built and shown on the event thread, as Swing requires.
        onEdt(() -> {
            frame = new JFrame("client");
            frame.setBounds(0, 0, 800, 600);
            frame.setVisible(true);
        });
    }

    public ServerRequest getServerRequest()
    {
        return sr;
    }

    public String getServerName()
    {
        return "localhost";
    }

    public Frame getFrame()
    {
        return frame;
    }

    public void propertyChange(PropertyChangeEvent e)
    {
        events.addElement(e.getPropertyName());
    }

    /**
     * A browse panel (backup or restore) with the Oracle root, as the client adds it.
     */
    BROracleRootNode root(final BaseTree panel) throws Exception
    {
        final BROracleRootNode[] root = new BROracleRootNode[1];
        onEdt(() -> {
            root[0] = new BROracleRootNode("Oracle", 0, panel);
            panel.addRootNode(root[0]);
            // Clearing the content pane first leaves only the newest panel in the frame.
            frame.getContentPane().removeAll();
            frame.getContentPane().add(panel);
            frame.validate();
        });
        return root[0];
    }

    /**
     * Expands the SID; answers its database login dialog with the user and password.
     */
    void logOn(BROracleSIDNode sid, String user, String password) throws Exception
    {
        // Expanding opens the modal login dialog, so it is queued with later and then found with
        // waitForWindow.
        later(() -> sid.argSupplier.getTree().expandNode(sid));
        OracleLoginDlg dlg = (OracleLoginDlg)waitForWindow(OracleLoginDlg.class);
        onEdt(() -> {
            dlg.setUserName(user);
            dlg.setPassword(password);
            dlg.okButton.doClick(0);
        });
        // Waits for the node's loaded flag, which a refused login leaves false until the wait
        // times out.
        waitFor("loaded " + sid.getText(), () -> sid.loaded);
    }

    /**
     * The node of that name below the node.
     */
    static BRTreeNode child(BRTreeNode node, String name)
    {
        for (int i = 0; i < node.getChildCount(); i++)
            if (((BRTreeNode)node.getChildAt(i)).getNodeName().equals(name))
                return (BRTreeNode)node.getChildAt(i);
        // fail throws, so the null return is never reached.
        fail("no node " + name);
        return null;
    }

    /**
     * Loads the node (as opening it does) and shows its table; gives the rows' names.
     */
    static Vector table(final BaseTree panel, final BRTreeNode node) throws Exception
    {
        final Vector names = new Vector();
        onEdt(() -> {
            // Selecting the node fills the panel's table, which is read in the same event-thread
            // task.
            panel.getTree().selectNode(node);
            JTable t = panel.getTable();
            for (int i = 0; i < t.getRowCount(); i++)
                names.addElement(t.getValueAt(i, 0).toString());
        });
        return names;
    }

    void resetTemplates() throws Exception
    {
        File dir = new File(data, "templates");
        // listFiles gives null for a missing directory, which the loop condition allows for.
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++)
            old[i].delete();
        // The stock templates are read from the source tree, relative to the working directory.
        File[] files = new File("stubs/server/data/oracle/templates").listFiles();
        for (int i = 0; i < files.length; i++)
            Files.copy(files[i].toPath(), new File(dir, files[i].getName()).toPath());
    }

    void close() throws Exception
    {
        onEdt(() -> frame.dispose());
    }

    static void waitFor(String what, BooleanSupplier condition) throws Exception
    {
        // Fifteen-second deadline; each check runs on the event thread, between Swing tasks.
        long end = System.currentTimeMillis() + 15000;
        while (!onEdt(condition)) {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            Thread.sleep(50);
        }
    }

    static Window waitForWindow(final Class type) throws Exception
    {
        waitFor(type.getName(), () -> showing(type) != null);
        // Looked up again, because the condition above keeps no result.
        return showing(type);
    }

    static Window showing(Class type)
    {
        Window[] w = Window.getWindows();
        // Scans from the end of the window list; the first showing window of the type is returned.
        for (int i = w.length - 1; i >= 0; i--)
            if (type.isInstance(w[i]) && w[i].isShowing())
                return w[i];
        return null;
    }

    static boolean onEdt(final BooleanSupplier condition) throws Exception
    {
        final boolean[] result = new boolean[1];
        // Must not be called from the event thread itself, where invokeAndWait throws an Error.
        SwingUtilities.invokeAndWait(() -> result[0] = condition.getAsBoolean());
        return result[0];
    }

    interface Action
    {
        void run() throws Exception;
    }

    /**
     * A checked exception from the action is caught on the event thread and rethrown on the
     * calling thread, so a failing step fails the test.
     */
    static void onEdt(final Action action) throws Exception
    {
        final Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                action.run();
            }
            catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null)
            throw failure[0];
    }

    /**
     * Runs on the event thread later, for what opens a modal dialog.
     */
    static void later(final Runnable r)
    {
        SwingUtilities.invokeLater(r);
    }

    /**
     * Clicks the button of the window that shows that text.
     */
    static void click(final Window w, final String text) throws Exception
    {
        // Queued rather than awaited, since the click may open a modal dialog; the button is
        // looked up only when the task runs.
        later(() -> button(w, text).doClick(0));
    }

    static AbstractButton button(Container c, String text)
    {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            // Only a showing button matches, so hidden buttons with the same text are skipped.
            if (children[i] instanceof AbstractButton && text.equals(((AbstractButton)children[i]).getText())
                && children[i].isShowing())
                return (AbstractButton)children[i];
            if (children[i] instanceof Container) {
                AbstractButton b = button((Container)children[i], text);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    /**
     * The texts the window shows: its labels, text areas and lists, one a line.
     */
    static String text(Container c)
    {
        StringBuffer sb = new StringBuffer();
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JLabel)
                sb.append(((JLabel)children[i]).getText()).append('\n');
            else if (children[i] instanceof JTextArea)
                sb.append(((JTextArea)children[i]).getText()).append('\n');
            else if (children[i] instanceof JList)
                for (int j = 0; j < ((JList)children[i]).getModel().getSize(); j++)
                    sb.append(((JList)children[i]).getModel().getElementAt(j)).append('\n');
            // Every container is walked as well, after its own text is added, so nested labels and
            // areas follow in depth-first order.
            if (children[i] instanceof Container)
                sb.append(text((Container)children[i]));
        }
        return sb.toString();
    }

    /**
     * The index-th component of the type in the container.
     */
    static Component find(Container c, Class type, int[] index)
    {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            // index[0] counts down across the whole recursive walk: with index 1, the first match
            // tests 1 == 0 and leaves 0, and the second match tests 0 == 0 and is returned.
            if (type.isInstance(children[i]) && index[0]-- == 0)
                return children[i];
            if (children[i] instanceof Container) {
                Component found = find((Container)children[i], type, index);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    static Component find(Container c, Class type, int index)
    {
        return find(c, type, new int[] { index });
    }

    /**
     * Presses the wizard's button and waits for the page it leads to, with its loads done.
     */
    static void press(final FormattedWizard w, String button, final Class page) throws Exception
    {
        click(w, button);
        // Waits for both the target page and the end of any load message, so fields read next hold
        // their loaded values.
        waitFor(page.getName(), () -> page.isInstance(w.getCurrentPanel()) && showing(LoadInProgressMessage.class) == null);
    }

    /**
     * The selection under the root, as the client hands it to Backup or Restore.
     */
    static Vector selection(final BROracleRootNode root) throws Exception
    {
        final Vector lines = new Vector();
        onEdt(() -> root.getSelectedObjects(lines));
        return lines;
    }

    /**
     * The lines key=value of a stored template.
     */
    String template(String name) throws Exception
    {
        // Reads the whole file in the platform's default charset.
        return new String(Files.readAllBytes(new File(data, "templates/" + name).toPath()));
    }

    static void closeBox(final Window w)
    {
        // Sends the window-closing event that the title-bar close box sends, queued in case
        // closing blocks on a modal dialog.
        later(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
    }
}
