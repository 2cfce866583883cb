/*
 * Checks the console's file system analyzer node. openAnalyzer logs on to the fixture server
 * directly with ServerRequest, packs the session into a Subject, and opens an NBEFrame with the
 * analyzer child of the server node selected. One test checks that the display component is a
 * showing FSApplet, that the static ServerData.g_uiarg points at the console's main panel, and
 * that the toolbar holds three components. The other runs Analyze on the fixture's data directory
 * and waits for a ResultsCharts in ServerData.localViewArea. It then counts non-white pixels of
 * the print preview page to see that the chart was drawn.
 */
package vrts.nbe;

import static org.junit.jupiter.api.Assertions.*;
import static vrts.nbe.ConsoleFixture.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import javax.security.auth.Subject;
import javax.swing.*;
import org.junit.jupiter.api.Test;
import standin.StandInFixture;
import vrts.common.fsanalyzer.FSApplet;
import vrts.common.fsanalyzer.ResultsCharts;
import vrts.common.fsanalyzer.ServerData;
import vrts.common.server.ConnectionPrincipal;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPrincipal;

/**
 * The file system analyzer in the console, against the stand-in.
 */
class NBEFSAObjectTest
{
    /**
     * A console window on this machine's host name, logged in as root, with the analyzer
     * selected.
     */
    private static NBEFrame openAnalyzer(final String host) throws Exception
    {
        StandInFixture.start();
        ServerRequest sr = new ServerRequest("root", "rootpass", host, 13722);
        // Logon must answer status code 0 before any window is built.
        assertEquals(0, sr.Logon().statusCode);
        // The Subject carries the host and user as a ConnectionPrincipal, and the logged-on
        // request as a ServerRequestPrincipal.
        final Subject subject = new Subject();
        subject.getPrincipals().add(new ConnectionPrincipal(host, "root"));
        subject.getPrincipals().add(new ServerRequestPrincipal(sr));
        final NBEFrame[] frame = new NBEFrame[1];
        onEdt(() -> {
            frame[0] = new NBEFrame(subject, null, host, true);
            frame[0].setVisible(true);
            // Selection happens in the same event-thread task as setVisible, while the selected
            // object is still the server node. If several children are NBEFSAObject, each is
            // selected in turn and the last one stays selected.
            NBEServerComponent server = (NBEServerComponent)frame[0].nbeMain.getSelectedObject();
            for (int i = 0; i < server.getChildCount(); i++)
                if (server.getChild(i) instanceof NBEFSAObject)
                    frame[0].nbeMain.select(server, (NBEFSAObject)server.getChild(i));
        });
        return frame[0];
    }

    @Test
    void theAnalyzerNodeShowsTheAnalyzerOnTheConsolesServer() throws Exception
    {
        final NBEFrame frame = openAnalyzer(masterHost());
        try {
            NBEFSAObject node = (NBEFSAObject)frame.nbeMain.getSelectedObject();
            assertTrue(node.getDisplayComponent() instanceof FSApplet && node.getDisplayComponent().isShowing());
            assertSame(frame.nbeMain, ServerData.g_uiarg);
            assertTrue(menuItem(frame, "Analyze...").isEnabled());
            // the analyzer's toolbar in the console: Analyze, Delete and Refresh, no Change
            // Server and no print buttons of its own
            JToolBar bar = node.getAppToolBar();
            assertTrue(bar.isShowing());
            assertEquals(3, bar.getComponentCount());
        }
        finally {
            close(frame);
        }
    }

    @Test
    void analyzeScansTheConsolesServerWithItsLoginAndPrintPreviewShowsTheChart() throws Exception
    {
        final String host = masterHost();
        final NBEFrame frame = openAnalyzer(host);
        try {
            clickLater(menuItem(frame, "Analyze..."));
            waitFor("file systems of " + host, () -> showingDialog("Analyze " + host) != null);
            final JDialog chooser = showingDialog("Analyze " + host);
            // The status reads "login OK" once the chooser is up, so the analyzer used the
            // console's login.
            assertEquals("login OK", frame.nbeMain.getStatus());
            // The canonical path has to equal the list entry, since setSelectedValue compares by
            // equals.
            final String fileSystem = StandInFixture.start().getDataDir().getCanonicalPath();
            onEdt(() -> ((JList)find(chooser.getContentPane(), JList.class, 0)).setSelectedValue(fileSystem, false));
            clickLater(button(chooser.getContentPane(), "Analyze"));

            waitFor("chart", () -> ServerData.localViewArea.getComponentCount() > 0
                    && ServerData.localViewArea.getComponent(0) instanceof ResultsCharts);
            Component chart = ServerData.localViewArea.getComponent(0);
            assertTrue(chart.isShowing());
            // The drawn chart also becomes the console's target, which Print Preview then renders.
            assertSame(chart, frame.nbeMain.getTarget());

            clickLater(menuItem(frame, "Print Preview..."));
            waitFor("preview", () -> showingDialog("Print Preview...") != null);
            final JDialog preview = showingDialog("Print Preview...");
            JLabel page = (JLabel)find(preview.getContentPane(), JLabel.class, 0);
            BufferedImage image = (BufferedImage)((ImageIcon)page.getIcon()).getImage();
            // Pixels that are not pure white are counted; more than 1000 means the page holds more
            // than a blank sheet.
            int drawn = 0;
            for (int x = 0; x < image.getWidth(); x++)
                for (int y = 0; y < image.getHeight(); y++)
                    if (image.getRGB(x, y) != Color.white.getRGB())
                        drawn++;
            assertTrue(drawn > 1000);
            clickLater(button(preview.getContentPane(), "Close"));
            waitFor("preview closed", () -> !preview.isShowing());
        }
        finally {
            close(frame);
        }
    }

    private static JDialog showingDialog(String title)
    {
        java.awt.Window[] w = java.awt.Window.getWindows();
        // The search runs from the end of getWindows, so a later-created dialog with the same
        // title is found first.
        for (int i = w.length - 1; i >= 0; i--)
            if (w[i] instanceof JDialog && w[i].isShowing() && title.equals(((JDialog)w[i]).getTitle()))
                return (JDialog)w[i];
        return null;
    }
}
