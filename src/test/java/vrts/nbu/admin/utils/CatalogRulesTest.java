/*
 * Checks the catalog rules through ImageInfo, CommandBuilder and SearchEventHandler. Catalog is a
 * single dynamic proxy that answers for the command argument supplier, its UI component and its
 * message displayer from a table keyed by method name. It records what a search hands to display,
 * showMessage and showStatus, so each test reads those fields once the search has returned. The
 * first two tests need no server. The search test starts its fixture first, pushes a server
 * request onto the pool before each search, and closes the error dialog from a second thread.
 */
package vrts.nbu.admin.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.Hashtable;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import standin.StandInFixture;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPool;
import vrts.common.swing.BusyWorker;
import vrts.common.swing.MessageDisplayer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;

/**
 * The rules the catalog's search and verify rest on: which reply lines form an image, the
 * options the criteria give, and what a search shows for each status of the server.
 */
class CatalogRulesTest
{
    /**
     * The application as the handlers see it: criteria and server from a table, the work run
     * at once, what is displayed and shown kept.
     */
    static class Catalog implements InvocationHandler
    {
        /**
         * Return values keyed by method name. A name missing from the table yields null, and Proxy
         * turns that into a NullPointerException for a method with a primitive return type, so
         * every such method the code under test calls needs an entry here.
         */
        Hashtable answers = new Hashtable();
        /**
         * Starts non-null so a test can tell display(null) from no display call at all; the failed
         * search expects null here afterwards.
         */
        Object displayed = "nothing";
        /**
         * Stays null until showMessage is called; the search with no match asserts that it is
         * still null.
         */
        String[] info = null;
        String status = null;
        /**
         * Built in a field initializer, which runs before the constructor body, so the supplier
         * already exists when it is passed to NBData at the end of the constructor.
         */
        CommandArgumentSupplier supplier = (CommandArgumentSupplier)Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { CommandArgumentSupplier.class, UIComponent.class, MessageDisplayer.class }, this);

        Catalog(String server, int type, String policy, String copy, String from, String to)
        {
            // Each criterion is stored exactly as given, spaces included; the type is boxed
            // because the proxy can only return objects.
            answers.put("getCurrentServer", server);
            answers.put("getApplicationType", Integer.valueOf(type));
            answers.put("getPolicyName", policy);
            answers.put("getCopyNumber", copy);
            answers.put("getStartDate", from);
            answers.put("getEndDate", to);
            answers.put("validateFields", Boolean.TRUE);
            answers.put("getNBAdmincmdPath", "/usr/openv/bin/admincmd");
            answers.put("getFileSeparator", "/");
            // Only showStatus is recorded; every other call on this argument supplier returns
            // null.
            UIArgumentSupplier uiArg = (UIArgumentSupplier)Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { UIArgumentSupplier.class }, new InvocationHandler() {
                    public Object invoke(Object p, Method m, Object[] a) {
                        if (m.getName().equals("showStatus"))
                            status = (String)a[0];
                        return null;
                    }
                });
            // Each Catalog gets its own NBData, built on the proxy above, so a test can later read
            // its error flag through getNBData.
            answers.put("getNBData", new NBData(uiArg, supplier));
        }

        public Object invoke(Object proxy, Method m, Object[] a)
        {
            String name = m.getName();
            // Both return the proxy itself, so code that asks the supplier for its UI component or
            // message displayer calls back into this same handler.
            if (name.equals("getUIComponent") || name.equals("getMessageDisplayer"))
                return proxy;
            // Runs the worker's work and then its finish step at once on the calling thread,
            // passing the argument a[1]. This way search() returns only after the results have
            // been handed on.
            if (name.equals("startBusyWorker"))
                ((BusyWorker)a[0]).workFinished(((BusyWorker)a[0]).startWork(a[1]));
            else if (name.equals("display"))
                displayed = a[0];
            else if (name.equals("showMessage"))
                info = (String[])a[0];
            // display, showMessage and startBusyWorker also fall through to here and return
            // whatever the table holds for them, which is null.
            return answers.get(name);
        }

        void search() throws Exception
        {
            // A request is pushed before every search, so each call of search() supplies its own.
            ServerRequestPool.getInstance().pushServerRequest(new ServerRequest("root", "rootpass", "localhost", 13722));
            // The handler is given no event.
            new SearchEventHandler(supplier).actionPerformed(null);
        }
    }

    @Test
    void aLineFormsAnImageOnlyWithItsEightFields()
    {
        // Eight space-separated fields. The date field is seconds since the epoch, so 1104753600
        // becomes a Date of 1104753600000 ms. The primary flag N reads as No, and a media server
        // of - takes the name passed as second argument, here master.
        ImageInfo image = new ImageInfo("webhost_1104753600 1104753600 Web_Server Full - B00001 2 N", "master");
        assertTrue(image.isValid());
        assertEquals("webhost_1104753600", image.getImageID().toString());
        assertEquals(new Date(1104753600000L), image.getDate());
        assertEquals("Web_Server", image.getClassName().toString());
        assertEquals("Full", image.getSchedule().toString());
        assertEquals("master", image.getMediaServer().toString());
        assertEquals("B00001", image.getMediaID().toString());
        assertEquals("2", image.getCopyNo().toString());
        assertEquals("No", image.getPrimary().toString());
        // A media server named in the line is kept as given; the second argument is not used.
        assertEquals("media1", new ImageInfo("a_1 1 P S media1 M 1 Y", "master").getMediaServer().toString());

        // In order: empty, a header line, seven fields, nine fields, a non-numeric date, copy
        // number 0, and an unknown primary flag.
        String[] notImages = {
            "",
            "Backup ID  Date  Policy  Schedule  Media Server  Media ID  Copy  Primary",
            "webhost_1104753600 1104753600 Web_Server Full - B00001 2",
            "webhost_1104753600 1104753600 Web_Server Full - B00001 2 N extra",
            "webhost_1104753600 yesterday Web_Server Full - B00001 2 N",
            "webhost_1104753600 1104753600 Web_Server Full - B00001 0 N",
            "webhost_1104753600 1104753600 Web_Server Full - B00001 2 maybe",
        };
        // The line itself is the failure message, so a failing case names itself.
        for (int i = 0; i < notImages.length; i++)
            assertFalse(new ImageInfo(notImages[i], "master").isValid(), notImages[i]);
    }

    @Test
    void theCriteriaGiveOptionsAndAllOrBlankGivesNone()
    {
        // With every field set, the options come in the order policy, copy number, start, end,
        // each value in double quotes. The end date's surrounding spaces are trimmed away.
        Catalog all = new Catalog("master", 2, "Web_Server", "2", "01/01/2005 00:00:00", " 01/31/2005 23:59:59 ");
        assertEquals("-policy \"Web_Server\" -cn \"2\" -s \"01/01/2005 00:00:00\" -e \"01/31/2005 23:59:59\"",
                     CommandBuilder.buildCommand(all.supplier, "All"));
        // All for policy and copy number, together with empty or blank dates, gives an empty
        // command.
        Catalog none = new Catalog("master", 2, "All", "All", "", " ");
        assertEquals("", CommandBuilder.buildCommand(none.supplier, "All"));
        // Only the criterion that is not All or blank yields an option.
        Catalog copy = new Catalog("master", 2, "All", "1", "", "");
        assertEquals("-cn \"1\"", CommandBuilder.buildCommand(copy.supplier, "All"));
    }

    @Test
    void aSearchGivesImagesOnStatus0AnEmptyListOn190AndTheErrorOtherwise() throws Exception
    {
        StandInFixture.start();
        // The current server is this host's name: the second image's media server must equal it,
        // while the first names localhost.
        String master = java.net.InetAddress.getLocalHost().getHostName();

        // Expects two images and, through showMessage, the one line about an expired image that
        // was skipped.
        Catalog found = new Catalog(master, 3, "Web_Server", "All", "", "");
        found.search();
        ImageInfo[] images = (ImageInfo[])found.displayed;
        assertEquals(2, images.length);
        assertEquals("webhost_1104753600", images[0].getImageID().toString());
        assertEquals("localhost", images[0].getMediaServer().toString());
        assertEquals(master, images[1].getMediaServer().toString());
        assertArrayEquals(new String[] { "INF - Image webhost_1072958400 copy 1 has expired, skipped." }, found.info);

        // This date range yields no images but two message lines.
        Catalog skipped = new Catalog(master, 2, "All", "All", "01/01/2004 00:00:00", "12/31/2004 23:59:59");
        skipped.search();
        assertEquals(0, ((ImageInfo[])skipped.displayed).length);
        assertEquals(2, skipped.info.length);

        // Unlike the case above, no match displays an empty array and shows no message at all.
        Catalog nothing = new Catalog(master, 1, "NoSuchPolicy", "All", "", "");
        nothing.search();
        assertEquals(0, ((ImageInfo[])nothing.displayed).length);
        assertNull(nothing.info);

        // The search runs on its own thread so that this thread stays free to find and close the
        // error dialog, even while the search waits on it.
        final Catalog failed = new Catalog("nosuchhost", 2, "All", "All", "", "");
        Thread t = new Thread() {
            public void run() {
                // Exceptions are dropped here; the assertions after the join decide the outcome.
                try {
                    failed.search();
                }
                catch (Exception e) {
                }
            }
        };
        t.start();
        String expected = "The search on nosuchhost failed: bpverify: the host nosuchhost is not known to the server (status 20)";
        assertEquals(expected, closeMessage());
        // The join is bounded at 15 s. Afterwards the test expects display(null), the same text in
        // the status line and the error flag set on NBData.
        t.join(15000);
        assertNull(failed.displayed);
        assertEquals(expected, failed.status);
        assertTrue(failed.supplier.getNBData().bExecCommandError);
    }

    /**
     * Closes the message that shows; gives its text.
     */
    private static String closeMessage() throws Exception
    {
        // A one-element array so the lambda below can set it.
        final JDialog[] dialog = new JDialog[1];
        // Polls every 50 ms for up to 15 s until an AttentionDialog is showing.
        long end = System.currentTimeMillis() + 15000;
        while (dialog[0] == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            // The window list is read on the event dispatch thread and waited for.
            SwingUtilities.invokeAndWait(() -> {
                Window[] w = Window.getWindows();
                for (int i = 0; i < w.length; i++)
                    if (w[i] instanceof AttentionDialog && w[i].isShowing())
                        dialog[0] = (JDialog)w[i];
            });
        }
        // Fails if no dialog showed before the deadline.
        assertNotNull(dialog[0], "no message");
        final String[] text = new String[1];
        // The text is read, and waited for, before the click closes the dialog.
        SwingUtilities.invokeAndWait(() -> text[0] = ((MultilineLabel)find(dialog[0], MultilineLabel.class)).getText());
        // Queued with invokeLater, so closeMessage returns the text without waiting for the click
        // to be handled; doClick(0) presses without holding.
        SwingUtilities.invokeLater(() -> ((AbstractButton)find(dialog[0], AbstractButton.class)).doClick(0));
        return text[0];
    }

    /**
     * Depth-first search in component order: a match nested in an earlier child wins over a later
     * sibling, and null comes back when nothing matches.
     */
    private static java.awt.Component find(java.awt.Container c, Class type)
    {
        java.awt.Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            java.awt.Component found = type.isInstance(children[i]) ? children[i]
                : children[i] instanceof java.awt.Container ? find((java.awt.Container)children[i], type) : null;
            if (found != null)
                return found;
        }
        return null;
    }
}
