/*
 * Keeps the open folders of ServerData.tree across a model rebuild. initPathsToReExpand must run
 * before the model is replaced, and reExpandPaths after. Each path is stored as the names of its
 * nodes, so it survives the new node objects.
 */
package vrts.common.fsanalyzer;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Keeps the open folders of the scan tree across a rebuild of its model: records them by name
 * before, opens the folders of the same names after.
 */
public class RefreshTreeExpander
{
	Vector vPaths = new Vector();

	public void initPathsToReExpand()
	{
		vPaths.removeAllElements();
		TreeModel model = ServerData.tree.getModel();
		// An empty tree has nothing to record.
		if (model.getRoot() == null)
			return;
		Enumeration e = ServerData.tree.getExpandedDescendants (new TreePath (model.getRoot()));
		while (e != null && e.hasMoreElements())
		{
			Object[] nodes = ((TreePath)e.nextElement()).getPath();
			String[] names = new String[nodes.length];
			// toString gives each node's display name, such as a MyUserObject's szName, so
			// matching is by name only.
			for (int i = 0; i < nodes.length; i++)
				names[i] = nodes[i].toString();
			vPaths.addElement (names);
		}
	}

	public void reExpandPaths()
	{
		TreeModel model = ServerData.tree.getModel();
		for (int i = 0; i < vPaths.size(); i++)
		{
			String[] names = (String[])vPaths.elementAt (i);
			Object node = model.getRoot();
			// If the root's name changed, the whole recorded path is skipped.
			if (node == null || !node.toString().equals (names[0]))
				continue;
			TreePath path = new TreePath (node);
			for (int j = 1; j < names.length && path != null; j++)
			{
				Object child = null;
				// When siblings share a name, the first one wins.
				for (int k = 0; k < model.getChildCount (node) && child == null; k++)
					if (model.getChild (node, k).toString().equals (names[j]))
						child = model.getChild (node, k);
				node = child;
				// A folder that no longer exists drops the rest of that path, so no partial path
				// is expanded.
				path = child == null ? null : path.pathByAddingChild (child);
			}
			if (path != null)
				ServerData.tree.expandPath (path);
		}
	}
}
