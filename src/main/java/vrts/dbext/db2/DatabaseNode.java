/*
 * Represents one DB2 database in the tree: it loads the database's partitions from the server,
 * turns them into Partition table objects and PartitionNode children, and reports the database and
 * its chosen partitions as key="value" strings. Selection on one database limits its siblings:
 * setNodeImage marks every other database under the same parent as not currently selectable while
 * this one's state is nonzero, and createNodeSTOArray applies that flag to newly loaded
 * partitions.
 */
package vrts.dbext.db2;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.dbext.LocalizedConstants;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;
import vrts.nbu.client.JBP.JBPTableModel;

public class DatabaseNode extends DB2Node implements LocalizedConstants
{

    /**
     * One PartitionTableModel shared by every database node.
     */
    static JBPTableModel tableModel_ = null;
    private NodeArgSupplier nodeArgSupplier_ = null;
    /**
     * Set by a sibling through setCurrentlySelectable; read when partitions are created in
     * createNodeSTOArray.
     */
    private boolean currentlySelectable_ = true;

    static {
      tableModel_ = new PartitionTableModel();
    }

  public DatabaseNode(String resourceName, int nodeIndex, BRTreeNodeArgSupplier argSupplier,
                    NodeArgSupplier nodeArgSupplier)
  {
    super(resourceName, nodeIndex, argSupplier, nodeArgSupplier, LocalizedConstants.URL_GF_DB2_DATABASE_ICON);
    nodeArgSupplier_ = nodeArgSupplier;
    setSelectable(false);
  }


  public ImageIcon getImage()
  {
    return image;
  }

  public JBPTableModel getTableModel()
  {
    return tableModel_;
  }

  /**
   * Adds DB_VERSION and DB_NAME from the Database STO, then one PARTITION entry for each partition
   * in state 2, built from getPath plus the partition name; other partitions that are containers
   * hand off to their own tree node. E.g. release 9 and name SAMPLE give DB_VERSION="9" and
   * DB_NAME="SAMPLE".
   */
  public void getSelectedObjects(Vector params)
  {
    // the only parameters are the list of databases
    // and selected partitions for each database
    if (selectionState != 0)
    {
      Database db     = null;
      db = (Database)(sto);
      params.addElement
        (new StringBuffer().append("DB_VERSION=\"").
          append(db.release).
          append("\"").toString());

      params.addElement
        (new StringBuffer().append("DB_NAME=\"").
          append(db.name).
          append("\"").toString());

      if (stoArray != null)
      {
        for (int i = 0; i < stoArray.length; i++)
        {
          if (stoArray[i].getSelectionState() == 2)
          {
            params.addElement
              (new StringBuffer().append("PARTITION=\"").
                append(getPath()).
                append(stoArray[i].getDisplayName()).
                append("\"").toString());
          }
          else if (stoArray[i].isContainer())
          {
            ((BRTreeNode) (stoArray[i].getTreeNode())).getSelectedObjects(params);
          }
        }
      }
    }
  }

  protected ServerRequestPacket loadData(String agentName, Object args)
  {
      nodeArgSupplier.getDB2Agent();
      UIArgumentSupplier uiArgSupplier = (UIArgumentSupplier) argSupplier.getOVConfigurationDialog().
        getUIArgumentSupplier();

      // Both parameters are ignored; partitions are requested through DB2Agent.getPartitions using
      // this node's path.
      return DB2Agent.getPartitions(uiArgSupplier, getPath());

  }

  /**
   * Parses each string with DB2Agent.createPartition, skipping nulls. New partitions take
   * currentlySelectable_, and when this database is in state 2 they start in state 2 too. A null
   * array returns 0 and leaves stoArray as it was; any exception is printed, and the count stays 0
   * if it struck before the count was set.
   */
  protected int createNodeSTOArray(Object[] data)
  {

    Vector sto  = null;
    int size = 0;
    try {

    String[] dataArray = (String[]) data;
    if (dataArray != null) {
      sto = new Vector(dataArray.length);

      for (int i = 0 ; i < dataArray.length ; i++)
      {
        nodeArgSupplier_.getDB2Agent();
        Partition part = DB2Agent.createPartition(dataArray[i]);
        if (part != null) {
          part.setSelectable(currentlySelectable_);
          if (selectionState == 2) {
            part.setSelectionState(2);
          }
          sto.add(part);
        }
      }
      sto.trimToSize();
      stoArray = new SelectableTableObject[sto.size()];
      sto.copyInto(stoArray);
      if (stoArray != null) {
        size = stoArray.length;
      }
    }
  } catch (Exception e) {
    e.printStackTrace();
  }
    return size;
  }

  protected SelectableTreeNode createChildNode(SelectableTableObject sto)
  {
      PartitionNode child = new PartitionNode(sto.getDisplayName(), -1,
                      argSupplier, nodeArgSupplier_);
      // The child copies the STO's selectability, which createNodeSTOArray set from
      // currentlySelectable_.
      child.setSelectable(sto.isSelectable());
      return child;
  }

  /**
   * The database node itself is never selectable, whatever setSelectable was given.
   */
  public boolean isSelectable()
  {
      return false;
  }

  /**
   * After the image changes, every sibling DatabaseNode is made currently selectable only if this
   * node's state is 0, and the flag is pushed down its subtree; e.g. while this node's state is
   * nonzero every sibling gets false. Siblings must all be DatabaseNodes for the cast, and table
   * images are refreshed when the parent is shown in the table.
   */
  public void setNodeImage(int imageIndex)
  {
    super.setNodeImage(imageIndex);

    // See if any databases need to change selectability
    DatabaseNode nextNode = null;
    BRTreeNode parent = (BRTreeNode)getParent();

    if (parent != null)
    {
        nextNode = (DatabaseNode)parent.getFirstChild();
        while (nextNode != null) {
            if (nextNode != this)
            {
                nextNode.setCurrentlySelectable((selectionState == 0));
                nextNode.propagateSelectableDownwards((selectionState == 0));
            }
            nextNode = (DatabaseNode)nextNode.getNextSibling();
        }

        if (parent.getInTable())
        {
            argSupplier.getTable().updateImages();
        }
    }
  }

  public boolean isCurrentlySelectable()
  {
      return currentlySelectable_;
  }

  public void setCurrentlySelectable(boolean selectable)
  {
      currentlySelectable_ = selectable;
  }

}
