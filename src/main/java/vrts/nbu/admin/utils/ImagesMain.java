/*
 * Builds the catalog window and acts as the argument source of its handlers. It passes them the
 * server, the frame, the criteria read live from SearchImages and the backup ids of the selected
 * rows, and it shows what they find. SearchImages reports to a SearchEventHandler that is given
 * this panel, and the Verify button reports to a VerifyEventHandler. display empties and refills
 * the table model, and getSelectedImageIDs reads ImageInfo rows back from that same model.
 */
package vrts.nbu.admin.utils;

import java.awt.*;
import java.util.Date;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import vrts.common.server.ServerRequestPool;
import vrts.common.swing.BusyWorker;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.MessageDisplayer;
import vrts.common.swing.table.DefaultVTableDateTimeRenderer;
import vrts.common.utilities.MultiLineAttentionDlg;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;

/**
 * The catalog application of a server: the search criteria above, the images found below, and
 * Verify, which verifies the selected images (or all that match the criteria) in the
 * background. Its commands go through the server request pool, which gets the request of the
 * console.
 */
public class ImagesMain extends JPanel implements CommandArgumentSupplier, UIComponent, MessageDisplayer,
                                                  ImagesConstants, LocalizedStrings
{
    private UIArgumentSupplier uiArg_;
    private NBData nbData_;
    private SearchImages searchImages_;
    private SearchImagesTableModel tableModel_ = new SearchImagesTableModel();
    private JVTable table_ = new JVTable(tableModel_);
    private JVButton verify_ = new JVButton(vrts.LocalizedConstants.BT_Verify);

    public ImagesMain(UIArgumentSupplier uiArg)
    {
        super(new BorderLayout());
        uiArg_ = uiArg;
        // Done first, so the pool holds this console's request before NBData and the handlers,
        // made next, are given this panel.
        ServerRequestPool.getInstance().pushServerRequest(uiArg.getServerRequest());
        nbData_ = new NBData(uiArg, this);
        searchImages_ = new SearchImages(this);
        SearchEventHandler searchHandler = new SearchEventHandler(this);
        searchHandler.setSearchImagesAndImagesMain(searchImages_, this);
        searchImages_.addSearchListener(searchHandler);
        verify_.addActionListener(new VerifyEventHandler(this));
        // Must follow the creation of searchImages_, whose application type it reads; Verify
        // starts disabled.
        setPrimaryAndExpireEventHandlersEnabled(false);

        tableModel_.setTable(table_);
        table_.setAutoCreateRowSorter(true);
        table_.setDefaultRenderer(Date.class, new DefaultVTableDateTimeRenderer());
        searchImages_.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        add(searchImages_, BorderLayout.NORTH);
        add(new JVScrollPane(table_), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(verify_);
        add(buttons, BorderLayout.SOUTH);
    }

    /**
     * Enables the actions on the images found: Verify, when they were searched for verify.
     */
    public void setPrimaryAndExpireEventHandlersEnabled(boolean enabled)
    {
        // Example: enabled true with application type IMPORT (1) leaves Verify off; only VERIFY
        // (2) turns it on.
        verify_.setEnabled(enabled && getApplicationType() == VERIFY);
    }

    public UIComponent getUIComponent()
    {
        return this;
    }

    public MessageDisplayer getMessageDisplayer()
    {
        return this;
    }

    public void showMessage(String[] lines, String title)
    {
        MultiLineAttentionDlg d = new MultiLineAttentionDlg(getFrame(), null, lines, new String[] { vrts.LocalizedConstants.BT_OK }, title);
        d.setVisible(true);
        d.dispose();
    }

    /**
     * Shows a stoppable "searching" message while the worker runs; the criteria and the actions
     * stay disabled until the worker has finished.
     */
    public void startBusyWorker(final BusyWorker worker, Object arg)
    {
        searchImages_.setSearchButtonEnabled(false);
        setPrimaryAndExpireEventHandlersEnabled(false);
        // Arrays act as holders the inner classes can write to, since they can capture only final
        // locals.
        final Object[] result = new Object[1];
        final boolean[] state = new boolean[2]; // work done, stopped
        // Hands the stored result to workFinished; finished runs it directly, and the two other
        // callbacks post it to the event thread.
        final Runnable finish = new Runnable() {
            public void run() {
                worker.workFinished(result[0]);
            }
        };
        LoadInProgressMessage message = new LoadInProgressMessage(getFrame(), true, true);
        message.setUserLoadMsg(LB_Searching);
        message.setUserLoadText(getCurrentServer());
        message.startLoad(getCurrentServer(), arg, new LoadInProgressWorker() {
            public void loadData(String host, Object argument) {
                Object r = worker.startWork(argument);
                // The lock makes the end of the work and a stop agree on which one posts finish:
                // whichever comes second does, so after a stop it is posted once. For example, a
                // stop during startWork sets state[1] while state[0] is false and posts nothing;
                // when startWork returns, loadData stores its result, sees state[1] and posts
                // finish with it.
                synchronized (state) {
                    result[0] = r;
                    state[0] = true;
                    if (state[1])
                        SwingUtilities.invokeLater(finish);
                }
            }
            public void interrupted() {
                worker.workInterrupted();
                synchronized (state) {
                    state[1] = true;
                    if (state[0])
                        SwingUtilities.invokeLater(finish);
                }
            }
            public void finished() {
                // Runs finish in the calling thread; result[0] is still null if loadData has not
                // stored a result by then.
                finish.run();
            }
        });
        message.dispose();
    }

    public String getCurrentServer()
    {
        return uiArg_.getServerName();
    }

    public NBData getNBData()
    {
        return nbData_;
    }

    public boolean validateFields()
    {
        return searchImages_.validateFields();
    }

    /**
     * The folder of ServerRequestPool.getNbAdminCmdPath without its trailing separator.
     */
    public String getNBAdmincmdPath()
    {
        String path = ServerRequestPool.getNbAdminCmdPath();
        // The pool's path must end with the separator; for "/opt/x/admincmd/" the separator is "/"
        // and the result is "/opt/x/admincmd".
        return path.substring(0, path.length() - getFileSeparator().length());
    }

    public String getFileSeparator()
    {
        String path = ServerRequestPool.getNbAdminCmdPath();
        return path.substring(path.length() - 1);
    }

    public int getApplicationType()
    {
        return searchImages_.getApplicationType();
    }

    public void display(ImageInfo[] images)
    {
        // The rows are replaced, not added to. A null array, as after a failed search, leaves the
        // table empty, and one change event covers all rows.
        tableModel_.reset();
        for (int i = 0; images != null && i < images.length; i++)
            tableModel_.addRow(images[i]);
        tableModel_.fireTableDataChanged();
    }

    public String[] getSelectedImageIDs()
    {
        int[] rows = table_.getSelectedDataModelRows();
        // No selection gives null, not an empty array, and showConfirmationDialog reads that as
        // all images that match the criteria.
        if (rows.length == 0)
            return null;
        Vector ids = new Vector();
        for (int i = 0; i < rows.length; i++) {
            String id = ((ImageInfo)tableModel_.getRowObject(rows[i])).getImageID().toString();
            // Each row is one copy of an image, so several rows with the same backup id give that
            // id once, in the order of the selected rows.
            if (!ids.contains(id))
                ids.addElement(id);
        }
        String[] idArray = new String[ids.size()];
        ids.copyInto(idArray);
        return idArray;
    }

    public Frame getFrame()
    {
        return uiArg_.getFrame();
    }

    public String getPolicyName()
    {
        return searchImages_.getPolicyName();
    }

    public String getCopyNumber()
    {
        return searchImages_.getCopyNumber();
    }

    public String getStartDate()
    {
        return searchImages_.getStartDate();
    }

    public String getEndDate()
    {
        return searchImages_.getEndDate();
    }
}
