package vrts.nbu.admin.icache;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * The server data of one console window: its agents and portals, which keep what they have
 * read until the portal is reset.
 */
public class ServerPortal
{
    private UIArgumentSupplier uiArg_;
    private HostGenderAgent hostGenderAgent_;
    private RoleBasedSecurityAgent rbsAgent_;
    private GlobalAttrPortal globalAttrPortal_;
    private UserPortal userPortal_;

    ServerPortal(UIArgumentSupplier uiArg)
    {
        uiArg_ = uiArg;
        hostGenderAgent_ = new HostGenderAgent(uiArg);
        rbsAgent_ = new RoleBasedSecurityAgent(uiArg);
        globalAttrPortal_ = new GlobalAttrPortal(uiArg);
        userPortal_ = new UserPortal(uiArg);
    }

    public HostGenderAgent getHostGenderAgent()
    {
        return hostGenderAgent_;
    }

    public RoleBasedSecurityAgent getRoleBasedSecurityAgent()
    {
        return rbsAgent_;
    }

    public GlobalAttrPortal getGlobalAttrPortal()
    {
        return globalAttrPortal_;
    }

    public UserPortal getUserPortal()
    {
        return userPortal_;
    }

    /**
     * Forgets what was read, in place: the agents and portals handed out stay valid.
     */
    void reset()
    {
        hostGenderAgent_.reconnect();
        rbsAgent_.reconnect();
        globalAttrPortal_.reset();
    }

    /**
     * Runs a command on the server of the supplier's login. The objects of the answer are the
     * lines the server returned; a failure gives its status and message.
     */
    static ServerPacket exec(UIArgumentSupplier uiArg, String commandLine)
    {
        ServerRequest sr = uiArg.getServerRequest();
        if (sr == null)
            return new ServerPacket(-1, null, new String[] { "Not connected to a server." });
        try {
            ServerRequestPacket p = sr.execCommand(commandLine, true);
            if (p.statusCode != 0)
                return new ServerPacket(p.statusCode, null, new String[] { p.errorMessage });
            return new ServerPacket(0, p.dataFromServer, null);
        }
        catch (ServerException e) {
            return new ServerPacket(-1, null, new String[] { e.getMessage() });
        }
    }
}
