package vrts.dbext;

import java.util.Enumeration;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BaseTree;
import vrts.nbu.client.JBP.OVConfigurationDialog;

/**
 * Reloads the SID list and merges it into the tree. Matched SIDs keep their tree node and
 * selection, new ones are inserted, and SIDs no longer reported are removed.
 */
class BROracleRootNodeUpdateWorker extends SwingWorker
{ 

    protected OVConfigurationDialog m_ovcd = null;
    protected String m_directory = "";

	BROracleRootNode nodeToUpdate;
	boolean loadInterrupted;

    Object[] data;

	ServerRequestPacket srp;

	boolean successful;  //did construct return 'successfully' with no error

	private BROracleRootNode rootNode;

	public BROracleRootNodeUpdateWorker(BROracleRootNode r, OVConfigurationDialog op, String s)
	{
		super();
		rootNode  =  r;
		loadInterrupted  =  false;
		successful  =  false;
		m_ovcd = op;
		m_directory = s;
	}

    /**
     * Only the server load happens here; all tree changes wait for finished().
     */
    public Object construct()
    {
		srp = nodeToUpdate.loadData(null, null);
		return srp;
	}

    public void finished()
    {
		if (!loadInterrupted)
		{
			if (srp != null)
			{
				successful = true;
				nodeToUpdate.createNodeSTOArray(srp.dataFromServer);
				SelectableTableObject[] stoArray = nodeToUpdate.getNodeSTOArray();
				SelectableTreeNode lastNode = nodeToUpdate.getFirstChild();
				boolean useInsert = true;

				SwingTree tree = rootNode.argSupplier.getTree();

				boolean overallSelectionState = false;

				//determine if any of the old SIDS were selected

				SelectableTableObject temp = null;
				// overallSelectionState becomes true if any SID that was selected before is still
				// listed. In that case new SIDs become unselectable, and matched SIDs keep their
				// old selectable flag.
				Enumeration e = rootNode.existingNodes.elements();
				while (e.hasMoreElements())
				{
					temp = (SelectableTableObject)e.nextElement();
					if (temp.getSelectionState() != 0)
					{
						for (int j = 0; j < stoArray.length; j++)
						{						
							if ((temp.getDisplayName()).equals(stoArray[j].getDisplayName()))
							{
								overallSelectionState = true;
								break;
							}
						}
					}
				}

				//if not, set all to available (selectable)
				//this means that the selectable state for each
				//individual node will be set to overallSelectionState.
				//if none were previously selected, this should default
				//to the correct value.

				//if so, set all to not available (not selectable)
				//same scenario here as explained above.

				for (int j = 0; j < stoArray.length; j++)
				{
					BROracleSIDNode updatingNode = null;
					SelectableTableObject ste = (SelectableTableObject)rootNode.existingNodes.get(stoArray[j].getDisplayName());
					if (ste == null)
					{
						// need to insert, there isn't one already there
						try
						{

							BROracleSIDNode node = (BROracleSIDNode)rootNode.createChildNode(stoArray[j]);
							node.setSTO(stoArray[j]);
							stoArray[j].setSelectable(false || !overallSelectionState);
							node.setSelectable(false || !overallSelectionState);
							stoArray[j].setTreeNode(node);
							updatingNode = node;
							
							// A new node goes after the last placed node, or before it (loc 3)
							// when its name sorts earlier. For example, lastNode "PROD" and new
							// node "DEV" give an insert before. With no children yet, the node is
							// added under the root.
							if (lastNode != null)
							{
								// 1 inserts after the reference node, 3 before it
								int loc = 1;

								if (useInsert)
								{			
									if (stoArray[j].getDisplayName().compareTo (((CommonTreeNode)lastNode).getText()) < 0)
										loc = 3;	
								}

								tree.insert(node, (CommonTreeNode)lastNode, loc);
							}
							else
								tree.add(nodeToUpdate, node);

							node.registerChildNodeLoader(rootNode.argSupplier.getTreePanel(),
													   rootNode.argSupplier.getTree(),
													   false);
							lastNode = node;
						} catch (Exception e4)	{ /* shouldn't occur */ 	}
					}
					else
					{
						// there is a match, just leave it alone.  if its changed, 
						// it goes into the update list for later update on the server side ...
						SelectableTreeNode node = ste.getTreeNode();
						stoArray[j].setTreeNode(node);
						lastNode = node;
						updatingNode = (BROracleSIDNode)node;
						updatingNode.setSTO(stoArray[j]);
						
						//need to do the following:
						//[selectable]: T
						//[selectable]: F
						//----------------------------------------
						//[prev T]: T   [new T] -> [matched T]
						//[prev T]: F   [new T] -> [matched T]
						//[prev F]: T   [new T] -> [matched T]
						//[prev F]: F   [new T] -> [matched F]
						//----------------------------------------
						//[prev T]: T   [new F] -> [matched T]
						//[prev T]: F   [new F] -> [matched F]
						//[prev F]: T   [new F] -> [matched F]
						//[prev F]: F   [new F] -> [matched F]

						stoArray[j].setSelectionState(ste.getSelectionState());
						stoArray[j].setSelectable(ste.isSelectable() || !overallSelectionState);
						updatingNode.setSelectable(ste.isSelectable() || !overallSelectionState);
						// Removing matched entries leaves only SIDs the server no longer reports;
						// those are removed below.
						rootNode.existingNodes.remove(stoArray[j].getDisplayName());
					}
					
				}
				nodeToUpdate.updateNode();
				BaseTree treePanel = rootNode.argSupplier.getTreePanel();
				treePanel.updateButtons();
			
				// el-cheapo removal of nodes from existing list
				Enumeration elements = rootNode.existingNodes.elements();
				while (elements.hasMoreElements())
				{
					BROracleSIDNode node = (BROracleSIDNode)((SelectableTableObject)elements.nextElement()).getTreeNode();
					node.cleanup();
					tree.remove(node);
				}
				// The map is dropped here and rebuilt by the next doUpdate.
				rootNode.existingNodes = null;

				// The tree is merged even when the status is nonzero. Only status 0 marks the root
				// as loaded and sets returnVal.
				if (srp.statusCode != 0)
				{
					if (srp.statusCode == 227)	
						treePanel.showNoFilesDialog();
					else
						treePanel.showErrorDlg(treePanel.getErrorMessage(srp));
				}
				else
				{
					((BRTreeNode)rootNode).loaded  =  true;
					rootNode.returnVal = true;
				}
			}		
		}
		else
		{
			// the load was interrupted, so we must put the loader back
			// on the node, because our load didn't succeed ...
			rootNode.registerChildNodeLoader(rootNode.argSupplier.getTreePanel(),
											 rootNode.argSupplier.getTree(),
											 false);
		}
		// Runs on every path, including a null srp, so the panel is never left disabled.
		rootNode.argSupplier.getPanel().setWaitCursor(false);
		rootNode.argSupplier.getPanel().enableActions(true);
    }
}
