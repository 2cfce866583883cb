package vrts.common.server;

import java.security.Principal;

/**
 * The connection a login made: the host the user logged in to and the user name. Kept in the
 * login's Subject.
 */
public class ConnectionPrincipal implements Principal
{
    private String loginHostName_;
    private String userName_;
    private boolean dc_ = false;

    public ConnectionPrincipal(String loginHostName, String userName)
    {
        loginHostName_ = loginHostName;
        userName_ = userName;
    }

    public String getName()
    {
        return userName_ + "@" + loginHostName_;
    }

    public String getLoginHostName()
    {
        return loginHostName_;
    }

    public void setDC(boolean dc)
    {
        dc_ = dc;
    }
}
