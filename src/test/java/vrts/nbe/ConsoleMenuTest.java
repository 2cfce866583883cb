/*
 * Checks the console window's menu and toolbar jobs against the StandInFixture server, each test
 * opening frames logged in as root or operator and closing them in finally. Items that open modal
 * dialogs are clicked with clickLater; the test then waits for the dialog, reads it and closes it.
 * Three small NBEObject subclasses are passed as a frame's root node to supply an options page,
 * printing and a launch context. Tests that change files in the fixture's data directory, or the
 * default time zone, restore them in finally so later tests see the original state.
 */
package vrts.nbe;

import static org.junit.jupiter.api.Assertions.*;
import static vrts.nbe.ConsoleFixture.*;

import java.io.File;
import java.nio.file.Files;
import javax.security.auth.Subject;
import javax.swing.*;
import org.junit.jupiter.api.Test;
import standin.StandInFixture;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;

/**
 * The jobs of the console's menus and toolbar, against the stand-in.
 */
class ConsoleMenuTest
{
    /**
     * Same as the catalog test's open, but with the user and password as arguments, so the
     * operator login can be tried too.
     */
    private static NBEFrame open(String host, String user, String password) throws Exception
    {
        final Subject subject = login(host, user, password);
        final NBEFrame[] frame = new NBEFrame[1];
        onEdt(() -> { frame[0] = new NBEFrame(subject, null, host, true); frame[0].setVisible(true); });
        return frame[0];
    }

    /**
     * Chooses the server in File > Change Server.
     */
    private static void changeServer(NBEFrame frame, final String server) throws Exception
    {
        // The menu item opens a modal dialog, so it is clicked later and the dialog is waited for.
        // The OK press is posted too, so the caller must wait for the outcome itself.
        clickLater(menuItem(frame, "Change Server..."));
        waitFor("change server dialog", () -> showingWindow(NBEChangeServerDlg.class) != null);
        final NBEChangeServerDlg d = (NBEChangeServerDlg)showingWindow(NBEChangeServerDlg.class);
        // The server is given by setting the combo's selected item directly, so host names not in
        // its list can be chosen.
        onEdt(() -> ((JComboBox)find(d.getContentPane(), JComboBox.class, 0)).setSelectedItem(server));
        clickLater(button(d.getContentPane(), "OK"));
    }

    /**
     * The text of the message that shows, which is then closed.
     */
    private static String message() throws Exception
    {
        waitFor("message", () -> showingWindow(AttentionDialog.class) != null);
        final JDialog d = (JDialog)showingWindow(AttentionDialog.class);
        String text = ((MultilineLabel)find(d.getContentPane(), MultilineLabel.class, 0)).getText();
        clickLater(button(d.getContentPane(), "OK"));
        // Returning only after the dialog has closed keeps a later lookup from finding this same
        // message.
        waitFor("message closed", () -> !d.isShowing());
        return text;
    }

    @Test
    void changeServerRebuildsTheWindowOrSaysWhyNot() throws Exception
    {
        String master = masterHost();
        final NBEFrame frame = open(master, "root", "rootpass");
        try {
            // Switching to localhost rebuilds the tree: the title marks it as a media server, and
            // its server node becomes the selected object.
            changeServer(frame, "localhost");
            waitFor("media server", () -> "localhost (Media Server)".equals(treeTitle(frame)));
            assertEquals("localhost", frame.nbeMain.getServerName());
            assertTrue(frame.nbeMain.getSelectedObject() instanceof NBEServerComponent);
            assertEquals("localhost", ((NBEServerComponent)frame.nbeMain.getSelectedObject()).getDisplayName());

            // A name that cannot be resolved gives the not-found message with that name filled in.
            changeServer(frame, "no-such-host.invalid");
            assertEquals(Util.format(LocalizedConstants.FMT_Server_Not_Found, "no-such-host.invalid"), message());

            // a host that turns out to be a client: the window stays on the old host
            File hosts = new File(StandInFixture.start().getDataDir(), "hosts");
            // The hosts file is saved so the finally can restore it even when the message check
            // fails.
            byte[] saved = Files.readAllBytes(hosts.toPath());
            try {
                // The write replaces the whole file with two lines, each a host name followed by
                // four fields.
                Files.write(hosts.toPath(), ("localhost 1 510000 0 5.1\n" + master + " 2 510000 0 5.1\n").getBytes());
                changeServer(frame, master);
                assertEquals(LocalizedConstants.Remote_Clients_Err_MSG, message());
            }
            finally {
                Files.write(hosts.toPath(), saved);
            }
            assertEquals("localhost", frame.nbeMain.getServerName());
            assertEquals("localhost (Media Server)", treeTitle(frame));
        }
        finally {
            close(frame);
        }

        // operator administers the media server only
        final NBEFrame operator = open("localhost", "operator", "operpass");
        try {
            changeServer(operator, master);
            assertEquals(Util.format(vrts.common.launch.LocalizedConstants.FMT_No_Admin_Privileges_Msg, master), message());
            assertEquals("localhost", operator.nbeMain.getServerName());
        }
        finally {
            close(operator);
        }
    }

    @Test
    void newWindowFromHereIsRootedAtTheSelectedApplication() throws Exception
    {
        final NBEFrame frame = open(masterHost(), "root", "rootpass");
        NBEFrame second = null;
        try {
            final vrts.common.utilities.framework.UIParentNode root =
                (vrts.common.utilities.framework.UIParentNode)frame.nbeMain.getSelectedObject();
            // Child 2 of the root is taken as the catalog node, by its position alone.
            final Object catalog = root.getChild(2);
            onEdt(() -> frame.nbeMain.select(root, (vrts.common.utilities.framework.UIObject)catalog));
            // The count is read before the click, so the wait can tell the new window by the count
            // rising by one.
            int windows = NBEMain.getWindowCount();
            // The click runs inside invokeAndWait, so the call returns only after the item's
            // action has ended.
            onEdt(() -> menuItem(frame, "New Window from Here").doClick(0));
            waitFor("second window", () -> NBEMain.getWindowCount() == windows + 1);
            // The new frame is taken to be the one showingWindow finds first.
            second = (NBEFrame)showingWindow(NBEFrame.class);
            Object newRoot = second.nbeMain.getSelectedObject();
            assertTrue(newRoot instanceof NBECatalogObject);
            // The new window's root is a catalog node but not the same object, while the tree
            // titles match.
            assertNotSame(catalog, newRoot);
            assertEquals(treeTitle(frame), treeTitle(second));
        }
        finally {
            // close skips null, so this is harmless when the second window never opened.
            close(second);
            close(frame);
        }
    }

    /**
     * An application with an options page: one check box, kept under the id "ConsoleTest".
     */
    static class OptionsNode extends NBEObject implements vrts.nbu.admin.GlobalOptionsI
    {
        /**
         * Counts applyOptions calls across all instances. It is static so that copies made by
         * makeCopy share it; the test works on the node of the second window.
         */
        static int applied = 0;
        /**
         * The box is a field, so the test can wait for it to show and reach its dialog through it.
         */
        final JCheckBox box = new JCheckBox("on");
        final vrts.nbu.admin.AppOptions options = new vrts.nbu.admin.AppOptions() {
            public JPanel getOptionsDisplayPanel() {
                // The stored value is restored each time the page is built, so the box shows what
                // was last saved.
                restoreOptions();
                JPanel p = new JPanel();
                p.add(box);
                return p;
            }
            public String getAppName() { return "Test Application"; }
            public String getAppID() { return "ConsoleTest"; }
            // Both save and restore use the key "on", so a fresh copy reads back what another
            // instance saved, which the test relies on.
            public void saveOptions() { putBoolean("on", box.isSelected()); }
            public void restoreOptions() { box.setSelected(getBoolean("on", false)); }
            public void helpButtonClickedInDialog() { }
            public void applyOptions() { applied++; }
        };

        OptionsNode(vrts.common.utilities.framework.UIArgumentSupplier arg) { super(arg); }
        public String getDisplayName() { return "Test Application"; }
        public javax.swing.Icon getIcon() { return null; }
        public Object makeCopy(vrts.common.utilities.framework.UIArgumentSupplier arg) { return new OptionsNode(arg); }
        public vrts.nbu.admin.AppOptions getAppOptions() { return options; }
    }

    @Test
    void optionsShowsThePagesOfTheApplicationsAlsoInANewWindow() throws Exception
    {
        final String master = masterHost();
        final Subject subject = login(master, "root", "rootpass");
        final NBEFrame[] frame = new NBEFrame[2];
        try {
            onEdt(() -> {
                // The OptionsNode given to the constructor becomes the window's selected object.
                frame[0] = new NBEFrame(subject, new OptionsNode(null), master, true);
                frame[0].setVisible(true);
                frame[0].nbeMain.setDefaultFocus();
            });
            assertTrue(menuItem(frame[0], "Options...").isEnabled());
            onEdt(() -> menuItem(frame[0], "New Window from Here").doClick(0));
            // The second window is whichever showing NBEFrame showingWindow finds that is not the
            // first one.
            waitFor("second window", () -> showingWindow(NBEFrame.class) != frame[0]);
            frame[1] = (NBEFrame)showingWindow(NBEFrame.class);
            final OptionsNode node = (OptionsNode)frame[1].nbeMain.getSelectedObject();
            // The counter is read before OK, so the check below demands exactly one applyOptions
            // call.
            int applied = OptionsNode.applied;

            clickLater(menuItem(frame[1], "Options..."));
            waitFor("options", () -> node.box.isShowing());
            // The dialog is reached as the box's window ancestor, since the options page holding
            // the box sits inside it.
            final JDialog d = (JDialog)javax.swing.SwingUtilities.getWindowAncestor(node.box);
            assertEquals("Test Application", ((JTabbedPane)find(d.getContentPane(), JTabbedPane.class, 0)).getTitleAt(0));
            // The box is flipped from whatever was restored, so the check holds whatever value the
            // stored preferences start with.
            final boolean was = node.box.isSelected();
            onEdt(() -> node.box.setSelected(!was));
            clickLater(button(d.getContentPane(), "OK"));
            waitFor("options closed", () -> !d.isShowing());
            assertEquals(applied + 1, OptionsNode.applied);
            // A fresh copy restores from storage. Its box matching the flipped value shows that OK
            // saved the change.
            OptionsNode copy = (OptionsNode)node.makeCopy(null);
            copy.options.restoreOptions();
            assertEquals(!was, copy.box.isSelected());
        }
        finally {
            close(frame[1]);
            close(frame[0]);
        }
    }

    /**
     * An application that shows a table and prints a page with its name.
     */
    static class TableNode extends NBEObject implements vrts.common.utilities.framework.PrintCapable, java.awt.print.Printable
    {
        /**
         * Two rows under two headers; the export is expected to write the headers first, then each
         * row, tab-separated.
         */
        final JTable table = new JTable(new Object[][] { { "drive1", "up" }, { "drive2", "down" } },
                                        new Object[] { "Drive", "State" });
        TableNode(vrts.common.utilities.framework.UIArgumentSupplier arg) { super(arg); }
        public String getDisplayName() { return "Drives"; }
        public javax.swing.Icon getIcon() { return null; }
        public Object makeCopy(vrts.common.utilities.framework.UIArgumentSupplier arg) { return new TableNode(arg); }
        public java.awt.Component getDisplayComponent() { return new JScrollPane(table); }
        public Object getTarget() { return this; }
        public boolean isPrintCapable() { return true; }
        public javax.print.DocFlavor getDocFlavor() { return javax.print.DocFlavor.SERVICE_FORMATTED.PRINTABLE; }
        public Object getPrintData(java.awt.print.PageFormat format) { return this; }
        /**
         * Only page 0 exists, which is why the preview must have Next disabled.
         */
        public int print(java.awt.Graphics g, java.awt.print.PageFormat f, int page) {
            if (page > 0)
                return NO_SUCH_PAGE;
            g.drawString("Drives", 100, 100);
            return PAGE_EXISTS;
        }
    }

    @Test
    void exportWritesTheTableAndPrintPreviewShowsTheTarget() throws Exception
    {
        final String master = masterHost();
        final Subject subject = login(master, "root", "rootpass");
        final NBEFrame[] frame = new NBEFrame[1];
        onEdt(() -> { frame[0] = new NBEFrame(subject, new TableNode(null), master, true); frame[0].setVisible(true); });
        try {
            assertTrue(menuItem(frame[0], "Print...").isEnabled());
            assertTrue(menuItem(frame[0], "Page Setup...").isEnabled());

            // createTempFile makes an empty file, so the wait below ends once the export has
            // written anything into it.
            final File file = File.createTempFile("console-export", ".txt");
            clickLater(menuItem(frame[0], "Export..."));
            // The file chooser sits inside a plain dialog, found by searching the showing dialog
            // for a JFileChooser.
            waitFor("file chooser", () -> showingWindow(JDialog.class) != null
                && find(((JDialog)showingWindow(JDialog.class)).getContentPane(), JFileChooser.class, 0) != null);
            final JFileChooser chooser = (JFileChooser)find(((JDialog)showingWindow(JDialog.class)).getContentPane(), JFileChooser.class, 0);
            // approveSelection accepts the selected file as the chooser's approve button would.
            onEdt(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); });
            waitFor("export", () -> file.length() > 0);
            assertEquals(java.util.Arrays.asList("Drive\tState", "drive1\tup", "drive2\tdown"), Files.readAllLines(file.toPath()));

            clickLater(menuItem(frame[0], "Print Preview..."));
            waitFor("preview", () -> showingWindow(JDialog.class) != null);
            final JDialog preview = (JDialog)showingWindow(JDialog.class);
            assertFalse(button(preview.getContentPane(), "Next").isEnabled());
            clickLater(button(preview.getContentPane(), "Close"));
            waitFor("preview closed", () -> !preview.isShowing());
        }
        finally {
            close(frame[0]);
        }
    }

    @Test
    void helpTopicsShowsTheTopicOfTheSelectedApplication() throws Exception
    {
        final NBEFrame frame = open(masterHost(), "root", "rootpass");
        try {
            // The click runs inside invokeAndWait; the help window is a frame, and the wait below
            // finds it by title.
            onEdt(() -> menuItem(frame, "Help Topics").doClick(0));
            waitFor("help", () -> helpWindow() != null);
            final JFrame help = helpWindow();
            final JEditorPane page = (JEditorPane)find(help.getContentPane(), JEditorPane.class, 0);
            // an HTML page loads in the background: wait for the topic of the selected application
            waitFor("topic", () -> page.getPage() != null && "NBEServerComponent".equals(page.getPage().getRef())
                                   && page.getPage().getPath().endsWith("vrts/help/Main.html"));
            JComboBox sets = (JComboBox)find(help.getContentPane(), JComboBox.class, 0);
            // Only the first four entries of the help set combo are compared, joined into one
            // string in order.
            assertEquals("[Main, MM, Client, FSA]", java.util.Arrays.toString(new Object[] {
                sets.getItemAt(0), sets.getItemAt(1), sets.getItemAt(2), sets.getItemAt(3) }));
            waitFor("help text", () -> page.getDocument().getLength() > 0);
            // close only closes the console frame, so the help frame is disposed here.
            onEdt(() -> help.dispose());
        }
        finally {
            close(frame);
        }
    }

    /**
     * Unlike showingWindow, this scans from the start of the list and matches by the title Help.
     */
    private static JFrame helpWindow()
    {
        java.awt.Window[] w = java.awt.Window.getWindows();
        for (int i = 0; i < w.length; i++)
            if (w[i] instanceof JFrame && w[i].isShowing() && "Help".equals(((JFrame)w[i]).getTitle()))
                return (JFrame)w[i];
        return null;
    }

    @Test
    void theTroubleshooterExplainsAStatusCode() throws Exception
    {
        final String master = masterHost();
        final Subject subject = login(master, "root", "rootpass");
        // The window is opened through AdminConsole.loginComplete instead of new NBEFrame, so the
        // test finds it by its server name.
        onEdt(() -> new AdminConsole().loginComplete(subject));
        waitFor("window", () -> showingFrame(master) != null);
        final NBEFrame frame = showingFrame(master);
        try {
            clickLater(menuItem(frame, "Troubleshooter..."));
            waitFor("troubleshooter", () -> showingWindow(JDialog.class) != null);
            final JDialog d = (JDialog)showingWindow(JDialog.class);
            final JTextField code = (JTextField)find(d.getContentPane(), JTextField.class, 0);
            final JTextArea text = (JTextArea)find(d.getContentPane(), JTextArea.class, 0);
            // The text and the Lookup press run in one event-thread task, and the area is read
            // right after it, so the lookup must fill the area during the click.
            onEdt(() -> { code.setText("96"); button(d.getContentPane(), "Lookup").doClick(0); });
            assertTrue(text.getText().startsWith("96: No media could be allocated for the job."), text.getText());
            assertTrue(text.getText().indexOf("Add media to the pool") > 0);
            onEdt(() -> { code.setText("4711"); button(d.getContentPane(), "Lookup").doClick(0); });
            // A code the lookup does not know gives only the unknown-code message, with the typed
            // code filled in.
            assertEquals(Util.format(vrts.nbu.LocalizedConstants.FMT_Unknown_Status_Code, "4711"), text.getText());
            onEdt(() -> button(d.getContentPane(), "Close").doClick(0));
            // Close disposes the dialog, so it is no longer displayable.
            assertFalse(d.isDisplayable());
        }
        finally {
            close(frame);
        }
    }

    @Test
    void licenseKeysListsAddsAndDeletesTheKeysOfTheServer() throws Exception
    {
        final NBEFrame frame = open(masterHost(), "root", "rootpass");
        File keys = new File(StandInFixture.start().getDataDir(), "licensekeys");
        // The key file is saved and written back in finally, because the test adds a key to it and
        // deletes it again.
        byte[] saved = Files.readAllBytes(keys.toPath());
        try {
            clickLater(menuItem(frame, "License Keys"));
            waitFor("licence keys", () -> showingWindow(vrts.common.licensing.LicenseKeyDialog.class) != null);
            final JDialog d = (JDialog)showingWindow(vrts.common.licensing.LicenseKeyDialog.class);
            final JTable table = (JTable)find(d.getContentPane(), JTable.class, 0);
            final JTextField key = (JTextField)find(d.getContentPane(), JTextField.class, 0);
            assertEquals(0, table.getRowCount());

            // Add with an empty field asks for a key. A key the server rejects gives a not-valid
            // message and adds no row.
            clickLater(button(d.getContentPane(), "Add"));
            assertEquals(vrts.common.licensing.LocalizedConstants.Enter_License_Key_MSG, message());
            onEdt(() -> key.setText("ABCD-1234"));
            clickLater(button(d.getContentPane(), "Add"));
            assertEquals("The license key ABCD-1234 is not valid.", message());
            assertEquals(0, table.getRowCount());

            // A key line is written straight into the file. The dialog is hidden and the item
            // clicked again, so it lists the keys anew; the wait expects this same dialog instance
            // to show again.
            Files.write(keys.toPath(), "KEY-1 datacenter 1000000000 2147483647\n".getBytes());
            onEdt(() -> d.setVisible(false));
            clickLater(menuItem(frame, "License Keys"));
            waitFor("listed key", () -> d.isShowing() && table.getRowCount() == 1);
            // prepareRenderer gives the component that renders a cell. Column 2 shows the line's
            // third field, 1000000000, read as seconds: times 1000 it is the Date formatted by
            // ResourceTranslator.
            java.awt.Component added = table.prepareRenderer(table.getCellRenderer(0, 2), 0, 2);
            assertEquals(vrts.common.utilities.ResourceTranslator.formatDateTime(new java.util.Date(1000000000000L)),
                         ((JLabel)added).getText());
            // The fourth field of the line renders as empty text in column 3.
            assertEquals("", ((JLabel)table.prepareRenderer(table.getCellRenderer(0, 3), 0, 3)).getText());

            onEdt(() -> table.setRowSelectionInterval(0, 0));
            clickLater(button(d.getContentPane(), "Delete"));
            waitFor("question", () -> showingWindow(AttentionDialog.class) != null);
            JDialog question = (JDialog)showingWindow(AttentionDialog.class);
            clickLater(button(question.getContentPane(), "Yes"));
            waitFor("deleted", () -> table.getRowCount() == 0);
            // After Yes, both the row and the line in the file go: the file ends at zero bytes.
            assertEquals(0, StandInFixture.start().getDataDir().toPath().resolve("licensekeys").toFile().length());
            onEdt(() -> button(d.getContentPane(), "Close").doClick(0));
        }
        finally {
            Files.write(keys.toPath(), saved);
            close(frame);
        }
    }

    @Test
    void currentUserShowsWhoTheServerTakesTheUserFor() throws Exception
    {
        final String master = masterHost();
        final NBEFrame frame = open(master, "root", "rootpass");
        try {
            final JMenuItem item = menuItem(frame, "Current Access Control User...");
            // The item can start disabled, so the click waits until it is enabled.
            waitFor("who am I", () -> item.isEnabled());
            clickLater(item);
            waitFor("user", () -> showingWindow(CurrentNBACUserDialog.class) != null);
            JDialog d = (JDialog)showingWindow(CurrentNBACUserDialog.class);
            String shown = "";
            // Every label's text, in tree order, is joined with | so the whole dialog is compared
            // in one assertion.
            for (int i = 0; find(d.getContentPane(), JLabel.class, i) != null; i++)
                shown += ((JLabel)find(d.getContentPane(), JLabel.class, i)).getText() + "|";
            assertEquals("Name:|root|Domain:|" + master + "|Domain type:|Unix password|", shown);
            clickLater(button(d.getContentPane(), "Close"));
            waitFor("closed", () -> !d.isShowing());
        }
        finally {
            close(frame);
        }
    }

    @Test
    void aboutShowsTheVersionAndTheThirdPartyNoticesOfTheInstallation() throws Exception
    {
        final NBEFrame frame = open(masterHost(), "root", "rootpass");
        try {
            clickLater(menuItem(frame, "About Administration Console..."));
            waitFor("about", () -> showingWindow(vrts.AboutDialog.class) != null);
            JDialog d = (JDialog)showingWindow(vrts.AboutDialog.class);
            String shown = "";
            for (int i = 0; find(d.getContentPane(), JLabel.class, i) != null; i++)
                shown += ((JLabel)find(d.getContentPane(), JLabel.class, i)).getText() + "|";
            // The first label has no text, so the joined string starts with null.
            assertEquals("null|Example Backup Suite|Administration Console|Version 5.0MP5|Copyright 1993-2003|", shown);
            // indexOf above 0 requires the notice text somewhere past the first character of the
            // area.
            assertTrue(((JTextArea)find(d.getContentPane(), JTextArea.class, 0)).getText().indexOf("no third-party software") > 0);
            clickLater(button(d.getContentPane(), "OK"));
            waitFor("closed", () -> !d.isShowing());
        }
        finally {
            close(frame);
        }
    }

    @Test
    void adjustTimeZoneSetsTheZoneOfTheDatesShown() throws Exception
    {
        final NBEFrame frame = open(masterHost(), "root", "rootpass");
        // The default zone is saved and restored in finally, since choosing a zone is expected to
        // change how ResourceTranslator formats dates for every later test.
        java.util.TimeZone saved = java.util.TimeZone.getDefault();
        try {
            clickLater(menuItem(frame, "Adjust Time Zone..."));
            waitFor("time zone", () -> showingWindow(JDialog.class) != null);
            final JDialog d = (JDialog)showingWindow(JDialog.class);
            final JComboBox zones = (JComboBox)find(d.getContentPane(), JComboBox.class, 0);
            // The dialog must start on the JVM's default zone.
            assertEquals(saved.getID(), zones.getSelectedItem());
            onEdt(() -> zones.setSelectedItem("Asia/Tokyo"));
            clickLater(button(d.getContentPane(), "OK"));
            waitFor("closed", () -> !d.isShowing());
            java.text.DateFormat tokyo = java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.MEDIUM);
            tokyo.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Tokyo"));
            // Date(0) formatted with a SHORT date, MEDIUM time format set to Tokyo must equal
            // ResourceTranslator's output, showing that it now uses the chosen zone.
            assertEquals(tokyo.format(new java.util.Date(0)), vrts.common.utilities.ResourceTranslator.formatDateTime(new java.util.Date(0)));
        }
        finally {
            java.util.TimeZone.setDefault(saved);
            close(frame);
        }
    }

    @Test
    void aWizardOpensAnApplicationInAWindowOfItsOwn() throws Exception
    {
        final NBEFrame frame = open(masterHost(), "root", "rootpass");
        final vrts.nbu.admin.NBUApplicationLauncher launcher = frame.nbeMain;
        NBEFrame wizardWindow = null;
        try {
            int windows = NBEMain.getWindowCount();
            // An unknown application name opens no window, so the count stays the same.
            onEdt(() -> launcher.startApp("No Such Application"));
            assertEquals(windows, NBEMain.getWindowCount());
            // startApp runs on the event thread, and the count is expected to rise before
            // invokeAndWait returns, so no wait is needed.
            onEdt(() -> launcher.startApp(vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management));
            assertEquals(windows + 1, NBEMain.getWindowCount());
            wizardWindow = (NBEFrame)showingWindow(NBEFrame.class);
            assertTrue(wizardWindow.nbeMain.getSelectedObject() instanceof NBEMediaObject);
            assertEquals(treeTitle(frame), treeTitle(wizardWindow));
            // The launched window cannot change server or open a new window from here, but it can
            // be closed.
            assertFalse(menuItem(wizardWindow, "Change Server...").isEnabled());
            assertFalse(menuItem(wizardWindow, "New Window from Here").isEnabled());
            assertTrue(menuItem(wizardWindow, "Close Window").isEnabled());
        }
        finally {
            close(wizardWindow);
            close(frame);
        }
    }

    /**
     * An application that can be shown at context 1, the device monitor.
     */
    static class MonitorNode extends NBEObject implements vrts.common.launch.ContextProvider
    {
        /**
         * The last context passed to setContext; null until one arrives.
         */
        vrts.common.launch.Context shown = null;
        MonitorNode(vrts.common.utilities.framework.UIArgumentSupplier arg) { super(arg); }
        public String getDisplayName() { return "Monitor"; }
        public javax.swing.Icon getIcon() { return null; }
        public Object makeCopy(vrts.common.utilities.framework.UIArgumentSupplier arg) { return new MonitorNode(arg); }
        /**
         * Registers this node for context id 1 only, so a request for any other id finds no
         * provider.
         */
        public void registerAsContextProvider(vrts.common.launch.ContextRegistry registry) { registry.addContextProvider(1, this); }
        public void setContext(vrts.common.launch.Context context) { shown = context; }
    }

    @Test
    void aLaunchRequestGoesToTheWindowOfItsServerWhenTheUserMayUseTheContext() throws Exception
    {
        final String master = masterHost();
        // Pass 0 logs in as root and pass 1 as operator, each with its own window holding a
        // MonitorNode.
        for (int i = 0; i < 2; i++) {
            final Subject subject = i == 0 ? login(master, "root", "rootpass") : login(master, "operator", "operpass");
            final NBEFrame[] frame = new NBEFrame[1];
            onEdt(() -> { frame[0] = new NBEFrame(subject, new MonitorNode(null), master, true); frame[0].setVisible(true); });
            try {
                MonitorNode monitor = (MonitorNode)frame[0].nbeMain.getSelectedObject();
                final vrts.common.launch.Context context = new vrts.common.launch.Context(1);
                // In both passes, a request for another host, or for the unregistered context 3,
                // returns false.
                assertFalse(vrts.common.launch.ConsoleLauncher.launch("otherhost", context));
                assertFalse(vrts.common.launch.ConsoleLauncher.launch(master, new vrts.common.launch.Context(3)));
                if (i == 0) {
                    // For root the launch runs inside invokeAndWait, returns true, and hands the
                    // very same context object to the node.
                    onEdt(() -> assertTrue(vrts.common.launch.ConsoleLauncher.launch(master, context)));
                    assertSame(context, monitor.shown);
                }
                else {
                    // operator may not use the device monitor on the master server
                    SwingUtilities.invokeLater(() -> vrts.common.launch.ConsoleLauncher.launch(master, context));
                    assertEquals(Util.format(vrts.common.launch.LocalizedConstants.FMT_Cant_Admin_Context_Msg,
                        new String[] { LocalizedConstants.TR_Device_Monitor, master }), message());
                    assertNull(monitor.shown);
                }
            }
            finally {
                close(frame[0]);
            }
        }
    }
}
