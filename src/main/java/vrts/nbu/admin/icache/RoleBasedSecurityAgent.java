package vrts.nbu.admin.icache;

import java.util.Hashtable;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * Asks the server for its security settings as they apply to the user ("securityinfo
 * <host>"). The objects of the answer are seven Booleans; [2] the user is an administrator
 * under enhanced authorization, [4] enhanced authorization is set, [6] access control is in
 * use.
 */
public class RoleBasedSecurityAgent
{
    private UIArgumentSupplier uiArg_;
    private Hashtable cache_ = new Hashtable();

    public RoleBasedSecurityAgent(UIArgumentSupplier uiArg)
    {
        uiArg_ = uiArg;
    }

    public ServerPacket getVxssInfo()
    {
        return getVxssInfo(uiArg_.getServerName(), false);
    }

    /**
     * @param refresh true to ask the server again rather than use a kept answer
     */
    public ServerPacket getVxssInfo(String host, boolean refresh)
    {
        ServerPacket packet = refresh ? null : (ServerPacket)cache_.get(host);
        if (packet != null)
            return packet;
        packet = ServerPortal.exec(uiArg_, "securityinfo \"" + host + "\"");
        if (packet.getStatusCode() == 0) {
            Object[] lines = packet.getObjects();
            if (lines.length < 7)
                return new ServerPacket(-1, null, new String[] { "Bad security information." });
            Object[] flags = new Object[lines.length];
            for (int i = 0; i < lines.length; i++)
                flags[i] = Boolean.valueOf("true".equals(lines[i]));
            packet = new ServerPacket(0, flags, null);
            cache_.put(host, packet);
        }
        return packet;
    }

    public boolean isNbacConfigured(ServerPacket packet)
    {
        return Boolean.TRUE.equals(packet.getObjects()[6]);
    }

    public boolean isEnhAuthConfigured(ServerPacket packet)
    {
        return Boolean.TRUE.equals(packet.getObjects()[4]);
    }

    public boolean hasEnhAuthAdminPrivileges(ServerPacket packet)
    {
        return Boolean.TRUE.equals(packet.getObjects()[2]);
    }

    /**
     * Forgets the kept answers, so the next question goes to the server.
     */
    public void reconnect()
    {
        cache_.clear();
    }
}
