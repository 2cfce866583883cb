package vrts.nbe;

/**
 * Thrown for a <code>ConsoleStateListener</code> to veto
 * a state transtion request.
 * @see vrts.nbe.ConsoleStateListener
 * @see vrts.nbe.NBEFrame
 */
public class ConsoleStateVetoException extends Exception
{

    /**
    * Constructor for ConsoleVetoException.  The message sent in the
    * constructor will be the "display" message.  null messages are not allowed.
    * @param message The "from USER's perspective" message of why the transition
    * was vetoed.
    */
    public ConsoleStateVetoException(String message)
    {
        // A null message is rejected at construction so veto dialogs always get text. Exception's
        // own message is left null, so callers must use getDisplayMessage.
        if (message == null) throw new IllegalArgumentException("Display Message cannot be null");
        displayMessage = message;
    }
    /**
    * Returns the message that is to be displayed to the user.
    * @return The message that describes the veto state change.
    */

    public String getDisplayMessage()
    {
        return displayMessage;
    }
    private String displayMessage=null;
}
