package vrts.nbu.admin.icache;

import java.util.Map;
import java.util.WeakHashMap;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * One server portal for each console window, found by the window's argument supplier.
 */
public class PortalControl
{
    private static Map portals_ = new WeakHashMap();

    public static synchronized ServerPortal createServerPortal(UIArgumentSupplier uiArg)
    {
        ServerPortal portal = new ServerPortal(uiArg);
        portals_.put(uiArg, portal);
        return portal;
    }

    public static synchronized ServerPortal getServerPortal(UIArgumentSupplier uiArg)
    {
        ServerPortal portal = (ServerPortal)portals_.get(uiArg);
        return portal != null ? portal : createServerPortal(uiArg);
    }

    /**
     * Makes the portal of the supplier read its data again, after a server change.
     */
    public static synchronized void resetServerPortal(UIArgumentSupplier uiArg)
    {
        ServerPortal portal = (ServerPortal)portals_.get(uiArg);
        if (portal != null)
            portal.reset();
    }
}
