/*
 * Adds the scans under the root of ServerData.defaultTreeModel through RefreshTreeView.addScans
 * and reloads the model. It then expands and scrolls to each folder node whose file is the folder
 * holding szFileName, that is, the scan of the chart.
 */
package vrts.common.fsanalyzer;

import java.io.File;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Fills the fresh scan tree from the Scans directory and opens the scan that holds the given
 * chart file.
 */
public class MyTreeExpander
{
	String szFileName = new String();

	public void setFileName (String szFileName)
	{
		this.szFileName = szFileName;
	}

	public void create()
	{
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)ServerData.defaultTreeModel.getRoot();
		RefreshTreeView.addScans (root);
		ServerData.defaultTreeModel.reload();

		// Both sides are compared as absolute files, so a relative chart path still matches the
		// tree's folders. Only folder nodes, with nChart < 0, are considered.
		File scan = new File (szFileName).getAbsoluteFile().getParentFile();
		for (Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements(); )
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)e.nextElement();
			MyUserObject object = (MyUserObject)node.getUserObject();
			if (object.nChart < 0 && object.fFile.getAbsoluteFile().equals (scan))
			{
				TreePath path = new TreePath (node.getPath());
				ServerData.tree.expandPath (path);
				ServerData.tree.scrollPathToVisible (path);
			}
		}
	}
}
