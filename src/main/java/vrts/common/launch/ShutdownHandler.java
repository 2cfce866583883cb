package vrts.common.launch;

/**
 * Ends the program. While it does, windows close without asking their applications.
 */
public class ShutdownHandler
{
    private static boolean inProgress_ = false;

    public static boolean isShutdownInProgress()
    {
        return inProgress_;
    }

    public static void shutdown(int status)
    {
        inProgress_ = true;
        System.exit(status);
    }
}
