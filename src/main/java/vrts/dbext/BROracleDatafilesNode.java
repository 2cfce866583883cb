/*
 * A browse-tree node that lists the datafiles under an Oracle instance and reports which of them
 * are selected. loadData asks the Oracle agent for the datafile names at this node's path.
 * createNodeSTOArray turns each returned name into a sorted, selectable row, passing on this
 * node's selectability and its full selection. getSelectedObjects then turns the selection into
 * request strings: one covering the whole node, or one per fully selected datafile.
 */
package vrts.dbext;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;
import vrts.nbu.client.JBP.JBPTableModel;

/**
 * Selection states as used here: 0 none, 1 partial, 2 full.
 */
public class BROracleDatafilesNode extends BROracleSIDChildNode
{
    /* static instance of the table model
     */
    static JBPTableModel tableModel_ = null;
    /* static initializer for the table model
     */
    static
    {
        // Built once when the class loads and shared by every datafiles node.
        tableModel_ = new OracleDatafilesTableModel();
    }
    
    public BROracleDatafilesNode(String nodeId,
                                 int level,
                                 BRTreeNodeArgSupplier tnas,
                                 OracleNodeArgSupplier oracleTnas)
    {
        super(nodeId, level, tnas, oracleTnas, vrts.nbu.client.JBP.LocalizedConstants.URL_TR_DIR_CLOSED);
    }
    
    public JBPTableModel getTableModel()
    {
        return(tableModel_);
    }
    
    public ImageIcon getImage()
    {
        // Returns the inherited image field.
        return(image);
    }
    
    /**
     * if this node's selectionState is full (2) add the string
     * "obj_type=\""+getNodeName()+"\""
     * otherwise, unless the selectionState is none (0), add strings of the
     * form "datafile=\""+stoArray[i].getDisplayName()+"\""
     * for every fully selected datafile
     */
    public void getSelectedObjects(Vector objects)
    {
        if (selectionState != 0)
        {
            if (selectionState == 2)
            {
                objects.addElement(new StringBuffer()
                                       .append("obj_type=\"")
                                       .append(getNodeName())
                                       .append("\"")
                                       .toString());
            }
            else if (stoArray != null)
            {
                for (int i = 0; i < stoArray.length; i++)
                {

                    if (stoArray[i].getSelectionState()
                          == 2)
                    {
                        objects.addElement(new StringBuffer()
                                               .append("datafile=\"")
                                               .append(stoArray[i]
                                                           .getDisplayName())
                                               .append("\"")
                                               .toString());
                    }
                }
            }
        }
    }
            
    /**
     * Both parameters are ignored; the request uses getPath().
     */
    @Override
    protected ServerRequestPacket loadData(String path, Object loadValue)
    {
        return (oracleArgSupplier.getOracleAgent().getDatafiles(getPath()));
    }
    
    /**
     * Create all node data
     * objects[]: the datafile names loaded for this node
     * */
    
    protected int createNodeSTOArray(Object[] objects)
    {
        /*
         * Get the filenames for the Datafile under selected instance
         * and set their selectable and selection state
         */
        String[] returnFilenames = null;

        int returnValueleng = 0;

        // Any exception is caught and the method returns 0; stoArray keeps its old value if the
        // failure came before it was replaced.
        try
        {

            // The cast succeeds only if the runtime array type is String[]; an Object[] that
            // merely holds strings would throw.
            returnFilenames = (String[])objects;
            if (returnFilenames != null)
            {
                Vector logs = new Vector(returnFilenames.length);

                OracleAgent agent = oracleArgSupplier.getOracleAgent();
                OracleDatafile newLog = null;
                for (int i = 0; i < returnFilenames.length; i++)
                {
                    newLog = 
                            agent.createDatafileData(returnFilenames[i]);
                    // Names for which the agent returns null are skipped, so five names with one
                    // null yield four rows and a return of 4.
                    if (newLog != null)
                    {
                        newLog.setSelectable(isSelectable());
                            
                        // A fully selected node marks every new row as fully selected; otherwise
                        // rows keep the state the agent gave them.
                        if (selectionState == 2)
                        {
                            newLog.setSelectionState(
                                2);
                        }
                        // Each row is inserted in key order as it is created, so stoArray ends up
                        // sorted without a separate sort.
                        VectorSorter
                                .addSortedElementByKey(
                                        logs, newLog, true, true);
                    }
                }

                logs.trimToSize();
                stoArray =
                        new SelectableTableObject[logs.size()];
                logs.copyInto(stoArray);
                // Returns the number of rows actually built, which may be fewer than the names
                // received.
                returnValueleng =
                        (stoArray != null) ? stoArray.length : 0;
            }
        }
        catch (Exception e)
        {
        }
        return returnValueleng;
    }
        
    } //end BROracleDatafilesNode
