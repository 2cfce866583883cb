package vrts.nbu.admin.icache;

import java.util.EventObject;

/**
 * Tells a listener that a portal request failed.
 */
public class PortalExceptionEvent extends EventObject
{
    private PortalException exception_;

    public PortalExceptionEvent(Object source, PortalException exception)
    {
        super(source);
        exception_ = exception;
    }

    public PortalException getException()
    {
        return exception_;
    }
}
