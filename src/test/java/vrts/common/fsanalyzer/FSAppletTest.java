package vrts.common.fsanalyzer;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.attribute.FileTime;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.*;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.*;
import standin.StandInFixture;
import standin.StandInServer;

/**
 * The stand-alone analyzer against the stand-in, job by job, as a user drives it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FSAppletTest
{
    /**
     * Static because one frame and one analyzer are set up once in start and shared by the ordered
     * tests.
     */
    static StandInServer server;
    static String host;
    static String fileSystem;
    static JFrame frame;
    static FSApplet app;

    @BeforeAll
    static void start() throws Exception
    {
        server = StandInFixture.start();
        host = InetAddress.getLocalHost().getHostName();
        // The data folder itself is the file system that gets analyzed. The tree and the chooser
        // list name it by this canonical path.
        fileSystem = server.getDataDir().getCanonicalPath();
        File dir = new File(server.getDataDir(), "fsatest");
        dir.mkdirs();
        File old = new File(dir, "old.bin");
        Files.write(old.toPath(), new byte[100000]);
        // 40 × 86400000 ms is 3456000000, which exceeds the int range, hence the long literal.
        // Access and modification times are both set, so that in test 4 old.bin counts as older
        // than one month but younger than two.
        FileTime monthsAgo = FileTime.fromMillis(System.currentTimeMillis() - 40L * 86400000);
        Files.setAttribute(old.toPath(), "basic:lastModifiedTime", monthsAgo);
        Files.setAttribute(old.toPath(), "basic:lastAccessTime", monthsAgo);
        Files.write(new File(dir, "new.bin").toPath(), new byte[20000]);

        frame = new JFrame();
        app = new FSApplet(null, frame, true);
        frame.setSize(800, 600);
        frame.getContentPane().add(app);
        frame.setVisible(true);
    }

    @AfterAll
    static void close()
    {
        frame.dispose();
    }

    /**
     * Polls every 100 ms, up to 150 times (15 s), all windows for a showing Dialog or Frame with
     * exactly this title. fail always throws; its generic return type only lets it stand in the
     * return.
     */
    static Window waitForWindow(String title) throws Exception
    {
        for (int i = 0; i < 150; i++) {
            for (Window w : Window.getWindows()) {
                String t = w instanceof Dialog ? ((Dialog)w).getTitle() : w instanceof Frame ? ((Frame)w).getTitle() : null;
                if (w.isShowing() && title.equals(t))
                    return w;
            }
            Thread.sleep(100);
        }
        return fail("no window " + title);
    }

    /**
     * Depth-first search for the first component of the given type whose button or label text
     * equals text. A null text matches any such component, while components that are neither
     * buttons nor labels can only match a null text.
     */
    static Component find(Container c, Class type, String text)
    {
        for (Component child : c.getComponents()) {
            String t = child instanceof AbstractButton ? ((AbstractButton)child).getText()
                : child instanceof JLabel ? ((JLabel)child).getText() : null;
            if (type.isInstance(child) && (text == null || text.equals(t)))
                return child;
            if (child instanceof Container) {
                Component found = find((Container)child, type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    static void click(AbstractButton button)
    {
        // doClick is queued without waiting, because a click that opens a modal dialog would keep
        // an invokeAndWait blocked until that dialog closed.
        SwingUtilities.invokeLater(button::doClick);
    }

    /**
     * Polls the first component of ServerData.localViewArea every 100 ms, up to 15 s, until it has
     * the given type.
     */
    static Component waitForView(Class type) throws Exception
    {
        for (int i = 0; i < 150; i++) {
            if (ServerData.localViewArea.getComponentCount() > 0 && type.isInstance(ServerData.localViewArea.getComponent(0)))
                return ServerData.localViewArea.getComponent(0);
            Thread.sleep(100);
        }
        return fail("no " + type.getName() + " in the view area");
    }

    static DefaultMutableTreeNode child(DefaultMutableTreeNode node, String name)
    {
        for (int i = 0; i < node.getChildCount(); i++)
            if (node.getChildAt(i).toString().equals(name))
                return (DefaultMutableTreeNode)node.getChildAt(i);
        return fail("no node " + name + " under " + node);
    }

    static DefaultMutableTreeNode fileSystemNode()
    {
        // The tree goes Scans, then the host name, then the file system path, then one node per
        // scan.
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)ServerData.tree.getModel().getRoot();
        return child(child(root, host), fileSystem);
    }

    static void select(DefaultMutableTreeNode node) throws Exception
    {
        // The selection is set on the event thread and waited for. The view it brings up still has
        // to be awaited with waitForView.
        SwingUtilities.invokeAndWait(() -> ServerData.tree.setSelectionPath(new TreePath(node.getPath())));
    }

    @Test
    @Order(1)
    void theWindowHasMenusToolbarTreeAndStatusLine()
    {
        JMenuBar bar = app.mpMainPanel.mpMenuPanel.getAppMenuBar();
        String[] menus = { "File", "Edit", "View", "Actions", "Help" };
        for (int i = 0; i < menus.length; i++)
            assertEquals(menus[i], bar.getMenu(i).getText());
        assertTrue(app.mpMainPanel.atoolbar.isShowing());
        assertTrue(ServerData.tree instanceof Index && ServerData.tree.isShowing());
        assertEquals("Scans", ServerData.tree.getModel().getRoot().toString());
        assertTrue(app.mpMainPanel.statusText.isShowing());
    }

    /**
     * The login dialog's fields are taken by index in the panel holding the password field: 1 for
     * host, 3 for user, 5 for password.
     */
    void logIn(String user, String password) throws Exception
    {
        click(ServerData.toolbarpanel.sbnChangeServer);
        Window login = waitForWindow("Change FSA Server...");
        SwingUtilities.invokeAndWait(() -> {
            Container fields = find(login, JPasswordField.class, null).getParent();
            ((JTextField)fields.getComponent(1)).setText(host);
            ((JTextField)fields.getComponent(3)).setText(user);
            ((JTextField)fields.getComponent(5)).setText(password);
        });
        click((AbstractButton)find(login, JButton.class, "Login"));
    }

    static void close(Window w, String button) throws Exception
    {
        click((AbstractButton)find(w, JButton.class, button));
        for (int i = 0; i < 50 && w.isShowing(); i++)
            Thread.sleep(100);
    }

    @Test
    @Order(2)
    void changeServerChecksTheLoginAndStartsTheAnalysis() throws Exception
    {
        click(ServerData.toolbarpanel.sbnChangeServer);
        Window login = waitForWindow("Change FSA Server...");
        // Logging in with the fields left empty is refused for the host first. Passing null to
        // close presses the message's first JButton.
        click((AbstractButton)find(login, JButton.class, "Login"));
        Window message = waitForWindow("Unable to Login.");
        assertNotNull(find(message, JLabel.class, "Invalid Host name."));
        close(message, null);
        close(login, "Cancel");

        logIn("root", "rootpass");
        Window chooser = waitForWindow("Analyze " + host);
        assertEquals("login OK", app.mpMainPanel.statusText.getText());
        close(chooser, "Cancel");

        // after a failed login the analyzer goes on with the last good one (see the next test)
        logIn("root", "wrong");
        message = waitForWindow("Unable to Login.");
        assertNotNull(find(message, JLabel.class, "Login failed."));
        assertEquals("Login failed.", app.mpMainPanel.statusText.getText());
        close(message, null);
    }

    @Test
    @Order(3)
    void analyzeScansTheChosenFileSystemAndShowsTheSizeChart() throws Exception
    {
        click(ServerData.toolbarpanel.sbnAnalyze);
        Window chooser = waitForWindow("Analyze " + host);
        JList list = (JList)find(chooser, JList.class, null);
        SwingUtilities.invokeAndWait(() -> list.setSelectedValue(fileSystem, false));
        click((AbstractButton)find(chooser, JButton.class, "Analyze"));

        ResultsCharts chart = (ResultsCharts)waitForView(ResultsCharts.class);
        assertEquals("Total Size of Files by Size", chart.lblTitle.getText());
        // AnalyzeEngine.szFilename is the size chart the scan wrote. Its fifth line starts with
        // the Non-Migrated label, so token 1 + n is size class n: new.bin's 20000 bytes are in
        // class 2 and old.bin's 100000 bytes in class 4.
        List sxs = Files.readAllLines(new File(AnalyzeEngine.szFilename).toPath());
        assertEquals("##bytes", sxs.get(0));
        String[] sizes = ((String)sxs.get(4)).split(" ");
        assertEquals("20000.0", sizes[1 + 2]);
        assertEquals("100000.0", sizes[1 + 4]);
        assertEquals(100000.0, chart.chart.getDataView(0).getSeries(0).getY(4));
        assertEquals(1, fileSystemNode().getChildCount());
    }

    @Test
    @Order(4)
    void eachChartOfAScanAndTheWhatIfView() throws Exception
    {
        DefaultMutableTreeNode scan = (DefaultMutableTreeNode)fileSystemNode().getChildAt(0);
        // Each scan has seven children: six charts, titled in the order of FileNames' long names,
        // then the what-if view.
        assertEquals(7, scan.getChildCount());
        String[] titles = new FileNames().getLongNames();
        for (int i = 0; i < 6; i++) {
            select((DefaultMutableTreeNode)scan.getChildAt(i));
            assertEquals(titles[i], ((ResultsCharts)waitForView(ResultsCharts.class)).lblTitle.getText());
        }
        // The view still shown is the last chart selected, index 5, which has old.bin's 100000
        // bytes at point 10.
        assertEquals(100000.0, ((ResultsCharts)waitForView(ResultsCharts.class)).chart.getDataView(0).getSeries(0).getY(10));

        select((DefaultMutableTreeNode)scan.getChildAt(6));
        ScansViewChart whatIf = (ScansViewChart)waitForView(ScansViewChart.class);
        assertEquals("8 k", whatIf.cbSize.getSelectedItem());
        assertEquals("1 month", whatIf.cbAccessed.getSelectedItem());
        assertEquals("1 month", whatIf.cbModified.getSelectedItem());
        assertEquals("100000", Files.readAllLines(new File("pie.dat").toPath()).get(3));
        // The pie file is rewritten during the selection change on the event thread, so it can be
        // read right after. old.bin is only 40 days old, so nothing qualifies at 2 months.
        SwingUtilities.invokeAndWait(() -> whatIf.cbModified.setSelectedItem("2 months"));
        assertEquals("0", Files.readAllLines(new File("pie.dat").toPath()).get(3));
        SwingUtilities.invokeAndWait(() -> {
            whatIf.cbModified.setSelectedItem("0 days");
            whatIf.cbAccessed.setSelectedItem("0 days");
            whatIf.cbSize.setSelectedItem("16 k");
        });
        // At 0 days, 0 days and 16 k both files count: 100000 + 20000 = 120000, which is 117.19
        // kbytes, shown as 117.2.
        assertEquals("120000", Files.readAllLines(new File("pie.dat").toPath()).get(3));
        assertTrue(ServerData.marketingPane.getText().contains("117.2 kbytes"));
    }

    @Test
    @Order(5)
    void theShownChartPrintsAndPreviews() throws Exception
    {
        select((DefaultMutableTreeNode)fileSystemNode().getChildAt(0).getChildAt(1));
        waitForView(ResultsCharts.class);
        PageFormat format = new PageFormat();
        BufferedImage page = new BufferedImage((int)format.getWidth(), (int)format.getHeight(), BufferedImage.TYPE_INT_RGB);
        FutureTask<Integer> print = new FutureTask<>(() -> { // on the event thread, after the view's layout, as the menu prints
            Pageable pages = (Pageable)app.getPrintData(format);
            Graphics2D g = page.createGraphics();
            g.setColor(Color.white);
            g.fillRect(0, 0, page.getWidth(), page.getHeight());
            pages.getPrintable(0).print(g, format, 0);
            return pages.getNumberOfPages();
        });
        SwingUtilities.invokeAndWait(print);
        assertEquals(1, print.get());
        int bars = 0;
        // Counts the page's pixels in (70, 110, 200). More than 100 of them shows the chart's bars
        // were painted onto the page.
        for (int x = 0; x < page.getWidth(); x++)
            for (int y = 0; y < page.getHeight(); y++)
                if (page.getRGB(x, y) == new Color(70, 110, 200).getRGB())
                    bars++;
        assertTrue(bars > 100);

        assertTrue(app.mpMainPanel.mpMenuPanel.getPrintPreviewAction().isEnabled());
        click((AbstractButton)app.mpMainPanel.atoolbar.sbnPrintPreview);
        close(waitForWindow("Print Preview..."), "Close");
    }

    @Test
    @Order(6)
    void refreshShowsNewScansAndDeleteRemovesThem() throws Exception
    {
        DefaultMutableTreeNode scan = (DefaultMutableTreeNode)fileSystemNode().getChildAt(0);
        File scanDir = ((MyUserObject)scan.getUserObject()).fFile;
        // A copy of the scan folder holding only the size chart. After Refresh it is listed first
        // and has a single child, one for its one chart file.
        File copy = new File(scanDir.getParentFile(), "2000-01-01 00-00-00");
        copy.mkdir();
        Files.copy(new File(scanDir, "sxs").toPath(), new File(copy, "sxs").toPath());
        click(app.mpMainPanel.mpMenuPanel.miRefresh);
        for (int i = 0; i < 50 && fileSystemNode().getChildCount() < 2; i++)
            Thread.sleep(100);
        assertEquals("2000-01-01 00-00-00", fileSystemNode().getChildAt(0).toString());
        assertEquals(1, fileSystemNode().getChildAt(0).getChildCount());

        // Deleting the file system node removes the folder holding all its scans and drops the
        // node from under the host. The loop polls because the deletion finishes later.
        select(fileSystemNode());
        click(app.mpMainPanel.mpMenuPanel.miDelete);
        close(waitForWindow("Delete"), "Yes");
        for (int i = 0; i < 50 && scanDir.getParentFile().exists(); i++)
            Thread.sleep(100);
        assertFalse(scanDir.getParentFile().exists());
        DefaultMutableTreeNode hostNode = child((DefaultMutableTreeNode)ServerData.tree.getModel().getRoot(), host);
        for (int i = 0; i < hostNode.getChildCount(); i++)
            assertNotEquals(fileSystem, hostNode.getChildAt(i).toString());
    }

    @Test
    @Order(7)
    void toolbarHelpAndAbout() throws Exception
    {
        MenuPanel menus = app.mpMainPanel.mpMenuPanel;
        click(menus.miPreferences);
        // Preferences toggles the toolbar: the first click takes it out of its parent and the
        // second shows it again.
        for (int i = 0; i < 50 && app.mpMainPanel.atoolbar.getParent() != null; i++)
            Thread.sleep(100);
        assertNull(app.mpMainPanel.atoolbar.getParent());
        click(menus.miPreferences);
        for (int i = 0; i < 50 && !app.mpMainPanel.atoolbar.isShowing(); i++)
            Thread.sleep(100);
        assertTrue(app.mpMainPanel.atoolbar.isShowing());

        click(menus.miHelpTopics);
        waitForWindow("Help").dispose();

        click(menus.miAbout);
        close(waitForWindow("About File System Analyzer"), null);
        // Closing About leaves the status line at Ready.
        assertEquals("Ready", app.mpMainPanel.statusText.getText());
    }
}
