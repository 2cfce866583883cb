/*
 * Tree node for the tablespaces of a DB2 database. loadData asks the DB2 agent for the tablespace
 * strings at this node's path, and createNodeSTOArray turns them into Tablespace rows that carry
 * the node's selectable and full-selection state. Each row can open a TablespaceNode child through
 * createChildNode. getSelectedObjects walks the rows and builds TABLESPACE= selection strings from
 * getPathForSelection, or passes partly selected rows on to their child nodes.
 */
package vrts.dbext.db2;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.dbext.LocalizedConstants;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;
import vrts.nbu.client.JBP.JBPTableModel;

public class TablespacesNode  extends DB2Node
	implements LocalizedConstants {

	/**
	 * Shared by all TablespacesNode instances; built once when the class loads.
	 */
	static JBPTableModel		 tableModel_ = null;
	static
	{
			tableModel_ = new TablespacesTableModel ();
	}

	private NodeArgSupplier	nodeArgSupplier_ = null;

    public TablespacesNode(String name, int connectStatus, BRTreeNodeArgSupplier argSupplier, NodeArgSupplier nodeArgSupplier ) {
        super(name, connectStatus, argSupplier, nodeArgSupplier, URL_GF_DB2_TABLESPACE_CONTAINER_ICON);
		nodeArgSupplier_ = nodeArgSupplier;
    }

	 public ImageIcon getImage()
    {

		return image;
	 }

    public JBPTableModel getTableModel()
    {
		return tableModel_;
    }

    public void getSelectedObjects(Vector selections)
    {
		// 0 means nothing selected, 2 means fully selected
		if(selectionState != 0 && stoArray != null)
        {
			for(int i = 0; i < stoArray.length;i ++)
			{
				// A fully selected row is reported whole, so its child node is not asked for its
				// contents.
				if(stoArray[i].getSelectionState() == 2)
				{
					// For example, a prefix "db/TABLESPACE/" and a row "TS1" add
					// TABLESPACE="db/TABLESPACE/TS1", with the path in quotes.
					selections.addElement("TABLESPACE="+"\""+getPathForSelection()+stoArray[i].getDisplayName()+"\"");
				}
				else if(stoArray[i].isContainer())
				{
					((BRTreeNode)stoArray[i].getTreeNode()).getSelectedObjects(selections);
				}
			}
        }

    }

    protected ServerRequestPacket loadData(String action, Object cookie)
	{
		return nodeArgSupplier.getDB2Agent().getTablespaces(getPath());
	}

    protected int createNodeSTOArray(Object[] result)
	{
		int retVal = 0;
		try{
			// A non-String-array result is caught below and gives a return of 0.
			String[] data = (String[])result;
			if (data != null)
			{
				Vector tempNodes = new Vector(data.length);
				for (int i = 0; i < data.length; i++)
				{
					// Null results from the agent are dropped, so the row count can be lower than
					// data.length.
					Object cont = nodeArgSupplier_.getDB2Agent().createTablespace(data[i]);
					if (cont != null)
					{
						((Tablespace)cont).setSelectable(isSelectable());
						// A fully selected parent passes full selection down to every new row.
						if (selectionState == 2)
						{
							((Tablespace)cont).setSelectionState(2);
						}
						tempNodes.add(cont);
					}
				}
				tempNodes.trimToSize();
				stoArray = new SelectableTableObject[tempNodes.size()];
				tempNodes.copyInto(stoArray);
				if (stoArray != null)
				{
					retVal = stoArray.length;
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}

	return retVal;
	}

	protected SelectableTreeNode createChildNode(SelectableTableObject stObj)
	{
		TablespaceNode returnObj = null;
		// The child gets the row's display name and this node's shared suppliers, then copies the
		// row's selectable flag.
		returnObj = new TablespaceNode(stObj.getDisplayName(), -1, argSupplier, nodeArgSupplier_);
		returnObj.setSelectable(stObj.isSelectable());
		return returnObj;
	}
	public String getPathForSelection()
	{
		// Builds parent path, then separator, then "TABLESPACE", then separator, adding a
		// separator only where the text does not already end with one.
		String nodeSeparator = getFileSeparator();
		StringBuffer path = new StringBuffer ();
		BRTreeNode parent = (BRTreeNode)getParent();
		if (parent != null)
			path.append(parent.getPath());

		// The length check leaves an empty path empty. For example, with no parent the result is
		// "TABLESPACE" plus the separator, with no leading separator.
		if (path.toString().endsWith(nodeSeparator) == false && path.length() > 0)
			path.append(nodeSeparator);

		// For example, with separator "/" and parent path "a/db", the path becomes
		// "a/db/TABLESPACE/"; a parent path "a/db/" gives the same result.
		path.append("TABLESPACE");
		if (path.toString().endsWith(nodeSeparator) == false && path.length() > 0)
			path.append(nodeSeparator);
		return path.toString();
	
	}

}
