package vrts.common.launch;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import vrts.common.utilities.HostnameValidator;

/**
 * Hands launch requests to the console windows: each window registers for the server it
 * shows, and a request for a server and a context goes to the first window registered for
 * that server that can show the context.
 */
public class ConsoleLauncher
{
    private static Hashtable targets_ = new Hashtable();

    public static synchronized void registerAsLaunchTarget(String server, Console console)
    {
        Vector v = (Vector)targets_.get(server);
        if (v == null)
            targets_.put(server, v = new Vector());
        if (!v.contains(console))
            v.addElement(console);
    }

    public static synchronized void unregisterAsLaunchTarget(String server, Console console)
    {
        Vector v = (Vector)targets_.get(server);
        if (v != null) {
            v.removeElement(console);
            if (v.isEmpty())
                targets_.remove(server);
        }
    }

    /**
     * @return false when no window of the server can show the context
     */
    public static boolean launch(String server, Context context)
    {
        Console console = null;
        synchronized (ConsoleLauncher.class) {
            for (Enumeration e = targets_.keys(); console == null && e.hasMoreElements(); ) {
                String s = (String)e.nextElement();
                if (!HostnameValidator.isSameHost(s, server))
                    continue;
                Vector v = (Vector)targets_.get(s);
                for (int i = 0; console == null && i < v.size(); i++)
                    if (((Console)v.elementAt(i)).allowSetContext(context.getContextID()))
                        console = (Console)v.elementAt(i);
            }
        }
        if (console == null)
            return false;
        console.setContext(context);
        return true;
    }
}
