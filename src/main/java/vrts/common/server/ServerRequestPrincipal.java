/*
 * A Principal that puts a logged-on ServerRequest into a JAAS Subject, so code holding only the
 * Subject can get the request back.
 */
package vrts.common.server;

import java.security.Principal;
import java.util.Iterator;
import javax.security.auth.Subject;

/**
 * Carries the logged-on ServerRequest of a login in its Subject.
 */
public class ServerRequestPrincipal implements Principal
{
    private ServerRequest serverRequest_;

    public ServerRequestPrincipal(ServerRequest serverRequest)
    {
        serverRequest_ = serverRequest;
    }

    public String getName()
    {
        // The name has the form user@host, for example admin@server1.
        return serverRequest_.getUser() + "@" + serverRequest_.getHost();
    }

    public static ServerRequest getServerRequestFromSubject(Subject subject)
    {
        if (subject == null)
            return null;
        Iterator it = subject.getPrincipals(ServerRequestPrincipal.class).iterator();
        // With several such principals, the first one the set's iterator returns is used; the
        // result is null for a null subject or when there is none.
        return it.hasNext() ? ((ServerRequestPrincipal)it.next()).serverRequest_ : null;
    }
}
