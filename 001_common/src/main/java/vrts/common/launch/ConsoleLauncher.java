package vrts.common.launch;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps the console windows that take launch requests: each window registers for the server
 * it shows.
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
}
