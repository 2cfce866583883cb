package vrts.common.fsanalyzer;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.SystemStrings;

/**
 * Panel holding a scrollable list of file system names for the server in ServerData.szServer.
 * create() fills it, and callers need create() to have run before using the list.
 */
class FileSystemList extends JPanel 
{
	String[] pszFileSystems;
	JList		list;
	JVScrollPane pane;

	public FileSystemList ()
	{
		// The host from the UI argument's server request replaces ServerData.szServer. Without
		// g_uiarg the existing value is kept.
		if (ServerData.g_uiarg != null)
		{
			String szHost = ServerData.g_uiarg.getServerRequest().getHost();
			ServerData.szServer = szHost;
		}
	}

	public void create()
	{
		// This must run before the JList is built, because the list is constructed from
		// pszFileSystems.
		getFileSystemsForServer();
		list = new JList (pszFileSystems);
		// Other classes reach the list through ServerData.list, so each create() (including via
		// resetList) publishes the new instance.
		ServerData.list = list;	
		list.setVisibleRowCount (7);
		pane = new JVScrollPane (list);
		
		FocusedLineBorder b = new FocusedLineBorder(getBackground(), list, pane);
        pane.setBorder(new CompoundBorder(b, pane.getBorder()));
        list.setBackground(Color.white);
		
		add (pane);
	}
		
	/*
	 * depending on the server where this filesystem statistics are supposed to be
	 * gathered from, this function calls the appropriate function that 
	 * returns a list of fs names for that server. The server specific
	 * functions are getLocalFileSystems() and getRemoteFileSystems()
	 *
	 * the server name is stored in szServer (ServerData.java)
	 * and the list of filesystems are stored in pszFileSystems from this object
	 */
	public void getFileSystemsForServer ()
	{
		// ServerData.szServer must be non-null here. An empty name is treated as the translated
		// localhost name, and ServerData.szServer is updated to match.
		String szMyServer = new String (ServerData.szServer);
		String szHost = ResourceTranslator.translateDefaultBundle("JhMFA_FsList", "localhost");
		/* by default the server name could be empty, in that case assume that it is localhost and set
		   ServerData.szServer also to localhost
		 */
		if (szMyServer.length() <= 0)
		{
			ServerData.szServer = szHost;
			szMyServer = szHost;
		}
		
		/* if null again set it to localhost */
		if (szMyServer == null)
		{
			ServerData.szServer = szHost;
			szMyServer = szHost;
		}

		/* szMyServer is NOT null. Check if it local or remote */
		if (szMyServer.equalsIgnoreCase (szHost))
		{
			/* check if fslist.dat exists and delete it if so */
			File f = new File ("fslist.dat");
			// fslist.dat is looked up in the current working directory and removed before a local
			// run.
			if (f.exists())
				f.delete();
			
			/* if localhost is the host, execute the command line to list local filesys */
			getLocalFileSystems ();
		}
		else
			/* if not localhost, assume that it is remote and use the netbackup client 
			   installed on the machine and execute the command line on the remote machine */
			getRemoteFileSystems();
	}
	
	/* function to call the exe that does the statistic gathering on the machine localhost .The list
	 * will have filesystem names for the machine */

	public void getLocalFileSystems ()
	{
		Vector vFileSystems = new Vector ();
		String pszCommandLine [] = new String [3];
		
		SystemStrings	sys_strings = new SystemStrings (false);
		
		String szSep = sys_strings.getFileSeparator ();

		Process p = null;
		if (szSep.equals ("\\"))
		{			
			/* get to the working dir and find the fsanalyze.exe and execute it */
			String szWorkingDir = sys_strings.getCurrentDirectory();
			String szFSAnalyze = "fsanalyze.exe";

			if (sys_strings.getOS() == 1)
			{
				pszCommandLine [0] = "start";
				pszCommandLine [1] = "/m";
			}
			else
			{
				pszCommandLine [0] = "cmd.exe /c start";
				pszCommandLine [1] = "/min";
			}
			// Element 2 holds the executable path on either branch, and it is the only element
			// passed to exec.
			pszCommandLine [2] = szWorkingDir + szSep + szFSAnalyze;
		}
		else
		{
			/* get to the netbackup bin dir and find fsanalyze and execute it */
			String szWorkingDir = "/usr/openv/netbackup/bin";
			String szFSAnalyze = "fsanalyze ";
			
			pszCommandLine [0] = "/bin/sh";
			pszCommandLine [1] = "-c";
			pszCommandLine [2] = szWorkingDir + "/" + szFSAnalyze;
		}

		try
		{
			p = Runtime.getRuntime().exec (pszCommandLine [2]);
			// Output is read before waiting for the process to exit. Any exception leaves whatever
			// lines were read so far, possibly none.
			
			InputStream in = p.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;
			while ((strLine = br.readLine()) != null)   {
				// strLine is a filesystem name
				vFileSystems.addElement (strLine);
			}
			// Close the input stream
			br.close();
			in.close();
			p.waitFor();
		}
		catch (Exception e)	{}

		
		// A failed or silent run yields a zero-length array, so the list shows no entries.
		pszFileSystems = new String [vFileSystems.size()];

		for (int i = 0; i < vFileSystems.size(); i++)
			pszFileSystems[i] = (String)vFileSystems.elementAt(i);
	}
	
	/*
	 * function that connects to the remote machine using the NetBackup client and
	 * executes the command line to list fs.
	 */
	public void getRemoteFileSystems ()
	{
		ServerRequestPacket	packet = new ServerRequestPacket ();

		// do the logon to server only if server request is null. The following will create 
		// a new server request object and logon after filling in values of ServerData.
		if (ServerData.server_request == null)
		{	
			if (ServerData.g_uiarg != null )
			{
				// set the values for the server access parameters.
				ServerData.szLogin = ServerData.g_uiarg.getServerRequest().getUser();
				ServerData.szPassword = ServerData.g_uiarg.getServerRequest().getPassword();
				ServerData.szServer = ServerData.g_uiarg.getServerRequest().getHost();
			}

			// Logon happens only once. Later calls reuse ServerData.server_request, with
			// credentials taken from g_uiarg when present and otherwise from the current
			// ServerData values.
			ServerData.server_request = new ServerRequest (ServerData.szLogin, ServerData.szPassword, ServerData.szServer, 13722) ;

			try
			{
				packet = ServerData.server_request.Logon ();
			}
			catch (ServerException e)
			{
				ServerData.server_request = null;
				pszFileSystems = new String [0];
				return;
			}
		}
		
		try
		{
			String szCommand = "/usr/openv/netbackup/bin/fsanalyze";
			// If the command throws, the list is left empty.
			packet = ServerData.server_request.execCommand (szCommand, true);
		}
		catch (ServerException e)
		{
			pszFileSystems = new String [0];
			return;
		}

		/* copy the data from server packet to pszFileSystems */
		
		pszFileSystems = new String [packet.dataFromServer.length];

		for (int i = 0; i < packet.dataFromServer.length; i++)
			pszFileSystems[i] = packet.dataFromServer[i];
	}
	
	public String getFirstSelectedItem ()
	{
		// At least one item must be selected. With none, index 0 is out of bounds and this throws.
		int iIndices[] = list.getSelectedIndices();
		String item = (String)list.getModel().getElementAt (iIndices [0]);		
		return item;
	}

	public String [] getSelectedFileSystems ()
	{
		// With nothing selected this shows a message and returns null, so callers must check for
		// null.
		int iIndices[] = list.getSelectedIndices();
		if (iIndices.length == 0)
		{
			JOptionPane.showMessageDialog (new JDesktopPane(), ResourceTranslator.translateDefaultBundle("JhMFA___fsl2", "No file systems are selected to be analyzed.  Please select one or more file systems to analyze."), ResourceTranslator.translateDefaultBundle("JhMFA___fsl3", "Select Filesystem"), JOptionPane.INFORMATION_MESSAGE);
			return null;
			
		}

		String [] selectedItems = new String [iIndices.length];
		for (int i = 0; i < iIndices.length; i++)
			selectedItems[i] = (String)list.getModel().getElementAt (iIndices [i]);
		return selectedItems;
	}
	
	// whenever we need to reset the list, this function can be called
	public void resetList ()
	{
		// Removing the old scroll pane first keeps create() from adding a second one. The file
		// system list is fetched again.
		this.removeAll();
		create ();
		updateUI();
	}
	
	public JList getList ()
	{
		return list;	
	}
	
	public void selectItem ()
	{
		// This selects the first entry only when the list is nonempty and nothing is selected yet,
		// so an existing selection is kept.
		if (list.getModel().getSize() > 0)
		{
			if (list.getSelectedIndices().length <= 0)
				list.setSelectedIndex (0);
		}
	}
}
