/*
 * A browse-tree node that lists the archive logs under an Oracle instance. loadData asks the agent
 * for the archive log names at this node's path, and createNodeSTOArray builds sorted selectable
 * rows from them. getSelectedObjects then either names the whole node, when it is fully selected,
 * or turns a partial selection into a date range set on the agent, spanning the fully selected
 * logs.
 */
package vrts.dbext;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;
import vrts.nbu.client.JBP.JBPTableModel;

public class BROracleLogsNode extends BROracleSIDChildNode
{
    /* static instance of the table model
     */
    static JBPTableModel tableModel_ = null;
    /* static initializer for the table model
     */
    static
    {
        // Built once when the class loads and shared by every logs node.
        tableModel_ = new OracleLogsTableModel();
    }
    
    public BROracleLogsNode(String nodeId,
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
     * if this node's selectionState is partial (1) set the agent's log
     * range to span all fully selected logs
     */
    public void getSelectedObjects(Vector objects)
    {
        if (selectionState == 2)
        {
                objects.addElement(new StringBuffer()
                                       .append("obj_type=\"")
                                       .append(getNodeName())
                                       .append("\"")
                                       .toString());
        }
        else if (selectionState == 1)
        {
            // The range starts inverted, so the first fully selected log sets both ends. Example:
            // logs spanning 100 to 200 and 150 to 300 give a range of 100 to 300. If no log is
            // fully selected, the agent receives Long.MAX_VALUE and Long.MIN_VALUE.
            OracleAgent agent = oracleArgSupplier.getOracleAgent();
            long fromDt = Long.MAX_VALUE;
            long untilDt = Long.MIN_VALUE;
            
            // Range mode is switched on before the bounds are computed and passed to the agent.
            agent.setUseRangeOfLogs(true);
            // stoArray is read without a null check, so this branch relies on the log rows having
            // been built.
            for (int i = 0; i < stoArray.length; i++)
            {    
                if (stoArray[i].getSelectionState()== 2)
                {
                    OracleArchiveLog selLog = 
                            (OracleArchiveLog)stoArray[i];
                    
                    if (selLog.fromDate < fromDt)
                    {
                        fromDt = selLog.fromDate;
                    }
                    if (selLog.untilDate > untilDt)
                    {
                        untilDt = selLog.untilDate;
                    }
                }
            }
            agent.setFromDate(fromDt);
            agent.setUntilDate(untilDt);
        }
    }
    /**
     * requests the archive logs for this node's path.
     */
    @Override
    protected ServerRequestPacket loadData(String path, Object loadValue)
    {
        // Both parameters are ignored; the request uses getPath().
        return (oracleArgSupplier.getOracleAgent().getArchiveLogs(getPath()));
    }

    /**
     * builds the table objects from the loaded archive log names.
     */
    protected int createNodeSTOArray(Object[] objects)
    {
        String[] returnFilenames = null;

        int returnValueleng = 0;
        // There is no try block here, so a failed cast or an agent exception reaches the caller.
        returnFilenames = (String[])objects;
            
        if (returnFilenames != null)
        {
            Vector logs = new Vector(returnFilenames.length);

            OracleAgent agent = oracleArgSupplier.getOracleAgent();
            OracleArchiveLog newLog = null;
            for (int i = 0; i < returnFilenames.length; i++)
            {
                newLog = agent.createArchiveLogData(returnFilenames[i]);
                // Names the agent cannot turn into a log are skipped, so the count returned may be
                // lower than the number of names.
                if (newLog != null)
                {
                    newLog.setSelectable(isSelectable());
                            
                    // A fully selected node marks each new log as fully selected.
                    if (selectionState == 2)
                    {
                        newLog.setSelectionState(
                            2);
                    }
                    // Logs are inserted in key order, keeping stoArray sorted.
                    VectorSorter
                            .addSortedElementByKey(logs, newLog, true, true);
                }
            }

            logs.trimToSize();
            stoArray =
                    new SelectableTableObject[logs.size()];
            logs.copyInto(stoArray);
            returnValueleng =
                    (stoArray != null) ? stoArray.length : 0;
        }

        return returnValueleng;
    }
    
            
    
}
