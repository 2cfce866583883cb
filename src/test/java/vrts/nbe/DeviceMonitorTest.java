/*
 * Exercises the console's device monitor through its window. Each test logs in as root, opens an
 * NBEFrame on the master host, selects the monitor node, and then reads its drive and host tables
 * or works its menus and dialogs. The tests rewrite the permissions, drivehosts and shareddrives
 * files in the StandInFixture data directory, and check what the view shows or what the dialog
 * wrote back. Each test saves the file's bytes first and writes them back in finally. Swing state
 * is touched only inside onEdt. Results are awaited with waitFor, except where a sleep must show
 * that no refresh happened.
 */
package vrts.nbe;

import static org.junit.jupiter.api.Assertions.*;
import static vrts.nbe.ConsoleFixture.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;
import java.util.prefs.Preferences;
import javax.security.auth.Subject;
import javax.swing.*;
import org.junit.jupiter.api.Test;
import standin.StandInFixture;
import vrts.common.swing.JVTable;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.admin.dmtr2.ChangeDriveCommentDialog;
import vrts.nbu.admin.dmtr2.DADriveInfoTableModel;
import vrts.nbu.admin.dmtr2.DeviceAllocationDriveInfo;

/**
 * The jobs of the device monitor in the console, against the stand-in's shared drives.
 */
class DeviceMonitorTest
{
    private static NBEFrame open(String host) throws Exception
    {
        // Login comes first; the Subject it returns is what the frame is built with.
        final Subject subject = login(host, "root", "rootpass");
        // A one-element array lets the lambda hand the frame back, since a lambda cannot assign a
        // local variable.
        final NBEFrame[] frame = new NBEFrame[1];
        onEdt(() -> { frame[0] = new NBEFrame(subject, null, host, true); frame[0].setVisible(true); });
        return frame[0];
    }

    /**
     * Selects the device monitor in the tree of the window and waits for its drives.
     */
    private static NBEDeviceMonitorObject selectMonitor(final NBEFrame frame) throws Exception
    {
        // This relies on the frame starting with the server's root node selected. The loop keeps
        // the last child that is an NBEFSAObject's sibling of type NBEDeviceMonitorObject; if
        // there is none, monitor stays null and table(monitor, 0) throws a NullPointerException.
        final UIParentNode root = (UIParentNode)frame.nbeMain.getSelectedObject();
        NBEDeviceMonitorObject monitor = null;
        for (int i = 0; i < root.getChildCount(); i++)
            if (root.getChild(i) instanceof NBEDeviceMonitorObject)
                monitor = (NBEDeviceMonitorObject)root.getChild(i);
        // The value is copied into a final local because monitor is reassigned in the loop, so the
        // lambda cannot capture it.
        final UIObject node = monitor;
        onEdt(() -> frame.nbeMain.select(root, node));
        final JVTable drives = table(monitor, 0);
        // The tests expect three shared drives, so a row count of 3 marks the drive table as
        // loaded.
        waitFor("drives", () -> drives.getRowCount() == 3);
        return monitor;
    }

    private static JVTable table(NBEDeviceMonitorObject monitor, int index)
    {
        // index counts JVTable instances under the monitor's display component: 0 is the drive
        // table and 1 is the host table, as their headers in the first test show.
        return (JVTable)find((JComponent)monitor.getDisplayComponent(), JVTable.class, index);
    }

    private static String row(JTable table, int row)
    {
        // Cells are collected into a Vector for its toString form, so cells a, b and c give "[a,
        // b, c]". An empty string leaves nothing between commas, as in "[LTO3_shared2, host, 2,
        // No, , ]".
        Vector v = new Vector();
        for (int c = 0; c < table.getColumnCount(); c++)
            v.addElement(table.getValueAt(row, c));
        return v.toString();
    }

    private static String headers(JTable table)
    {
        // This builds the same bracketed form as row, from the column names.
        Vector v = new Vector();
        for (int c = 0; c < table.getColumnCount(); c++)
            v.addElement(table.getColumnName(c));
        return v.toString();
    }

    @Test
    void theDeviceMonitorShowsTheSharedDrivesAndTheirHosts() throws Exception
    {
        String master = masterHost();
        NBEFrame frame = open(master);
        try {
            // The same call answers false once the permissions file is narrowed below, so it
            // serves as the test's probe of the monitor permission.
            assertTrue(frame.nbeMain.allowSetContext(1));
            NBEDeviceMonitorObject monitor = selectMonitor(frame);
            JVTable drives = table(monitor, 0);
            assertEquals("[Drive Name, Device Allocation Host, Registered Hosts, Reserved, Reserved Host, Scan Host]", headers(drives));
            assertEquals("[DLT7000_shared0, " + master + ", 2, 05/14/2024 09:31:07, mediahost1, mediahost2]", row(drives, 0));
            assertEquals("[LTO3_shared1, " + master + ", 2, Yes, mediahost2, mediahost1]", row(drives, 1));
            assertEquals("[LTO3_shared2, " + master + ", 2, No, , ]", row(drives, 2));
            final JVTable hosts = table(monitor, 1);
            // The host table fills separately from the drive table, so its three rows are awaited
            // on their own.
            waitFor("hosts", () -> hosts.getRowCount() == 3);
            assertEquals("[Device Allocation Host, Host Name, Registered Drives, Reserved Drives, Available, Scan Ability, Scanning]", headers(hosts));
            assertEquals("[" + master + ", mediahost1, 2, 1, Yes, 2, Yes]", row(hosts, 0));
            assertEquals("[" + master + ", mediahost2, 3, 1, Yes, 1, Yes]", row(hosts, 1));
            assertEquals("[" + master + ", mediahost3, 1, 0, No, 0, No]", row(hosts, 2));
        }
        finally {
            close(frame);
        }

        // a user without the device monitor's permission does not get it
        File permissions = new File(StandInFixture.start().getDataDir(), "permissions");
        // The original bytes go back in finally, so later tests see the full permissions even when
        // the assertion fails.
        byte[] saved = Files.readAllBytes(permissions.toPath());
        try {
            // A single root line replaces the whole file; a frame opened after this must answer
            // false.
            Files.write(permissions.toPath(), "root * yes 0 1 2 4 5 8 10\n".getBytes());
            frame = open(master);
            assertFalse(frame.nbeMain.allowSetContext(1));
        }
        finally {
            Files.write(permissions.toPath(), saved);
            // If open threw, frame still refers to the first window, which is then closed a second
            // time.
            close(frame);
        }
    }

    /**
     * Opens Change Drive Comment for the drive of the row.
     */
    private static ChangeDriveCommentDialog commentDialog(NBEFrame frame, final NBEDeviceMonitorObject monitor, final int drive)
        throws Exception
    {
        // The selected row chooses the drive whose per-host comments the dialog edits.
        onEdt(() -> table(monitor, 0).setRowSelectionInterval(drive, drive));
        clickLater(menuItem(frame, "Change Drive Comment..."));
        // The menu click and this wait run off the event thread, so the test thread polls until
        // the dialog shows.
        waitFor("comment dialog", () -> showingWindow(ChangeDriveCommentDialog.class) != null);
        return (ChangeDriveCommentDialog)showingWindow(ChangeDriveCommentDialog.class);
    }

    /**
     * Types the comment, checks the host of the table row and closes the dialog with the button.
     */
    private static void comment(final ChangeDriveCommentDialog d, final String comment, final int row, String button)
        throws Exception
    {
        // The text and the check in view column 0 of the given row are both set on the event
        // thread before the button is clicked. The row is a view row, which matters once the table
        // is sorted.
        onEdt(() -> {
            ((JTextField)find(d.getContentPane(), JTextField.class, 0)).setText(comment);
            ((JTable)find(d.getContentPane(), JVTable.class, 0)).setValueAt(Boolean.TRUE, row, 0);
        });
        clickLater(button(d.getContentPane(), button));
        waitFor("dialog closed", () -> !d.isShowing());
    }

    private static String comments(ChangeDriveCommentDialog d)
    {
        // This returns the first two host rows, each in the form [host, comment]. Every drive
        // tested here has two hosts.
        JTable t = (JTable)find(d.getContentPane(), JVTable.class, 0);
        return row(t, 0) + row(t, 1);
    }

    @Test
    void changeDriveCommentSetsTheCommentOfTheCheckedHosts() throws Exception
    {
        File data = new File(StandInFixture.start().getDataDir(), "drivehosts");
        byte[] saved = Files.readAllBytes(data.toPath());
        final NBEFrame frame = open(masterHost());
        try {
            NBEDeviceMonitorObject monitor = selectMonitor(frame);
            ChangeDriveCommentDialog d = commentDialog(frame, monitor, 0);
            assertEquals("[mediahost1, robot bay 1][mediahost2, ]", comments(d));
            comment(d, "spare head", 1, "OK");
            // Checking view row 1, mediahost2, must write the comment into that host's line only,
            // while mediahost1 keeps "robot bay 1". The file is polled because the write lands
            // after the dialog closes.
            waitFor("stored", () -> new String(readAll(data)).contains("DLT7000_shared0  mediahost2  3  spare head\n"));
            assertTrue(new String(readAll(data)).contains("DLT7000_shared0  mediahost1  0  robot bay 1\n"));

            // the view shows the comment read anew; Cancel changes nothing
            waitFor("read anew", () -> Arrays.asList(((DeviceAllocationDriveInfo)((DADriveInfoTableModel)table(monitor, 0).getModel())
                                                      .getRowObject(0)).getComments()).contains("spare head"));
            // Reopening only after the model holds the new comment shows that the dialog reads the
            // refreshed drive data.
            final ChangeDriveCommentDialog again = commentDialog(frame, monitor, 0);
            assertEquals("[mediahost1, robot bay 1][mediahost2, spare head]", comments(again));
            // Cancel is pressed with mediahost1 checked and text "nothing"; the check further down
            // still finds "robot bay 1" for that host.
            comment(again, "nothing", 0, "Cancel");

            // an empty comment is sent as it is: it clears the comment
            d = commentDialog(frame, monitor, 1);
            comment(d, "", 0, "OK");
            // An empty text leaves mediahost1's line for LTO3_shared1 ending right after its
            // number, with no comment field.
            waitFor("cleared", () -> new String(readAll(data)).contains("LTO3_shared1  mediahost1  1\n"));
            String stored = new String(readAll(data));
            assertTrue(stored.contains("DLT7000_shared0  mediahost1  0  robot bay 1\n"), stored);
            // Untouched lines keep their original padding, while rewritten lines use two spaces
            // between fields. That is why the expected strings differ in spacing.
            assertTrue(stored.contains("LTO3_shared1     mediahost2  4  cleaned weekly\n"), stored);
        }
        finally {
            close(frame);
            // The file is restored after the window is closed.
            Files.write(data.toPath(), saved);
        }
    }

    @Test
    void theCommentGoesToTheCheckedHostWhateverOrderTheTableShows() throws Exception
    {
        File data = new File(StandInFixture.start().getDataDir(), "drivehosts");
        byte[] saved = Files.readAllBytes(data.toPath());
        final NBEFrame frame = open(masterHost());
        try {
            NBEDeviceMonitorObject monitor = selectMonitor(frame);
            final ChangeDriveCommentDialog d = commentDialog(frame, monitor, 2);
            // The first toggleSortOrder sorts column 0 ascending and the second turns it
            // descending. As a result, mediahost3 shows above mediahost2.
            onEdt(() -> {
                JTable t = (JTable)find(d.getContentPane(), JVTable.class, 0);
                t.setAutoCreateRowSorter(true);
                t.getRowSorter().toggleSortOrder(0);
                t.getRowSorter().toggleSortOrder(0);
            });
            assertEquals("[mediahost3, ][mediahost2, ]", comments(d));
            comment(d, "sorted", 0, "OK");
            // The comment must reach mediahost3, the host in view row 0 after sorting, and
            // mediahost2's line must stay without a comment.
            waitFor("stored", () -> new String(readAll(data)).contains("LTO3_shared2  mediahost3  2  sorted\n"));
            assertTrue(new String(readAll(data)).contains("LTO3_shared2     mediahost2  5\n"));
        }
        finally {
            close(frame);
            Files.write(data.toPath(), saved);
        }
    }

    private static byte[] readAll(File f)
    {
        // The checked IOException is wrapped so the read can run inside waitFor's lambdas.
        try {
            return Files.readAllBytes(f.toPath());
        }
        catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Opens View > Options, sets the device monitor's page and clicks OK; answers its interval field.
     */
    private static JTextField setOptions(NBEFrame frame, final boolean autoRefresh, final String interval) throws Exception
    {
        clickLater(menuItem(frame, "Options..."));
        // The options dialog is found by type, as a showing JDialog that holds a tabbed pane, not
        // by its title.
        waitFor("options", () -> showingWindow(JDialog.class) != null
            && find(((JDialog)showingWindow(JDialog.class)).getContentPane(), JTabbedPane.class, 0) != null);
        final JDialog d = (JDialog)showingWindow(JDialog.class);
        final JTabbedPane tabs = (JTabbedPane)find(d.getContentPane(), JTabbedPane.class, 0);
        assertEquals("Device Monitor", tabs.getTitleAt(0));
        final JCheckBox box = (JCheckBox)find(d.getContentPane(), JCheckBox.class, 0);
        final JTextField field = (JTextField)find(d.getContentPane(), JTextField.class, 0);
        onEdt(() -> {
            // The box is clicked only when its state differs from the wanted one, so this works
            // from either starting state.
            if (box.isSelected() != autoRefresh)
                box.doClick(0);
            field.setText(interval);
        });
        // The interval field is enabled exactly when auto refresh is checked.
        assertEquals(autoRefresh, field.isEnabled());
        clickLater(button(d.getContentPane(), "OK"));
        waitFor("options closed", () -> !d.isShowing());
        // The field is read by the caller after OK, so its text is what the dialog kept; for
        // example, "-5" comes back as "10".
        return field;
    }

    @Test
    void theOptionsSetTheAutoRefreshOfTheMonitor() throws Exception
    {
        final String master = masterHost();
        File data = new File(StandInFixture.start().getDataDir(), "shareddrives");
        byte[] saved = Files.readAllBytes(data.toPath());
        // Both refreshInterval and autoRefreshOn are read from this node, and finally removes the
        // node so later runs start without them.
        Preferences stored = Preferences.userNodeForPackage(vrts.nbu.admin.AppOptions.class).node("DeviceMonitor");
        final Subject subject = login(master, "root", "rootpass");
        // The window comes from AdminConsole.loginComplete and is then found by its host name, not
        // built through open.
        onEdt(() -> new AdminConsole().loginComplete(subject));
        waitFor("window", () -> showingFrame(master) != null);
        final NBEFrame frame = showingFrame(master);
        try {
            NBEDeviceMonitorObject monitor = selectMonitor(frame);
            final JVTable drives = table(monitor, 0);

            // an interval under the shortest is saved, and shown again, as the shortest
            assertEquals("10", setOptions(frame, true, "-5").getText());
            assertEquals(10, stored.getInt("refreshInterval", 0));

            // every 10 seconds: a change of the server shows without a refresh by hand
            setOptions(frame, true, "10");
            assertEquals(10, stored.getInt("refreshInterval", 0));
            long set = System.currentTimeMillis();
            // LTO3_shared2 gets mediahost3 in place of "-", which the Reserved column, index 3,
            // must then show as "Yes".
            Files.write(data.toPath(), new String(saved).replace("LTO3_shared2     =  -", "LTO3_shared2     =  mediahost3").getBytes());
            waitFor("refreshed", () -> "Yes".equals(drives.getValueAt(2, 3)));
            // More than 8 seconds must have passed, so the change came from the 10-second timer
            // and not from an immediate reload.
            assertTrue(System.currentTimeMillis() - set > 8000);

            // off: no refresh but by hand
            setOptions(frame, false, "10");
            assertFalse(stored.getBoolean("autoRefreshOn", true));
            Files.write(data.toPath(), saved);
            // The sleep outlasts one 10-second interval, so with auto refresh off the old "Yes"
            // must still be shown.
            Thread.sleep(11000);
            assertEquals("Yes", onEdtValue(drives));
            onEdt(() -> menuItem(frame, "Refresh").doClick(0));
            // Refresh reloads the restored file, turning the cell back to "No".
            waitFor("refreshed by hand", () -> "No".equals(drives.getValueAt(2, 3)));
        }
        finally {
            close(frame);
            Files.write(data.toPath(), saved);
            stored.removeNode();
        }
    }

    private static Object onEdtValue(final JTable table) throws Exception
    {
        final Object[] v = new Object[1];
        // This reads the Reserved cell of the third drive on the event thread, handing it out
        // through the same one-element array as open.
        onEdt(() -> v[0] = table.getValueAt(2, 3));
        return v[0];
    }
}
