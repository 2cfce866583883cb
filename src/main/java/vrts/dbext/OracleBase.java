/*
 * A selectable entry for an Oracle object in a tree or table view: it holds a display name, an
 * icon, a numeric object type and a locale-aware sort key. It is always reported as a container
 * and behaves as a one-element sequence through getFirst and getNext.
 */
package vrts.dbext;

import java.net.URL;
import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.client.JBP.BRTreeNode;

public class OracleBase implements SelectableTableObject, LocalizedConstants, OracleConstants {
  public boolean selectable = true;
  public int selectionState = 0;
  public String displayName;
  public ImageIcon image = null;
  public long objectType = -1L;
  protected Object[] rowObjs = null;
  public BRTreeNode treeNode = null;
  protected CollationKey colKey;
  /**
   * A single default-locale Collator shared by all instances, so their keys compare consistently.
   */
  protected static final Collator collator = Collator.getInstance();

  public OracleBase(String name, long t)
  {
  	// Uses the default Oracle icon location.
  	this(name, t, URL_GF_DEF_ORACLE_ICON);	
  }
  
  public OracleBase(String name, long t, URL imgLoc)
  {
    displayName = name;
    // The sort key comes from the name given here, once, when the object is constructed.
    colKey = collator.getCollationKey( displayName );
    image = new ImageIcon(imgLoc);
    objectType = t;
  }

  public SelectableTreeNode getTreeNode() {
    return this.treeNode;
  }

  public void setTreeNode(SelectableTreeNode treeNode) {
    // Casts, so a tree node that is not a BRTreeNode throws ClassCastException.
    this.treeNode = (BRTreeNode) treeNode;
  }

  public Object[] getRowObjects(boolean b) {
    return rowObjs;
  }

  /**
   * A no-op; getRowHandle always returns null.
   */
  public void setRowHandle(vrts.common.utilities.RowHandle rh) {
  }

  public RowHandle getRowHandle() {
    return null;
  }

  public boolean isContainer() {
    return true;
  }
  public String toString() {
    return displayName;
  }

  public int getSelectionState() {
    return ( selectionState );
  }
  public void setSelectionState(int selectionState) {
    this.selectionState = selectionState;
  }
  public ImageIcon getImage() {
    return ( image );
  }
  public void setImage(ImageIcon image) {
    this.image = image;
  }
  public boolean isSelectable() {
    return ( selectable );
  }
  public void setSelectable(boolean selectable) {
    this.selectable = selectable;
  }
  public String getDisplayName() {
    return ( displayName );
  }
  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public CollationKey getKey() {
    return ( colKey );
  }
  /**
   * With getNext returning null, iteration over this object sees only itself.
   */
  public SelectableTableObject getFirst() {
    return this;
  }
  public SelectableTableObject getNext() {
    return null;
  }
}
