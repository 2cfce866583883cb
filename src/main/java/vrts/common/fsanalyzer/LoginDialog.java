/*
 * Asks for a host, user and password in a modal option-pane dialog and, when the logon to that
 * host succeeds, runs the analysis on the panel given by setPanel. The connection settings and the
 * active ServerRequest live in static ServerData fields. create() writes the typed values there,
 * calls isCorrectPassword() to log on with them, and puts the old values back if it fails.
 * isCorrectPassword() is static and is also called by AnalyzeView before it shows its dialog.
 */
package vrts.common.fsanalyzer;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.ResourceTranslator;

public class LoginDialog extends javax.swing.JFrame implements java.awt.event.KeyListener {

	JPanel localViewArea = new JPanel();
	JOptionPane pane;
	Object options[];
	JDialog dialog;
	Object obj;

	JPanel InputPanel;

	javax.swing.JDesktopPane desktop;

	CommonLabel lblServer;
	CommonLabel lblPassword;
	CommonLabel lblLogin;
	
	CommonTextField tfServer;
	CommonTextField tfLogin;

	JPasswordField pfPassword;
	
	String szTitle;
	
	CommonImageButton blogin;
	CommonImageButton bcancel;

	/**
	 * The fields get this object as key listener, so Enter in any of them submits after validation
	 * (see keyReleased).
	 */
	public LoginDialog(){
		
	    String szTemp = ResourceTranslator.translateDefaultBundle("JhMFA_LgnTtl","Login");
		szTitle = new String(szTemp);

		InputPanel = new JPanel();
		InputPanel.setLayout(new GridLayout(6,1));

		desktop = new JDesktopPane();	

		String szText;
		
		szText = ResourceTranslator.translateDefaultBundle("JhMFA___Lgn2","Host name|H| ");
		lblServer = new CommonLabel(szText);
		
		szText = ResourceTranslator.translateDefaultBundle("JhMFA___Lgn3","Password|P| ");
		lblPassword = new CommonLabel(szText);
		
		szText = ResourceTranslator.translateDefaultBundle("JhMFA___Lgn4","User|U| ");
		lblLogin = new CommonLabel(szText);

		tfServer = new CommonTextField(20);
		tfServer.setPreferredSize(new Dimension(300,30));
		tfServer.setBackground(Color.white);
		tfServer.addKeyListener(this);

		tfLogin = new CommonTextField(20);
		tfLogin.setPreferredSize(new Dimension(300,30));
		tfLogin.setBackground(Color.white);
		tfLogin.addKeyListener(this);

		pfPassword = new JPasswordField(20);
		pfPassword.setPreferredSize(new Dimension(300,30));

		lblServer.setLabelFor(tfServer);
		lblLogin.setLabelFor(tfLogin);
		lblPassword.setLabelFor(pfPassword);
		
		pfPassword.setBackground(Color.white);
		pfPassword.addKeyListener(this);
	}

	public void setPanel(JPanel p)
	{
		localViewArea = p;
	}
	
	/**
	 * Overrides JFrame.setTitle to store only the text for the dialog that create() makes; the
	 * frame's own title is not changed.
	 */
	public void setTitle(String s)
	{
		szTitle = s;
	}
	
	/**
	 * Checks host, user and password in that order and reports only the first empty one in a
	 * message box, returning false; a value made of spaces counts as filled.
	 */
	boolean ValidateInput()
	{
		String szTitleFailed = ResourceTranslator.translateDefaultBundle("JhMFA_ULgn67","Unable to Login.");
		String szServer = new String(tfServer.getText());
		String szLogin = new String(tfLogin.getText());
		String szPassword = new String(pfPassword.getPassword());
		String szMessage;
		
		if(szServer.length() <= 0){
			szMessage = ResourceTranslator.translateDefaultBundle("JhMFA__LgnIV","Invalid Host name.");
			JOptionPane.showMessageDialog(dialog, szMessage , szTitleFailed, JOptionPane.INFORMATION_MESSAGE); 
			return false;
		}
		
		if(szLogin.length() <= 0){
			szMessage = ResourceTranslator.translateDefaultBundle("JhMFA__LgnUr","Invalid User.");
			JOptionPane.showMessageDialog(dialog, szMessage , szTitleFailed, JOptionPane.INFORMATION_MESSAGE); 
			return false;
		}
		
		if(szPassword.length() <= 0){
			szMessage = ResourceTranslator.translateDefaultBundle("JhMFA__LgnPs","Invalid Password.");
			JOptionPane.showMessageDialog(dialog, szMessage , szTitleFailed, JOptionPane.INFORMATION_MESSAGE); 
			return false;
		}

		return true;
	}
	/**
	 * Returns false on every path, on success as well as on failure or cancel; success shows only
	 * as the changed ServerData settings and the new analysis in the panel.
	 */
	public boolean create() {

		String szcancel;
		String szlogin;

		String szLoginFailedMsg = ResourceTranslator.translateDefaultBundle("JhMFA__Lgn66","Login failed."); 
		String szTitleFailed = ResourceTranslator.translateDefaultBundle("JhMFA_ULgn67","Unable to Login.");

		InputPanel.add(lblServer);
		InputPanel.add(tfServer);
		InputPanel.add(lblLogin);
		InputPanel.add(tfLogin);
		InputPanel.add(lblPassword);
		InputPanel.add(pfPassword);

		pane = new JOptionPane(InputPanel);

		szlogin = ResourceTranslator.translateDefaultBundle("JhMFA___Lgn5","Login|L|");
		szcancel = ResourceTranslator.translateDefaultBundle("JhMFA___Lgn6","Cancel|C|");
		blogin = new CommonImageButton(szlogin);
		bcancel = new CommonImageButton(szcancel);

		blogin.addActionListener(new SymAction());
		bcancel.addActionListener(new SymAction());

		options = new Object[2];
		options[0] = blogin;
		options[1] = bcancel;

		pane.setOptions(options);

		dialog = pane.createDialog(desktop, szTitle);
		
		dialog.addWindowListener(new loginWindowListener(this));
		
		dialog.setResizable(false);
		dialog.show();
		obj = pane.getValue();

		// Only a validated Login press or Enter sets the value to blogin; Cancel and closing the
		// window fall to the else branch, which just disposes the dialog.
		if(options[0] == obj)
		{
				dialog.dispose();
				// The old values are saved because isCorrectPassword() reads the ServerData
				// fields, so the new ones must be in place before it runs. For example, a typo in
				// the host leaves the previous host, user and password active after the failure
				// message.
				String PrvServerInfo = ServerData.szServer;
				String PrvLogInInfo = ServerData.szLogin;
				String PrvPasswordInfo = ServerData.szPassword;

				ServerData.szPassword = new String(pfPassword.getPassword());
				ServerData.szServer = tfServer.getText();
				ServerData.szLogin = tfLogin.getText();
				// On failure, restore the previous connection settings
				if(!isCorrectPassword())
				{
					JOptionPane.showMessageDialog(new JDesktopPane(), szLoginFailedMsg, szTitleFailed, JOptionPane.INFORMATION_MESSAGE); 
					ServerData.szServer = PrvServerInfo;
					ServerData.szLogin = PrvLogInInfo;
					ServerData.szPassword = PrvPasswordInfo;
					// The request to the failed host goes too; the next use logs on again.
					ServerData.server_request = null;
					return false;
				}
			
				// On success the analysis is started against the panel given by setPanel; if
				// setPanel was never called, this is the empty panel made at construction.
				AnalyzeMaster aze = new AnalyzeMaster();
				aze.setPanel(localViewArea);
				aze.create();
			
				// update Result View
				localViewArea.updateUI();
				

		} else {
			    dialog.dispose();
		}
		return false;

	}
	/**
	 * Logs on with the current ServerData host, user and password and reports the outcome through
	 * StatusMessages and a wait cursor on ServerData.mApplet. A host equal to the translated
	 * localhost name, case ignored, skips the logon and returns true.
	 */
	public static boolean isCorrectPassword() {
		boolean ret = true;
		ServerRequestPacket packet = null;
		String LocHost = null;
		StatusMessages msg = null;
		java.awt.Cursor defaultCursor = null;
		java.awt.Cursor newCursor = null;
		
		LocHost = ResourceTranslator.translateDefaultBundle("JhMFA_AzLHst","localhost");
		
		msg = new StatusMessages();
		msg.setStatus(6);
		
    	defaultCursor = java.awt.Cursor.getDefaultCursor();
    	newCursor = new java.awt.Cursor(Cursor.WAIT_CURSOR);
    	ServerData.mApplet.setCursor(newCursor);
    	
		// Log on only when the server is not the local host
		if (!ServerData.szServer.equalsIgnoreCase(LocHost))
	    {
    			// Any existing request is stopped and dropped before a new one is made, so
    			// ServerData holds at most one ServerRequest; when this method returns, it holds
    			// the new request even if the logon failed.
    			if (ServerData.server_request != null)
    			{
				// Stop interface with FileServerIntf 
				ServerData.server_request.StopServerIntf(true);
				ServerData.server_request = null;
    			}
				ServerData.server_request = new ServerRequest(ServerData.szLogin , ServerData.szPassword , ServerData.szServer , 13722);

				packet = new ServerRequestPacket();

    			// Any exception from Logon() only makes the result false; it is not passed on.
    			try
    			{
    			packet = ServerData.server_request.Logon();
    			}	
    			catch(ServerException e){
    			ret = false;
    			}
    			catch(Exception ex){
    			ret = false;
    			}
   				if (packet.statusCode != 0)
   				{
   					ret = false;
   				}
		}
		// The cursor is restored before the result is reported: status 7 on success, 8 on failure.
		ServerData.mApplet.setCursor(defaultCursor);
		if (ret)
			msg.setStatus(7);
		else
			msg.setStatus(8);
		
		return ret;
	}

	public void keyPressed(KeyEvent e){}
	public void keyTyped(KeyEvent e){}
	public void keyReleased(KeyEvent e)
	{
		// Enter is checked on key release in any of the three fields; invalid input shows the
		// validation message and keeps the dialog open.
		if(e.getKeyChar()== '\n' && ValidateInput())
			pane.setValue(blogin);
	}

	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == blogin) {
				if(ValidateInput())
					pane.setValue(blogin);
			}
			else {
				// Any source other than blogin cancels; setting bcancel closes the dialog, and
				// create() sees no login.
				pane.setValue(bcancel);
			}
		}

	} //end inner class
	
	static class loginWindowListener extends WindowAdapter
	{
		
		boolean focusSet;
		private final LoginDialog owner;
		
		loginWindowListener(LoginDialog loginDialog)
		{
			
			owner = loginDialog;
			focusSet = false;
		}
  /**
   * Puts the focus in the host field once the dialog window has opened.
   */
  public void windowOpened(WindowEvent e)
  {
  	owner.tfServer.requestFocus();
  }
	}

}
