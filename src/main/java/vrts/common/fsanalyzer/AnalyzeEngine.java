package vrts.common.fsanalyzer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Scans one file system: runs "fsanalyze <file system>" on the server (on this machine when the
 * server is the local host), keeps its output as data.dat in a new scan folder
 * Scans/<server>/<file system>/<time> and splits it there into the chart files.
 */
public class AnalyzeEngine extends Thread
{
	/** The number of scan threads that have ended. */
	public static int nThreadsComplete = 0;
	/** The "Total Size of Files by Size" chart file of the last scan that ended. */
	public static String szFilename = new String();

	String szFileSystem;

	public AnalyzeEngine (String szFileSystem)
	{
		this.szFileSystem = szFileSystem;
	}

	public void run()
	{
		try
		{
			String szFile = scan();
			synchronized (AnalyzeEngine.class)
			{
				szFilename = szFile;
				ServerData.szLastChartPath = szFile;
			}
		}
		catch (Exception e)
		{
			String szFormat = ResourceTranslator.translateDefaultBundle ("JhMFA_AzeErr", "Unable to scan {0}: {1}");
			JOptionPane.showMessageDialog (null, Util.format (szFormat, new String[] { szFileSystem, e.getMessage() }),
				ResourceTranslator.translateDefaultBundle ("JhMFA_AzeOp3", "Analyze"), JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			synchronized (AnalyzeEngine.class)
			{
				nThreadsComplete++;
			}
		}
	}

	String scan() throws Exception
	{
		String[] pszLines;
		String szLocalHost = ResourceTranslator.translateDefaultBundle ("JhMFA_FsList", "localhost");
		if (ServerData.szServer.equalsIgnoreCase (szLocalHost))
		{
			Process p = Runtime.getRuntime().exec (new String[] { "fsanalyze", szFileSystem });
			BufferedReader br = new BufferedReader (new InputStreamReader (p.getInputStream()));
			Vector vLines = new Vector();
			for (String szLine; (szLine = br.readLine()) != null; )
				vLines.addElement (szLine);
			br.close();
			if (p.waitFor() != 0)
				throw new Exception ("fsanalyze " + p.exitValue());
			pszLines = new String [vLines.size()];
			vLines.copyInto (pszLines);
		}
		else
		{
			ServerRequestPacket packet = ServerData.server_request.execCommand ("fsanalyze \"" + szFileSystem + "\"", true);
			if (packet.statusCode != 0)
				throw new Exception (packet.errorMessage);
			pszLines = packet.dataFromServer;
		}

		File dir = new File (new File (new File (RefreshTreeView.getScansDir(), ServerData.szServer),
			URLEncoder.encode (szFileSystem, "UTF-8")), new SimpleDateFormat ("yyyy-MM-dd HH-mm-ss").format (new Date()));
		dir.mkdirs();
		File data = new File (dir, "data.dat");
		PrintWriter pw = new PrintWriter (new FileWriter (data));
		for (int i = 0; i < pszLines.length; i++)
			pw.println (pszLines[i]);
		pw.close();

		DataFiles dataFiles = new DataFiles();
		dataFiles.setInputFile (data.getPath());
		dataFiles.setPath (dir.getPath());
		dataFiles.createDataFiles();
		return new File (dir, new FileNames().getFileNames()[1]).getPath();
	}
}
