/*
 * Sets itself up as the single-selection scan tree, registered in ServerData.tree, with folder
 * icons when ServerData has them, and listens to its own selection. Each selection change enables
 * Delete for any node below the root. When the node is a chart, it builds a ResultsCharts for a
 * bar chart or a ScansViewChart for index 6, then swaps it into the view area. The model starts
 * with a null root and is filled by RefreshTreeView.resetTreeModel from createTree.
 */
package vrts.common.fsanalyzer;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The scan tree at the left of the analyzer (ServerData.tree). Choosing a chart of a scan shows
 * it in the view area: a bar chart, or the What If view.
 */
public class Index extends JTree implements TreeSelectionListener
{
	JPanel localViewArea = new JPanel();

	public Index()
	{
		super (new DefaultTreeModel (null));
	}

	public void setViewArea (JPanel panel)
	{
		localViewArea = panel;
	}

	public void createTree()
	{
		// DeleteTree, MyTreeExpander and RefreshTreeExpander reach the tree through this field, so
		// createTree must run before them.
		ServerData.tree = this;
		getSelectionModel().setSelectionMode (TreeSelectionModel.SINGLE_TREE_SELECTION);
		DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
		if (ServerData.diropen_gif != null)
			renderer.setOpenIcon (new ImageIcon (ServerData.diropen_gif));
		if (ServerData.dirclosed_gif != null)
			renderer.setClosedIcon (new ImageIcon (ServerData.dirclosed_gif));
		setCellRenderer (renderer);
		addTreeSelectionListener (this);
		new RefreshTreeView().resetTreeModel();
	}

	public void valueChanged (TreeSelectionEvent e)
	{
		TreePath path = getSelectionPath();
		// A path count of 1 is the root, which DeleteTree also refuses.
		boolean bDeletable = path != null && path.getPathCount() > 1;
		// The menu item and toolbar button may not exist, so each is checked for null.
		if (ServerData.pmiDelete != null)
			ServerData.pmiDelete.setEnabled (bDeletable);
		if (ServerData.psbnDelete != null)
			ServerData.psbnDelete.setEnabled (bDeletable);
		if (path == null)
			return;
		MyUserObject object = (MyUserObject)((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
		// Folder nodes carry nChart -1 and change nothing in the view.
		if (object.nChart >= 0)
			showChart (object.fFile.getPath(), object.nChart);
	}

	/**
	 * Shows chart nChart (an index of FileNames) of the file in the view area.
	 */
	void showChart (String szFile, int nChart)
	{
		String szTitle = new FileNames().getLongNames()[nChart];
		JPanel panel;
		if (nChart == 6)
		{
			ScansViewChart whatIf = new ScansViewChart();
			whatIf.setTitle (szTitle);
			whatIf.setDataFile (szFile);
			whatIf.createChart();
			panel = whatIf;
		}
		else
		{
			// Only bar charts are checked. On zero data, the method returns after the warning,
			// leaving the current view and szLastChartPath unchanged.
			if (DataFiles.isZeroData (szFile))
			{
				DataFiles.evilZeroDataWarning();
				return;
			}
			ResultsCharts chart = new ResultsCharts();
			chart.setDataFile (szFile);
			chart.setTitle (szTitle);
			chart.setBackground (Color.white);
			chart.createCharts();
			panel = chart;
		}
		// DeleteTree compares this path with a deleted folder to decide whether to clear the view.
		ServerData.szLastChartPath = szFile;
		localViewArea.removeAll();
		localViewArea.add (panel);
		localViewArea.updateUI();
	}
}
