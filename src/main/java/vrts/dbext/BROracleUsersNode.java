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

/**
 * Folder node under a SID that lists its users. The folder itself is never selectable; each user
 * is.
 */
public class BROracleUsersNode
    extends BROracleSIDChildNode
    implements OracleSIDChild, LocalizedConstants, OracleConstants
{

    /**
     * Static, so every users folder shares this one table model.
     */
    static JBPTableModel tableModel_ = (JBPTableModel)new OracleUsersTableModel();

    public BROracleUsersNode(String instName, int location, BRTreeNodeArgSupplier aArgSupplier,
                      OracleNodeArgSupplier anOracleArgSupplier)
    {
        super(instName, location, aArgSupplier, anOracleArgSupplier,
              URL_GF_ORACLE_USER_CONTAINER_ICON);

        setNodeGroup(2);
        // the users folder itself cannot be selected
        setSelectable(false);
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
        if ( selectionState == 0 )
        {
            return; // if not selected ignore
        }

        // If the users folder is selected as a whole, output the folder only
        if ( selectionState == 2)
        {
            String qStr = "obj_type=\"" + getNodeName() + "\"";
            vec.addElement(qStr);
            return;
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
                // A fully selected user is emitted as user="name" and its items are not listed.
                // Any other user defers to its own tree node, if that node has been
                // created.
                String qString =
                    "user=\"" + ((SelectableTableObject)allObjects[i]).getDisplayName() + "\"";
                vec.addElement(qString);
            }
            else // partially or not selected: ask the child node
            {
                BRTreeNode childNode = (BRTreeNode)((SelectableTableObject)allObjects[i]).getTreeNode();
                if (childNode != null)
                    childNode.getSelectedObjects(vec);
            }
        }
    }

    protected ServerRequestPacket loadData(String arg1, Object arg2)
    {
        String path = getPath();
        ServerRequestPacket srp = null;

        OracleAgent agent = oracleArgSupplier.getOracleAgent();
        // By now we've got full path to the users directory in path
        // It's enough to know which agent to access to get the user list
        srp = agent.getUsers(path);
        return srp;
    }

   /**
    * There is no try/catch here. A non-String[] argument throws ClassCastException to the caller.
    */
   protected int createNodeSTOArray(Object[] data)
   {
       String[] userStrList = (String[])data;
       if ( userStrList != null)
       {
           Vector userVec = new Vector(userStrList.length);
           OracleUser user = null;
           //we're going to create special OracleUser objects for each specific user =>
           //we're going to use special OracleAgent to do that
           OracleAgent agent = oracleArgSupplier.getOracleAgent();

           for (int i = 0; i < userStrList.length; i++)
           {

               user = agent.createUser(userStrList[i]);

               //if user == null => the response was not correct => do not create a child node
               if (user == null)
               {
                   continue;
               }

               // Users are selectable only when the parent SID node's group is not 1. The parent
               // must be a BROracleSIDNode or this cast fails.
               user.setSelectable(((BROracleSIDNode)getParent()).getSIDNodeGroup() != 1);

               // If the folder node is selected, then the information objects under it are too
               if ( selectionState == 2 )
               {
                   // A fully selected folder makes every newly built user start fully selected.
                   user.setSelectionState(2);
               }

               VectorSorter.addSortedElementByKey(
                                                  userVec, (SelectableTableObject)user, true, true);
           }
           userVec.trimToSize();

           stoArray = new SelectableTableObject[userVec.size()];
           userVec.copyInto(stoArray);

           return (stoArray == null ? 0 : stoArray.length);
       }
       return 0;
   }

    protected SelectableTreeNode createChildNode(SelectableTableObject serverObject)
    {

        BROracleUserNode oracleUserNode =
            new BROracleUserNode(serverObject.getDisplayName(), -1, argSupplier,
                                 oracleArgSupplier);
        // The child node copies its selectability from its table object.
        oracleUserNode.setSelectable(serverObject.isSelectable());
        return oracleUserNode;
    }

    // sets the selectable state of all user objects and their loaded tree nodes
    public void propagateSelectableDownwards(boolean isSelectable)
    {
        // The loop works on this snapshot of stoArray, so all users are updated from the same
        // array.
        SelectableTableObject[] STOs = stoArray;
        if (STOs != null) {
            for (int i = 0; i < STOs.length; i++){
                ((SelectableTableObject)STOs[i]).setSelectable(isSelectable);
                BROracleNode childNode = (BROracleNode)((SelectableTableObject)STOs[i]).getTreeNode();
                // nodes whose tree node is not loaded yet need nothing further
                if (childNode != null)
                    childNode.propagateSelectableDownwards(isSelectable);
            }
        }
        BRTreeNodeArgSupplier arg = (BRTreeNodeArgSupplier)argSupplier;
        // The tree is told to redraw this node. Table images are refreshed only while the node is
        // shown in the table.
        arg.getTree().notifyNodeChanged(this);

        if (inTable)
        {
            ((BRTreeNodeArgSupplier)argSupplier).getTable().updateImages();
        }
   }

  public void setSTOSelectable(boolean selectable) {
       sto.setSelectable(false);
  }
}
