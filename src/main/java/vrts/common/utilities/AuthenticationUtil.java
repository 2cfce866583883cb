package vrts.common.utilities;

import java.util.Iterator;
import javax.security.auth.Subject;
import vrts.common.server.ConnectionPrincipal;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPrincipal;

/**
 * Reads what a login put into its Subject.
 */
public class AuthenticationUtil
{
    /**
     * The connection of the login, or null when the subject has none.
     */
    public static ConnectionPrincipal getConnectionPrincipal(Subject subject)
    {
        if (subject == null)
            return null;
        Iterator it = subject.getPrincipals(ConnectionPrincipal.class).iterator();
        return it.hasNext() ? (ConnectionPrincipal)it.next() : null;
    }

    public static ServerRequest getServerRequest(Subject subject)
    {
        return ServerRequestPrincipal.getServerRequestFromSubject(subject);
    }
}
