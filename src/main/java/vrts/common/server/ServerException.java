package vrts.common.server;

/**
 * Thrown when a request cannot reach the backup server or its reply cannot be read.
 */
public class ServerException extends Exception
{
    public ServerException(String message)
    {
        super(message);
    }

    public ServerException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
