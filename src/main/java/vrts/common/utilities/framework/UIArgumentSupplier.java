package vrts.common.utilities.framework;

import java.awt.Frame;
import java.beans.PropertyChangeListener;
import javax.security.auth.Subject;
import vrts.common.server.ServerRequest;

/**
 * Supplier for the Java only interface of the UI: what a hosted application, agent or dialog
 * needs of the program that hosts it: the login, the server it works on, its frame and its
 * status line. Property changes sent to it tell the host of changes in the application.
 */
public interface UIArgumentSupplier extends PropertyChangeListener
{
    Subject getSubject();

    ServerRequest getServerRequest();

    String getServerName();

    Frame getFrame();

    void showStatus(String status);
}
