/*
 * Lists the containers of one DB2 tablespace as rows of a tree node. loadData asks the DB2 agent
 * for the raw container strings at this node's path. createNodeSTOArray turns each string into a
 * Container row, copies this node's selectable flag onto it, and marks it fully selected when the
 * node itself is. Every instance shares one TablespaceTableModel to show those rows.
 */
package vrts.dbext.db2;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.dbext.LocalizedConstants;
import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;
import vrts.nbu.client.JBP.JBPTableModel;

public class TablespaceNode  extends DB2Node
	implements LocalizedConstants {

	private NodeArgSupplier	nodeArgSupplier_ = null;
	/**
	 * Static, so one model serves every TablespaceNode; the static block builds it once, when the
	 * class is first loaded.
	 */
	static JBPTableModel		 tableModel_ = null;
	static
	{
			tableModel_ = new TablespaceTableModel ();
	}

    public TablespaceNode(String name, int connectStatus, BRTreeNodeArgSupplier argSupplier, NodeArgSupplier nodeArgSupplier) {
        super(name, connectStatus, argSupplier, nodeArgSupplier, URL_GF_DB2_TABLESPACE_ICON);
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
    }

    protected ServerRequestPacket loadData(String action, Object cookie)
	{
		// The returned packet is what later yields the String array that createNodeSTOArray turns
		// into rows.
		return nodeArgSupplier.getDB2Agent().getContainers(getPath());
	}

    protected int createNodeSTOArray(Object[] result)
	{
		int retVal = 0;
		try{
			// A result that is not a String array throws here; the catch below prints it and the
			// method returns 0.
			String[] data = (String[])result;
			if (data != null)
			{
				Vector tempNodes = new Vector(data.length);
				for (int i = 0; i < data.length; i++)
				{
					// A string the agent cannot turn into a container yields null and is dropped.
					// For example, three strings with one null result give two rows and a return
					// of 2.
					Object cont = nodeArgSupplier_.getDB2Agent().createContainer(data[i]);
					if (cont != null)
					{
						((Container)cont).setSelectable(isSelectable());
						// 2 means every item is selected
						if (selectionState == 2)
						{
							((Container)cont).setSelectionState(2);
						}
						tempNodes.add(cont);
					}
				}
				tempNodes.trimToSize();
				// The row array is rebuilt only when data is non-null; on null input the previous
				// stoArray stays and 0 is returned.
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
}
