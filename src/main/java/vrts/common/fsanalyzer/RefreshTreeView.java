package vrts.common.fsanalyzer;

import java.io.File;
import java.net.URLDecoder;
import java.util.Arrays;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import vrts.common.utilities.ResourceTranslator;

/**
 * Rebuilds the scan tree from the Scans directory: Scans / server / file system / scan / charts.
 * A file system folder is named by the URL-encoded file system name, a scan folder by its time.
 */
public class RefreshTreeView
{
	public void resetTreeModel()
	{
		String szScans = ResourceTranslator.translateDefaultBundle ("JhMFA_AzeScn", "Scans");
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)MyUserObject.getTreeNode (szScans);
		addScans (root);
		ServerData.defaultTreeModel = new DefaultTreeModel (root);
		ServerData.tree.setModel (ServerData.defaultTreeModel);
	}

	static File getScansDir()
	{
		return new File (ResourceTranslator.translateDefaultBundle ("JhMFA___Igb4", "Scans"));
	}

	/**
	 * Adds a node for each server, file system and scan of the Scans directory under root, and
	 * below each scan one leaf for each chart file it holds.
	 */
	static void addScans (DefaultMutableTreeNode root)
	{
		FileNames names = new FileNames();
		File[] servers = getFolders (getScansDir());
		for (int i = 0; i < servers.length; i++)
		{
			DefaultMutableTreeNode server = addNode (root, servers[i].getName(), servers[i], -1);
			File[] fileSystems = getFolders (servers[i]);
			for (int j = 0; j < fileSystems.length; j++)
			{
				String szName = fileSystems[j].getName();
				try
				{
					szName = URLDecoder.decode (szName, "UTF-8");
				}
				catch (Exception e)
				{}
				DefaultMutableTreeNode fileSystem = addNode (server, szName, fileSystems[j], -1);
				File[] scans = getFolders (fileSystems[j]);
				for (int k = 0; k < scans.length; k++)
				{
					DefaultMutableTreeNode scan = addNode (fileSystem, scans[k].getName(), scans[k], -1);
					for (int n = 0; n < names.getFileNames().length; n++)
					{
						File chart = new File (scans[k], names.getFileNames()[n]);
						if (chart.exists())
							addNode (scan, names.getShortNames()[n], chart, n);
					}
				}
			}
		}
	}

	static DefaultMutableTreeNode addNode (DefaultMutableTreeNode parent, String szName, File file, int nChart)
	{
		DefaultMutableTreeNode node = new DefaultMutableTreeNode (new MyUserObject (szName, file, nChart));
		parent.add (node);
		return node;
	}

	static File[] getFolders (File dir)
	{
		File[] files = dir.listFiles (new java.io.FileFilter() {
			public boolean accept (File f)
			{
				return f.isDirectory();
			}
		});
		if (files == null)
			return new File[0];
		Arrays.sort (files);
		return files;
	}
}
