package vrts.common.launch;

/**
 * A request to show one part of a console, named by its context id (ContextConstants).
 */
public class Context
{
    private int contextID_;

    public Context(int contextID)
    {
        contextID_ = contextID;
    }

    public int getContextID()
    {
        return contextID_;
    }
}
