package vrts.common.utilities;

import java.awt.*;
import java.net.URL;
import javax.swing.SwingUtilities;

/**
 * Static helpers shared by the applications.
 */
public class Util
{
    /**
     * Replaces each {n} in the pattern with args[n].
     */
    public static String format(String pattern, Object[] args)
    {
        StringBuffer sb = new StringBuffer();
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            int close = c == '{' ? pattern.indexOf('}', i) : -1;
            if (close > i + 1) {
                try {
                    int n = Integer.parseInt(pattern.substring(i + 1, close));
                    if (n >= 0 && n < args.length) {
                        sb.append(args[n]);
                        i = close + 1;
                        continue;
                    }
                }
                catch (NumberFormatException e) {
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    public static String format(String pattern, String arg)
    {
        return format(pattern, new Object[] { arg });
    }

    /**
     * The URL of a resource on the class path, or null when there is none.
     */
    public static URL getURL(String path)
    {
        if (path == null)
            return null;
        return Util.class.getClassLoader().getResource(path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * The URL of a resource path that was looked up in the given bundle.
     */
    public static URL getURL(String path, String bundleName)
    {
        return getURL(path);
    }

    public static Image getImage(URL url)
    {
        return url == null ? null : Toolkit.getDefaultToolkit().getImage(url);
    }

    public static String nullToEmptyString(String s)
    {
        return s == null ? "" : s;
    }

    public static boolean isBlank(String s)
    {
        return s == null || s.trim().length() == 0;
    }

    /**
     * The window that holds the component, or the component itself when it is a window.
     */
    public static Window getWindow(Component c)
    {
        if (c == null || c instanceof Window)
            return (Window)c;
        return SwingUtilities.getWindowAncestor(c);
    }

    /**
     * The frame that holds the component, directly or through the owners of its dialogs; null
     * when there is none.
     */
    public static Frame getFrame(Component c)
    {
        Window w = getWindow(c);
        while (w != null && !(w instanceof Frame))
            w = w.getOwner();
        return (Frame)w;
    }

    /**
     * The dialog that holds the component, or null.
     */
    public static Dialog getDialog(Component c)
    {
        Window w = getWindow(c);
        return w instanceof Dialog ? (Dialog)w : null;
    }

    /**
     * Shows the wait cursor on the component's window; gives the cursor it replaced.
     */
    public static Cursor setFrameWaitCursor(Component c)
    {
        Component w = getWindow(c) != null ? getWindow(c) : c;
        if (w == null)
            return Cursor.getDefaultCursor();
        Cursor old = w.getCursor();
        w.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        return old;
    }

    public static void setFrameCursor(Cursor cursor, Component c)
    {
        Component w = getWindow(c) != null ? getWindow(c) : c;
        if (w != null)
            w.setCursor(cursor);
    }

    /**
     * Shows a topic of a help set in the help window. A help set is the page
     * vrts/help/<set>.html on the class path; each topic is an anchor in it.
     */
    public static void showHelpTopic(String helpSet, String topic, Window owner)
    {
        HelpViewer.show(helpSet, topic, owner);
    }

    /**
     * The help sets that the help window offers together in its contents list; null for none.
     */
    public static void setCombinedHelpSets(String[] helpSets)
    {
        HelpViewer.setCombinedHelpSets(helpSets);
    }
}
