/*
 * Drives the catalog application of a console window through Swing and checks the results against
 * the catalog served by the StandInFixture server. Each test opens a frame logged in as root on
 * the master host and selects the catalog node under the tree's root. It then fills the search
 * controls, presses Search Now, and checks the table rows and any information message. Every UI
 * change runs on the event thread through ConsoleFixture's onEdt. Buttons that may open a modal
 * dialog are pressed with clickLater, so the test thread stays free to read and close the dialog.
 * The verify test also reads the log the server writes under the fixture's data directory.
 */
package vrts.nbe;

import static org.junit.jupiter.api.Assertions.*;
import static vrts.nbe.ConsoleFixture.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.security.auth.Subject;
import javax.swing.*;
import org.junit.jupiter.api.Test;
import standin.StandInFixture;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.admin.utils.ImagesMain;
import vrts.nbu.admin.utils.LocalizedStrings;

/**
 * The jobs of the catalog application in the console, against the stand-in's catalog.
 */
class CatalogTest
{
    /**
     * Logs in first, so the subject carries both the connection and the request principals, then
     * builds and shows the frame on the event thread. The one-element array carries the frame out
     * of the lambda; invokeAndWait returns only after the lambda ran, so frame[0] is set when it
     * is read.
     */
    private static NBEFrame open(String host) throws Exception
    {
        final Subject subject = login(host, "root", "rootpass");
        final NBEFrame[] frame = new NBEFrame[1];
        onEdt(() -> { frame[0] = new NBEFrame(subject, null, host, true); frame[0].setVisible(true); });
        return frame[0];
    }

    /**
     * Selects the catalog in the tree; gives its view.
     */
    private static ImagesMain catalog(final NBEFrame frame) throws Exception
    {
        // The node selected right after opening is taken as the tree's root. The loop keeps the
        // last child that is an NBECatalogObject, so node stays null when there is none and the
        // calls below then fail.
        final UIParentNode root = (UIParentNode)frame.nbeMain.getSelectedObject();
        NBECatalogObject node = null;
        for (int i = 0; i < root.getChildCount(); i++)
            if (root.getChild(i) instanceof NBECatalogObject)
                node = (NBECatalogObject)root.getChild(i);
        // Copied into a final local because the lambda below may only capture effectively final
        // variables.
        final NBECatalogObject catalog = node;
        onEdt(() -> frame.nbeMain.select(root, catalog));
        // The display component is read after select has run on the event thread; the cast expects
        // the catalog node to show an ImagesMain.
        return (ImagesMain)catalog.getDisplayComponent();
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
        // Waiting for the dialog to close keeps the next showingWindow call from finding this same
        // message again.
        waitFor("message closed", () -> !d.isShowing());
        return text;
    }

    /**
     * Searches for the action (0 import, 1 verify, 2 duplicate) with the policy and the first
     * time; gives the information message of the search, or null when none showed.
     */
    private static String search(final ImagesMain main, final int action, final String policy, final String from) throws Exception
    {
        // The button is looked up once, so both waits below watch the same instance.
        final AbstractButton search = button(main, "Search Now");
        // Combo 0 is the action and combo 1 the policy, told apart only by their order in the
        // component tree. The policy is set through the editor, so a name not in the list, such as
        // NoSuchPolicy, can still be typed.
        onEdt(() -> {
            ((JComboBox)find(main, JComboBox.class, 0)).setSelectedIndex(action);
            ((JComboBox)find(main, JComboBox.class, 1)).getEditor().setItem(policy);
            ((CommonTextField)find(main, CommonTextField.class, 0)).setText(from);
        });
        clickLater(search);
        // The condition runs through invokeAndWait, so it is queued after the click posted by
        // clickLater and never sees the button before the click. The wait ends when the button is
        // enabled again or when a message shows first.
        waitFor("search", () -> search.isEnabled() || showingWindow(AttentionDialog.class) != null);
        // A showing message is read and closed before the final wait, so that wait does not sit
        // behind an open dialog; with no message the result is null.
        String info = onEdt(() -> showingWindow(AttentionDialog.class) != null) ? message() : null;
        waitFor("search done", () -> search.isEnabled());
        return info;
    }

    private static String cell(JTable table, int row, int column)
    {
        // Reads the model, so row and column are model indexes. String.valueOf turns a null cell
        // into the text "null" instead of throwing.
        return String.valueOf(table.getModel().getValueAt(row, column));
    }

    @Test
    void searchShowsTheImagesOfTheActionOrWhatIsWrong() throws Exception
    {
        String master = masterHost();
        NBEFrame frame = open(master);
        try {
            final ImagesMain main = catalog(frame);
            final JTable table = (JTable)find(main, JTable.class, 0);
            // The table has eight columns: name, date, policy, schedule, host, media, copy and one
            // more flag, as the expected row below shows.
            assertEquals(8, table.getColumnCount());

            // Action 1 is verify over all policies. It gives five rows, and the two expired images
            // come back in one message, one line each.
            String info = search(main, 1, "All", "");
            assertEquals(5, table.getRowCount());
            assertEquals("INF - Image webhost_1072958400 copy 1 has expired, skipped.\n"
                         + "INF - Image clienthost_1072958400 copy 1 has expired, skipped.", info);
            // Column 1 holds a Date, so it is skipped in the text comparison and checked below in
            // milliseconds: 1104753600 seconds from the image name times 1000 gives 1104753600000.
            String[] row = { "webhost_1104753600", "", "Web_Server", "Full", "localhost", "A00002", "1", "Yes" };
            for (int c = 0; c < 8; c++)
                if (c != 1)
                    assertEquals(row[c], cell(table, 3, c));
            assertEquals(1104753600000L, ((java.util.Date)table.getModel().getValueAt(3, 1)).getTime());
            // Row 4 shows the master's own host name in column 4 rather than localhost.
            assertEquals(master, cell(table, 4, 4));
            assertTrue(button(main, "Verify").isEnabled());

            search(main, 0, "All", "");
            assertEquals(2, table.getRowCount());
            assertEquals("webhost_1072958400", cell(table, 0, 0));
            assertEquals("clienthost_1072958400", cell(table, 1, 0));
            // The Verify button follows the action of the last search: it is enabled after a
            // verify search and disabled after an import search.
            assertFalse(button(main, "Verify").isEnabled());

            search(main, 2, "Web_Server", "01/02/2005 00:00:00");
            assertEquals(2, table.getRowCount());
            assertEquals("2", cell(table, 1, 6));

            // An unknown policy shows no message, so search gives null, and the table ends empty.
            assertNull(search(main, 1, "NoSuchPolicy", ""));
            assertEquals(0, table.getRowCount());

            final AbstractButton search = button(main, "Search Now");
            // Day 32 is out of range. The click is made directly instead of through search,
            // because the only expected outcome is the invalid-date message with the typed text,
            // and Search Now staying enabled.
            onEdt(() -> ((CommonTextField)find(main, CommonTextField.class, 0)).setText("01/32/2005 00:00:00"));
            clickLater(search);
            assertEquals(Util.format(LocalizedStrings.FMT_Invalid_Date, "01/32/2005 00:00:00"), message());
            assertTrue(search.isEnabled());
        }
        finally {
            close(frame);
        }
    }

    @Test
    void verifyStartsInTheBackgroundAndTheServerLogsTheSelectedImages() throws Exception
    {
        String master = masterHost();
        // StandInFixture.start() is called here only for its data directory. The log is deleted
        // first, so the wait below can only be satisfied by what this verify writes.
        final File log = new File(StandInFixture.start().getDataDir(), "files/usr/openv/logs/catalog/root/Ver.log");
        log.delete();
        NBEFrame frame = open(master);
        try {
            final ImagesMain main = catalog(frame);
            final JTable table = (JTable)find(main, JTable.class, 0);
            search(main, 1, "Daily_Files", "");
            assertEquals(3, table.getRowCount());
            assertEquals("clienthost_1104667200", cell(table, 2, 0));
            // Selecting just row 2 makes the verify cover one image, which is why the confirmation
            // must name 1 selected item.
            onEdt(() -> table.setRowSelectionInterval(2, 2));

            clickLater(button(main, "Verify"));
            // The confirmation is told apart from other showing dialogs by having a check box.
            waitFor("confirmation", () -> showingWindow(JDialog.class) != null
                    && find((JDialog)showingWindow(JDialog.class), JCheckBox.class, 0) != null);
            final JDialog confirm = (JDialog)showingWindow(JDialog.class);
            String question = Util.format(LocalizedStrings.FMT_Confirm_Selected, new String[] { "Verify", "1" });
            boolean asked = false;
            // Every label is scanned until find runs out, so the question may sit in any label; |=
            // keeps a match once found.
            for (int i = 0; find(confirm, JLabel.class, i) != null; i++)
                asked |= question.equals(((JLabel)find(confirm, JLabel.class, i)).getText());
            assertTrue(asked);
            onEdt(() -> ((JCheckBox)find(confirm, JCheckBox.class, 0)).setSelected(true));
            clickLater(button(confirm.getContentPane(), "OK"));
            assertEquals(Util.format(LocalizedStrings.FMT_Job_Started, master), message());

            // The log is polled until it holds the end line. A read that fails while the file is
            // being written counts as not done yet.
            waitFor("verify log", () -> {
                try {
                    return log.isFile() && new String(Files.readAllBytes(log.toPath())).contains("Verify ended");
                }
                catch (java.io.IOException e) {
                    return false;
                }
            });
            List lines = Files.readAllLines(log.toPath());
            String command = (String)lines.get(0);
            // The first log line is the command line. The id file name is not known to the test,
            // so only the start and the end of the line are compared.
            assertTrue(command.startsWith("\"/usr/openv/bin/admincmd/bpverify\" -policy \"Daily_Files\" -M " + master
                                          + " -L \"/usr/openv/logs/catalog/root/Ver.log\" -Bidfile \""), command);
            assertTrue(command.endsWith("\" -l"), command);
            String text = String.join("\n", lines);
            assertTrue(text.contains("INF - Image clienthost_1104667200 copy 1: policy Daily_Files, schedule Incremental, media A00001 on " + master + "."), text);
            assertTrue(text.contains("INF - Verified image clienthost_1104667200 copy 1."), text);
            // The other Daily_Files image was not selected, so its name must not appear anywhere
            // in the log.
            assertFalse(text.contains("clienthost_1104580800"), text);
            assertTrue(text.endsWith("INF - Verify ended: 1 copies verified, status 0."), text);
        }
        finally {
            close(frame);
        }
    }
}
