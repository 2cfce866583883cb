package vrts.nbe;

import java.util.EventObject;

/**
 * Notifies a <code>ConsoleStateListener</code> that the
 * <code>NBEFrame</code> is attempting to change its state.
 * @see vrts.nbe.ConsoleStateListener
 * @see vrts.nbe.NBEFrame
 */
public class ConsoleStateEvent extends EventObject
{

    //various states that the NBEFrame can be in
    /**
    * Signifies that the application is exiting.
    */
    public static final int APPLICATION_EXIT=1;
    /**
    * Signifies that the Admin console (NBEFrame) is closing.
    */
    public static final int WINDOW_CLOSE=2;

    /**
    * Signifies a <code>WINDOW_CLOSE</code> followed by an
    * <code>APPLICATION_EXIT</code>.
    */
    public static final int CLOSE_AND_EXIT=3;

    /**
    * Signifies a change to another server.
    */
    public static final int SERVER_CHANGE=4;

    /**
    * Constructor for a ConsoleStateEvent
    * @param source the <code>NBEFrame</code> that will be changing states.
    * @param type The type of state change event.  Possible values are:<br><br>
    * <code>{@link #APPLICATION_EXIT}<br></code>
    * <code>{@link #WINDOW_CLOSE}<br></code>
    * <code>{@link #CLOSE_AND_EXIT}<br></code>
    * <code>{@link #SERVER_CHANGE}<br></code>
    */
    public ConsoleStateEvent(NBEFrame source, int type)
    {
        // The source must be an NBEFrame, because the handler casts getSource() to Frame to own
        // its dialogs.
        super(source);
        // Any int is stored unchecked. A value outside 1 to 4 gets no type wording in the
        // optional-veto dialog.
        this.type = type;
    }

    /**
    * Returns the type of the state change event.  Possible values are:<br>
    * <code>{@link #APPLICATION_EXIT}<br></code>
    * <code>{@link #WINDOW_CLOSE}<br></code>
    * <code>{@link #CLOSE_AND_EXIT}<br></code>
    * <code>{@link #SERVER_CHANGE}<br></code>
    */
    public int getType()
    {
        return type;
    }
    private int type;
}
