package vrts.nbe;

import java.awt.EventQueue;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.prefs.Preferences;
import javax.security.auth.Subject;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AuthenticationUtil;

/**
 * Base of the programs that log in to a server: shows their login window and keeps, under
 * their persistence name, the host and user of the last login.
 */
public abstract class JavaPresentationLayer implements LoginFrame.LoginClient
{
    private static boolean standalone_ = false;

    private Preferences prefs_;
    private LoginFrame loginFrame_ = null;

    public JavaPresentationLayer(String persistenceName)
    {
        prefs_ = Preferences.userRoot().node(persistenceName.replace('.', '/'));
    }

    /**
     * The program runs on its own: it ends when its last window closes.
     */
    public void standaloneInit()
    {
        standalone_ = true;
    }

    static boolean isStandalone()
    {
        return standalone_;
    }

    public void initiateLogin()
    {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                loginFrame_ = new LoginFrame(JavaPresentationLayer.this, getLoginTitle(), getLoginText(),
                    getLoginIconPath(), getLoginHelpSet(), getLoginHostName(),
                    prefs_.get(getLoginAppID() + ".user", System.getProperty("user.name")));
                loginFrame_.setVisible(true);
            }
        });
    }

    /**
     * Keeps the host and user of the login for the next one.
     */
    public void loginComplete(Subject subject)
    {
        ServerRequest sr = AuthenticationUtil.getServerRequest(subject);
        prefs_.put(getLoginAppID() + ".host", sr.getHost());
        prefs_.put(getLoginAppID() + ".user", sr.getUser());
    }

    public void showLoginStatus(String status)
    {
        if (loginFrame_ != null)
            loginFrame_.setStatus(status, false);
    }

    public void disposeLogin()
    {
        if (loginFrame_ != null)
            loginFrame_.dispose();
        loginFrame_ = null;
    }

    /**
     * The host of the last login, else this machine.
     */
    public String getDefaultLoginServerName()
    {
        String host = prefs_.get(getLoginAppID() + ".host", null);
        if (host == null) {
            try {
                host = InetAddress.getLocalHost().getHostName();
            }
            catch (UnknownHostException e) {
                host = "";
            }
        }
        return host;
    }

    abstract String getLoginAppID();

    abstract String getLoginTitle();

    abstract String getLoginHelpSet();

    abstract String getLoginIconPath();

    abstract String getLoginText();

    abstract String getLoginHostName();
}
