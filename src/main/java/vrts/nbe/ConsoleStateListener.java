package vrts.nbe;

import java.util.EventListener;

/**
 * A "ConsoleState" listener.  Classes implement this to listen to changes of
 * the NBEFrame object.  ConsoleStateListener's also are given opportunities to
 * veto NBEFrame state transitions.
 * @see vrts.nbe.ConsoleStateEvent
 * @see vrts.nbe.NBEFrame
 */
public interface ConsoleStateListener extends EventListener
{
 
    /**
     * Called before the transition. Throwing either exception can stop it, but the optional one
     * only if the user agrees.
     */
    public void consoleStateChangeRequested(ConsoleStateEvent cse)
    throws ConsoleStateVetoException, ConsoleStateOptionalVetoException;
                                          
    /**
     * Called only after no listener vetoed; it cannot stop the change.
     */
    public void consoleStateChangeWillOccur(ConsoleStateEvent cse);

    /**
     * Called when a requested transition was vetoed and will not take place.
     */
    public void consoleStateChangeCancelled(ConsoleStateEvent cse);

}
