package vrts.common.utilities;

import javax.swing.SwingUtilities;

/**
 * Does a piece of work on a thread of its own: construct() runs off the event thread, then
 * finished() runs on the event thread.
 */
public abstract class SwingWorker
{
    public abstract Object construct();

    public void finished()
    {
    }

    public void start()
    {
        new Thread(new Runnable() {
            public void run() {
                try {
                    construct();
                }
                finally {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            finished();
                        }
                    });
                }
            }
        }, "SwingWorker").start();
    }
}
