/*
 * Builds the tree node for one DB2 partition. It asks the agent from its NodeArgSupplier for the
 * partition's folder names and turns each into a PartitionData. For each it creates a
 * TablespacesNode or ArchiveLogsNode child. Selections are reported as folder path entries.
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

/**
 * GF PartitionNode
 */

public class PartitionNode extends DB2Node
implements   LocalizedConstants	
{
    /**
     * Static, so all partition nodes share one table model.
     */
    static JBPTableModel  tableModel_ = new PartitionDataTableModel();
    
    private NodeArgSupplier nodeArgSupplier_ = null;
    
    public
	PartitionNode(String text,
		      int image,
		      BRTreeNodeArgSupplier argSupplier,
		      NodeArgSupplier nodeArgSupplier)
    {
	super(text, image, argSupplier, nodeArgSupplier, LocalizedConstants.URL_GF_DB2_PARTITION_ICON);
	
	// createNodeSTOArray and createChildNode read this copy; loadData uses the inherited
	// nodeArgSupplier field.
	this.nodeArgSupplier_ = nodeArgSupplier;
    }
    
    public ImageIcon getImage()
        {
	    return image;
	}

    public JBPTableModel getTableModel()
    {
	return tableModel_;
    }

    /**
     * Adds the selected folders of this partition to the argument vector.
     * States: 0 = not selected, 2 = selected.
     */
    public void getSelectedObjects(Vector vec)
    {
	// A fully selected folder adds one entry built from this node's path. If getPath() returns
	// "P/", a selected tablespaces folder adds TABLESP_FOLDER="P/TABLESPACE".
	if (selectionState != 0)
	{
		if(stoArray != null)
		{	
			for (int i = 0; i < stoArray.length; i++)
			{
				if (stoArray[i].getSelectionState() == 2)
				{
					PartitionData partitionData = (PartitionData)stoArray[i];
					
					if (partitionData.objectType == DB2Constants.DB2_TABLESPACES)
					vec.addElement("TABLESP_FOLDER=\"" + getPath() + "TABLESPACE" + "\"");
					
					else if (partitionData.objectType == DB2Constants.DB2_ARCHIVE_LOGS)
						vec.addElement("ARCHLOG_FOLDER=\"" + getPath() + "ARCHLOGS" + "\"");
				}
				
				else
				{
					// A folder that is not fully selected but is a container passes the request
					// down to its own tree node.
					if (stoArray[i].isContainer())
						((BRTreeNode)(stoArray[i].getTreeNode())).getSelectedObjects(vec);
				} 	
			}   
		}
	}
    }


    /**
     * @see BRTreeNode#loadData
     */
    protected ServerRequestPacket loadData(String a1, Object a2)
    {
        return nodeArgSupplier.getDB2Agent().getPartitionData(
                    argSupplier.getOVConfigurationDialog().getUIArgumentSupplier(),
                    getPath());
    }
    
    /**
     * Works like the instance node's loader: a null agent result is skipped, and a full selection
     * (2) is copied down. The count is 0 on null data or an exception.
     */
    protected int createNodeSTOArray(Object[] data)
    {
	String []shortNames;
	int numItems = 0;
	
	try
	{
	    shortNames = (String[])data;
	    if(shortNames != null)
	    {
		Vector vec = new Vector(shortNames.length);
		for (int i = 0; i < shortNames.length; i++)
		{
		    PartitionData pd = nodeArgSupplier_.getDB2Agent().createPartitionData(shortNames[i]);
		    
		    if (pd != null)
		    {
				// Each item takes this node's selectability, which createChildNode then passes on
				// to the child node.
				pd.setSelectable(isSelectable());
				if (selectionState == 2)	
					pd.setSelectionState(2);
				vec.add(pd);
		    }
		}
		vec.trimToSize();
		stoArray = new SelectableTableObject[vec.size()];
		vec.copyInto(stoArray);

		if (stoArray != null)
		    numItems = stoArray.length;

		return numItems;
	    }
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}

	return numItems;
    }

    protected SelectableTreeNode
	createChildNode(SelectableTableObject sto)
    {
        DB2Node nodeToCreate = null;
        
	String dataName = sto.getDisplayName();
	
	PartitionData partitionData = (PartitionData) sto;
	
	// Only these two object types produce a child node.
	if (partitionData.objectType == DB2Constants.DB2_TABLESPACES)
	    // create a tablespaces node
		nodeToCreate = new TablespacesNode(dataName, -1, argSupplier, nodeArgSupplier_);
	else if (partitionData.objectType == DB2Constants.DB2_ARCHIVE_LOGS)
	    // create an archive logs node
		nodeToCreate = new ArchiveLogsNode(dataName, -1, argSupplier, nodeArgSupplier_);

	// The child takes the STO's selectable flag, which createNodeSTOArray set from this partition
	// node.
	nodeToCreate.setSelectable(sto.isSelectable());
	
	return nodeToCreate;
    }

}
