/*
 * Serves as the top DB2 node of the tree: it loads the host's DB2 instances, keeps one
 * InstanceNode child per instance, and starts the backup or recovery wizard for a selected
 * instance. loadData and createNodeSTOArray fill stoArray with Instance objects; doUpdate runs
 * that load in a SwingWorker and reconciles the result with the existing children by display name.
 * doBackup and doRestore both copy the first selected child's credentials and agent into a
 * template, show the wizard, and run the template when Finish was pressed with run_immediately
 * set. Failures are shown through one reused AttentionDialog.
 */
package vrts.dbext.db2;

import java.awt.Cursor;
import java.awt.Frame;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.dbext.LocalizedConstants;
import vrts.dbext.db2.wizard.backup.BackupWizard;
import vrts.dbext.db2.wizard.recovery.RecoveryWizard;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;
import vrts.nbu.client.JBP.BackupActions;
import vrts.nbu.client.JBP.BaseTree;
import vrts.nbu.client.JBP.JBPTableModel;
import vrts.nbu.client.JBP.OVConfigurationDialog;
import vrts.nbu.client.JBP.RestoreActions;

public class DB2RootNode extends DB2Node implements LocalizedConstants, BackupActions, RestoreActions, DB2Constants
{

  /**
   * Shared by every DB2RootNode; stays null if building the icon from URL_GF_DB2_ICON throws,
   * since the static block swallows the exception, and getImage then returns null.
   */
  protected static ImageIcon image = null;

  /**
   * Kept here as well as passed to super because the wizard, cursor, dialog and tree-update code
   * all reach the frame, tree and panels through it.
   */
  protected BRTreeNodeArgSupplier argSupplier = null;

  /**
   * One InstanceTableModel shared by all root nodes and handed out by getTableModel.
   */
  static JBPTableModel tableModel_ = null;

  private static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
  private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);


  /**
   * First segment of getPath; joined with getFileSeparator it gives "DB2:".
   */
  private static final String ROOT_NODE_NAME = "DB2";


  /**
   * Replaced by a new wizard on each doBackup or doRestore call; the latest one stays referenced
   * after the call returns.
   */
  private BackupWizard backupWizard_ = null;
  private RecoveryWizard recoveryWizard_ = null;


  static {
    try {
      image = new ImageIcon(LocalizedConstants.URL_GF_DB2_ICON);
    } catch (Exception e) {
    }

    tableModel_ = new InstanceTableModel();
  }

  /**
   * The node is labelled LAB_DB2 whatever displayName holds, and the root itself is made
   * unselectable.
   */
  public DB2RootNode(String displayName, int nodeImageIndex,
                       BRTreeNodeArgSupplier argSupplier)
  {
    super(LocalizedConstants.LAB_DB2, nodeImageIndex, argSupplier, null);

    this.argSupplier = argSupplier;
    setSelectable(false);
  }

  // Overriden for DB2 Extension
  public ImageIcon getImage() {
    return image;
  }

  // Overriden for DB2 Extension
  public String getBackupType() {
    return LocalizedConstants.LAB_DB2;
  }

  protected String getFileSeparator() {
    return ":";
  }

  /**
   * Asks the tree node of each instance whose selection state is nonzero to append its own entries
   * to params; when this root's state is 0 nothing is added.
   */
  public void getSelectedObjects(Vector params) {

    // the only parameters are the list of instances
    // and selected databases
    if (selectionState != 0) {
      for (int i = 0; i < stoArray.length; i++) {
        if (stoArray[i].getSelectionState() != 0) {
          ((BRTreeNode) (stoArray[i].getTreeNode())).getSelectedObjects(params);
        }
      }
    }
  }

  /**
   * Starts a backup for the first child InstanceNode with a nonzero selection state; later
   * selected instances are ignored. Returns LAB_DB2_BACKUP only when the wizard finished,
   * run_immediately was set and the agent answered with status 0; returns null when nothing was
   * selected, the wizard was not finished, the template was not run now, or the run failed after
   * showing the error.
   */
  public String doBackup(Vector paramList, int count) {

    InstanceNode node   = null;
    BackupTemplate template = null;

    // Children are walked in tree order; if none is selected the loop ends with node null, which
    // the check below turns into a message.
    node = (InstanceNode)getFirstChild();

    template = new BackupTemplate();
    template.dataList = paramList;
    template.doingBackup = true;

    //get login info from selected child node
    while (node != null)
    {
	if(node.getSelectionState() != 0)
	{
	    //get username and password info
            template.db_username = node.getUsername();
            template.db_password = node.getPassword();
	    break;
	}
        node = (InstanceNode)node.getNextSibling();
    }
    if (node == null)
      return noSelection();
    template.agent = node.getDB2Agent();
    // The agent's cached tables are cleared and edit mode switched off before the wizard sees it.
    template.agent.clearHashtables(true);
    template.agent.setEditMode(false);

    String template_label = LocalizedConstants.LAB_DB2_BACKUP;
 
    UIArgumentSupplier uiArgSupplier =
      (UIArgumentSupplier) argSupplier.getOVConfigurationDialog().getUIArgumentSupplier();
    // The wait cursor covers only building the wizard and is restored before setVisible.
    setWaitCursor(true);
    uiArgSupplier.showStatus(LocalizedConstants.LOADING_DB2_BACKUP_WIZARD);

    backupWizard_ = new BackupWizard(uiArgSupplier);
    backupWizard_.setTemplate(template);

    uiArgSupplier.showStatus(LocalizedConstants.RUNNING_DB2_BACKUP_WIZARD);
    setWaitCursor(false);

    backupWizard_.setVisible(true);

    if (backupWizard_.finishButtonPressed_) {

      ServerRequestPacket srp = null;
      if (template.run_immediately) {
        srp = template.agent.runTemplate(template);
        // Success needs both a packet and status 0; a null packet falls back to
        // TEMPLATE_ERROR_MSG, otherwise the server's errorMessage is shown.
        if (srp != null && srp.statusCode == 0) {
          return (template_label);
        } else {
          String msgToShow = LocalizedConstants.TEMPLATE_ERROR_MSG;
          if (srp != null) {
            msgToShow = srp.errorMessage;
          }

          showErrorMessage(msgToShow, LocalizedConstants.TEMPLATE_ERROR_TITLE); 
        }
      }
    }
    return null;
  }
  
  /**
   * Mirrors doBackup for recovery: the same first-selected-instance lookup, but doingBackup is
   * false, the agent's edit mode is left as it is, and the success label is LAB_DB2_RECOVERY.
   */
  public String doRestore(Vector paramList) {
									 
    InstanceNode node   = null;
    RecoveryTemplate template = null;
    int count = 0;

    node = (InstanceNode)getFirstChild();

    template = new RecoveryTemplate();
    template.dataList = paramList;

    //get login info from selected child node
    while (node != null)
    {
	if(node.getSelectionState() != 0)
	{
	    //get username and password info
            template.db_username = node.getUsername();
            template.db_password = node.getPassword();
	    break;
	}
        node = (InstanceNode)node.getNextSibling();
    }

    template.doingBackup = false;
    if (node == null)
      return noSelection();
    template.agent = node.getDB2Agent();
    template.agent.clearHashtables(true);

    String template_label = LocalizedConstants.LAB_DB2_RECOVERY;

    UIArgumentSupplier uiArgSupplier =
      (UIArgumentSupplier) argSupplier.getOVConfigurationDialog().getUIArgumentSupplier();
    setWaitCursor(true);
    uiArgSupplier.showStatus(LocalizedConstants.LOADING_DB2_RECOVERY_WIZARD);

    recoveryWizard_ = new RecoveryWizard(uiArgSupplier);
    recoveryWizard_.setTemplate(template);

    uiArgSupplier.showStatus(LocalizedConstants.RUNNING_DB2_RECOVERY_WIZARD);
    setWaitCursor(false);

    recoveryWizard_.setVisible(true);

    if (recoveryWizard_.finishButtonPressed_) {

      ServerRequestPacket srp = null;
      if (template.run_immediately) {
        srp = template.agent.runTemplate(template);
        if (srp != null && srp.statusCode == 0) {
          return (template_label);
        } else {
          String msgToShow = LocalizedConstants.TEMPLATE_ERROR_MSG;
          if (srp != null) {
            msgToShow = srp.errorMessage;
          }

          showErrorMessage(msgToShow, LocalizedConstants.TEMPLATE_ERROR_TITLE);
        }
      }
    }
    return null;
  }

  /**
   * Tells the user that no instance has a selection; no job is started.
   */
  private String noSelection() {
    showErrorMessage(vrts.nbu.client.JBP.LocalizedConstants.BR_NO_SELECTION_MSG,
                     vrts.nbu.client.JBP.LocalizedConstants.BR_INFO_TITLE);
    return null;
  }

  /**
   * Always "DB2:", ROOT_NODE_NAME plus the colon separator; loadData sends this path when listing
   * instances.
   */
  public String getPath() {
    StringBuffer sb = new StringBuffer();
    String sep = getFileSeparator();
    sb.append(ROOT_NODE_NAME);
    sb.append(sep);

    return sb.toString();
  }

  /**
   * Both arguments are ignored; the instance list is requested for this node's path through
   * DB2Agent.getInstances.
   */
  protected ServerRequestPacket loadData(String agentName, Object args) {
    UIArgumentSupplier uiArgSupplier = (UIArgumentSupplier) argSupplier.getOVConfigurationDialog().
      getUIArgumentSupplier();

    return DB2Agent.getInstances(uiArgSupplier, getPath());
  }

  /**
   * Expects a String[] whose entries DB2Agent.createInstance parses; entries that yield null are
   * dropped, so the count and stoArray can be shorter than the input, e.g. three strings with one
   * unparsable give 2. The previous stoArray is replaced, which doUpdate relies on when comparing
   * old and new entries.
   */
  protected int createNodeSTOArray(Object[] data) {
    Vector sto  = null;
    int size = 0;

    String[] dataArray = (String[]) data;
    sto = new Vector(data.length);

    for (int i = 0 ; i < dataArray.length ; i++) {
       Instance m = DB2Agent.createInstance(dataArray[i]);
      if (m != null) {
        m.setSelectable(false);
        sto.addElement(m);
      }
    }
    sto.trimToSize();
    this.stoArray = new SelectableTableObject[sto.size()];
    sto.copyInto(stoArray);

    if (stoArray != null) {
      size = stoArray.length;
    }
    return size;
  }

  protected JBPTableModel getTableModel() {
    return tableModel_;
  }

  /**
   * Children take the STO's display name and share this node's argSupplier; doUpdate links STO and
   * node afterwards with setSTO and setTreeNode.
   */
  protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
    InstanceNode child = new InstanceNode(sto.getDisplayName(), -1, argSupplier);
    return child;
  }

  /**
   * Any exception from fetching the frame or setting its cursor, such as a null frame, is
   * swallowed so cursor changes never interrupt doBackup or doRestore.
   */
  public void setWaitCursor(boolean b) {
    try {
      Frame frame = argSupplier.getGuiFrame();
      if (b) {
        frame.setCursor(WAIT_CURSOR);
      } else {
        frame.setCursor(DEFAULT_CURSOR);
      }
    } catch (Exception e) {
      //ignore
    }
  }


  /**
   * Created on the first error and reused afterwards with its text and title replaced, so repeated
   * errors share a single dialog.
   */
  private AttentionDialog errMsgDlg = null;

  public void showErrorMessage(String errorMessage, String errorTitle)
  {
    if (errMsgDlg == null) {
      errMsgDlg = new AttentionDialog(argSupplier.getGuiFrame(), errorMessage, errorTitle);
    } else {
      errMsgDlg.setText(errorMessage);
      errMsgDlg.setTitle(errorTitle);
    }
    // Resized on every call because the message text can differ in length each time.
    AttentionDialog.resizeDialog(errMsgDlg);
    errMsgDlg.setVisible(true);

  }


  /**
   * Fields rather than locals so the anonymous SwingWorker can update them; existingNodes maps
   * display name to the STO held before the reload and is set back to null when finished() ends.
   */
  Hashtable existingNodes;
  boolean returnVal;

  /**
   * Reloads the instance list without rebuilding the tree: the server call runs in construct(),
   * and finished() matches new instances against old ones by display name. Matching names keep
   * their InstanceNode and selection, new names get a new node inserted, and names no longer
   * reported have their nodes cleaned up and removed. Actions are disabled and the wait cursor
   * shown until finished() or interrupted() runs.
   */
  public boolean doUpdate() {
    existingNodes = new Hashtable();
    returnVal = false;

    // On the first load stoArray can still be null; the exception is caught and leaves
    // existingNodes empty, so every instance is treated as new. Duplicate display names keep only
    // the last entry.
    try {
      int i;
      for (i = 0; i < stoArray.length; i++) {
          existingNodes.put(stoArray[i].getDisplayName(), stoArray[i]);
      }
    } catch (Exception e) {
    }

    final OVConfigurationDialog ovConfigurationDialog = argSupplier.getOVConfigurationDialog();

    SwingWorker loadWorker = new SwingWorker() {
        DB2RootNode nodeToUpdate = DB2RootNode.this;
        boolean loadInterrupted = false;
        OVConfigurationDialog m_ovcd = ovConfigurationDialog;
        String m_directory = getPath();
        Object[] data;
        ServerRequestPacket srp;
        boolean successful = false;

        public Object construct() {
          srp = nodeToUpdate.loadData(null, null);
          return srp;
        }

        // An interrupted load only restores cursor and actions here; finished() then sees
        // loadInterrupted and re-registers the child loader instead of touching the tree.
        public void interrupted() {
          loadInterrupted = true;
          argSupplier.getPanel().setWaitCursor(false);
          argSupplier.getPanel().enableActions(true);
        }

        public void finished() {
          if (!loadInterrupted) {
            if (srp != null) {
              if (srp.statusCode == 0) {
                successful = true;
                // Replaces stoArray with the fresh Instance list, which STOs then holds; the old
                // entries survive only in existingNodes.
                nodeToUpdate.createNodeSTOArray(srp.dataFromServer);
                int returnValue;
                SelectableTableObject[] STOs = nodeToUpdate.getNodeSTOArray();
                // startFromNode tracks the last child placed or reused, so each new node goes in
                // next to its predecessor in server order; it starts at the current first child.
                SelectableTreeNode startFromNode = (SelectableTreeNode) nodeToUpdate.getFirstChild();
                boolean soFar = true;
                SwingTree uiTree = (SwingTree) argSupplier.getTree();
                SelectableTableObject STOs2;


                // now work out if the children selections need to be preserved.
                boolean willClear = false;
                Enumeration e = existingNodes.elements();
                while (e.hasMoreElements()) {
                  STOs2 = (SelectableTableObject) e.nextElement();
                  if (STOs2.getSelectionState() != 0) {
                    for (int i = 0; !willClear && (i < STOs.length); i++) {
                      if (STOs2.getDisplayName().equals(STOs[i].getDisplayName())) {
                        willClear = true;
                      }
                    }
                  }
                }
                // Each new instance either reuses the node of the old STO with the same name or
                // gets a new InstanceNode; reused names are removed from existingNodes so only
                // vanished instances remain there.
                for (int i = 0; i < STOs.length; i++) {
                  STOs2 = (SelectableTableObject) existingNodes.get(STOs[i].getDisplayName());

                  // Display name doesn't exist. Add the node to the tree
                  if (STOs2 == null) {
                    try {
                        InstanceNode tempNode = null;
                        tempNode = (InstanceNode) (nodeToUpdate.createChildNode(STOs[i]));
                        tempNode.setSTO(STOs[i]);

                        STOs[i].setSelectable(false);
                        tempNode.setSelectable(false);
                        STOs[i].setTreeNode(tempNode);
                        // With no children yet the node is simply appended under this root.
                        if (startFromNode == null) {
                          uiTree.add(nodeToUpdate, tempNode);
                        } else {
                          // insertion mode relative to startFromNode
                          returnValue = 1;

                          if (soFar) {
                            if (STOs[i].getDisplayName().compareTo(((CommonTreeNode)startFromNode).getText()) < 0) {
                              returnValue = 3;
                            }
                          }

                          uiTree.insert(tempNode, startFromNode, returnValue);
                        }

                        // after insertion but before load request
                        tempNode.registerChildNodeLoader(argSupplier.getTreePanel(), argSupplier.getTree(), false);
                        startFromNode = tempNode;
                    } catch (Exception ex) {
                    }

                  // The existing entry in the table must be reused.
                  } else {

                    // The old tree node is kept and its STO swapped for the fresh one, so STO and
                    // node point at each other again.
                    SelectableTreeNode stn = (SelectableTreeNode) (STOs2.getTreeNode());
                    STOs[i].setTreeNode(stn);

                    startFromNode = stn;

                    InstanceNode stn2 = (InstanceNode) stn;

                    stn2.setSTO(STOs[i]);
                    // The new STO inherits the old selection state; it is selectable if the old
                    // one was or if no previously selected instance survived the reload.
                    STOs[i].setSelectionState(STOs2.getSelectionState());
                    STOs[i].setSelectable(STOs2.isSelectable() || (!willClear));
                    stn2.setSelectable(STOs2.isSelectable() || (!willClear));

                    // At this point, STOs[i] is entirely consistent
                    // and so is startFromNode, which is its treenode

                    // Finally remove the associated tableObject from
                    // existingNodes
                    existingNodes.remove(STOs[i].getDisplayName());
                  }
                }

                // The node and buttons are refreshed before stale nodes are removed below.
                nodeToUpdate.updateNode();

                ((BaseTree)argSupplier.getTreePanel()).updateButtons();

                // Whatever is left names instances the server no longer reported; their nodes are
                // cleaned up and removed from the tree.
                Enumeration e2 = existingNodes.elements();
                while (e2.hasMoreElements()) {
                  SelectableTableObject STOs2obj = (SelectableTableObject) e2.nextElement();
                  InstanceNode tempNode = (InstanceNode) STOs2obj.getTreeNode();
                  tempNode.cleanup();
                  uiTree.remove(tempNode);
                }

                // Reached only on an uninterrupted reply with status 0.
                nodeToUpdate.loaded = true;
                returnVal = true;
              } else {

                BaseTree panel = (BaseTree)argSupplier.getTreePanel();
                // Status 227 gets the panel's no-files dialog; any other nonzero status shows the
                // panel's message for the packet. A null packet gets neither.
                if (srp.statusCode == 227) {
                  panel.showNoFilesDialog();
                } else {
                  panel.showErrorDlg(panel.getErrorMessage(srp));                  
                }
              }
            }
          } else {
            // On interruption the tree is left alone and this node's child loader is registered
            // again.
            registerChildNodeLoader(argSupplier.getTreePanel(), argSupplier.getTree(), false);
          }

          existingNodes = null;

          argSupplier.getPanel().setWaitCursor(false);
          argSupplier.getPanel().enableActions(true);
        }
    };


  // Cursor and actions are locked before the worker starts; finished() and interrupted() each
  // unlock them.
  argSupplier.getPanel().setWaitCursor(true);
  argSupplier.getPanel().enableActions(false);
  loadWorker.start();

  // Returns returnVal as it stands once start() returns; finished() is the only place that sets it
  // to true.
  return returnVal;
  }
  /**
   * Reports 0 when no instances are loaded instead of deferring to the superclass state.
   */
  public int getCumulativeState () {

        int rval = 0;

        if (stoArray.length > 0) {
          rval = super.getCumulativeState ();
        }

        return (rval);
    }

}
