/*
 * Represents one Oracle instance (SID) in a browse tree. It lets the user select the whole
 * database or its children. loadNode checks credentials before any children are built: it first
 * tries the current server request's user, then a modal login dialog, verifying each attempt by
 * fetching SID data through a lazily created OracleAgent. createNodeSTOArray parses the server
 * strings into child objects, and createChildNode turns each one into a container node chosen by
 * object type. Selection handling lets only one child group at a time be selected, tracked in
 * SIDNodeGroup_, and locks sibling SIDs while this one is selected. doUpdate hands a background
 * reload to SIDNodeUpdateWorker, which shares existingNodes and returnVal with this node.
 */
package vrts.dbext;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;
import vrts.nbu.client.JBP.JBPTableModel;
import vrts.nbu.client.JBP.OVConfigurationDialog;
import vrts.nbu.client.JBP.RestoreTree;

//Tree node
/**
 * @see vrts.dbext.BROracleSIDChildNode
 */
public class BROracleSIDNode
        extends BROracleNode
        implements OracleNodeArgSupplier, OracleConstants {
    // Oracle authentication
    String username = null;
    /**
     * Both stay null until loadData accepts them, and null is what starts the login flow in
     * loadNode. After a rejected attempt they are set back to null.
     */
    String password = null;

    /**
     * Built on first need and reused, so each retry shows the same dialog with its fields cleared.
     */
    private OracleLoginDlg loginDlg = null;

    // Oracle agent reference
    private OracleAgent agent_ = null;

    /**
     * Guards loadNode against re-entry while a login or load is running; a second call returns at
     * once without doing anything.
     */
    private boolean busy = false;

    /**
     * Number of the child group currently allowed to hold selections, or 0 when none is chosen.
     * Written by propagateSelectionsDownward, processSelection and updateNode, and read through
     * getSIDNodeGroup.
     */
    private int SIDNodeGroup_ = 0;
    //Add for update
    Hashtable existingNodes;
    /**
     * doUpdate resets this to false before starting the worker; the worker sets it true only after
     * a successful merge.
     */
    boolean returnVal;

    /**
     * Static, so one model instance serves every SID node.
     */
    static JBPTableModel tableModel_ = null; // table that describes the SIDs

    // Initialize static members
    static {
        tableModel_ = new OracleSIDTableModel();
    }

    // C'tors/D'tors
    public BROracleSIDNode(String nodeName,
                           int nodeType,
                           BRTreeNodeArgSupplier argSupplier) {
        // No Oracle arg supplier is passed, because this node supplies the agent to its children
        // itself through getOracleAgent.
        super(nodeName,
                nodeType,
                argSupplier,
                null,
                LocalizedConstants.URL_GF_ORACLE_DATABASE_ICON);
    }

    // STONode interface
    protected JBPTableModel getTableModel() {
        return tableModel_;
    }

    // BRTreeNode interface
    public void loadNode() {
        if (busy) {
            return;
        }
        busy = true;
        try {
            boolean success = true;
            boolean retry = true; // Loging pending
            // Login runs only while credentials are unverified. Once they are set, later loads go
            // straight to the base class.
            if (username == null || password == null) {
                success = false;

                // First try the credentials of the current server request, without showing any
                // dialog.
                ServerRequest sr = argSupplier.getOVConfigurationDialog()
                        .getUIArgumentSupplier()
                        .getServerRequest();
                getOracleAgent().setUsernamePassword(sr.getUser(),
                                                     sr.getPassword());
                // check whether the given username and password are correct
                argSupplier.getPanel().setWaitCursor(true);
                // loadData ignores both arguments and fetches the SID data for this path;
                // statusCode 0 is taken as proof that the credentials were accepted.
                ServerRequestPacket srp = loadData("", "");
                argSupplier.getPanel().setWaitCursor(false);
                if (srp.statusCode == 0) {
                    username = sr.getUser();
                    password = sr.getPassword(); // we have the username and password
                    success = true;
                    retry = false;
                }
                // Repeats until the dialog returns OK with credentials the server accepts, or the
                // user cancels.
                while (retry == true) {
                    if (loginDlg == null)
                        loginDlg = new OracleLoginDlg(argSupplier.getGuiFrame(),
                                                      username, password);
                    // Modal, so this call blocks until the user closes the dialog; the result
                    // field then holds the chosen option.
                    loginDlg.setVisible(true); // execute modal
                    if (loginDlg.result == JOptionPane.OK_OPTION) {
                        username = loginDlg.getUserName();
                        password = loginDlg.getPassword();
                        // check whether the given username and password are correct
                        getOracleAgent().setUsernamePassword(username,
                                                             password);
                        argSupplier.getPanel().setWaitCursor(true);
                        srp = loadData("", "");
                        argSupplier.getPanel().setWaitCursor(false);
                        if (srp.statusCode == 0) {
                            success = true;
                            retry = false; // all is OK
                        } else {
                            success = false;
                            // Shows the server's error text, then wipes the stored and displayed
                            // credentials so the next pass starts empty.
                            AttentionDialog.showMessageDialog(
                                    argSupplier.getGuiFrame(),
                                    srp.errorMessage,
                                    "", 0);
                            username = null;
                            password = null;
                            loginDlg.setUserName("");
                            loginDlg.setPassword("");
                        }
                    } else {
                        // On cancel the child loader is registered again, so expanding the node
                        // later repeats the login.
                        success = false;
                        retry = false; // stop loging
                        // recreate registry
                        registerChildNodeLoader(argSupplier.getTreePanel(),
                                                argSupplier.getTree(),
                                                false);
                    }
                }
            }
            if (success == true) {
                // Children are built only after verified credentials exist.
                super.loadNode(true);
            } else {
                // select the parent node
                argSupplier.getTree().selectNode(getParent());
            }
        } catch (Exception e) {
            // exception when failed to load the child tree entries
            argSupplier.getPanel().setWaitCursor(false);
            // Any failure is reported, and the node is then reset the same way as after a
            // cancelled login.
            AttentionDialog.showMessageDialog(argSupplier.getGuiFrame(),
                                              e.toString(), "", 0);
            // leave the node unloaded, as after a cancelled login
            registerChildNodeLoader(argSupplier.getTreePanel(),
                                    argSupplier.getTree(),
                                    false);
            argSupplier.getTree().selectNode(getParent());
        }
        // Reached on success, failure and caught exceptions alike, so the busy guard is always
        // cleared when this method returns.
        busy = false;
    }

    /**
     * Runs after the children are built. The SID and its STO become selectable exactly when at
     * least one child STO is selectable, so a SID with no children stays unselectable.
     */
    protected void performPostProcessing() {
        // The Node is selectable if any of its children is selectable.
        boolean selectableDatabase = isSIDNodeSelectable();
        setSelectable(selectableDatabase);
        sto.setSelectable(selectableDatabase);
    }

    /**
     * Group-1 children take this node's selection state and stay selectable; children of other
     * groups are set to 0 and locked. Children are left alone while this node's state is 1, so
     * partial picks survive. For example, state 2 gives a group-1 child 2 and a group-2 child 0,
     * unselectable.
     */
    public void propagateSelectionsDownward() {
        if (stoArray != null) {
            for (int i = 0; i < stoArray.length; i++) {
                BROracleSIDChildNode sidChild =
                        (BROracleSIDChildNode) stoArray[i].getTreeNode();

                boolean group1 = sidChild.getNodeGroup() == 1;

                if (sidChild != null && selectionState != 1) {
                    int selectionState =
                            (group1) ? this.selectionState : 0;
                    stoArray[i].setSelectionState(selectionState);
                    stoArray[i].setSelectable(group1);
                    sidChild.setSelectable(group1);
                    sidChild.setNodeImage(selectionState, false);
                    sidChild.propagateSelectionsDownward();

                    // Descendants stay selectable when they are in group 1, or when this SID is
                    // cleared, which reopens every group below.
                    sidChild.propagateSelectableDownwards(group1
                            || this.selectionState == 0);
                    sidChild.setSTOSelectable(group1);
                }
            }
        }

        if (inTable && m_selectedFromTree) {
            argSupplier.getTable().updateImages();
        }

        // Any non-zero state of the SID itself is recorded as group 1.
        if (this.selectionState == 0) {
            SIDNodeGroup_ = 0;
        } else {
            SIDNodeGroup_ = 1;
        }
    }

    /**
     * After redrawing, every other SID under the same parent is made selectable only while this
     * one is unselected. Selecting one SID therefore locks its siblings, and clearing it frees
     * them.
     */
    public void setNodeImage(int selectionState) {
        super.setNodeImage(selectionState);

        BRTreeNode parent = (BRTreeNode) getParent();
        if (parent == null) {
            return;
        }

        // Casts every child of the parent to BROracleSIDNode, so the parent must hold only SID
        // nodes.
        BROracleSIDNode sibling =
                (BROracleSIDNode) parent.getFirstChild();

        while (sibling != null) {
            if (sibling != this) {
                sibling.propagateSelectableDownwards(this.selectionState
                        == 0);
                sibling.sto.setSelectable(this.selectionState
                        == 0);
            }

            sibling = (BROracleSIDNode) sibling.getNextSibling();
        }

        if (parent.getInTable()) {
            argSupplier.getTable().updateImages();
        }
    }

    // End BRTreeNode interface

    // ArgSupplier CircularDependency Hack interface
    public OracleAgent getOracleAgent() {
        // Created on first use with empty credentials; loadNode later supplies real ones. The
        // restore-browsing flag is fixed here from the tree panel's type.
        if (agent_ == null) {
            agent_ = new OracleAgent(argSupplier.getOVConfigurationDialog()
                                                .getUIArgumentSupplier(),
                                     argSupplier.getOVConfigurationDialog(),
                                     "", "");
            agent_.setBrowsingForRestore(argSupplier.getTreePanel()
                                                    instanceof RestoreTree);
        }

        return agent_;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    // End ArgSupplier CircularDependency Hack interface

    public void getSelectedObjects(Vector v) {
        // Emits key="value" strings; for example, SID ORCL gives oracle_sid="ORCL". It also
        // configures the shared agent: it turns off log ranges and sets the init file. State 2
        // adds obj_type="database" and stops; otherwise each child with a non-zero state adds its
        // own objects.
        if (selectionState != 0) {
            OracleAgent agent = getOracleAgent();
            agent.setUseRangeOfLogs(false);
            v.addElement("oracle_sid" + "=\"" + getText() + "\"");
            OracleSID oracleSID = (OracleSID) sto;
            v.addElement("oracle_home" + "=\"" + oracleSID.home + "\"");
            v.addElement("oracle_version" + "=\"" + oracleSID.version + "\"");
            agent.setORAInitFile(oracleSID.dbInitParamFile);
            if (selectionState == 2) {
                v.addElement("obj_type" + "=\"" + "database" + "\"");
                return;
            }

            if (stoArray != null) {
                for (int i = 0; i < stoArray.length; i++) {
                    if (stoArray[i].getSelectionState() != 0) {
                        ((BRTreeNode) stoArray[i].getTreeNode()).getSelectedObjects(v);
                    }
                }
            }
        }
    }

    /**
     * Maps the object type to a container class: 10110004L gives tablespaces, 10110003L data
     * files, 10110005L logs and 10110006L users. The new child copies the STO's selectable flag.
     */
    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
        BROracleNode child = null;
        String childName = sto.getDisplayName();
        OracleSIDData sidData = (OracleSIDData) sto;
        if (sidData.objectType == 10110004L) {
            child = new BROracleTablespacesNode(childName,
                                                -1,
                                                argSupplier,
                                                this);
        } else if (sidData.objectType == 10110003L) {
            child = new BROracleDatafilesNode(childName,
                                              -1,
                                              argSupplier,
                                              this);
        } else if (sidData.objectType == 10110005L) {
            child = new BROracleLogsNode(childName,
                                         -1,
                                         argSupplier,
                                         this);
        } else if (sidData.objectType == 10110006L) {
            child = new BROracleUsersNode(childName,
                                          -1,
                                          argSupplier,
                                          this);
        }

        child.setSelectable(sto.isSelectable());

        return child;
    }

    /**
     * Both arguments are ignored; the request depends only on the tree path.
     */
    protected ServerRequestPacket loadData(String doItFirst,
                                           Object doItSecond) {
        return getOracleAgent().getSIDData(getPath());
    }

    /**
     * Each server string is parsed by the agent, and entries that fail to parse (null) are
     * dropped. Any exception is swallowed and the method returns 0.
     */
    protected int createNodeSTOArray(Object[] dataFromServer) {
        int size = 0;
        try {
            String[] sidDataArray = (String[]) dataFromServer;

            if (sidDataArray != null) {
                Vector v = new Vector(sidDataArray.length);
                OracleSIDData sidData = null;
                for (int i = 0; i < sidDataArray.length; i++) {
                    sidData = getOracleAgent().createSIDData(sidDataArray[i]);
                    if (sidData != null) {
                        // The users container is never selectable.
                        sidData.setSelectable(isSelectable()
                                                      &&
                                              sidData.objectType != 10110006L);
                        // A fully selected SID passes state 2 to every child except the users
                        // container.
                        if (selectionState == 2
                                && sidData.objectType
                                        != 10110006L) {
                            sidData.setSelectionState(2);
                        }
                        v.add(sidData);
                    }
                }
                v.trimToSize();
                stoArray = new SelectableTableObject[v.size()];
                v.copyInto(stoArray);
                // stoArray was just assigned, so size is always v.size() here.
                size = (stoArray != null) ? stoArray.length : 0;
            }
        } catch (Exception e) {
        }

        return size;
    }

    // Only children of one node group can be selected at a time
    public void processSelection(BROracleSIDChildNode selectedNode) {
        int selectedGroupNumber = selectedNode.getNodeGroup();

        BROracleSIDChildNode sibling =
                (BROracleSIDChildNode) getFirstChild();

        boolean otherNodeSelected = false;
        for (int i = 0; i < stoArray.length; i++) {
            BROracleSIDChildNode sidChild =
                    (BROracleSIDChildNode) stoArray[i].getTreeNode();
            if (sidChild != selectedNode) {
                int state = stoArray[i].getSelectionState();

                if (state != 0
                        &&
                        sidChild.getNodeGroup() == selectedGroupNumber) {
                    otherNodeSelected = true;
                    break;
                }
            }
        }

        while (sibling != null && otherNodeSelected == false) {
            if (sibling != selectedNode) {
                OracleSIDChild orc = (OracleSIDChild) sibling;
                if (orc.getNodeGroup() != selectedNode.getNodeGroup()) {
                    boolean selectable = otherNodeSelected == false
                            && selectedNode.getSelectionState() == 0;
                    sibling.propagateSelectableDownwards(selectable);
                    sibling.setSTOSelectable(selectable);
                }
            }
            sibling = (BROracleSIDChildNode) sibling.getNextSibling();
        }

        if (otherNodeSelected == false
                && selectedNode.getSelectionState() == 0) {
            SIDNodeGroup_ = 0;
        } else {
            SIDNodeGroup_ = selectedGroupNumber;
        }

        if (getInTable()) {
            argSupplier.getTable().updateImages();
        }
    }

    public int getSIDNodeGroup() {
        return SIDNodeGroup_;
    }

    /**
     * Returns 2 when no child blocks full selection, 0 when no child is selected, and 1 for a mix.
     * Unselected children outside group 1 do not block full selection while this node is
     * selectable. Example: [2, 0 in group 2] gives 2, [2, 0 in group 1] gives 1, [0 in group 1, 0
     * in group 1] gives 0. An empty array falls back to the node's own state.
     */
    public int getCumulativeState() {
        int cumulativeState = 0;
        if (stoArray.length > 0) {
            boolean atLeastOneSelected = true;
            boolean atLeastOneNotSelected = true;
            for (int i = 0; i < stoArray.length; i++) {
                BROracleSIDChildNode sidChild =
                        (BROracleSIDChildNode) (((OracleSIDData) stoArray[i]).getTreeNode());
                int sidChildState = stoArray[i].getSelectionState();
                if (sidChildState == 2) {
                    atLeastOneNotSelected = false;
                } else if (sidChildState == 0
                        && (sidChild.getNodeGroup() == 1
                        || isSelectable() == false)) {
                    atLeastOneSelected = false;
                } else if (sidChildState == 1) {
                    atLeastOneSelected = false;
                    atLeastOneNotSelected = false;
                }
                if (atLeastOneSelected == false
                        && atLeastOneNotSelected == false) {
                    // Once both flags are false the answer is 1, so the rest of the children need
                    // not be checked.
                    break;
                }
            }
            if (atLeastOneSelected) {
                return 2;
            } else if (atLeastOneNotSelected) {
                return 0;
            }
            return 1;
        }

        return getSelectionState();
    }

    private boolean isSIDNodeSelectable() {
        boolean selectable = false;

        //if there are no database SIBs (i.e.
        //stoArray is null) then selectable will be false

        if (stoArray != null) {
            for (int i = 0; i < stoArray.length; i++) {
                if (stoArray[i].isSelectable()) {
                    selectable = true;
                    break;
                }
            }
        }
        return selectable;
    }

    // Reloads the children in the background
    public boolean doUpdate() {
        // Snapshots the current children by display name before reloading. If stoArray is null the
        // exception is swallowed and the map stays empty, so every reloaded child is treated as
        // new.
        existingNodes = new Hashtable();
        returnVal = false;

        try {

            for (int i = 0; i < stoArray.length; i++) {
                existingNodes.put(stoArray[i].getDisplayName(),
                                  stoArray[i]);
            }
        }//try
        catch (Exception e) {
        }


        OVConfigurationDialog ovcd = argSupplier.getOVConfigurationDialog();
        SIDNodeUpdateWorker nodeUpdater =
                new SIDNodeUpdateWorker(this,
                                        ovcd,
                                        getPath());
        // Must be set before start, because the worker's construct step reads nodeToUpdate and its
        // constructor leaves it unset.
        nodeUpdater.nodeToUpdate = this;
        // The wait cursor and disabled actions stay until the worker's finished step restores
        // them.
        argSupplier.getPanel().setWaitCursor(true);
        argSupplier.getPanel().enableActions(false);


        nodeUpdater.start();
        return returnVal;
    }

    /**
     * After the base update, a cleared node drops its group. Each child is then selectable only
     * when this node is selectable, the child is in group 1, and SIDNodeGroup_ is not 2.
     */
    public void updateNode() {
        super.updateNode();

        if (selectionState == 0) {
            SIDNodeGroup_ = 0;
        }

        if (stoArray != null) {
            for (int i = 0; i < stoArray.length; i++) {
                BROracleSIDChildNode sidChild =
                        (BROracleSIDChildNode) stoArray[i].getTreeNode();

                boolean group1 = sidChild.getNodeGroup() == 1;
                stoArray[i].setSelectable(
                        isSelectable() && group1 && SIDNodeGroup_ != 2);

                sidChild.setSelectable(isSelectable() && group1 && SIDNodeGroup_ != 2);
            }
        }
    }

} // BROracleSIDNode
