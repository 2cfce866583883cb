package vrts.common.utilities;

import javax.swing.SwingUtilities;

/**
 * Static helpers for work on the event thread.
 */
public class CommonUtil
{
    /**
     * Runs the work on the event thread after the events already queued.
     */
    public static void invokeLater(Runnable work)
    {
        SwingUtilities.invokeLater(work);
    }
}
