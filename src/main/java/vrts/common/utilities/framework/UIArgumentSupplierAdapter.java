/*
 * Implements UIArgumentSupplier with getters that return null and with showStatus and
 * propertyChange doing nothing. Subclasses override only what they supply.
 */
package vrts.common.utilities.framework;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import javax.security.auth.Subject;
import vrts.common.server.ServerRequest;

/**
 * A UIArgumentSupplier that supplies nothing; subclasses override what they have.
 */
public class UIArgumentSupplierAdapter implements UIArgumentSupplier
{
    public Subject getSubject()
    {
        return null;
    }

    public ServerRequest getServerRequest()
    {
        return null;
    }

    public String getServerName()
    {
        return null;
    }

    public Frame getFrame()
    {
        return null;
    }

    public void showStatus(String status)
    {
    }

    /**
     * Property changes are discarded unless a subclass overrides this.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
    }
}
