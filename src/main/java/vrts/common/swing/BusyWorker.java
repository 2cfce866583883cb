package vrts.common.swing;

/**
 * Work that a view runs in the background while it shows that it is busy: startWork runs off
 * the event thread, workFinished then gets its result on the event thread. workInterrupted tells
 * of a stop by the user; workFinished still follows when startWork returns.
 */
public interface BusyWorker
{
    Object startWork(Object arg);

    void workFinished(Object result);

    void workInterrupted();
}
