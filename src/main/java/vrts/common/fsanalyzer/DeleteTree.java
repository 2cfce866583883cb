package vrts.common.fsanalyzer;

import java.awt.Container;
import java.awt.Frame;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Edit > Delete: after a confirmation, deletes the folder of the selected node of the scan tree
 * (a server, a file system or a scan; a chart stands for its scan) with all the scans in it.
 */
public class DeleteTree
{
	public void onDelete()
	{
		TreePath path = ServerData.tree.getSelectionPath();
		if (path == null || path.getPathCount() < 2)
			return;
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
		if (((MyUserObject)node.getUserObject()).nChart >= 0)
			node = (DefaultMutableTreeNode)node.getParent();
		MyUserObject object = (MyUserObject)node.getUserObject();

		Container cFrame = ServerData.mApplet;
		while (cFrame != null && !(cFrame instanceof Frame))
			cFrame = cFrame.getParent();
		String szMessage = Util.format (ResourceTranslator.translateDefaultBundle ("JhMFA_DelMsg",
			"Delete the scan results of {0}?"), object.szName);
		String szTitle = ResourceTranslator.translateDefaultBundle ("JhMFA_DelTtl", "Delete");
		if (JOptionPane.showConfirmDialog (cFrame, szMessage, szTitle, JOptionPane.YES_NO_OPTION)
				!= JOptionPane.YES_OPTION)
			return;

		deleteFile (object.fFile);
		ServerData.defaultTreeModel.removeNodeFromParent (node);

		String szFolder = object.fFile.getAbsolutePath() + File.separator;
		if (ServerData.szLastChartPath != null
				&& new File (ServerData.szLastChartPath).getAbsolutePath().startsWith (szFolder))
		{
			ServerData.localViewArea.removeAll();
			ServerData.localViewArea.updateUI();
		}
	}

	static void deleteFile (File file)
	{
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
			deleteFile (files[i]);
		file.delete();
	}
}
