package vrts.common.fsanalyzer;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * What a node of the scan tree stands for: a folder of the Scans directory (a server, a file
 * system or one scan) or, with a chart index of FileNames, one chart file of a scan.
 */
public class MyUserObject
{
	String szName;
	File fFile;
	int nChart;

	public MyUserObject (String szName, File fFile, int nChart)
	{
		this.szName = szName;
		this.fFile = fFile;
		this.nChart = nChart;
	}

	/**
	 * The root node of the tree, for the Scans directory.
	 */
	public static TreeNode getTreeNode (String szName)
	{
		return new DefaultMutableTreeNode (new MyUserObject (szName, RefreshTreeView.getScansDir(), -1));
	}

	public String toString()
	{
		return szName;
	}
}
