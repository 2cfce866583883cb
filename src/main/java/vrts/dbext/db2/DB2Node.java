/*
 * Base tree node for the DB2 browse tree; it adds an icon and two argument suppliers to
 * BRTreeNode. Its row array, stoArray, is filled by createNodeSTOArray, which here takes loaded
 * objects as they are; ArchiveLogsNode overrides it to build its own rows.
 * propagateSelectableDownwards walks that array recursively, so a node and everything loaded under
 * it share one selectable flag.
 */
package vrts.dbext.db2;

import java.net.URL;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.dbext.LocalizedConstants;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;

public class DB2Node extends BRTreeNode implements LocalizedConstants,
		DB2Constants {

	protected ImageIcon image = null;

	/**
	 * Supplies the tree and table that propagateSelectableDownwards refreshes.
	 */
	protected BRTreeNodeArgSupplier argSupplier = null;

	protected NodeArgSupplier nodeArgSupplier = null;

	public DB2Node(String displayName, int nodeType,
			BRTreeNodeArgSupplier argSupplier, NodeArgSupplier nodeArgSupplier) {
		this(displayName, nodeType, argSupplier, nodeArgSupplier,
				LocalizedConstants.URL_GF_DEF_ORACLE_ICON);
	}

	public DB2Node(String displayName, int nodeType,
			BRTreeNodeArgSupplier argSupplier, NodeArgSupplier nodeArgSupplier,
			URL nodeIcon) {
		super(displayName, nodeType, argSupplier);
		this.argSupplier = argSupplier;
		this.nodeArgSupplier = nodeArgSupplier;
		try {
			// An icon failure is ignored and leaves image null.
			image = new ImageIcon(nodeIcon);
		}
		catch (Exception e) {
		}
	}

	public ImageIcon getImage() {
		return image;
	}

	/**
	 * Ensures and enforces consistency of selectable states
	 */
	@Override
    public void propagateSelectableDownwards(boolean selectable) {
		// Propagates state downwards
		if (stoArray != null) {
			for (int i = 0; i < stoArray.length; i++) {
				stoArray[i].setSelectable(selectable);
				SelectableTreeNode stn = stoArray[i].getTreeNode();
				// The cast throws ClassCastException if a row's tree node is not a DB2Node; a row
				// with no tree node stops the recursion there.
				DB2Node node = (DB2Node) stn;
				if (node != null) {
					node.propagateSelectableDownwards(selectable);
				}
			}
		}

		// Updates this node's own selectable state
		if (isSelectable() != selectable && !(this instanceof InstanceNode)) {
			setSelectable(selectable);
			argSupplier.getTree().notifyNodeChanged(this);
		}
		// The table images are refreshed whenever this node is shown in the table, even if its own
		// flag did not change.
		if (inTable) {
			argSupplier.getTable().updateImages();
		}
	}

	/**
	 * Returns the file separator string used in this node type.
	 */
	protected String getFileSeparator() {
		return DB2_SEP;
	}

	@Override
    protected int createNodeSTOArray(Object result[]) {
		int size = 0;
		// No catch here, unlike ArchiveLogsNode, so a result array whose runtime type is not
		// SelectableTableObject[] throws ClassCastException to the caller.
		stoArray = (SelectableTableObject[]) result;
		if (stoArray != null)
			size = stoArray.length;
		return size;
	}
}
