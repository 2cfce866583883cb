/*
 * Child node under a SID node that keeps a group number and passes each image change on to its
 * parent SID node, so the parent can update its own state.
 */
package vrts.dbext;

import java.net.URL;

import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;

public class BROracleSIDChildNode extends BROracleNode implements OracleSIDChild, OracleConstants
{
	protected int nodeGroup_ = 1;

	public BROracleSIDChildNode(String name, int nodeLevel, BRTreeNodeArgSupplier argSupplier,
				OracleNodeArgSupplier oracleArgSupplier, URL iURL)
	{
		super(name, nodeLevel, argSupplier, oracleArgSupplier, iURL);
	}
	
	public int getNodeGroup() { return nodeGroup_; }
	
	public void setNodeGroup(int newNodeGroup) { nodeGroup_ = newNodeGroup; }
	
	public void setSTOSelectable(boolean selectable)
	{
		// This sets the flag only on the attached table object, not on this tree node.
		sto.setSelectable(selectable);
	}
	
	protected void setNodeImage(int selectionState)
	{
		setNodeImage(selectionState, true);		
	}
	
	/**
	 * Passing false changes only this node's image; true also calls processSelection on the
	 * parent.
	 */
	protected void setNodeImage(int selectionState, boolean updateRootNodeStatus)
	{
		super.setNodeImage(selectionState);
		if (updateRootNodeStatus)
		{
			// The cast needs the parent, when there is one, to be a BROracleSIDNode.
			BROracleSIDNode parentSidNode = (BROracleSIDNode)getParent();
			if (parentSidNode != null)
				parentSidNode.processSelection(this);
		}
	}
}
