/*
 * Builds the tree node for one DB2 instance, whose children are database nodes. loadNode copies
 * the dialog's user and password into the DB2Agent and fetches the database list. Only on status 0
 * does it keep the credentials and let the base class build the children; otherwise it shows the
 * error and registers the child loader again. doUpdate snapshots the current children by display
 * name into existingNodes and starts an UpdateWorker, which reads that table, sets returnVal and
 * clears the table when it finishes. The agent is created on first use and shared by loadData,
 * createNodeSTOArray and every child that gets this node as its NodeArgSupplier.
 */
package vrts.dbext.db2;

import java.awt.Cursor;
import java.awt.Frame;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.dbext.LocalizedConstants;
import vrts.dbext.OracleLoginDlg;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;
import vrts.nbu.client.JBP.JBPTableModel;
import vrts.nbu.client.JBP.OVConfigurationDialog;
import vrts.nbu.client.JBP.RestoreTree;

/** 
    GF InstancesNode
    */

public class InstanceNode extends DB2Node
implements   NodeArgSupplier
           , DB2Constants
{
    /**
     * Both stay null until a load returns status 0; they are then set from the same server request
     * the agent was given.
     */
    String username = null, password = null;

    private OracleLoginDlg loginDlg = null;
    /**
     * Static, so one table model serves every instance node.
     */
    static JBPTableModel  tableModel_ = new DatabaseTableModel();

	// Provides value-added services via database-server.
	private DB2Agent agent_ = null;
    /**
     * Guards loadNode against re-entry while a load is running.
     */
    private boolean busy = false;
    private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    private static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    /**
     * Starts true and is copied into each DatabaseNode made by createChildNode, so new children
     * match this node's current selectability.
     */
    private boolean currentlySelectable_ = true;
    
    public
    InstanceNode(String txt,
		 int image,
		 BRTreeNodeArgSupplier argSupplier) 
    {
	// Passes null as the node arg supplier; this node supplies the agent itself and hands itself
	// to its DatabaseNode children.
	super(txt, image, argSupplier, null, LocalizedConstants.URL_GF_DB2_INSTANCE_ICON);
    }
    
    protected JBPTableModel getTableModel()
    {
	return tableModel_;
    }


    /**
     * Re-entrant calls return at once while a load is running. Loading the database list doubles
     * as a login test. Exceptions are reported and the loader is registered again, and busy is
     * cleared after the catch, so a failed attempt does not block later ones.
     */
    public void loadNode()
    {
        if (busy)
            return;
        
        busy = true;
        try {
            // Test login
            ServerRequest sr = argSupplier.getOVConfigurationDialog().getUIArgumentSupplier().getServerRequest();
            // The agent gets the credentials before the request, so the database fetch doubles as
            // the login check.
            getDB2Agent().setUsernamePassword(sr.getUser(), sr.getPassword());
            
            setWaitCursor(true);
            ServerRequestPacket pkt = loadData("", "");
            // Not reached when loadData throws, so the catch block resets the cursor as well.
            setWaitCursor(false);
            
            // Status 0 means success; only then are the credentials stored and the children built.
            if (pkt.statusCode == 0) {
                username = sr.getUser();
                password = sr.getPassword();
                super.loadNode();
            }
            else {
                argSupplier.getTreePanel().showErrorDlg(
                                                        argSupplier.getTreePanel().getErrorMessage(
                                                                                                   pkt));
                argSupplier.getTreePanel().setFocusToPreviousSelection();
                registerChildNodeLoader(argSupplier.getTreePanel(),
                                        argSupplier.getTree(),
                                        false);
            }
        } catch(Exception e) {
            // Needed because the exception may have skipped the reset after loadData.
            setWaitCursor(false);
            argSupplier.getTreePanel().showErrorDlg(e.toString());
            argSupplier.getTreePanel().setFocusToPreviousSelection();
            registerChildNodeLoader(argSupplier.getTreePanel(),
                                    argSupplier.getTree(),
                                    false);
        }
        busy = false;
    }


    public void setNodeImage(int newImage)
    {
	super.setNodeImage(newImage);
	
	// Every child of the parent is cast to InstanceNode, so the parent may hold only instance
	// nodes.
	BRTreeNode parentNode = (BRTreeNode)getParent();
	InstanceNode child1;
        
	if(parentNode != null)
	{
	    child1 = (InstanceNode) parentNode.getFirstChild();
	    while (child1 != null)
	    {
		if (child1 != this) {
		    // If this node is selected (state 1 or 2), every sibling becomes not currently
		    // selectable; when it returns to state 0 they become selectable again. Only one
		    // instance can hold a selection at a time.
		    child1.setCurrentlySelectable((selectionState == 0));
		    child1.propagateSelectableDownwards((selectionState == 0));
		}
		child1 = (InstanceNode) child1.getNextSibling();
	    }

	    // Images are refreshed only when the parent is shown in the table.
	    if (parentNode.getInTable())
		argSupplier.getTable().updateImages();
	}
    }

    public DB2Agent getDB2Agent()
    {
	// Created with empty credentials; loadNode sets the real user and password later.
	if (agent_ == null){
	    agent_ = new DB2Agent(
			   argSupplier.getOVConfigurationDialog().getUIArgumentSupplier(),
			   argSupplier.getOVConfigurationDialog(),
			   "","");

	    // Now that we have the agent, remember whether we are
	    // browsing for a restore.

	    // true if this object is operating in a Restore panel
	    // We are in a restore panel if the treePanel is a RestoreTree
	    boolean doingRestore = argSupplier.getTreePanel() instanceof RestoreTree;
	    // The restore flag is fixed at creation from the tree panel type and is not checked again.
	    agent_.setBrowsingForRestore(doingRestore);
	}
	return agent_;
    }
    

    public String getUsername()
    {
        return username;
    }


    public String getPassword()
    {
        return password;
    }
    

    /*
     * Adds the selection entries of this instance and its selected
     * children to the argument vector.
     */
    public void getSelectedObjects(Vector vec)
    {
	// Any nonzero state (partial or full) emits this instance's entries. For an instance "inst1"
	// at "/home/inst1" the vector gets DB_INSTANCE="inst1" and DB_HOME="/home/inst1", followed by
	// the entries of each child whose state is nonzero.
	if (selectionState != 0) {
	    vec.addElement("DB_INSTANCE=\"" + getText() + "\"");
	    Instance thisInstance = (Instance) sto;
	    vec.addElement("DB_HOME=\"" + thisInstance.location + "\"");
		
	    // stoArray must be loaded here; it is read without a null check.
	    for (int i = 0; i < stoArray.length; i++)
		if (stoArray[i].getSelectionState() != 0)
		    ((BRTreeNode) (stoArray[i].getTreeNode())).getSelectedObjects(vec);
	}
    }


    protected SelectableTreeNode createChildNode(SelectableTableObject sto)
    {
	DatabaseNode stn = new DatabaseNode(sto.getDisplayName(),
						  -1,
						  argSupplier,
						  this);
	stn.setCurrentlySelectable(currentlySelectable_);
	return stn;
    }
        
    protected ServerRequestPacket loadData(String dummyName, Object dummy)
    {
        // Called for its side effect: it creates the agent and sets its restore flag before the
        // static request runs.
        getDB2Agent(); // Make sure the agent exists.
        return DB2Agent.getDatabases(argSupplier.getOVConfigurationDialog().getUIArgumentSupplier(),
                                getPath());
    }
    
    /**
     * Turns the server's names into Database objects through the agent and skips any null result.
     * It returns the count, which is 0 when the data is null or an exception occurs. In those
     * cases stoArray keeps its old value.
     */
    protected int createNodeSTOArray(Object[] dataFromServer)
    {
	String []shortNames;
	int numTroves = 0;
    
	try
	{
	    shortNames = (String[])dataFromServer;
	    if (shortNames != null)
	    {
		Vector vec = new Vector(shortNames.length);
		for (int i = 0; i < shortNames.length; i++)
		{
		    Database troveObj = getDB2Agent().createDatabase(shortNames[i]);
		    if (troveObj != null)
		    {
			// Database rows are never selectable on their own.
			troveObj.setSelectable(false);				
			// Only full selection (2) is pushed down; with a partial state (1) the new items keep
			// their own state.
			if (selectionState == 2)
			    troveObj.setSelectionState(2);
			vec.add(troveObj);
		    }
		}
		vec.trimToSize();
		stoArray = new SelectableTableObject[vec.size()];
		vec.copyInto(stoArray);

		if (stoArray != null)
		    numTroves = stoArray.length;

		return numTroves;
	    }			
	} catch(Exception e) {
	    e.printStackTrace();
	}

	return numTroves;	
    }
    
    /**
     * Errors are swallowed, so a missing frame leaves the cursor unchanged without failing the
     * load.
     */
    private void setWaitCursor(boolean val)
    {
        try {
            Frame parentFrame = argSupplier.getGuiFrame();
            
            if (val)
                parentFrame.setCursor(WAIT_CURSOR);
            else
                parentFrame.setCursor(DEFAULT_CURSOR);
        } catch(Exception e) {}
    }

    
    // For DatabaseNode
    public void processSelection(DatabaseNode troveNode) {}
    
    
    /*
     * Sets this node's state based on its children's states. This assumes children
     * will be of type DatabaseNode.
     * States: 0 = not selected, 1 = partially selected, 2 = selected.
     */
    public int getCumulativeState()
    {
	int stateCalculated = 0; 
	// Reads stoArray.length directly, so stoArray must not be null.
	if(stoArray.length > 0)
	{
            DatabaseNode troveNode;
	    int childState;
	    // Each child clears one or both flags. Example: states {2, 0} clear childUnselected, then
	    // allSelected, and the loop breaks, giving 1. States {2, 2} give 2, {0, 0} give 0, and
	    // with no children the node keeps its own state.
	    boolean allSelected = true, childUnselected = true;
			
	    for (int i = 0; i < stoArray.length; i++)
	    {
		troveNode = (DatabaseNode) ((Database) stoArray[i]).getTreeNode();
		childState = stoArray[i].getSelectionState();

		if (childState == 2)
		    childUnselected = false;
		else if (childState == 0)
		    allSelected = false;
		else if (childState == 1)
		    childUnselected = allSelected = false;
		// terminate if know state
		if (!allSelected && !childUnselected)
		    break;
	    } // end for(...)
	
	    if (allSelected)
		stateCalculated = 2;
	    else if (childUnselected)
		stateCalculated = 0;
	    else
		stateCalculated = 1;
	}
	else
	    stateCalculated = this.getSelectionState();
		    
	return stateCalculated;
    }
    

    /*
     * Instance nodes themselves are never selectable.
     */
    public boolean isSelectable() { return false;}
    

    /**
     * Intentionally empty, so isSelectable keeps returning false.
     */
    public void setSelectable(boolean b) {}

    public boolean isCurrentlySelectable()
    {
	return currentlySelectable_;
    }

    public void setCurrentlySelectable(boolean currentlySelectable)
    {
	this.currentlySelectable_ = currentlySelectable;
    }

    /**
     * Maps display name to child STO. Filled by doUpdate, then read, pruned and set to null by
     * UpdateWorker.finished.
     */
    Hashtable existingNodes;
    /**
     * Set to true by the worker after a successful merge.
     */
    boolean returnVal;

    /*
     * Reloads the database list in the background and merges it
     * into the tree.
     */
    public boolean doUpdate()
    {
	UpdateWorker worker;
	OVConfigurationDialog ovcd;
	int i;
	
	existingNodes = new Hashtable();
	returnVal = false;

	// If stoArray is null the exception is swallowed and the table stays empty, so every reloaded
	// database counts as new.
	try{
	    for(i = 0; i < stoArray.length; ++i)
		existingNodes.put(stoArray[i].getDisplayName(), stoArray[i]);
	} catch(Exception e) {}

	ovcd = argSupplier.getOVConfigurationDialog();
			
	worker = new UpdateWorker(this, ovcd, getPath());
	// Must be set before start because the worker's construct reads it, and the worker's
	// constructor leaves it null.
	worker.nodeToUpdate = this;
	// The cursor and actions are restored in UpdateWorker.finished.
	argSupplier.getPanel().setWaitCursor(true);
	argSupplier.getPanel().enableActions(false);
	worker.start();
		
	return returnVal;
    }

}
