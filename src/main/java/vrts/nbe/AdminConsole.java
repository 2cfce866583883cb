/*
 * Starts the administration console and, after login, decides whether the user has administrator
 * rights before opening the main frame. main runs library and standalone setup, then starts the
 * login. loginComplete receives the authenticated Subject and wraps it in a MyUIArgumentSupplier.
 * It hands that supplier to each server agent it queries: the role-based security agent for admin
 * rights and the host agent for the host type. The admin flag goes into the NBEFrame and gates the
 * domain-controller lookup, while the login status line gains dots as each step finishes.
 */
package vrts.nbe;

import javax.security.auth.Subject;

import vrts.common.server.ConnectionPrincipal;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.VMangle;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.AppsPermission;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.icache.GlobalAttrPortal;
import vrts.nbu.admin.icache.HostGenderAgent;
import vrts.nbu.admin.icache.HostGenderInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RoleBasedSecurityAgent;
import vrts.nbu.admin.icache.ServerPacket;

/*
 * Main class of the admin console.
 */
public class AdminConsole extends JavaPresentationLayer implements LoginFrame.LoginClient {
    /**
     * The persistence base name of admin console.
     */
    public static final String PERSISTENCE_NAME = "vrts.nbe.AdminConsole";

    /**
     * The constructor of admin console.
     */
    public AdminConsole() {
        super(PERSISTENCE_NAME);
    }

    /**
     * Standalone entry point: initializes and shows the login.
     */
    public static void main(String[] args) {
        // Any Throwable during startup, Errors included, is printed and ends the JVM with exit
        // status 1.
        try {
            VMangle.init();
            AdminConsole console = new AdminConsole();
            console.standaloneInit();
            console.initiateLogin();
        } catch (Throwable e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * @see     vrts.nbe.JavaPresentationLayer#loginComplete
     */
    public void loginComplete(Subject subject) {
        super.loginComplete(subject);

        ConnectionPrincipal cp = vrts.common.utilities.AuthenticationUtil.getConnectionPrincipal(subject);
        final String st_Reading_Host_Info = vrts.nbe.LocalizedConstants.LB_Reading_Host_Information;
        showLoginStatus(st_Reading_Host_Info);
        atConnectionToServer(subject);

        MyUIArgumentSupplier uiArgSupplier = new MyUIArgumentSupplier(this, subject);
        RoleBasedSecurityAgent rb = new RoleBasedSecurityAgent(uiArgSupplier);
        ServerPacket pkt = null;
        boolean isAdmin = false;
        // isAdmin stays false when the security query returns null or a nonzero status. Otherwise
        // an NBAC configuration means admin outright, enhanced authentication asks the agent about
        // this user, and with neither one the application permissions decide.
        pkt = rb.getVxssInfo();
        if (pkt != null && pkt.getStatusCode() == 0) {
            if(rb.isNbacConfigured(pkt))
                isAdmin = true;
            else if(rb.isEnhAuthConfigured(pkt))
                isAdmin = rb.hasEnhAuthAdminPrivileges(pkt);
            else {
                AppsPermission ap = new AppsPermission(uiArgSupplier);
                isAdmin = ap.hasAdminPrivileges();
            }
        }

        String st_temp;
        // The status text grows step by step. From a base text T it shows T., then T... for an
        // administrator, then two more dots after the host check, ending at T..... for an
        // administrator or T... otherwise.
        showLoginStatus(st_temp = st_Reading_Host_Info + ".");

        if (isAdmin) {
            showLoginStatus(st_temp += "..");
        }

        //show NBEFrame
        NBEFrame frame = new NBEFrame(subject, null, cp.getLoginHostName(), isAdmin);

        HostGenderInfo hostGenderInfo = null;
        HostGenderAgent hostGenderAgent =
                new HostGenderAgent(uiArgSupplier);
        ServerPacket pSP2 = null;
        // The host info is looked up for the supplier's login host name. Only a zero status is
        // used, and then the first object is taken as the HostGenderInfo.
        pSP2 = hostGenderAgent.getHostGenderInfo(uiArgSupplier.getServerName(), false);
        if (pSP2.getStatusCode()== 0) {
            hostGenderInfo = (HostGenderInfo)(pSP2.getObjects()[0]);
        }
        // host type used when no host information is available
        int genderType = 2;
        if (hostGenderInfo != null)
            genderType = hostGenderInfo.getHostType();
        // Only host type 0 leads to the global-attribute lookup, and only for an administrator is
        // the domain-controller flag copied onto the connection principal. With no host info the
        // type stays 2 and this step is skipped.
        if (genderType == 0) {
            GlobalAttrPortal gap = PortalControl.getServerPortal(frame.nbeMain).getGlobalAttrPortal();
            if (isAdmin) {
                try {
                    cp.setDC(gap.getGlobalAttributes(cp.getLoginHostName()).isDC);
                } catch (PortalException e) {
                    // A PortalException is only printed to standard output, so the console still
                    // opens without the domain-controller flag being set.
                    String msg = "AdminConsole:Could not properly initialize - " + e.getMessage();
                    System.out.println(msg);
                }
            }
        }
        showLoginStatus(st_temp += "..");

        // The main frame is shown before the login window is disposed, and focus then moves to the
        // frame and its default component.
        frame.setVisible(true);
        disposeLogin();

        //puts focus on Console tree
        frame.requestFocus();
        frame.nbeMain.setDefaultFocus();
    }

    /** INTERNAL METHODS */
    /**
     * @see     vrts.nbe.JavaPresentationLayer#getLoginAppID
     */
    String getLoginAppID() {
        return "AdminConsole";
    }

    /**
     * @see     vrts.nbe.JavaPresentationLayer#getLoginTitle
     */
    String getLoginTitle() {
        return vrts.nbu.LocalizedConstants.ST_NetBackup_Administration;
    }

    /**
     * @see     vrts.nbe.JavaPresentationLayer#getLoginHelpSet
     */
    String getLoginHelpSet() {
        return "Main";
    }

    /**
     * @see     vrts.nbe.JavaPresentationLayer#getLoginIconPath
     */
    String getLoginIconPath() {
        return vrts.LocalizedConstants.GF_IconAdministration;
    }

    /**
     * @see     vrts.nbe.JavaPresentationLayer#getLoginText
     */
    String getLoginText() {
        return vrts.nbu.admin.LocalizedConstants.LB_AdminLogin_text;
    }

    /**
     * @see     vrts.nbe.JavaPresentationLayer#getLoginHostName
     */
    String getLoginHostName() {
        return getDefaultLoginServerName();
    }

    /**
     * A ServerException from Troubleshooter setup is printed and not rethrown, so loginComplete
     * carries on.
     */
    public void atConnectionToServer(Subject subject) {
        try {
            Troubleshooter.initTroubleshooter(subject);
        }
        catch (ServerException e) {
            e.printStackTrace();
        }        
    }

    /**
     * This is the UIArgumentSupplier class for the AdminConsole side.
     * It extends UIArgumentSupplierAdapter, and it is
     * to be passed to all Agents or whatever object that will need
     * a UIArgumentSupplier
     */

    static class MyUIArgumentSupplier extends UIArgumentSupplierAdapter {
        /**
         * sr and cp are read from the Subject once, in the constructor. getServerName asks cp for
         * the login host name on each call.
         */
        private ServerRequest sr;
        private Subject subject;
        private ConnectionPrincipal cp;
        private final AdminConsole adminConsole;

        public MyUIArgumentSupplier(AdminConsole whichAdconsole, Subject whichSubject) {
            adminConsole = whichAdconsole;
            sr = null;
            subject = whichSubject;
            //get my ServerRequestPrincipal
            sr = vrts.common.server.ServerRequestPrincipal.getServerRequestFromSubject(subject);
            //get connection principal to obtain server name
            cp = vrts.common.utilities.AuthenticationUtil.getConnectionPrincipal(subject);
        }
        public Subject getSubject() {
            return subject;
        }
        public ServerRequest getServerRequest() {
            return sr;
        }
        public String getServerName() {
            return cp.getLoginHostName();
        }
    } // end class MyUIArgumentSupplier
}
