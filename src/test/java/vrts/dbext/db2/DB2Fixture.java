/*
 * Sets up a client host for the DB2 root node: a supplier logged on through ServerRequest to the
 * server StandInFixture starts, and a frame holding a backup or restore tree with a DB2RootNode.
 * Static helpers, imported by the tests, drive Swing from the test thread. onEdt runs work
 * synchronously on the event thread and rethrows its exception, while later and clickLater queue
 * work that opens modal windows. waitFor polls a condition on the event thread every 50 ms for up
 * to 15 seconds. Component lookups walk the container tree and count only showing components, and
 * the data helpers resolve paths under StandInFixture's data directory.
 */
package vrts.dbext.db2;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.*;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.nio.file.*;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.swing.*;

import standin.StandInFixture;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BaseTree;
import vrts.nbu.client.JBP.OVConfigurationDialog;
import vrts.nbu.client.JBP.RestoreTree;

/**
 * The client as it hosts the DB2 root: a frame with the backup or restore tree on a supplier
 * logged on to the stand-in; and the means to drive its windows from a test.
 */
class DB2Fixture
{
    /**
     * Each property change the supplier receives is added as its name, a space and its new value.
     */
    static Vector events_ = new Vector();
    /**
     * Created on the event thread by supplier; tree adds the tree to it and shows it, and closeAll
     * disposes it with every other window.
     */
    static JFrame frame_;
    /**
     * Replaced by each call to tree.
     */
    static OVConfigurationDialog ovcd_;

    static UIArgumentSupplier supplier() throws Exception
    {
        // Starts the server before logging on; data calls start as well, to reach the data
        // directory.
        StandInFixture.start();
        final ServerRequest sr = new ServerRequest("root", "rootpass", "localhost", 13722);
        sr.Logon();
        // The frame exists before the supplier is returned, because getFrame returns it.
        onEdt(() -> frame_ = new JFrame("DB2"));
        return new UIArgumentSupplierAdapter() {
            public ServerRequest getServerRequest() { return sr; }
            public String getServerName() { return "localhost"; }
            public Frame getFrame() { return frame_; }
            public void propertyChange(PropertyChangeEvent e) { events_.addElement(e.getPropertyName() + " " + e.getNewValue()); }
        };
    }

    /**
     * The backup (or restore) tree with the DB2 root in a frame that shows it.
     */
    static BaseTree tree(final boolean restore) throws Exception
    {
        // supplier runs on the test thread and logs on first, and only the Swing construction is
        // done inside onEdt.
        ovcd_ = new OVConfigurationDialog(supplier());
        return onEdt(() -> {
            BaseTree tree = restore ? new RestoreTree(ovcd_) : new BaseTree(ovcd_);
            tree.addRootNode(new DB2RootNode("DB2", 0, tree));
            frame_.getContentPane().add(tree);
            frame_.setSize(900, 600);
            frame_.setVisible(true);
            return tree;
        });
    }

    /**
     * The child node of that name, loading the parent first; the DB2 root for null.
     */
    static BRTreeNode child(final BaseTree tree, final BRTreeNode parent, final String name) throws Exception
    {
        return onEdt(() -> {
            // With no parent, the DB2 root is the first child of the tree's top node.
            if (parent == null)
                return (BRTreeNode)tree.getTree().getRoot().getFirstChild();
            // Only a parent not loaded yet is expanded, so an already loaded node keeps its child
            // objects.
            if (!parent.loaded)
                tree.getTree().expandNode(parent);
            for (BRTreeNode n = (BRTreeNode)parent.getFirstChild(); n != null; n = (BRTreeNode)n.getNextSibling())
                if (n.getText().equals(name))
                    return n;
            // Null when no child has that name.
            return null;
        });
    }

    /**
     * Goes on to the next page of the wizard; gives the page's class name.
     */
    static String next(final FormattedWizard wizard) throws Exception
    {
        // The current page is taken first so waitFor can see when it changes; a Next > that keeps
        // the page, as when a message box stops it, times out here.
        final Object page = onEdt(() -> wizard.getCurrentPanel());
        clickLater(button(wizard, "Next >"));
        waitFor("the next page", () -> wizard.getCurrentPanel() != page);
        return onEdt(() -> wizard.getCurrentPanel().getClass().getSimpleName());
    }

    /**
     * The stand-in's templates as the repository has them.
     */
    static void resetTemplates() throws Exception
    {
        // Deletes every file in the templates data directory, then copies each file from
        // stubs/server/data/db2/templates; Files.copy without a replace option throws if a file
        // was not deleted.
        File dir = data("db2/templates");
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++)
            old[i].delete();
        File[] orig = new File("stubs/server/data/db2/templates").listFiles();
        for (int i = 0; i < orig.length; i++)
            Files.copy(orig[i].toPath(), new File(dir, orig[i].getName()).toPath());
    }

    static File data(String name) throws Exception
    {
        // start is called for the data directory it returns; names are relative paths such as
        // db2/templates/sample_full.
        return new File(StandInFixture.start().getDataDir(), name);
    }

    static String read(String name) throws Exception
    {
        File f = data(name);
        // A missing file reads as an empty string.
        return f.isFile() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
    }

    static void closeAll() throws Exception
    {
        onEdt(() -> {
            // Disposes every window, frame_ and any wizard or message left open included, so the
            // next test starts without stray windows.
            Window[] w = Window.getWindows();
            for (int i = 0; i < w.length; i++)
                w[i].dispose();
            return null;
        });
    }

    static void waitFor(String what, BooleanSupplier condition) throws Exception
    {
        // The deadline is 15 seconds from now; each check runs on the event thread so the
        // condition may read Swing state, with a 50 ms pause between checks.
        long end = System.currentTimeMillis() + 15000;
        while (!onEdt(() -> condition.getAsBoolean())) {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            Thread.sleep(50);
        }
    }

    static <T> T onEdt(final Callable<T> c) throws Exception
    {
        final Object[] result = new Object[1];
        final Exception[] error = new Exception[1];
        // invokeAndWait blocks until the call has run; an exception from the Callable is kept in
        // error and rethrown on the test thread, because a Runnable cannot throw a checked
        // exception.
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = c.call();
            }
            catch (Exception e) {
                error[0] = e;
            }
        });
        if (error[0] != null)
            throw error[0];
        // Unchecked cast to the caller's type, so a wrong type shows only where the result is
        // used.
        return (T)result[0];
    }

    /**
     * Runs later on the event thread, for actions that open modal windows.
     */
    static void later(Runnable r)
    {
        // Returns at once, so a modal dialog that r opens blocks only its own event-thread call,
        // not the test thread.
        SwingUtilities.invokeLater(r);
    }

    static void clickLater(final AbstractButton b)
    {
        later(() -> b.doClick(0));
    }

    static Window showing(Class type)
    {
        Window[] w = Window.getWindows();
        // Searches the window list from the last entry backwards and returns the first showing
        // window of the type.
        for (int i = w.length - 1; i >= 0; i--)
            if (type.isInstance(w[i]) && w[i].isShowing())
                return w[i];
        return null;
    }

    /**
     * Waits for a message box, answers it with the button and gives its text.
     */
    static String answer(String button) throws Exception
    {
        waitFor("a message", () -> showing(AttentionDialog.class) != null);
        return onEdt(() -> {
            // Looks the box up again on the event thread, queues the button click and reads the
            // label before that click runs, so the text is taken while the box is still open.
            AttentionDialog d = (AttentionDialog)showing(AttentionDialog.class);
            clickLater(button(d, button));
            return ((MultilineLabel)find(d, MultilineLabel.class, 0)).getText();
        });
    }

    static Component find(java.awt.Container c, Class type, int index)
    {
        Vector found = new Vector();
        collect(c, type, found);
        // The index counts matches in depth-first order, parent before its children, and an index
        // past the last match gives null.
        return index < found.size() ? (Component)found.elementAt(index) : null;
    }

    private static void collect(java.awt.Container c, Class type, Vector found)
    {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            // Only showing components are counted, so hidden wizard pages do not shift the
            // indexes.
            if (type.isInstance(children[i]) && children[i].isShowing())
                found.addElement(children[i]);
            // Every Swing component is a Container, so the walk descends into all of them.
            if (children[i] instanceof java.awt.Container)
                collect((java.awt.Container)children[i], type, found);
        }
    }

    static AbstractButton button(java.awt.Container c, String text)
    {
        Vector found = new Vector();
        collect(c, AbstractButton.class, found);
        for (int i = 0; i < found.size(); i++)
            if (text.equals(((AbstractButton)found.elementAt(i)).getText()))
                return (AbstractButton)found.elementAt(i);
        // fail throws, so the return after it is never reached and is there only because the
        // method must return a value.
        fail("no button " + text);
        return null;
    }

    static void setText(java.awt.Container c, int index, String text) throws Exception
    {
        onEdt(() -> {
            ((JTextField)find(c, JTextField.class, index)).setText(text);
            return null;
        });
    }

    /**
     * Waits for the first list showing in the window to hold the line; gives all its lines.
     */
    static String lines(final java.awt.Container c, final String line) throws Exception
    {
        final String[] lines = { "" };
        // Rebuilds the text on every poll, one element per line, and stops once the line appears
        // whole with its newline; a missing list counts as empty.
        waitFor(line, () -> {
            JList list = (JList)find(c, JList.class, 0);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; list != null && i < list.getModel().getSize(); i++)
                sb.append(list.getModel().getElementAt(i)).append('\n');
            lines[0] = sb.toString();
            return lines[0].contains(line + "\n");
        });
        return lines[0];
    }
}
