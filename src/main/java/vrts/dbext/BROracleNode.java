/*
 * Tree node for the Oracle part of the browse tree that holds an icon and two argument suppliers,
 * and pushes a selectable flag down through its child table objects and their tree nodes.
 * Subclasses override the icon, the path separator and how loaded data becomes the child array.
 */
package vrts.dbext;

import java.net.URL;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;

public class BROracleNode extends BRTreeNode implements LocalizedConstants, OracleConstants
{
	protected ImageIcon image = null;
	protected BRTreeNodeArgSupplier argSupplier = null;
	protected OracleNodeArgSupplier oracleArgSupplier = null;

	public BROracleNode(String name, int nodeLevel, BRTreeNodeArgSupplier argSupplier,
				OracleNodeArgSupplier oracleArgSupplier, URL iURL)
	{
		super(name, nodeLevel, argSupplier);
		this.argSupplier = argSupplier;
		this.oracleArgSupplier = oracleArgSupplier;
		try {
			// If the icon cannot be built, the exception is swallowed and image stays null, so
			// getImage can return null.
			image = new ImageIcon(iURL);
		} catch (Exception e) {
			// ignore ... a missing icon must not stop the program
		}
	}

	public BROracleNode(String name, int nodeLevel, BRTreeNodeArgSupplier argSupplier,
				OracleNodeArgSupplier oracleArgSupplier)
	{
		this(name, nodeLevel, argSupplier, oracleArgSupplier, URL_GF_DEF_ORACLE_ICON);
	}

	public ImageIcon getImage()
	{
		return image;
	}

	public void propagateSelectableDownwards(boolean selectable)
	{
		// we have to set all the children's selectable state
		if (stoArray != null)
			for (int i = 0; i < stoArray.length; i++)
			{
				stoArray[i].setSelectable(selectable);
				// The cast needs every created child tree node to be a BROracleNode; a null tree
				// node means that child has no node yet, so the recursion stops there.
				BROracleNode treeNode = (BROracleNode)stoArray[i].getTreeNode();
				if (treeNode != null)
					treeNode.propagateSelectableDownwards(selectable);
			}
		// The tree is notified only when the flag really changes, which avoids a redraw for nodes
		// already in the wanted state.
		if (isSelectable() != selectable)
		{
			setSelectable(selectable);
			argSupplier.getTree().notifyNodeChanged(this);
		}
		if (inTable)
			argSupplier.getTable().updateImages();
	}
	
	/**
		CORE FRAMEWORK: needs to be implemented by children...
	*/
	protected String getFileSeparator()
	{
		return ":";
	}
	
	protected int createNodeSTOArray(Object [] data)
	{
		int totalAvailable = 0;
		// The data array itself becomes the child array and must really be a
		// SelectableTableObject[]; a null array gives a count of 0.
		stoArray = (SelectableTableObject[])data;
		if (stoArray != null)
			totalAvailable = stoArray.length;
		return totalAvailable;
	}
}
