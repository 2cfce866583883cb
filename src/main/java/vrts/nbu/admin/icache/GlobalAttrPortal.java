/*
 * Fetches a host's global attributes once per host name and serves later requests from a Hashtable
 * until reset clears it. A failed status or an unparsable number raises PortalException, and
 * nothing is cached in that case.
 */
package vrts.nbu.admin.icache;

import java.util.Hashtable;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * The global attributes of master servers ("globalattr <host>"), kept once read.
 */
public class GlobalAttrPortal
{
    private UIArgumentSupplier uiArg_;
    private Hashtable cache_ = new Hashtable();

    GlobalAttrPortal(UIArgumentSupplier uiArg)
    {
        uiArg_ = uiArg;
    }

    public GlobalAttrInfo getGlobalAttributes(String host) throws PortalException
    {
        // A host that is not in the cache, including any host looked up after reset, goes to the
        // server; Hashtable rejects a null host.
        GlobalAttrInfo info = (GlobalAttrInfo)cache_.get(host);
        if (info != null)
            return info;
        ServerPacket packet = ServerPortal.exec(uiArg_, "globalattr \"" + host + "\"");
        if (packet.getStatusCode() != 0)
            throw new PortalException(packet.getMessages()[0]);
        try {
            info = new GlobalAttrInfo(packet.getObjects());
        }
        catch (NumberFormatException e) {
            throw new PortalException("Bad global attributes of " + host + ": " + e.getMessage());
        }
        cache_.put(host, info);
        return info;
    }

    void reset()
    {
        cache_.clear();
    }
}
