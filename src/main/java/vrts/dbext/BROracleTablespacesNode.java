/*
 * Represents the tablespaces container under a SID. It loads the tablespace list through the
 * agent, keeps it sorted by name, and creates a BROracleTablespaceNode for each entry on demand. A
 * fully selected container reports itself as one object type. Otherwise each fully selected
 * tablespace is reported by name, and partially selected ones pass the request down to their own
 * node.
 */
package vrts.dbext;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;
import vrts.nbu.client.JBP.JBPTableModel;

// Tree node
public class BROracleTablespacesNode
        extends BROracleSIDChildNode
        implements LocalizedConstants {
    /**
     * Static, so one model instance serves every container node.
     */
    static JBPTableModel tableModel_ = null; // table that describes the tablespaces

    // Initialize static members
    static {
        tableModel_ = new OracleTablespacesTableModel();
    }

    // C'tors/D'tors
    public BROracleTablespacesNode(String nodeName,
                                   int nodeType,
                                   BRTreeNodeArgSupplier argSupplier,
                                   OracleNodeArgSupplier oracleArgSupplier) {
        super(nodeName,
                nodeType,
                argSupplier,
                oracleArgSupplier,
                URL_GF_ORACLE_TABLESPACE_CONTAINER_ICON);
    }

    /**
     * Gets the image object which iconizes this BRTreeNode.
     * @return the image object which iconizes this BRTreeNode.
     */
    public ImageIcon getImage() {
        return this.image;
    }

    // STONode interface
    public JBPTableModel getTableModel() {
        return tableModel_;
    }
    // End STONode interface

    // Non-STONode interface
    public void getSelectedObjects(Vector v) {
        if (selectionState != 0) {
            if (selectionState == 2) {
                // A fully selected container is reported as a whole by its node name, and its
                // children are not listed.
                v.addElement("obj_type" + "=\"" + getNodeName() + "\"");
            } else if (stoArray != null) {
                for (int i = 0; i < stoArray.length; i++) {
                    // A fully selected tablespace is reported by name. Any other tablespace that
                    // has a tree node asks that node, which reports only its fully selected data
                    // files.
                    if (stoArray[i].getSelectionState() == 2) {
                        // This is a child node
                        v.addElement("tablespace" + "=\"" + stoArray[i].getDisplayName() + "\"");
                    } else if (stoArray[i].getTreeNode() != null) {
                        ((BRTreeNode) stoArray[i].getTreeNode()).getSelectedObjects(v);
                    }
                }
            }
        }
    }

    protected ServerRequestPacket loadData(String doItFirst,
                                           Object doItSecond) {
        // Both arguments are ignored; the request depends only on the tree path.
        return oracleArgSupplier.getOracleAgent().getTablespaces(getPath());
    }

    /**
     * Unlike the sibling loaders, this one has no try/catch, so a failure while parsing reaches
     * the caller. Entries that parse to null are skipped, and children copy this node's selectable
     * flag and, when it is 2, its selection state.
     */
    protected int createNodeSTOArray(Object[] dataFromServer) {
        int size = 0;
        String[] tablespacesArray = (String[]) dataFromServer;

        if (tablespacesArray != null) {
            Vector v = new Vector(tablespacesArray.length);
            OracleAgent oracleAgent = oracleArgSupplier.getOracleAgent();
            // Children are the tablespaces.
            OracleTablespace tablespace = null;
            for (int i = 0; i < tablespacesArray.length; i++) {
                tablespace = oracleAgent.createTablespace(tablespacesArray[i]);
                if (tablespace != null) {
                    tablespace.setSelectable(isSelectable());
                    if (selectionState == 2) {
                        tablespace.setSelectionState(2);
                    }
                    // Add in alphabetical order.
                    VectorSorter.addSortedElementByKey(v,
                                                       tablespace,
                                                       true,
                                                       true);
                }
            }
            v.trimToSize();
            stoArray = new SelectableTableObject[v.size()];
            v.copyInto(stoArray);
            size = (stoArray != null) ? stoArray.length : 0;
        }

        return size;
    }

    /**
     * The child shares this node's arg suppliers, so the tablespace reaches the same agent, and it
     * copies the STO's selectable flag.
     */
    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
        BROracleTablespaceNode tablespaceNode = new BROracleTablespaceNode(sto.getDisplayName(),
                                                                           -1,
                                                                           argSupplier,
                                                                           oracleArgSupplier);
        tablespaceNode.setSelectable(sto.isSelectable());
        return tablespaceNode;
    }
    // End Non-STONode interface

} // BROracleTablespacesNode
