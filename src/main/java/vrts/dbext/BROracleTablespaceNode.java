/*
 * Represents a single tablespace under a tablespaces container. It loads the tablespace's data
 * files through the Oracle agent that its arg supplier provides. createNodeSTOArray parses each
 * server string, lets the child inherit this node's selectable flag and full selection, and keeps
 * the list in alphabetical order. getSelectedObjects reports only fully selected data files.
 */
package vrts.dbext;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;
import vrts.nbu.client.JBP.JBPTableModel;

// Tree node
public class BROracleTablespaceNode
        extends BROracleNode {
    protected BRTreeNodeArgSupplier argSupplier = null;
    /**
     * Static, so every tablespace node shares one table model.
     */
    static JBPTableModel tableModel_ = null; // table that describes the tablespaces

    // Initialize static members
    static {
        tableModel_ = new OracleTablespaceTableModel();
    }

    // C'tors/D'tors
    public BROracleTablespaceNode(String nodeName,
                                  int nodeType,
                                  BRTreeNodeArgSupplier argSupplier,
                                  OracleNodeArgSupplier oracleArgSupplier) {
        super(nodeName,
                nodeType,
                argSupplier,
                oracleArgSupplier,
                LocalizedConstants.URL_GF_ORACLE_TABLESPACE_ICON);
    }

    // STONode interface
    public JBPTableModel getTableModel() {
        return tableModel_;
    }
    // End STONode interface

    public ImageIcon getImage() {
        return image;
    }

    // Non-STONode interface
    public void getSelectedObjects(Vector v) {
        // Only children in state 2 are written, each as datafile="<name>"; for example, a.dbf
        // becomes datafile="a.dbf". Children in other states add nothing.
        if (selectionState != 0) {
            if (stoArray != null) {
                for (int i = 0; i < stoArray.length; i++) {
                    if (stoArray[i].getSelectionState() == 2) {
                        // This is a child node
                        v.addElement("datafile" + "=\"" + stoArray[i].getDisplayName() + "\"");
                    }
                }
            }
        }
    }

    protected ServerRequestPacket loadData(String doItFirst,
                                           Object doItSecond) {
        // Both arguments are ignored; the request uses only this node's tree path.
        return oracleArgSupplier.getOracleAgent().getTablespaceData(getPath());
    }

    /**
     * Strings that the agent cannot parse (null) are skipped. Any exception is swallowed and the
     * method returns 0.
     */
    protected int createNodeSTOArray(Object[] dataFromServer) {
        int size = 0;
        try {
            String[] tablespaceDataArray = (String[]) dataFromServer;

            if (tablespaceDataArray != null) {
                Vector v = new Vector(tablespaceDataArray.length);
                OracleAgent oracleAgent = oracleArgSupplier.getOracleAgent();
                // Children are the files in the tablespace.
                OracleTablespaceData tablespaceData = null;
                for (int i = 0; i < tablespaceDataArray.length; i++) {
                    tablespaceData = oracleAgent.createTablespaceData(tablespaceDataArray[i]);
                    if (tablespaceData != null) {
                        tablespaceData.setSelectable(isSelectable());
                        // A fully selected tablespace marks every data file fully selected as
                        // well.
                        if (selectionState == 2) {
                            tablespaceData.setSelectionState(2);
                        }
                        // Add in alphabetical order.
                        VectorSorter.addSortedElementByKey(v,
                                                           tablespaceData,
                                                           true,
                                                           true);
                    }
                }
                v.trimToSize();
                stoArray = new SelectableTableObject[v.size()];
                v.copyInto(stoArray);
                // stoArray was just assigned, so size equals v.size().
                size = (stoArray != null) ? stoArray.length : 0;
            }
        } catch (Exception e) {
        }

        return size;
    }
    // End Non-STONode interface

} // BROracleTablespaceNode
