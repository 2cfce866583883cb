/*
 * Reloads a SID node's children as a SwingWorker. construct fetches fresh data through the node's
 * loadData. finished merges the result into the tree: existing child nodes are reused with their
 * selection state, new ones are inserted near the last processed child, and children that are gone
 * are cleaned up and removed. It uses the SID node's existingNodes map and returnVal, and restores
 * the cursor and actions on every path. The creator must set nodeToUpdate before start.
 */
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

class SIDNodeUpdateWorker
        extends SwingWorker {

    /**
     * Read by construct and finished; doUpdate sets it to the same node as sidNode.
     */
    BROracleSIDNode nodeToUpdate;
    /**
     * When true, finished skips the merge and only registers the child loader again.
     */
    boolean loadInterrupted;
    OVConfigurationDialog m_ovcd;
    String m_directory;
    Object[] data;
    ServerRequestPacket srp;
    boolean successful;
    final private BROracleSIDNode sidNode;

    public SIDNodeUpdateWorker(BROracleSIDNode oracleObjectNode,
                               OVConfigurationDialog ovcd,
                               String directory) {
        sidNode = oracleObjectNode;
        loadInterrupted = false;
        successful = false;
        m_ovcd = ovcd;
        m_directory = directory;

    }

    /**
     * Both arguments are passed as null; loadData ignores them.
     */
    public Object construct() {
        String inc = null, exc = null;

        srp = nodeToUpdate.loadData(inc, exc);
        return srp;
    }

    /**
     * Runs after construct has stored the response in srp. A null response skips straight to the
     * cleanup at the end.
     */
    public void finished() {
        if (loadInterrupted == false) {
            if (srp != null) {
                if (srp.statusCode == 0) {
                    successful = true;
                    // Replaces the node's stoArray with the freshly parsed objects before they are
                    // matched against the old ones.
                    nodeToUpdate.createNodeSTOArray(srp.dataFromServer);
                    SelectableTableObject[] newStoArray =
                            nodeToUpdate.getNodeSTOArray();
                    // Anchor for the next insertion. It starts at the first child and moves to
                    // each child processed, so new children land near their predecessor in the
                    // data.
                    SelectableTreeNode lastServiceNode =
                            nodeToUpdate.getFirstChild();
                    boolean insertAlphabetically = true;

                    SwingTree swingTree =
                            sidNode.argSupplier.getTree();
                    for (int i = 0; i < newStoArray.length; i++) {
                        String stoName =
                                newStoArray[i].getDisplayName();
                        SelectableTableObject sto =
                                (SelectableTableObject) sidNode.existingNodes.get(stoName);

                        if (sto == null) { // new node
                            try {
                                BROracleSIDChildNode child =
                                        (BROracleSIDChildNode) (sidNode.createChildNode(newStoArray[i]));
                                child.setSTO(newStoArray[i]);
                                newStoArray[i].setTreeNode(child);

                                if (lastServiceNode != null) {
                                    // insert after the last node, or before it if the name sorts lower
                                    int position = 1;
                                    if (insertAlphabetically) {
                                        String name =
                                                newStoArray[i].getDisplayName();
                                        String lastNodeName =
                                                ((CommonTreeNode) lastServiceNode).getText();
                                        // Example: with the anchor named Delta, a new child named
                                        // Beta compares below it and gets position 3; otherwise
                                        // position stays 1.
                                        if (name.compareTo(lastNodeName)
                                                < 0) {
                                            position = 3;
                                        }
                                    }

                                    swingTree.insert(child,
                                                     (CommonTreeNode) lastServiceNode,
                                                     position);
                                } else {
                                    // With no anchor the node has no children yet, so the child is
                                    // added at the end.
                                    swingTree.add(nodeToUpdate, child);
                                }

                                // Lets the new child load its own contents when it is expanded.
                                child.registerChildNodeLoader(
                                        sidNode.argSupplier.getTreePanel(),
                                        sidNode.argSupplier.getTree(),
                                        false);
                                lastServiceNode = child;
                            } catch (Exception e) {
                            }

                        } else { // already in the tree
                            // Reuses the existing tree node and its selection state. Removing the
                            // name from the map leaves only children missing from the new data.
                            SelectableTreeNode node =
                                    sto.getTreeNode();
                            newStoArray[i].setTreeNode(node);
                            lastServiceNode = node;

                            BROracleSIDChildNode sidChild =
                                    (BROracleSIDChildNode) node;
                            sidChild.setSTO(newStoArray[i]);
                            newStoArray[i].setSelectionState(sto.getSelectionState());
                            sidNode.existingNodes.remove(newStoArray[i].getDisplayName());
                        }
                    } // for i

                    // Recomputes child selectability against the new stoArray before the buttons
                    // are refreshed.
                    nodeToUpdate.updateNode();
                    sidNode.argSupplier.getTreePanel().updateButtons();

                    // remove nodes that are no longer in the tree
                    Enumeration e = sidNode.existingNodes.elements();
                    SelectableTableObject sto = null;
                    BROracleSIDChildNode sidChild = null;
                    // Each remaining entry is a child that the server no longer returned; it is
                    // cleaned up and removed from the tree.
                    while (e.hasMoreElements()) {
                        sto = (SelectableTableObject) e.nextElement();
                        sidChild =
                                (BROracleSIDChildNode) sto.getTreeNode();
                        sidChild.cleanup();
                        swingTree.remove(sidChild);
                    }

                    ((BRTreeNode) sidNode).loaded = true;

                    sidNode.returnVal = true;
                } else {
                    // error in loading, display the message
                    BaseTree baseTree = sidNode.argSupplier.getTreePanel();
                    // Status 227 gets a dedicated no-files dialog; every other non-zero status
                    // shows the tree's error message.
                    if (srp.statusCode == 227) {
                        baseTree.showNoFilesDialog();
                    } else {
                        String errorMessage = baseTree.getErrorMessage(srp);
                        baseTree.showErrorDlg(errorMessage);
                    }
                }
            }
        } else {
            // After an interrupted load the node gets its child loader back, so it can be expanded
            // and loaded again.
            sidNode.registerChildNodeLoader(
                    sidNode.argSupplier.getTreePanel(),
                    sidNode.argSupplier.getTree(),
                    false);
        }

        // Cleared on every path, so each doUpdate builds its own map.
        sidNode.existingNodes = null;

        // Undoes the wait cursor and disabled actions that doUpdate set before starting this
        // worker.
        sidNode.argSupplier.getPanel().setWaitCursor(false);
        sidNode.argSupplier.getPanel().enableActions(true);
    } //method-finished
} // SIDNodeUpdateWorker
