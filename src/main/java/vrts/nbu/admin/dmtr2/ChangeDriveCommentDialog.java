/*
 * Builds a fixed-size dialog where the user types one comment and ticks hosts in a two-column
 * table. On OK it sends that comment, with action id "change-drive-comment", once for each ticked
 * row. Each call carries the row's host name and the drive index at the same position. The table
 * shows a CheckBoxTableMap that wraps MyTableModel. The map keeps the ticks, and the model holds
 * the row data given to setData. Callers fill the dialog through setData and setDriveIndex before
 * the user presses OK.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.DeviceMonitorConstants;
import vrts.nbu.admin.icache.DeviceMonitorModelListener;
import vrts.nbu.admin.icache.DeviceMonitorPortal;

public class ChangeDriveCommentDialog extends BaseDialog 
		implements LocalizedConstants, CommonUIConstants, DeviceMonitorConstants {

	CommonLabel commentLabel = new CommonLabel(LBc_Comment);
	CommonTextField inputField = new CommonTextField(30);
	CommonLabel applyLabel = new CommonLabel(LBc_Apply_To_Following_Hosts);
	JVTable table = null;
	MyTableModel tableModel = null;
	CheckBoxTableMap checkBoxTableMap = null;
	/**
	 * Parallel to the model's rows: entry i is the drive index sent for row i. It must be set and
	 * be at least as long as the row count before OK is pressed with any row ticked.
	 */
	int[] driveIndex;
	DeviceMonitorPortal deviceMonitorPortal_ = null;
	DeviceMonitorModelListener deviceMonitorModelListener_ = null;
	
	public ChangeDriveCommentDialog(Frame owner, DeviceMonitorPortal deviceMonitorPortal, DeviceMonitorModelListener deviceMonitorModelListener) {
		super(owner, DG_Change_Drive_Comment, false, null);

		setParentModal(true);
		deviceMonitorPortal_ = deviceMonitorPortal;
		deviceMonitorModelListener_ = deviceMonitorModelListener;
		setResizable(false);
		
		setLayout(new GridBagLayout());
		GUIHelper.addTo(this, commentLabel, 0, 0, GridBagConstraints.NORTHWEST, 
			GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 1D, 0D, 1, 1);
		
		GUIHelper.addTo(this, inputField, 0, 1, GridBagConstraints.NORTHWEST, 
			GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 1D, 0D, 1, 1);

		GUIHelper.addTo(this, applyLabel, 0, 2, GridBagConstraints.NORTHWEST, 
			GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 1D, 0D, 1, 1);

        JVScrollPane tablePane = createTablePane();
		GUIHelper.addTo(this, tablePane, 0, 3, GridBagConstraints.NORTHWEST, 
			GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 1D, 1D, 1, 1);
        
		JPanel buttonPanel = createButtonPanel(false, false);
		GUIHelper.addTo(this, buttonPanel, 0, 4, GridBagConstraints.NORTHEAST, 
			GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0D, 0D, 1, 1);
		
		pack();
	}	
	private JVScrollPane createTablePane() {
		tableModel = new MyTableModel(this);
		// The table views the map, not the model, so getHostNames and okButton_clicked read rows
		// and ticks through the map using the same row positions.
		checkBoxTableMap = new CheckBoxTableMap(tableModel);
		table = new JVTable(checkBoxTableMap);
		
		JVScrollPane pane = new JVScrollPane(table);
        pane.setPreferredSize(new Dimension(420, 150));
        FocusedLineBorder border = new FocusedLineBorder(getBackground(), table, pane);
        pane.setBorder(new CompoundBorder( border, pane.getBorder()) );
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        CheckBoxCellEditToolkit toolkit = new CheckBoxCellEditToolkit();
		toolkit.install(table);
		return pane;
	}
    
    public void setData(Object[][] object) {
        tableModel.setRows(object);
    }
	
	public void setDriveName(String driveName) {
		String arg[] = { driveName };
		// The constructor put the raw DG_Change_Drive_Comment pattern in the title; this swaps in
		// the pattern formatted with the drive name as its single argument.
		setTitle(Util.format(DG_Change_Drive_Comment, arg));
	}
	public void setDriveIndex(int[] driveIndex) {
		this.driveIndex = driveIndex;
	}
	public int[] getDriveIndex() {
		return driveIndex;
	}
	public String getComment() {
		return inputField.getText();
	}
	/**
	 * Column 0 values are cast to String, so setData must put Strings there. The names are in the
	 * order of the model's rows, as the checks and drive indexes are, whatever order the table shows.
	 */
	public String[] getHostNames() {
		String[] s = new String[checkBoxTableMap.getRowCount()];
		for (int i = 0; i < s.length; i++) {
			s[i] = (String) checkBoxTableMap.getValueAt(i, 0);
		}
		return s;
	}
	public CheckBoxTableMap getTableMap() {
		return checkBoxTableMap;
	}
	public void okButton_clicked() {
		// With no portal, no change is sent, but the dialog still closes and is disposed below.
		if (deviceMonitorPortal_ != null) {
			String[] hostNames = getHostNames();
			int[] driveIndex = getDriveIndex();
			CheckBoxTableMap tableMap = getTableMap();
			for (int i = 0; i < hostNames.length; i++) {
				if (tableMap.isSelected(i)) {
					// getComment is read again for each ticked row, but the text field cannot
					// change during this loop, so every host gets the same comment.
					deviceMonitorPortal_.changeCommentAction(deviceMonitorModelListener_, "change-drive-comment", hostNames[i], driveIndex[i], getComment());
				}
			}
		}
		setVisible(false);
		dispose();
	}

	public void cancelButton_clicked() {
		setVisible(false);
		dispose();
	}

	/**
	 * Holds rows as a plain Object array; it starts as a 0x0 array, so the table shows no rows
	 * until setRows is called.
	 */
	static class MyTableModel extends AbstractTableModel {
		final String[] columnNames;
		Object data[][];
		private final ChangeDriveCommentDialog owner;

		MyTableModel(ChangeDriveCommentDialog owner) {
			this.owner = owner;
			columnNames = new String[2];
			columnNames[0] = vrts.nbu.admin.common.LocalizedConstants.CH_Host_Name;
			columnNames[1] = vrts.nbu.LocalizedConstants.CH_Comment;
			data = new Object[0][0];
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		public int getRowCount() {
			return data.length;
		}

		public String getColumnName(int col) {
			return columnNames[col];
		}

		public Object getValueAt(int row, int col) {
			return data[row][col];
		}

		/**
		 * Keeps the caller's array reference and fires a full data change so the table rebuilds
		 * its rows.
		 */
		public void setRows(Object data[][]) {
	        this.data = data;
	        fireTableDataChanged();
		}

		// Keeps the table selection across the cell update
		public void setValueAt(Object o, int row, int col) {
			// The value o is not written into data; the call only notifies listeners for the cell
			// and then reapplies the selection captured before the event.
			int[] si = owner.table.getSelectedDataModelRows();
			fireTableCellUpdated(row, col);
			owner.table.setSelectedDataModelRows(si);
		}
		public Class getColumnClass(int c) {
			// Every column reports String, which matches the cast getHostNames makes on column 0.
			return String.class;
		}
		public boolean isCellEditable(int row, int col) {
			return col == 0;
		}
	}
}
