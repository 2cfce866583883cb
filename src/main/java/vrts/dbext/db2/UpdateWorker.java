/*
 * Reloads an instance node's database list and merges it into the tree. construct fetches the list
 * through the node's loadData; finished walks the new names in order. A name found in
 * owner.existingNodes reuses its tree node and keeps its selection state; any other name gets a
 * new DatabaseNode placed next to the last placed node. Names still in the table afterward are
 * cleaned up and removed from the tree. In every case finished then clears existingNodes and
 * restores the wait cursor and actions.
 */
package vrts.dbext.db2;

import java.util.Enumeration;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.client.JBP.BaseTree;
import vrts.nbu.client.JBP.OVConfigurationDialog;

class UpdateWorker extends SwingWorker
{
    /**
     * Left null by the constructor; the caller sets it before start. construct reads it, and
     * finished reads it along with owner.
     */
    InstanceNode nodeToUpdate;
    /**
     * When true, finished skips the merge and only registers the owner's child loader again.
     */
    boolean loadInterrupted;
    OVConfigurationDialog m_ovcd;
    String m_directory;
    Object[] data;
    ServerRequestPacket srp;

    boolean successful;
    
    private final InstanceNode owner;
    
    public UpdateWorker(InstanceNode node, OVConfigurationDialog ovcd, String directory)
    {
	owner = node;
	
	loadInterrupted = false;
	successful = false;
	m_ovcd = ovcd;
	m_directory = directory;
    }

    public Object construct()
    {
        // loadData ignores both arguments.
        srp = nodeToUpdate.loadData(null, null);
        return srp;
    }
    
    public void finished()
    {
	boolean sorted = true;
			
	if(!loadInterrupted)
	{
	    if(srp != null)
	    {
		if (srp.statusCode == 0)
		{
		    successful = true;
		    // Replaces the node's STO array; the old STOs are still reachable through
		    // owner.existingNodes for matching.
		    nodeToUpdate.createNodeSTOArray(srp.dataFromServer);
		    SelectableTableObject[] newChildren = nodeToUpdate.getNodeSTOArray();
		    // currentNode is the anchor: each new node is inserted next to the most recently
		    // placed one, so the tree follows the server's order.
		    SelectableTreeNode currentNode = (SelectableTreeNode) nodeToUpdate.getFirstChild();
		    DatabaseNode newNode;
		    int addToNodePosition;

		    SwingTree tree = owner.argSupplier.getTree();

		    for(int i = 0; i < newChildren.length; ++i)
		    {
			SelectableTableObject match = (SelectableTableObject) 
			owner.existingNodes.get(newChildren[i].getDisplayName());

			if(match == null)
			{
			    try{
				newNode = (DatabaseNode) owner.createChildNode(newChildren[i]);
				((DatabaseNode)newNode).setSTO(newChildren[i]);
				newChildren[i].setTreeNode(newNode);
				if(currentNode != null)
				{
				    // 1 inserts after the current node, 3 before it
				    addToNodePosition = 1;
				    if(sorted)
				    {
					String newText = newChildren[i].getDisplayName(),
					insertedText = ((CommonTreeNode) currentNode).getText();
				
					if(newText.compareTo(insertedText) < 0)
					{
					    // if new < inserted
					    addToNodePosition = 3;
					}
				    }
					
				    tree.insert(newNode, (CommonTreeNode)currentNode, addToNodePosition);
				}
				else
				{
				    // With no children yet there is no anchor, so the node is appended to
				    // nodeToUpdate.
				    tree.add(nodeToUpdate, newNode);
				}
				((DatabaseNode)newNode).registerChildNodeLoader(owner.argSupplier.getTreePanel(),
									 owner.argSupplier.getTree(),
									 false);
				// The new node becomes the anchor for the next name.
				currentNode = (SelectableTreeNode) newNode;
			    }catch(Exception e){}
			}
			else
			{
			    // An existing node is reused: it takes the new STO and keeps the old selection
			    // state. It is removed from the table so the cleanup pass below does not delete
			    // it.
			    SelectableTreeNode match_treenode = match.getTreeNode();
			    newChildren[i].setTreeNode(match_treenode);
			    currentNode = match_treenode;
			    ((DatabaseNode)match_treenode).setSTO(newChildren[i]);
			    newChildren[i].setSelectionState(match.getSelectionState());
			    owner.existingNodes.remove(newChildren[i].getDisplayName());
			}
		    }
		    nodeToUpdate.updateNode();
		    owner.argSupplier.getTreePanel().updateButtons();

		    // What remains in the table are names the server no longer reported; their nodes are
		    // cleaned up and removed.
		    Enumeration serverNodes = owner.existingNodes.elements();
		    DatabaseNode removeNode;
		
		    while(serverNodes.hasMoreElements())
		    {
			removeNode = (DatabaseNode) ((SelectableTableObject)serverNodes.nextElement()).getTreeNode();
			((DatabaseNode)removeNode).cleanup();
			tree.remove(removeNode);
		    }
		    owner.loaded = true;
		    owner.returnVal = true;
		} // status == ok
		else
		{
		    BaseTree treePanel = owner.argSupplier.getTreePanel();
		    // Display error message.
		    if(srp.statusCode == 227)
		    {
			treePanel.showNoFilesDialog();
		    }
		    else
		    {
			String errorMsg = treePanel.getErrorMessage(srp);

			treePanel.showErrorDlg(errorMsg);
		    }
		}
	    }
	}else{ // interrupted
	    // On interruption the loader is registered again so the node can be loaded later.
	    owner.registerChildNodeLoader(owner.argSupplier.getTreePanel(),
				     owner.argSupplier.getTree(),
				     false);
	}
	// The owner's snapshot table is always cleared, whatever the outcome.
	owner.existingNodes = null;
	owner.argSupplier.getPanel().setWaitCursor(false);
	owner.argSupplier.getPanel().enableActions(true);
    }
}
