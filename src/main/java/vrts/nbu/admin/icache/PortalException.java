package vrts.nbu.admin.icache;

/**
 * A portal could not get its data from the server.
 */
public class PortalException extends Exception
{
    public PortalException(String message)
    {
        super(message);
    }
}
