package vrts.nbu.admin.icache;

import java.util.Hashtable;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * Asks the server what a host is ("hostinfo <host>"). A successful answer is kept; its
 * objects[0] is the HostGenderInfo.
 */
public class HostGenderAgent
{
    private UIArgumentSupplier uiArg_;
    private Hashtable cache_ = new Hashtable();

    public HostGenderAgent(UIArgumentSupplier uiArg)
    {
        uiArg_ = uiArg;
    }

    /**
     * About the server of the supplier.
     */
    public ServerPacket getHostGenderInfo(boolean refresh)
    {
        return getHostGenderInfo(uiArg_.getServerName(), refresh);
    }

    /**
     * @param refresh true to ask the server again rather than use a kept answer
     */
    public ServerPacket getHostGenderInfo(String host, boolean refresh)
    {
        ServerPacket packet = refresh ? null : (ServerPacket)cache_.get(host);
        if (packet != null)
            return packet;
        packet = ServerPortal.exec(uiArg_, "hostinfo \"" + host + "\"");
        if (packet.getStatusCode() == 0) {
            try {
                packet = new ServerPacket(0, new Object[] { new HostGenderInfo((String)packet.getObjects()[0]) }, null);
            }
            catch (RuntimeException e) {
                Object[] lines = packet.getObjects();
                return new ServerPacket(-1, null, new String[] { "Bad host information: " + (lines != null && lines.length > 0 ? lines[0] : "") });
            }
            cache_.put(host, packet);
        }
        return packet;
    }

    /**
     * Forgets the kept answers, so the next question goes to the server.
     */
    public void reconnect()
    {
        cache_.clear();
    }
}
