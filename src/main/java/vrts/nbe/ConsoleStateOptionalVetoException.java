package vrts.nbe;

/**
 * A veto that the user may override: the user is asked whether the
 * requested state transition should be cancelled.
 * @see vrts.nbe.ConsoleStateVetoException
 * @see vrts.nbe.ConsoleStateListener
 * @see vrts.nbe.NBEFrame
 */
public class ConsoleStateOptionalVetoException extends ConsoleStateVetoException
{

    /**
    * Constructor for an Optional Veto Exception
    * @param message The "from USER's perspective" message of why the transition
    * was vetoed.  This message is used partially in the construction of the
    * veto dialog that is presented to the user.
    * @see <code>vrts.nbe.ConsoleStateVetoException</code>
    */
    public ConsoleStateOptionalVetoException(String message)
    {
        // A null message is rejected by the superclass. The handler catches this subclass before
        // its parent so it can ask the user.
        super(message);
    }
}
