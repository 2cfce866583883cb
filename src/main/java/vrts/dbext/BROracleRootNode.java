/*
 * Root of the Oracle tree: it loads database SIDs from the server, turns them into SID child
 * nodes, and starts the backup or restore wizard for the first selected SID. doUpdate hands the
 * reload to BROracleRootNodeUpdateWorker. That worker matches the new SIDs by display name against
 * the existingNodes snapshot taken here, and sets returnVal on success. Wizard dialogs are created
 * on first use and then kept for later calls on the same node.
 */
package vrts.dbext;

import java.awt.Cursor;
import java.awt.Frame;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;
import vrts.nbu.client.JBP.BackupActions;
import vrts.nbu.client.JBP.JBPTableModel;
import vrts.nbu.client.JBP.OVConfigurationDialog;
import vrts.nbu.client.JBP.RestoreActions;

public class BROracleRootNode extends BROracleNode implements LocalizedConstants, BackupActions, 
	RestoreActions, OracleConstants
{
	/**
	 * This static field hides the inherited instance image, so every root node shows the container
	 * icon loaded once in the static block below.
	 */
	protected static ImageIcon image = null;
	/**
	 * This hides BROracleNode.argSupplier; the constructor sets both to the same object.
	 */
	protected BRTreeNodeArgSupplier argSupplier = null;

	/**
	 * These four wizards stay null until their group is first chosen, and are reused afterwards
	 * with a fresh template on each call.
	 */
	OracleBackupWizardDlg backupDialog = null;
	OracleRestoreWizardDlg restoreDialog = null;
	OracleArchiverBackupWizardDlg backupArchiverDialog = null;
	OracleArchiverRestoreWizardDlg restoreArchiverDialog = null;
	
	private static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
	private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	private static final String ORACLE_ROOT_NODE_NAME = "Oracle";
	
	/**
	 * Maps display name to child table object before a reload. The update worker takes matched
	 * entries out, removes the tree nodes still left, then sets the map to null.
	 */
	Hashtable existingNodes;
	/**
	 * Holds false until the update worker sets it true after a load with status code 0.
	 */
	boolean returnVal;
	
	static {
		try {
			image = new ImageIcon(URL_GF_ORACLE_DATABASE_CONTAINER_ICON);
		} catch (Exception e) {
			// ignore ... a missing icon must not stop the program
		}
	}
	
	/**
	 * One table model is shared by all root nodes.
	 */
	static JBPTableModel tableModel_ = new OracleRootTableModel();

	public BROracleRootNode(String name, int nodeLevel, BRTreeNodeArgSupplier argSupplier)
	{
		super(name, nodeLevel, argSupplier, null);
		this.argSupplier = argSupplier;
		// The root itself is never selectable; only the SID nodes below it are.
		setSelectable(false);
	}

	public ImageIcon getImage()
	{
		return image;
	}

	public String getBackupType()
	{
		return LAB_ORACLE;
	}

	
	protected String getFileSeparator()
	{
		return ":";
	}
	
	public void getSelectedObjects(Vector objects)
	{
		// A selection state of 0 means nothing below the root is chosen. Otherwise each child with
		// a nonzero state adds its own selected objects to the vector.
		if (selectionState == 0)
			return;
		for (int i = 0; i < stoArray.length; i++)
			if (stoArray[i].getSelectionState() != 0)
			{
				BRTreeNode treeNode = (BRTreeNode)stoArray[i].getTreeNode();
				treeNode.getSelectedObjects(objects);
			}
	
	}
	
	/**
	 * Only the first child SID with a nonzero selection state is used. Group 1 opens the backup
	 * wizard and group 2 the export wizard; any other group just resets the cursor. Example: group
	 * 2, Finish pressed, run_immediately set and status 0 gives LAB_ORACLE_EXPORT; other paths
	 * return null.
	 */
	public String doBackup(Vector dataList, int startingPolicySourceType)
	{
		String title = null;
		String jobTitle = null;
		int nodeGroup = 1;
		ServerRequestPacket srp = null;
		UIArgumentSupplier uias = argSupplier.getOVConfigurationDialog().getUIArgumentSupplier();
		
		setWaitCursor(true);
		
		// get selected child
		BROracleSIDNode sidNode = (BROracleSIDNode)getFirstChild();
		
		// li'l bit of setup
		OracleRMANBackupTemplate template = new OracleRMANBackupTemplate();
		template.dataList = dataList;
		template.doingBackup = true;
		
		// This walks the sibling chain from the first child until a selected SID is found or the
		// chain ends.
		while (sidNode != null)
			if (sidNode.getSelectionState() != 0)
			{
				template.db_username = sidNode.getUsername();
				template.db_password = sidNode.getPassword();
				nodeGroup = sidNode.getSIDNodeGroup();
				break;
			}
			else
				sidNode = (BROracleSIDNode)sidNode.getNextSibling();
		// Nothing selected: no wizard and no job.
		if (sidNode == null)
		{
			setWaitCursor(false);
			return null;
		}
		template.agent = sidNode.getOracleAgent();
		// The agent's tables are cleared and edit mode is switched off before the wizard reads the
		// template.
		template.agent.clearHashtables(true);
		template.agent.setEditMode(false);
		
		// something to determine the template mode and act upon it ....
		boolean cont = false;
		
		switch (nodeGroup)
		{
			default:
				setWaitCursor(false);
				break;
			case 1:
				if (backupDialog == null)
				{
					uias.showStatus(LOADING_ORACLE_BACKUP_WIZARD);
					backupDialog = new OracleBackupWizardDlg(uias);
				}
				
				title = LAB_ORACLE_BACKUP;
				
				// set the template and initialize the dialog
				backupDialog.setTemplate(template);
				
				uias.showStatus(RUNNING_ORACLE_BACKUP_WIZARD);
				
				// The wait cursor is reset before setVisible so the wizard is not shown under it.
				setWaitCursor(false);
				
				backupDialog.setVisible(true);
				
				// Finish on the wizard is the only way a job can be started from this call.
				cont = backupDialog.finishButtonPressed_;
			
				break;
			case 2:
				if (backupArchiverDialog == null)
				{
					uias.showStatus(LOADING_ORACLE_XMLEXPORT_WIZARD);
					backupArchiverDialog = new OracleArchiverBackupWizardDlg(uias);
				}
				
				title = LAB_ORACLE_EXPORT;
				template.doingArchiver = true;
				
				backupArchiverDialog.setTemplate(template);
				
				uias.showStatus(RUNNING_ORACLE_XMLEXPORT_WIZARD);
				
				setWaitCursor(false);
				
				backupArchiverDialog.setVisible(true);
				
				cont = backupArchiverDialog.finishButtonPressed_;
				
				break;
		}
				
		if (cont)
		{
			String templateName = null;
			if (template.run_immediately)
			{
				srp = template.agent.runTemplate(template);
				if ((srp != null) && (srp.statusCode == 0))
				{
					jobTitle = title;
				}
				else
					showErrorMessage(srp != null ? srp.errorMessage : "", TEMPLATE_ERROR_TITLE);
			}
		}
		
		return jobTitle;
	}
	
	/**
	 * This works like doBackup but uses a restore template with doingBackup false. Group 1 opens
	 * the recovery wizard and group 2 the import wizard. Unlike backup, it does not change the
	 * agent's edit mode.
	 */
	public String doRestore(Vector dataList)
	{
		String title = null;
		String jobTitle = null;
		int nodeGroup = 1;
		ServerRequestPacket	srp = null;
		UIArgumentSupplier uias = argSupplier.getOVConfigurationDialog().getUIArgumentSupplier();
		
		setWaitCursor(true);
		
		// li'l bit of setup
		OracleRMANRestoreTemplate template = new OracleRMANRestoreTemplate();
		template.dataList = dataList;
		BROracleSIDNode sidNode = (BROracleSIDNode)getFirstChild();
		while (sidNode != null)
			if (sidNode.getSelectionState() != 0)
			{
				template.db_username = sidNode.getUsername();
				template.db_password = sidNode.getPassword();
				nodeGroup = sidNode.getSIDNodeGroup();
				break;
			}
			else
				sidNode = (BROracleSIDNode)sidNode.getNextSibling();
		if (sidNode == null)
		{
			setWaitCursor(false);
			return null;
		}
				
		template.doingBackup = false;
		template.agent = sidNode.getOracleAgent();
		template.agent.clearHashtables(true);
		
		// something to determine the template mode and act upon it ....
		boolean cont = false;
		
		switch (nodeGroup)
		{
			default:
				setWaitCursor(false);
				break;
			case 1:
				if (restoreDialog == null)
				{
					uias.showStatus(LOADING_ORACLE_RECOVERY_WIZARD);
					restoreDialog = new OracleRestoreWizardDlg(uias);
				}
				
				title = LAB_ORACLE_RESTORE;
				
				restoreDialog.setTemplate(template);
				
				uias.showStatus(RUNNING_ORACLE_RECOVERY_WIZARD);
				
				setWaitCursor(false);
				
				restoreDialog.setVisible(true);
				
				cont = restoreDialog.finishButtonPressed_;
				
				break;
				
			case 2:
				if (restoreArchiverDialog == null)
				{
					uias.showStatus(LOADING_ORACLE_XMLIMPORT_WIZARD);
					restoreArchiverDialog = new OracleArchiverRestoreWizardDlg(uias);
				}
				
				title = LAB_ORACLE_IMPORT;
				template.doingArchiver = true;
				restoreArchiverDialog.setTemplate(template);
				
				uias.showStatus(RUNNING_ORACLE_XMLIMPORT_WIZARD);
				
				setWaitCursor(false);
				
				restoreArchiverDialog.setVisible(true);
				
				cont = restoreArchiverDialog.finishButtonPressed_;
				
				break;
		}
				
		if (cont)
		{
			String templateName = null;
			
			if (template.run_immediately)
			{
				srp = template.agent.runTemplate(template);
				if ((srp != null) && (srp.statusCode == 0))
					jobTitle = title;
				else
					showErrorMessage(srp != null ? srp.errorMessage : "", TEMPLATE_ERROR_TITLE);
			}
		}
		return jobTitle;
	}
	
	/**
	 * The result is always "Oracle" plus the separator, i.e. "Oracle:".
	 */
	public String getPath()
	{
		StringBuffer path = new StringBuffer();
		String md = getFileSeparator();
		path.append(ORACLE_ROOT_NODE_NAME);
		path.append(md);
		return path.toString();
	}
	
	protected ServerRequestPacket loadData(String currentPath, Object loaderArgs)
	{
		// Both arguments are ignored; SIDs are always asked for under getPath().
		ServerRequestPacket srp = OracleAgent.getSIDs(argSupplier.getOVConfigurationDialog().getUIArgumentSupplier(), getPath());
		return srp;
	}
	
	/**
	 * The data must be a String[]. Each string goes through OracleAgent.createSID, and strings
	 * that give null are dropped. Example: three strings with one rejected give a two-element
	 * array and a return of 2.
	 */
	protected int createNodeSTOArray(Object [] data)
	{
		int totalAvailable = 0;
		String [] stringData = (String [])data;
		
		// attempt to make objects from the strings passed in ...
		Vector tempNodeVector = new Vector(data.length);
		for (int i = 0; i < stringData.length; i++)
		{
			OracleSID sid = OracleAgent.createSID(stringData[i]);
			if (sid != null)
				tempNodeVector.addElement(sid);
		}
		
		tempNodeVector.trimToSize();
		
		// now copy the collected objects into the node array ...
		stoArray = new SelectableTableObject[tempNodeVector.size()];
		tempNodeVector.copyInto(stoArray);
		
		if (stoArray != null)
			totalAvailable = stoArray.length;
			
		return totalAvailable;
	}
	
	protected JBPTableModel getTableModel()
	{
		return tableModel_;
	}
	
	/**
	 * The node takes the object's display name and level -1; the update worker attaches the object
	 * itself with setSTO afterwards.
	 */
	protected SelectableTreeNode createChildNode(SelectableTableObject sto)
	{
		// we need to make it of a specific type for regular
		// policy combination
		return new BROracleSIDNode(sto.getDisplayName(), -1, argSupplier);
	}

	/**
	 * Any exception, such as a missing frame, is ignored, so the cursor simply stays as it was.
	 */
	public void setWaitCursor(boolean on)
	{
		try
		{
			Frame mframe = argSupplier.getGuiFrame();
			if (on)
				mframe.setCursor(WAIT_CURSOR);
			else
				mframe.setCursor(DEFAULT_CURSOR);
		}
		catch (Exception e) {	/* don't care.*/	}
	}
	
	/**
	 * If stoArray is null, the failed loop leaves existingNodes empty and every loaded SID is
	 * treated as new. The method returns returnVal as it stands once start() returns; the worker
	 * sets it true later, when finished() sees a successful load.
	 */
	public boolean doUpdate()
	{
		existingNodes  =  new Hashtable();
		returnVal  =  false;
		
		try
		{
			// load existing nodes for management of existing nodes ...
			for (int i  =  0; i < stoArray.length; i++)
				existingNodes.put(((SelectableTableObject)stoArray[i]).getDisplayName(), stoArray[i]);

		}
		catch (Exception e) {}  // just bomb quietly
		
		// its easier to just do this straight from the OVConfigurationDialog ...
		OVConfigurationDialog ovcd = argSupplier.getOVConfigurationDialog();
		
		BROracleRootNodeUpdateWorker worker  =  new BROracleRootNodeUpdateWorker(this, ovcd,
																		getPath());
		worker.nodeToUpdate = this;
		// Actions stay disabled and the wait cursor stays on until the worker's finished() turns
		// them back.
		argSupplier.getPanel().setWaitCursor(true);
		argSupplier.getPanel().enableActions(false);
		worker.start();
		
		// the worker sets returnVal when it finishes loading
		return returnVal;
	}
	
	public int getCumulativeState()
	{
		// we assume that we haven't got anything unless stoArray tells us otherwise
		int returnState = 0;
		
		// With no children the state is 0, whatever the superclass would report.
		if (stoArray.length > 0)
			returnState = super.getCumulativeState();
			
		return returnState;
	}
	
	/**
	 * One error dialog is built on first use and then reused with new text and title.
	 */
	private AttentionDialog errMsgDlg = null;
	
	public void showErrorMessage(String msg, String title)
	{
        if ( errMsgDlg == null ) {
            errMsgDlg = new AttentionDialog(
                                argSupplier.getGuiFrame(),
                                msg,
                                title);
        } else {
            errMsgDlg.setText( msg );
            errMsgDlg.setTitle( title );
        }
        // The dialog is resized each time so it fits the latest message.
        AttentionDialog.resizeDialog( errMsgDlg );
        errMsgDlg.setVisible( true );

	}
	
}
