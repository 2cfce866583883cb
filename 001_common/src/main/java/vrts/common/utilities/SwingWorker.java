package vrts.common.utilities;

import javax.swing.SwingUtilities;

/**
 * Does a piece of work on a thread of its own: construct() runs off the event thread, then
 * finished() runs on the event thread, or interrupted() when the work was interrupted.
 */
public abstract class SwingWorker
{
    private Thread thread_ = null;
    private volatile boolean interrupted_ = false;

    public abstract Object construct();

    public void finished()
    {
    }

    public void interrupted()
    {
    }

    public synchronized void interrupt()
    {
        interrupted_ = true;
        if (thread_ != null)
            thread_.interrupt();
    }

    public synchronized void start()
    {
        interrupted_ = false;
        thread_ = new Thread(new Runnable() {
            public void run() {
                try {
                    construct();
                }
                finally {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            if (interrupted_)
                                interrupted();
                            else
                                finished();
                        }
                    });
                }
            }
        }, "SwingWorker");
        thread_.start();
    }
}
