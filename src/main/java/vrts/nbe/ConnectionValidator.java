/*
 * Decides whether the user behind a Subject may administer a server, and shows an error dialog
 * when not. userAuthorized first checks that the server's release number reaches
 * COMPATIBLE_VERSION. Only then does it check privileges through the role-based security info,
 * falling back to application permissions for the selected console node. Each failing check writes
 * errMsg, which userAuthorized displays. The UIArgSup built in the constructor carries the
 * Subject, server name and dialog owner frame to every agent.
 */
package vrts.nbe;

import java.awt.Frame;

import javax.security.auth.Subject;

import vrts.common.launch.ContextConstants;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.AppsPermission;
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.admin.icache.HostGenderAgent;
import vrts.nbu.admin.icache.HostGenderInfo;
import vrts.nbu.admin.icache.RoleBasedSecurityAgent;
import vrts.nbu.admin.icache.ServerPacket;

public class ConnectionValidator
	implements ContextConstants, AppsPermissionConstants,
		vrts.nbu.LocalizedConstants
{
/**
 * Minimum accepted server release number: 449999 is rejected, while 450000 and above pass.
 */
private int COMPATIBLE_VERSION = 450000;
UIArgSup        uiArgSup = null;
String errMsg = null;

public ConnectionValidator(Subject subject, String serverName, Frame frame)
	{
	//get all the info that is needed from caller
	uiArgSup = new UIArgSup(this, subject, serverName, frame);
	}

//check if the user has admin privileges
public boolean userAuthorized(int selectedNodeId)
	{
	final boolean rv = false;
	
	boolean isAdmin = false;
	
	//check if server release is supported
	//check if user is admin
	isAdmin = isMasterServer();
	// The privilege check runs only if the release check passed, so errMsg holds the message of
	// the first check that failed.
	if (isAdmin)
		isAdmin = hasAdminPrivileges(selectedNodeId);
	if (!isAdmin)
		{
		AttentionDialog dlg = new AttentionDialog(uiArgSup.getFrame(), errMsg,  vrts.nbu.LocalizedConstants.ST_NetBackup_Administration);
		dlg.setSize(425, 125);
		AttentionDialog.resizeDialog(dlg);
		dlg.setVisible(true);
		dlg.dispose();
		}
	return isAdmin;
	}
	
	//check if server release is at least COMPATIBLE_VERSION
private boolean isMasterServer()
	{
	boolean rv = false;
	
	HostGenderAgent hostGenderAgent =
			new HostGenderAgent(uiArgSup);
	ServerPacket packet = hostGenderAgent.getHostGenderInfo(false);
	if (packet.getStatusCode()== 0)
		{
		//Get host info
		HostGenderInfo hostInfo = (HostGenderInfo)(packet.getObjects()[0]);
		if (hostInfo.getReleaseNumber() < COMPATIBLE_VERSION)
			{
			errMsg = Util.format(LocalizedConstants.FMT_Back_Level_Not_Supported_Error_Msg,
					new String[] {uiArgSup.getServerName()});
			}
		else 
			rv = true;
		}
	else
		{
		String[] msgs = packet.getMessages();
		// A failed query may carry no messages, so a one-element array keeps msgs[0] valid. The
		// error then names the server, the first message and the status code.
		if (msgs == null || msgs.length == 0)
			msgs = new String[] {""};
		errMsg = Util.format(LocalizedConstants.FMT_Connection_Error,
								new String[] {uiArgSup.getServerName(), msgs[0],
										String.valueOf(packet.getStatusCode())});
		}
	return rv;
	}

private boolean hasAdminPrivileges(int selectedNodeId)
	{
	boolean rv = false;
	
	RoleBasedSecurityAgent agent = new RoleBasedSecurityAgent(uiArgSup);
	//get the VXSS collective info
	ServerPacket serverPacket = agent.getVxssInfo();
	// A null packet produces the role-based security error with the unknown and null-packet texts
	// in place of a status code and message.
	if (serverPacket != null)
		{
		if (serverPacket.getStatusCode() == 0)
			{
			Object[] objects = serverPacket.getObjects();
			// Index 6 is tested first, and true grants access at once. Next comes index 4, the
			// branch the code marks as NBAC mode, which then needs index 2 to be true. With both
			// false, the selected node's application permissions decide.
			if (((Boolean)objects[6]).equals(Boolean.TRUE))
				rv = true;
			else if (((Boolean)objects[4]).equals(Boolean.TRUE))
				{
				//we are in NBAC mode so only administrators are allowed to log on
				if (((Boolean)objects[2]).equals(Boolean.FALSE))
					{
					errMsg = Util.format(LocalizedConstants.FMT_Not_Admin_Error_Msg,
							new String[] {uiArgSup.getServerName()});
					}
				else
					rv = true;
				}	
			else 
				{
				//otherwise check the application permissions for the selected node
				rv = hasContextPrivileges(selectedNodeId);
				}
			}
		else
			{
			String[] msgs = serverPacket.getMessages();
			if (msgs == null || msgs.length == 0)
				msgs = new String[] {""};
			errMsg = Util.format(vrts.common.launch.LocalizedConstants.FMT_Role_Based_Security_Error_Msg,
					new String[] {String.valueOf(serverPacket.getStatusCode()), msgs[0]});
			}
		}
	else
		{
		errMsg = Util.format(vrts.common.launch.LocalizedConstants.FMT_Role_Based_Security_Error_Msg,
			new String[] {vrts.common.launch.LocalizedConstants.Unknown_Msg, vrts.common.launch.LocalizedConstants.Null_Packet_Returned_Msg});
		}
	return rv;
	}
	
private boolean hasContextPrivileges(int selectedNodeId)
{
	boolean privs = true;
	String sMsg = null;


	AppsPermission ap = new AppsPermission(uiArgSup);
	// Node 1 needs application 6, node 2 needs application 0, and nodes 3 and 4 need application
	// 5. Any other id, 0 included, passes if any of applications 0, 1, 2, 4, 5, 6, 8 or 10 is
	// allowed. For example, a user allowed only application 8 passes for node 0 but fails for node
	// 2.
	if (selectedNodeId == 1)
	{
		privs = ap.isAppAuthorized(6);
		sMsg = LocalizedConstants.TR_Device_Monitor;
	}
	else if (selectedNodeId == 2)
	{
		privs = ap.isAppAuthorized(0);
		sMsg = LocalizedConstants.TR_Media_and_Device_Management;
	}
	else if (selectedNodeId == 3 || selectedNodeId == 4)
	{
		privs = ap.isAppAuthorized(5);
		sMsg = LocalizedConstants.TR_Activity_Monitor;
	}
	else 
	{
		privs = ap.isAppAuthorized(0) 
			|| ap.isAppAuthorized(1) 
			|| ap.isAppAuthorized(2) 
			|| ap.isAppAuthorized(4)
			|| ap.isAppAuthorized(5)
			|| ap.isAppAuthorized(6)
			|| ap.isAppAuthorized(8)
			|| ap.isAppAuthorized(10);
	}
	if (!privs) {
		// Node 0 gets the general no-privileges message, while other nodes get a message naming
		// the denied area and the server.
		if(0 == selectedNodeId) {
			errMsg = Util.format(vrts.common.launch.LocalizedConstants.FMT_No_Admin_Privileges_Msg,
					uiArgSup.getServerName());
		}
		else {
			errMsg = Util.format(vrts.common.launch.LocalizedConstants.FMT_Cant_Admin_Context_Msg,
					new String[] {sMsg, uiArgSup.getServerName()});
		}
	}
	return privs;
}

private static class UIArgSup extends UIArgumentSupplierAdapter {
	ServerRequest sr;
	Subject subject;
	String serverName;
	Frame frame;
	private final ConnectionValidator connVal;

	/**
	 * The ServerRequest is looked up from the Subject once here, while serverName and the dialog
	 * owner frame come straight from the caller.
	 */
	public UIArgSup(ConnectionValidator connectionValidator, Subject whichSubject, String whichServerName, Frame whichFrame) {
		connVal = connectionValidator;
		sr = null;
		serverName = null;
		frame = null;
		subject = whichSubject;
		//get my ServerRequestPrincipal
		sr = vrts.common.server.ServerRequestPrincipal.getServerRequestFromSubject(subject);
		serverName = whichServerName;
		frame = whichFrame;
	}

	public Frame getFrame() {
		return frame;
	}
	public Subject getSubject() {
		return subject;
	}
	public ServerRequest getServerRequest() {
		return sr;
	}
	public String getServerName() {
		return serverName;
	}
} // end class UIArgSup

}
