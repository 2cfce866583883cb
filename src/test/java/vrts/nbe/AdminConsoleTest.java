/*
 * Tests the console's login window, the main frame it opens, and that frame's navigation, window
 * and close handling against the server the fixture provides. There are two ways in: initiateLogin
 * shows the LoginFrame, while open logs in on the test thread and passes the Subject to
 * loginComplete. The host type and the user's rights decide whether the frame selects a server
 * component or the restore object and what its tree title says. Swing work goes through onEdt
 * while the test thread polls with waitFor, and every frame is closed in a finally block.
 */
package vrts.nbe;

import static org.junit.jupiter.api.Assertions.*;
import static vrts.nbe.ConsoleFixture.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import javax.swing.*;
import org.junit.jupiter.api.Test;
import standin.StandInFixture;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;

/**
 * The console's start, login, main window and tree (as AdminConsole, NBEFrame and NBEMain join
 * them), against the stand-in.
 */
class AdminConsoleTest
{
    @Test
    void loginRefusesEmptyFieldsAndWrongPasswordThenOpensTheServer() throws Exception
    {
        StandInFixture.start();
        new AdminConsole().initiateLogin();
        waitFor("login window", () -> showingWindow(LoginFrame.class) != null);
        final LoginFrame login = (LoginFrame)showingWindow(LoginFrame.class);
        // The three text fields are taken by position: host, user, password.
        final JTextField host = (JTextField)find(login.getContentPane(), JTextField.class, 0);
        final JTextField user = (JTextField)find(login.getContentPane(), JTextField.class, 1);
        final JTextField password = (JTextField)find(login.getContentPane(), JTextField.class, 2);
        final AbstractButton logIn = button(login.getContentPane(), "Log In");
        final JLabel status = statusLine(login);

        // An empty host is refused first; then a user of only a space counts as empty too.
        onEdt(() -> { host.setText(""); user.setText("root"); logIn.doClick(0); });
        // These refusals appear at once, so the status is read right after the click with no wait.
        assertEquals(LocalizedConstants.Enter_Host_Name_MSG, status.getText());
        onEdt(() -> { host.setText("localhost"); user.setText(" "); logIn.doClick(0); });
        assertEquals(LocalizedConstants.Enter_User_Name_MSG, status.getText());

        onEdt(() -> { user.setText("root"); password.setText("wrong"); logIn.doClick(0); });
        // A wrong password is refused only after the login attempt, so the test waits until the
        // button is usable again and the status names the user, while the window stays up.
        waitFor("refusal", () -> logIn.isEnabled() && status.getText().indexOf("root") >= 0);
        assertTrue(login.isShowing());

        onEdt(() -> { password.setText("rootpass"); logIn.doClick(0); });
        waitFor("main window", () -> showingFrame("localhost") != null);
        NBEFrame frame = showingFrame("localhost");
        try {
            // On success the login window is disposed, not just hidden.
            assertFalse(login.isDisplayable());
            // localhost opens as a media server, so root gets the server component there.
            assertEquals("localhost (Media Server)", treeTitle(frame));
            assertTrue(frame.getTitle().indexOf("localhost") >= 0);
            assertTrue(frame.nbeMain.getSelectedObject() instanceof NBEServerComponent);
        }
        finally {
            // Closed in finally so a failed check does not leave the frame open for the tests that
            // follow.
            close(frame);
        }
    }

    /**
     * Walks the labels in order and returns the first whose class is exactly JLabel, skipping its
     * subclasses.
     */
    private static JLabel statusLine(LoginFrame login)
    {
        for (int i = 0; ; i++) {
            JLabel l = (JLabel)find(login.getContentPane(), JLabel.class, i);
            if (l.getClass() == JLabel.class)
                return l;
        }
    }

    @Test
    void aUserWithoutAdminRightsOrAClientHostGetsBackupAndRestore() throws Exception
    {
        // The operator on the master lacks admin rights and clienthost is a client, so both users
        // get the restore object and a "(Client)" title.
        String master = masterHost();
        NBEFrame operator = open(master, "operator", "operpass");
        NBEFrame client = open("clienthost", "root", "rootpass");
        try {
            assertTrue(operator.nbeMain.getSelectedObject() instanceof NBERestoreObject);
            assertEquals(master + " (Client)", treeTitle(operator));
            assertTrue(client.nbeMain.getSelectedObject() instanceof NBERestoreObject);
            assertEquals("clienthost (Client)", treeTitle(client));
        }
        finally {
            close(operator);
            close(client);
        }
    }

    private static NBEFrame open(final String host, final String user, String password) throws Exception
    {
        // The login runs on the test thread; only the window is built on the event thread, from
        // the returned Subject.
        final javax.security.auth.Subject subject = login(host, user, password);
        onEdt(() -> new AdminConsole().loginComplete(subject));
        waitFor("window of " + host, () -> showingFrame(host) != null);
        return showingFrame(host);
    }

    @Test
    void backForwardUpAndShowingTreeAndToolbar() throws Exception
    {
        final NBEFrame frame = open(masterHost(), "root", "rootpass");
        try {
            final NBEMain main = frame.nbeMain;
            final UIParentNode root = (UIParentNode)main.getSelectedObject();
            // The root's three children come in a fixed order: device monitor, FSA object,
            // catalog.
            assertEquals(3, root.getChildCount());
            final UIObject monitor = (UIObject)root.getChild(0);
            assertTrue(monitor instanceof NBEDeviceMonitorObject);
            assertTrue(root.getChild(1) instanceof NBEFSAObject);
            final UIObject catalog = (UIObject)root.getChild(2);
            assertTrue(catalog instanceof NBECatalogObject);
            assertFalse(menuItem(frame, "Back").isEnabled());
            // Two selections build the history root, monitor, catalog, with catalog current.
            onEdt(() -> { main.select(root, monitor); main.select(root, catalog); });

            // Back twice walks to monitor and then to root, where Back becomes disabled; Forward
            // returns to monitor and stays enabled because catalog is still ahead.
            click(frame, "Back");
            assertSame(monitor, main.getSelectedObject());
            click(frame, "Back");
            assertSame(root, main.getSelectedObject());
            assertFalse(menuItem(frame, "Back").isEnabled());
            click(frame, "Forward");
            assertSame(monitor, main.getSelectedObject());
            assertTrue(menuItem(frame, "Forward").isEnabled());
            // Up One Level from monitor goes to root and drops the forward history, so Forward is
            // disabled although catalog was ahead.
            click(frame, "Up One Level");
            assertSame(root, main.getSelectedObject());
            assertFalse(menuItem(frame, "Forward").isEnabled());
            assertFalse(menuItem(frame, "Up One Level").isEnabled());

            // Show Tree toggles the split pane's left side between empty and an NBETree.
            click(frame, "Show Tree");
            assertNull(main.JSplitPane1_.getLeftComponent());
            click(frame, "Show Tree");
            assertTrue(main.JSplitPane1_.getLeftComponent() instanceof NBETree);

            // The toolbar is looked up once, and the menu item then toggles its visibility.
            JToolBar toolBar = (JToolBar)find(frame.getContentPane(), JToolBar.class, 0);
            click(frame, "Show Toolbar");
            assertFalse(toolBar.isVisible());
            click(frame, "Show Toolbar");
            assertTrue(toolBar.isVisible());
        }
        finally {
            close(frame);
        }
    }

    private static void click(final NBEFrame frame, final String item) throws Exception
    {
        // doClick runs the item's action synchronously on the event thread, so its effect can be
        // checked as soon as onEdt returns.
        onEdt(() -> menuItem(frame, item).doClick(0));
    }

    @Test
    void closeWindowClosesOnlyThatWindowAndTheLastOneEndsTheConsole() throws Exception
    {
        NBEFrame first = open(masterHost(), "root", "rootpass");
        // Counts are compared to this starting value rather than to fixed numbers.
        int windows = NBEMain.getWindowCount();
        click(first, "New Window from Here");
        waitFor("second window", () -> NBEMain.getWindowCount() == windows + 1);
        final NBEFrame second = (NBEFrame)showingWindow(NBEFrame.class);
        assertNotSame(first, second);
        // Close Window disposes only the second frame, and the count falls back while the first
        // frame stays.
        click(second, "Close Window");
        assertFalse(second.isDisplayable());
        assertTrue(first.isShowing());
        assertEquals(windows, NBEMain.getWindowCount());
        close(first);

        // the portal of a window's supplier does not keep the supplier once the window is gone
        UIArgumentSupplier supplier = new UIArgumentSupplierAdapter();
        vrts.nbu.admin.icache.PortalControl.createServerPortal(supplier);
        // Once the only strong reference is dropped, up to 50 garbage collections 100 ms apart
        // (about 5 s) give the collector its chance; a cleared reference shows createServerPortal
        // kept no strong hold on the supplier.
        java.lang.ref.WeakReference gone = new java.lang.ref.WeakReference(supplier);
        supplier = null;
        for (int i = 0; i < 50 && gone.get() != null; i++) {
            System.gc();
            Thread.sleep(100);
        }
        assertNull(gone.get());

        // a console of its own: the driver logs in, closes its only window and waits
        Vector cmd = new Vector();
        // The child JVM uses the same Java home and class path, gets the server port so that it
        // reaches the same server, and uses its own temporary preferences root.
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add("-Dvrts.server.port=" + System.getProperty("vrts.server.port"));
        cmd.add("-Djava.util.prefs.userRoot=" + Files.createTempDirectory("console-prefs"));
        cmd.add(LastWindowDriver.class.getName());
        // inheritIO joins the child's output to this process's; the test requires the child to end
        // within 60 seconds with exit status 0.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        assertTrue(p.waitFor(60, java.util.concurrent.TimeUnit.SECONDS), "console did not end");
        assertEquals(0, p.exitValue());
    }

    @Test
    void aConsoleStateListenerCanVetoTheClose() throws Exception
    {
        final NBEFrame frame = open(masterHost(), "root", "rootpass");
        final Vector heard = new Vector();
        // Shared with the listener so the test can switch modes between closes: "absolute" throws
        // ConsoleStateVetoException, "optional" throws the optional veto, and any other value lets
        // the close go ahead.
        final String[] veto = { "absolute" };
        ConsoleStateListener listener = new ConsoleStateListener() {
            public void consoleStateChangeRequested(ConsoleStateEvent e) throws ConsoleStateVetoException {
                if (veto[0].equals("absolute"))
                    throw new ConsoleStateVetoException("Unsaved changes.");
                if (veto[0].equals("optional"))
                    throw new ConsoleStateOptionalVetoException("Unsaved changes.");
            }
            public void consoleStateChangeWillOccur(ConsoleStateEvent e) {
                heard.add("will occur " + e.getType());
            }
            public void consoleStateChangeCancelled(ConsoleStateEvent e) {
                heard.add("cancelled " + e.getType());
            }
        };
        ConsoleStateHandler.addConsoleStateListener(listener);
        try {
            // The expected event type depends on whether this frame is the only window: closing
            // the last one is CLOSE_AND_EXIT, any other is WINDOW_CLOSE.
            int type = NBEMain.getWindowCount() == 1 ? ConsoleStateEvent.CLOSE_AND_EXIT : ConsoleStateEvent.WINDOW_CLOSE;
            // With an absolute veto the message can only be acknowledged, and the window stays.
            closeAndAnswer(frame, "OK");
            assertTrue(frame.isShowing());
            veto[0] = "optional";
            // With an optional veto the message asks: No keeps the window, and Yes goes ahead and
            // disposes it.
            closeAndAnswer(frame, "No");
            assertTrue(frame.isShowing());
            closeAndAnswer(frame, "Yes");
            waitFor("closed window", () -> !frame.isDisplayable());
            // Each refused close brings a cancelled notice and the allowed one a will-occur
            // notice, all of the same type.
            assertEquals("[cancelled " + type + ", cancelled " + type + ", will occur " + type + "]", heard.toString());
        }
        finally {
            // addConsoleStateListener is static, so the listener is removed in finally or it would
            // keep vetoing closes in later tests.
            ConsoleStateHandler.removeConsoleStateListener(listener);
            close(frame);
        }
    }

    private static void closeAndAnswer(NBEFrame frame, String answer) throws Exception
    {
        // The menu item is clicked from a later task so the test thread is free to answer the veto
        // message.
        clickLater(menuItem(frame, "Close Window"));
        waitFor("veto message", () -> showingWindow(vrts.common.utilities.AttentionDialog.class) != null);
        JDialog d = (JDialog)showingWindow(vrts.common.utilities.AttentionDialog.class);
        clickLater(button(d.getContentPane(), answer));
        waitFor("answer", () -> !d.isShowing());
    }

    @Test
    void theSecuritySettingsDecideWhoAdministers() throws Exception
    {
        // The security file is in the data directory of the server that start returns; its bytes
        // are saved and written back in finally.
        File security = new File(StandInFixture.start().getDataDir(), "security");
        byte[] saved = Files.readAllBytes(security.toPath());
        try {
            Files.write(security.toPath(), "2 root\n6 true\n".getBytes());
            // With these settings the operator still gets the server component on the master.
            NBEFrame operator = open(masterHost(), "operator", "operpass");
            assertTrue(operator.nbeMain.getSelectedObject() instanceof NBEServerComponent);
            close(operator);

            // enhanced authorization: only the users of flag 2, whatever the permissions say
            Files.write(security.toPath(), "2 root\n4 true\n".getBytes());
            NBEFrame operatorOnMedia = open("localhost", "operator", "operpass");
            // On localhost the operator now gets only the restore object.
            assertTrue(operatorOnMedia.nbeMain.getSelectedObject() instanceof NBERestoreObject);
            close(operatorOnMedia);
        }
        finally {
            Files.write(security.toPath(), saved);
        }
        // With the original file back, the same login on localhost gets the server component
        // again, so the result before came from the written settings.
        NBEFrame operatorOnMedia = open("localhost", "operator", "operpass");
        assertTrue(operatorOnMedia.nbeMain.getSelectedObject() instanceof NBEServerComponent);
        close(operatorOnMedia);
    }

    @Test
    void theHostTypeDecidesTheRootAndTheTitle() throws Exception
    {
        // One login on the master supplies the Subject for every case; each NBEFrame is built
        // directly with its host, bypassing loginComplete.
        final javax.security.auth.Subject subject = login(masterHost(), "root", "rootpass");
        // Each row gives a host, its expected tree title and the simple class name of the selected
        // root; oldmaster and nosuchhost both open as clients.
        String[][] cases = {
            { "otherserver", "otherserver (" + LocalizedConstants.LB_BackupExec + ")", "NBEServerComponent" },
            { "oldmaster", "oldmaster (Client)", "NBERestoreObject" },
            { "nosuchhost", "nosuchhost (Client)", "NBERestoreObject" },
        };
        for (int i = 0; i < cases.length; i++) {
            final String host = cases[i][0];
            // The array carries the frame out of the event-thread lambda, which can only capture
            // effectively final locals.
            final NBEFrame[] frame = new NBEFrame[1];
            onEdt(() -> { frame[0] = new NBEFrame(subject, null, host, true); frame[0].setVisible(true); });
            try {
                assertEquals(cases[i][1], treeTitle(frame[0]));
                assertEquals(cases[i][2], frame[0].nbeMain.getSelectedObject().getClass().getSimpleName());
                assertTrue(frame[0].getTitle().indexOf(host) >= 0);
            }
            finally {
                close(frame[0]);
            }
        }
    }
}
