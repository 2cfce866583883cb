package vrts.nbe;

import java.awt.Frame;
import java.util.EventListener;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;

/**
 * A utility class that handles event firing for <code>NBEFrame</code>
 * state changes.
 * @see vrts.nbe.ConsoleStateListener
 * @see vrts.nbe.ConsoleStateEvent
 * @see vrts.nbe.ConsoleStateVetoException
 */
public class ConsoleStateHandler implements LocalizedConstants
{
    // hide the constructor.  utility class should be only accessed via static methods
    private ConsoleStateHandler()
    {
    }

    /**
     * Returns false at the first veto, and listeners not yet reached are never asked. An absolute
     * veto shows a message, while an optional veto asks the user whether to cancel.
     */
    static boolean fireConsoleStateChangeRequested(ConsoleStateEvent evt)
    {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        try
        {
            // EventListenerList keeps class/listener pairs in one flat array, so the loop steps by
            // 2 from the last pair and runs newest-first. For example, 3 listeners give length 6
            // and i = 4, 2, 0.
            for(int i = listeners.length-2; i>=0; i-=2)
            {
                // This is an identity comparison with the lazily loaded listener class; pairs
                // registered under any other class are skipped.
                if (listeners[i] == (consoleStateListenerClass == null 
                         ? (consoleStateListenerClass = loadClass("vrts.nbe.ConsoleStateListener"))
                        : consoleStateListenerClass))
                {
                    // Only optional vetoes are caught here, and the loop continues unless the user
                    // agrees. Since the optional exception extends ConsoleStateVetoException, it
                    // must be caught before the outer handler, or every optional veto would become
                    // absolute.
                    try
                    {
                        ((ConsoleStateListener)listeners[i+1]).consoleStateChangeRequested(evt);
                    }
                    // if the ConsoleStateListener throw an optional veto exception
                    // let the user decide whether to veto or not
                    catch (ConsoleStateOptionalVetoException osve)
                    {
                        boolean vetoed = showOptionalVetoDialog((Frame)evt.getSource(),
                                                                osve.getDisplayMessage(),
                                                                evt.getType());
                        if (vetoed) return false;
                    }
                }
            }
            return true;  // if we make it here it means no one vetoed the request
        }
        catch (ConsoleStateVetoException sve)
        {
            // if we catch this we know it was an absolute Veto Exception
            showVetoDialog((Frame)evt.getSource(),sve.getDisplayMessage());
            // An absolute veto ends the loop at once, with no prompt.
            return false;
        }
    }
    
    /**
     * Returns true, meaning cancel the transition, when showYesNoDialog returns false.
     */
    private static boolean showOptionalVetoDialog(Frame owner, String beginningMessage,int type)
    {
        boolean result = false;
        String type_message = null;
        switch (type)
        {
            case ConsoleStateEvent.APPLICATION_EXIT:
                 type_message = CSE_Exit_MSG;
            break;
            case ConsoleStateEvent.WINDOW_CLOSE:
            // CLOSE_AND_EXIT reuses the window-close wording.
            case ConsoleStateEvent.CLOSE_AND_EXIT:
                type_message =  CSE_Close_MSG;
            break;
            case ConsoleStateEvent.SERVER_CHANGE:
                type_message = CSE_Change_Server_MSG;
            break;
        }
        String finalMessage = Util.format(CSE_Operation_Cancel_MSG, new String[]{beginningMessage,type_message});
        
        if (!AttentionDialog.showYesNoDialog(owner,
                                            finalMessage,
                                            LB_Console_State_Dlg_Title, 0, 1))
        {
            result=true;
        }
        return result;
    }
    
    private static void showVetoDialog(Frame owner, String message)
    {
        AttentionDialog.showMessageDialog(
                                     owner,
                                     message,
                                     LB_Console_State_Dlg_Title,
                                     0);
    }

    /**
     * No veto is possible here. A runtime exception from a listener propagates and skips the
     * remaining listeners.
     */
    static void fireConsoleStateChangeWillOccur(ConsoleStateEvent evt)
    {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for(int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i] == (consoleStateListenerClass == null 
                     ? (consoleStateListenerClass = loadClass("vrts.nbe.ConsoleStateListener"))
                    : consoleStateListenerClass))
            {
                ((ConsoleStateListener)listeners[i+1]).consoleStateChangeWillOccur(evt);
            }
        }
    }

    static void fireConsoleStateChangeCancelled(ConsoleStateEvent evt)
    {
        //if a Console State Request Veto is vetoed, then
        //we need to notify all other listeners that the
        //operation was cancelled
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for(int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i] == (consoleStateListenerClass == null 
                     ? (consoleStateListenerClass = loadClass("vrts.nbe.ConsoleStateListener"))
                    : consoleStateListenerClass))
            {
                ((ConsoleStateListener)listeners[i+1]).consoleStateChangeCancelled(evt);
            }
        }
    }

    /**
     * EventListenerList ignores a null listener but does not filter duplicates, so a listener
     * added twice is notified twice.
     */
    public static void addConsoleStateListener(ConsoleStateListener listener)
    {
        listenerList.add(consoleStateListenerClass == null 
                         ? (consoleStateListenerClass = loadClass("vrts.nbe.ConsoleStateListener"))
                         : consoleStateListenerClass, listener);
    }

    public static void removeConsoleStateListener(ConsoleStateListener listener)
    {
        listenerList.remove(consoleStateListenerClass == null
                            ? (consoleStateListenerClass = loadClass("vrts.nbe.ConsoleStateListener"))
                            : consoleStateListenerClass, listener);
    }

    /**
     * Returns a fresh array; changing it does not affect registrations.
     */
    public static ConsoleStateListener[] getConsoleStateListeners()
    {
        EventListener[] el = listenerList.getListeners(consoleStateListenerClass == null
                                                       ? (consoleStateListenerClass = loadClass("vrts.nbe.ConsoleStateListener"))
                                                       : consoleStateListenerClass);
        ConsoleStateListener[] csl = new ConsoleStateListener[el.length];
        System.arraycopy(el, 0, csl, 0, el.length);
        return csl;
    }

    /**
     * One static list is shared by every frame in the JVM, so each listener hears every frame's
     * events; the event source tells them apart.
     */
    private static EventListenerList listenerList = new EventListenerList();
    /**
     * Cached by whichever method first needs it.
     */
    static Class consoleStateListenerClass;
    /**
     * The checked ClassNotFoundException is rethrown as an Error, so the static methods need no
     * throws clause.
     */
    static Class loadClass(String s){
         try{return  Class.forName(s);}
         catch (ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}
    }
}
