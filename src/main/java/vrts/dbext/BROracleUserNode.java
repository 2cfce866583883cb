package vrts.dbext;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;
import vrts.nbu.client.JBP.JBPTableModel;

/**
 * Tree node for one Oracle user. Its table objects are that user's data items, built by the agent
 * from the strings that loadData returns.
 */
public class BROracleUserNode
    extends BROracleNode
    implements LocalizedConstants
{
    protected BRTreeNodeArgSupplier argSupplier = null;

    /**
     * Static, so every user node shares this one table model.
     */
    static JBPTableModel tableModel_ = (JBPTableModel)new OracleUserTableModel();

    public BROracleUserNode(String userName, int location, BRTreeNodeArgSupplier aArgSupplier,
                     OracleNodeArgSupplier anOracleArgSupplier)
    {
        super(userName, location, aArgSupplier, anOracleArgSupplier,
              URL_GF_ORACLE_USER_ICON);
    }

    public
    JBPTableModel
    getTableModel()
    {
        return tableModel_;
    }
    
    public
    ImageIcon
    getImage()
    {
        return image;
    }

    // for creating the clipboard data when this object is selected
    public void getSelectedObjects(Vector vec)
    {

        // State 0 means not selected and 2 means fully selected. Any other state is treated as
        // partial, so only fully selected items are listed.
        if ( selectionState == 0 ) {
            return; // if not selected ignore
        }

        SelectableTableObject[] allObjects = stoArray;

        // If no stoArray by now, there is nothing to copy
        if ( (allObjects == null) )
        {
            return;
        }

        for (int i = 0; i < allObjects.length; i++)
        {

            // If selection state of this stoArray is SELECTED,
            // all the children are also selected
            // Don't traverse further. Just output selected children
            if ( ((SelectableTableObject)allObjects[i]).getSelectionState()
                 == 2 )
            {
                // Each entry is qualified with this node's name. For example, node "SCOTT" with
                // item "EMP" gives user_object="SCOTT.EMP".
                String qString = "user_object=\"" + nodeName +
                    "." + ((SelectableTableObject)allObjects[i]).getDisplayName() + "\"";
                vec.addElement(qString);
            }
        }
    }

    protected ServerRequestPacket loadData(String arg1, Object arg2)
    {
        String path = getPath();
        ServerRequestPacket srp = null;

        OracleAgent agent = oracleArgSupplier.getOracleAgent();
        srp = agent.getUserData(path);
        return srp;
    }


    protected int createNodeSTOArray(Object[] data)
    {
        try
        {
            // Data must be a String[]. Any exception in this block, including a failed cast, is
            // caught and the node gets 0 children.
            String[] userStrList = (String[])data;
            if ( userStrList != null)
            {
                Vector userVec = new Vector(userStrList.length);
                OracleUserData user = null;
                //we're going to create special OracleUserData objects for each specific user =>
                //we're going to use special OracleAgent to do that
                OracleAgent agent = oracleArgSupplier.getOracleAgent();

                for (int i = 0; i < userStrList.length; i++)
                {

                    user = agent.createUserData(userStrList[i]);

                    //if user == null => the response was not correct => do not create a child node
                    if (user == null) continue;
                    
                    // Items take this node's selectability.
                    user.setSelectable(isSelectable());

                    // If the user node is selected, then the information objects under it are too
                    if ( selectionState == 2 )
                    {
                        user.setSelectionState(2);
                    }
                    VectorSorter.addSortedElementByKey(
                                                       userVec, (SelectableTableObject)user, true, true);
                }
                userVec.trimToSize();

                stoArray = new SelectableTableObject[userVec.size()];
                userVec.copyInto(stoArray);

                // Items the agent rejected are skipped, so this count can be less than the input
                // length.
                return (stoArray == null ? 0 : stoArray.length);
            }
        }
        catch(Exception e) {}
        return 0;
    }

}
