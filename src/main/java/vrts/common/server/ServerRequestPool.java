package vrts.common.server;

import java.util.Vector;

/**
 * Shares logged-on server requests between the tasks of an application. A request that is
 * pushed back can be popped again; when none is free, a new one is opened with the login of
 * the last request pushed.
 */
public class ServerRequestPool
{
    private static ServerRequestPool instance_ = null;
    private Vector free_ = new Vector();
    private ServerRequest model_ = null;

    public static synchronized ServerRequestPool getInstance()
    {
        if (instance_ == null)
            instance_ = new ServerRequestPool();
        return instance_;
    }

    /**
     * The folder of the server's administration commands, with a trailing separator.
     */
    public static String getNbAdminCmdPath()
    {
        return "/usr/openv/bin/admincmd/";
    }

    public synchronized ServerRequest popServerRequest() throws ServerException
    {
        if (!free_.isEmpty()) {
            ServerRequest sr = (ServerRequest)free_.lastElement();
            free_.removeElementAt(free_.size() - 1);
            return sr;
        }
        if (model_ == null)
            throw new ServerException("No server connection is open.");
        ServerRequest sr = new ServerRequest(model_.getUser(), model_.getPassword(), model_.getHost(), 13722);
        ServerRequestPacket packet = sr.Logon();
        if (packet.statusCode != 0)
            throw new ServerException(packet.errorMessage);
        return sr;
    }

    public synchronized void pushServerRequest(ServerRequest sr)
    {
        if (sr == null)
            return;
        model_ = sr;
        if (!free_.contains(sr))
            free_.addElement(sr);
    }
}
