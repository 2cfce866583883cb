package vrts.nbu;

import java.util.StringTokenizer;
import java.util.Vector;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * What the user may do on the server of the supplier: administer it, and which applications
 * to use. Read once, at the first question ("apppermissions <host>": a line "admin yes|no" and
 * a line "apps" with the allowed application ids). A failed read allows nothing.
 */
public class AppsPermission
{
    private UIArgumentSupplier uiArg_;
    private boolean read_ = false;
    private boolean admin_ = false;
    private Vector apps_ = new Vector();

    public AppsPermission(UIArgumentSupplier uiArg)
    {
        uiArg_ = uiArg;
    }

    public boolean hasAdminPrivileges()
    {
        read();
        return admin_;
    }

    public boolean isAppAuthorized(int appID)
    {
        read();
        return apps_.contains(Integer.valueOf(appID));
    }

    private synchronized void read()
    {
        if (read_)
            return;
        read_ = true;
        try {
            ServerRequestPacket p = uiArg_.getServerRequest().execCommand(
                "apppermissions \"" + uiArg_.getServerName() + "\"", true);
            if (p.statusCode != 0)
                return;
            for (int i = 0; i < p.dataFromServer.length; i++) {
                StringTokenizer st = new StringTokenizer(p.dataFromServer[i]);
                String name = st.hasMoreTokens() ? st.nextToken() : "";
                if (name.equals("admin"))
                    admin_ = st.hasMoreTokens() && st.nextToken().equals("yes");
                else if (name.equals("apps"))
                    while (st.hasMoreTokens())
                        apps_.addElement(Integer.valueOf(st.nextToken()));
            }
        }
        catch (ServerException e) {
            System.out.println("Could not read the application permissions - " + e.getMessage());
        }
        catch (NumberFormatException e) {
            admin_ = false;
            apps_.removeAllElements();
            System.out.println("Bad application permissions - " + e.getMessage());
        }
    }
}
