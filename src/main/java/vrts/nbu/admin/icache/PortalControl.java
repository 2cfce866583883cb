package vrts.nbu.admin.icache;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * One server portal for each console window, found by the window's argument supplier. The map
 * holds the portal weakly, as the portal holds its supplier; the window keeps its own portal.
 */
public class PortalControl
{
    private static Map portals_ = new WeakHashMap();

    public static synchronized ServerPortal createServerPortal(UIArgumentSupplier uiArg)
    {
        ServerPortal portal = new ServerPortal(uiArg);
        portals_.put(uiArg, new WeakReference(portal));
        return portal;
    }

    public static synchronized ServerPortal getServerPortal(UIArgumentSupplier uiArg)
    {
        WeakReference ref = (WeakReference)portals_.get(uiArg);
        ServerPortal portal = ref != null ? (ServerPortal)ref.get() : null;
        return portal != null ? portal : createServerPortal(uiArg);
    }

    /**
     * Makes the portal of the supplier read its data again, after a server change.
     */
    public static synchronized void resetServerPortal(UIArgumentSupplier uiArg)
    {
        WeakReference ref = (WeakReference)portals_.get(uiArg);
        ServerPortal portal = ref != null ? (ServerPortal)ref.get() : null;
        if (portal != null)
            portal.reset();
    }
}
