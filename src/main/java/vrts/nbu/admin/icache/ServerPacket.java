package vrts.nbu.admin.icache;

/**
 * The answer of an agent: the status of the server command (0 = success), the objects made
 * of its answer and, on failure, its messages.
 */
public class ServerPacket
{
    private int statusCode_;
    private Object[] objects_;
    private String[] messages_;

    public ServerPacket(int statusCode, Object[] objects, String[] messages)
    {
        statusCode_ = statusCode;
        objects_ = objects;
        messages_ = messages;
    }

    public int getStatusCode()
    {
        return statusCode_;
    }

    public Object[] getObjects()
    {
        return objects_;
    }

    public String[] getMessages()
    {
        return messages_;
    }
}
