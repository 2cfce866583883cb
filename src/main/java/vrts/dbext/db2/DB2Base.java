/*
 * Base row object for DB2 items in the table. It implements SelectableTableObject with plain
 * fields for name, icon, type code, selection state and selectable flag. The constructor fixes a
 * CollationKey from the initial name for locale-aware sorting. setDisplayName does not refresh
 * that key, so getKey keeps ordering by the original name. Each instance acts as a one-element
 * list: getFirst returns itself and getNext returns null.
 */
package vrts.dbext.db2;

import java.net.URL;
import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.dbext.LocalizedConstants;
import vrts.nbu.client.JBP.BRTreeNode;

// A record that represents a DB2 object in a table

public class DB2Base implements SelectableTableObject, LocalizedConstants {

	public boolean selectable = true;

	/**
	 * Stored as given with no range check; the shown callers use 0 and 2.
	 */
	public int selectionState = 0;

	public String displayName;

	public ImageIcon image = null;

	/**
	 * Set from the constructor argument, for example DB2_ARCHIVE_LOGS_DATA or DB2_CONTAINERS from
	 * subclasses.
	 */
	public long objectType = -1;

	protected Object rowObjs[] = null;

	/**
	 * setTreeNode casts its argument, so a SelectableTreeNode that is not a BRTreeNode throws
	 * ClassCastException.
	 */
	public BRTreeNode treeNode = null;

	protected CollationKey colKey;

	// for sorting in table
	protected static final Collator collator = Collator.getInstance();

	public DB2Base(String xname, long xobjectType) {
		this(xname, xobjectType, URL_GF_DB2_ICON);
	}

	public DB2Base(String xname, long xobjectType, URL theImage) {
		displayName = xname;
		// Computed once here and never recomputed when the name changes.
		colKey = collator.getCollationKey(displayName);
		// Unlike DB2Node, this is not wrapped in try/catch, so an icon failure propagates to the
		// constructing caller.
		image = new ImageIcon(theImage);
		objectType = xobjectType;
	}

	/**
	 * Implementation of SelectableTableObject
	 */
	@Override
    public int getSelectionState() {
		return selectionState;
	}

	@Override
    public void setSelectionState(int selectionState) {
		this.selectionState = selectionState;
	}

	public ImageIcon getImage() {
		return image;
	}

	public void setImage(ImageIcon i) {
		image = i;
	}

	@Override
    public boolean isSelectable() {
		return selectable;
	}

	@Override
    public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	@Override
    public String getDisplayName() {
		return displayName;
	}

	@Override
    public void setDisplayName(String s) {
		displayName = s;
	}

	@Override
    public SelectableTreeNode getTreeNode() {
		return treeNode;
	}

	@Override
    public void setTreeNode(SelectableTreeNode treeNode) {
		this.treeNode = (BRTreeNode) treeNode;
	}

	@Override
    public Object[] getRowObjects(boolean update) {
		return rowObjs;
	}

	/**
	 * Defaults to true; ArchiveLog and Container override it to return false.
	 */
	@Override
	public boolean isContainer() {
		return true;
	}

	/**
	 * Row handles are discarded, and getRowHandle always returns null.
	 */
	@Override
    public void setRowHandle(RowHandle rowHandle) {
	}

	@Override
    public RowHandle getRowHandle() {
		return null;
	}

	@Override
    public String toString() {
		return displayName;
	}

	public CollationKey getKey() {
		return colKey;
	}

	@Override
    public SelectableTableObject getFirst() {
		return this;
	}

	@Override
    public SelectableTableObject getNext() {
		return null; // null means no next object
	}
}
