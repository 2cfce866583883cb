package vrts.common.server;

/**
 * The reply of the backup server to one request: its status (0 = success), the lines it
 * returned and, on failure, its message.
 */
public class ServerRequestPacket
{
    public int statusCode = 0;
    public String[] dataFromServer = new String[0];
    public String errorMessage = "";

    public ServerRequestPacket()
    {
    }
}
