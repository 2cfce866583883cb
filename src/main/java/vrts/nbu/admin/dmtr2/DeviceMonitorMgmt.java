/*
 * Presents the server's shared drives and device-allocation hosts in two tables stacked in a split
 * pane. A DeviceMonitorPortal does the reads in the background and calls back
 * deviceAllocationChanged or portalException on the event thread. activate sets a flag and reads
 * at once, then applyPersistences arms a Swing Timer from the options' interval; deactivate and
 * dispose stop it. The Change Drive Comment action is enabled only while exactly one drive row is
 * selected, and it opens a dialog fed from that drive's registered hosts, comments and indexes.
 * Each new read keeps the drive selection by row key.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JMenuBar;
import javax.swing.JSplitPane;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVMenuItem;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.DeviceMonitorModelListener;
import vrts.nbu.admin.icache.DeviceMonitorPortal;
import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * The device monitor: the drives that hosts share and the hosts that share them, as the
 * server's device allocation lists them. Actions > Change Drive Comment sets the comment of the
 * selected drive on the hosts the user checks; View > Refresh reads the data again, which the
 * monitor also does, while it shows, at the interval of its options (DMAppOptions).
 */
public class DeviceMonitorMgmt extends BaseMgmt implements LocalizedConstants, DeviceMonitorMgmtConstants, DeviceMonitorModelListener
{
    private UIArgumentSupplier uiArgSupplier_;
    private DeviceMonitorPortal portal_;
    private DMAppOptions appOptions_;
    private DADriveInfoTableModel driveModel_ = new DADriveInfoTableModel();
    private DAHostInfoTableModel hostModel_ = new DAHostInfoTableModel();
    private JVMultiViewPane drivePane_;
    private JVMultiViewPane hostPane_;
    private JSplitPane view_;
    private JMenuBar menuBar_;
    private Action changeCommentAction_;
    private Timer refreshTimer_;
    /**
     * True between activate and deactivate; applyPersistences starts the timer only while this is
     * set, so changing the options while the monitor is hidden starts no reads.
     */
    private boolean active_ = false;

    public DeviceMonitorMgmt(UIArgumentSupplier uiArgSupplier, String frameTitle)
    {
        uiArgSupplier_ = uiArgSupplier;
        portal_ = new DeviceMonitorPortal(uiArgSupplier);
        appOptions_ = new DMAppOptions(this, frameTitle);

        drivePane_ = new JVMultiViewPane(driveModel_);
        drivePane_.setTableTitleText(LB_Shared_Drives);
        hostPane_ = new JVMultiViewPane(hostModel_);
        hostPane_.setTableTitleText(LB_Device_Allocation_Hosts);
        view_ = new JSplitPane(JSplitPane.VERTICAL_SPLIT, drivePane_, hostPane_);
        view_.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // Extra height is split evenly between the drive and host tables.
        view_.setResizeWeight(0.5);

        changeCommentAction_ = new AbstractVAction(MN_Change_Drive_Comment) {
            public void actionPerformed(ActionEvent e) {
                changeDriveComment();
            }
        };
        // Stays disabled until the selection listener sees exactly one drive row;
        // changeDriveComment checks the count again.
        changeCommentAction_.setEnabled(false);
        final JVTable driveTable = drivePane_.getTable();
        driveTable.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                changeCommentAction_.setEnabled(driveTable.getSelectedRowCount() == 1);
            }
        });
        Action refreshAction = new AbstractVAction(MN_Refresh) {
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        };
        menuBar_ = new JMenuBar();
        CommonMenu actionMenu = new CommonMenu(vrts.LocalizedConstants.MN_Actions);
        actionMenu.add(new JVMenuItem(changeCommentAction_));
        menuBar_.add(actionMenu);
        CommonMenu viewMenu = new CommonMenu(vrts.LocalizedConstants.MN_View);
        viewMenu.add(new JVMenuItem(refreshAction));
        menuBar_.add(viewMenu);

        // Created stopped, and a Swing Timer repeats by default; applyPersistences sets both
        // delays from the options before any start, and each tick only asks for a new read.
        refreshTimer_ = new Timer(0, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        });
    }

    public Component getDisplayComponent()
    {
        return view_;
    }

    public JMenuBar getAppMenuBar()
    {
        return menuBar_;
    }

    public DMAppOptions getAppOptions()
    {
        return appOptions_;
    }

    /**
     * The monitor shows: its data is read, and read again at the interval of the options.
     */
    public void activate()
    {
        active_ = true;
        // The first read goes out before the timer is armed, so the tables fill at once rather
        // than after one interval.
        refresh();
        applyPersistences();
    }

    public void deactivate()
    {
        active_ = false;
        // Reads already sent to the portal still deliver their data after this.
        refreshTimer_.stop();
    }

    public void refresh()
    {
        // Returns at once; the answer arrives later on the event thread through
        // deviceAllocationChanged or portalException.
        portal_.readDeviceAllocation(this);
    }

    /**
     * Uses the stored options: while the monitor shows, it refreshes every interval when auto
     * refresh is on.
     */
    public void applyPersistences()
    {
        // The interval is in seconds: 60 gives 60000 ms, used for both the first tick and later
        // ticks.
        int delay = appOptions_.getRefreshInterval() * 1000;
        refreshTimer_.setDelay(delay);
        refreshTimer_.setInitialDelay(delay);
        // restart resets the countdown, so a new interval counts from now rather than from the
        // last tick.
        if (active_ && appOptions_.isAutoRefreshEnabled())
            refreshTimer_.restart();
        else
            refreshTimer_.stop();
    }

    /**
     * Shows the new data; the drives selected before stay selected.
     */
    public void deviceAllocationChanged(DeviceAllocationDriveInfo[] drives, DeviceAllocationHostInfo[] hosts)
    {
        JVTable driveTable = drivePane_.getTable();
        // The selection is saved as row keys, because row positions can change when new data
        // arrives.
        int[] rows = driveTable.getSelectedDataModelRows();
        Vector keys = new Vector();
        for (int i = 0; i < rows.length; i++)
            keys.addElement(driveModel_.getRowKey(rows[i]));
        driveModel_.setData(drives);
        hostModel_.setData(hosts);
        Vector selected = new Vector();
        // Model rows are matched by position with the new array. Example: B was selected and the
        // new drives are B, D; B's key is found at index 0, so row 0 is selected.
        for (int i = 0; i < drives.length; i++)
            if (keys.contains(driveModel_.getRowKey(i)))
                selected.addElement(Integer.valueOf(i));
        rows = new int[selected.size()];
        for (int i = 0; i < rows.length; i++)
            rows[i] = ((Integer)selected.elementAt(i)).intValue();
        driveTable.setSelectedDataModelRows(rows);
    }

    public void portalException(PortalExceptionEvent event)
    {
        // Only the exception's message reaches the user; the tables keep their last data.
        uiArgSupplier_.showStatus(event.getException().getMessage());
    }

    /**
     * Asks for a comment for the selected drive, to be set on the hosts it is registered on that
     * the user checks.
     */
    private void changeDriveComment()
    {
        int[] rows = drivePane_.getTable().getSelectedDataModelRows();
        // The enablement check is repeated here, so the dialog opens only for a single selected
        // drive.
        if (rows.length != 1)
            return;
        DeviceAllocationDriveInfo drive = (DeviceAllocationDriveInfo)driveModel_.getRowObject(rows[0]);
        Object[][] data = new Object[drive.getNRegHosts()][];
        for (int i = 0; i < data.length; i++)
            data[i] = new Object[] { drive.getRegHosts()[i], drive.getComments()[i] };
        ChangeDriveCommentDialog dialog = new ChangeDriveCommentDialog(uiArgSupplier_.getFrame(), portal_, this);
        dialog.setDriveName(drive.getName());
        dialog.setData(data);
        dialog.setDriveIndex(drive.getDriveIndexes());
        dialog.setLocationRelativeTo(uiArgSupplier_.getFrame());
        dialog.setVisible(true);
    }

    public void dispose()
    {
        // Stops further automatic reads before the options are released.
        refreshTimer_.stop();
        appOptions_.dispose();
    }
}
