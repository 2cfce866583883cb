package vrts.nbu.admin;

/**
 * The work of a LoadInProgressMessage: loadData runs on a background thread; then finished,
 * or interrupted when the user stops the load.
 */
public interface LoadInProgressWorker
{
    void loadData(String host, Object argument);

    void interrupted();

    void finished();
}
