package vrts.common.utilities.framework;

import vrts.common.swing.BusyWorker;
import vrts.common.swing.MessageDisplayer;

/**
 * The view of an application that runs work in the background and shows messages.
 */
public interface UIComponent
{
    MessageDisplayer getMessageDisplayer();

    /**
     * Runs the worker with the argument while the view shows that it is busy (see BusyWorker).
     */
    void startBusyWorker(BusyWorker worker, Object arg);
}
