/*
 * Tree node for an archive-log folder. loadData asks the DB2 agent for the logs under this node's
 * path. createNodeSTOArray turns the returned strings into ArchiveLog rows, and getSelectedObjects
 * turns the rows in selection state 2 into ARCHIVELOG="path+name" strings. Every instance shares
 * one static ArchiveLogsTableModel. New rows copy this node's selectable flag, and when this node
 * is in state 2 each new row is set to state 2 as well.
 */
package vrts.dbext.db2;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.dbext.LocalizedConstants;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;
import vrts.nbu.client.JBP.JBPTableModel;

public class ArchiveLogsNode extends DB2Node {

	/**
	 * Created once by the static initializer below and returned by getTableModel for every
	 * archive-log node.
	 */
	static JBPTableModel tableModel_ = null;

	/**
	 * Same object the superclass stores as nodeArgSupplier; loadData uses that field and
	 * createNodeSTOArray uses this one.
	 */
	private NodeArgSupplier nodeArgSupplier_ = null;

	static {
		tableModel_ = new ArchiveLogsTableModel();
	}

	public ArchiveLogsNode(String displayName, int nodeType,
			BRTreeNodeArgSupplier argSupplier, NodeArgSupplier nodeArgSupplier) {
		super(displayName, nodeType, argSupplier, nodeArgSupplier,
				LocalizedConstants.URL_GF_DB2_ARCHIVE_LOGS_CONTAINER_ICON);
		nodeArgSupplier_ = nodeArgSupplier;
	}

	@Override
    public JBPTableModel getTableModel() {
		return tableModel_;
	}

	@Override
    public ImageIcon getImage() {
		return image;
	}

	@Override
    public void getSelectedObjects(Vector vect) {
		// Adds nothing when this node is in state 0 or its rows have not been loaded yet.
		if ((selectionState == 0)
				|| (stoArray == null)) {
			return;
		}
		for (int i = 0; i < stoArray.length; i++) {
			if (stoArray[i].getSelectionState() == 2) {
				// With parent path "INST:DB" and row name "L1.LOG", this adds
				// ARCHIVELOG="INST:DB:ARCHLOGS:L1.LOG".
				vect.addElement(new StringBuffer().append(ARCHIVE_LOG_KEY)
						.append("=\"").append(getPathForSelection()).append(
								stoArray[i].getDisplayName()).append("\"")
						.toString());
			}
		}
	}

	@Override
    protected ServerRequestPacket loadData(String name, Object arg) {
		return nodeArgSupplier.getDB2Agent().getArchiveLogs(getPath());
	}

	@Override
    protected int createNodeSTOArray(Object result[]) {
		int size = 0;
		try {
			// A result that is not a String[] throws ClassCastException, which the catch below
			// prints; the method then returns 0 and leaves stoArray unchanged.
			String archiveLogs[] = (String[]) result;
			if (archiveLogs != null) {
				Vector stoVector = new Vector(archiveLogs.length);
				for (int i = 0; i < archiveLogs.length; i++) {
					ArchiveLog archiveLog = nodeArgSupplier_.getDB2Agent()
							.createArchiveLog(archiveLogs[i]);
					// Names for which the agent builds no ArchiveLog are dropped, so the row array
					// can be shorter than the input.
					if (archiveLog != null) {
						archiveLog.setSelectable(isSelectable());
						if (selectionState == 2) {
							archiveLog
									.setSelectionState(2);
						}
						stoVector.add(archiveLog);
					}
				}
				stoVector.trimToSize();
				stoArray = new SelectableTableObject[stoVector.size()];
				stoVector.copyInto(stoArray);
				if (stoArray != null)
					size = stoArray.length;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * Returns the last part of the path with data from the GUI node. Used for
	 * backup selection in template wizard
	 * 
	 * @return String
	 */
	public String getPathForSelection() {
		String pathSep = getFileSeparator();
		// don't use path for this
		StringBuffer path = new StringBuffer();
		// The parent's path is used rather than this node's own path, and ARCHLOGS_KEY is appended
		// in its place.
		BRTreeNode parent = (BRTreeNode) getParent();
		if (parent != null) {
			path.append(parent.getPath());
		}
		// The length check keeps a node with no parent from starting with a separator, so that
		// case yields "ARCHLOGS:".
		if (!path.toString().endsWith(pathSep) && path.length() > 0) {
			path.append(pathSep);
		}
		path.append(ARCHLOGS_KEY);
		if (!path.toString().endsWith(pathSep) && path.length() > 0) {
			path.append(pathSep);
		}
		return path.toString();
	}
}
