/*
 * Shows a modal dialog that lists DB2 templates in a single-selection table and lets the user run,
 * edit, delete, rename or view the selected one. Template list, load, delete and rename requests
 * go through performLoad. It shows a load-in-progress message, runs a DatabaseLoadWorker against
 * the lazily created DB2Agent and reports a nonzero status in an error dialog. Row-button presses
 * go through ButtonActions, which first copies the selected row's name into templateName_; the
 * run, edit, delete and rename paths read that field. The nested delete and rename dialogs start
 * workers that refetch the list through reloadTemplateTable. TemplatesTableModel holds the
 * DatabaseTemplate rows that loadTemplates builds from the server's flat string list.
 */
package vrts.dbext.db2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeSupport;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.server.ServerRequestPacket;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ChangesExistDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.dbext.DatabaseLoadWorker;
import vrts.dbext.TemplateLoadException;
import vrts.dbext.TemplateSummarizeException;
import vrts.dbext.db2.wizard.backup.BackupWizard;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.configure.OkCancelDialog;
import vrts.nbu.client.JBP.OVConfigurationDialog;

/**
 * getTemplateName, getTemplateType, getAgent and getDialog read live state from the table, the
 * agent field and this instance rather than cached copies.
 */
public class TemplateAdminDialog extends CommonDialog implements WindowListener, LocalizedConstants, vrts.LocalizedConstants, TemplateAdminArgSupplier, vrts.dbext.LocalizedConstants, DB2Constants, DB2HelpConstants, vrts.nbu.client.JBP.LocalizedConstants
{

    private static final String EXIT_ACTION = "exit";
    private static final String HELP_ACTION = "help";
    private static final String SAVE_ACTION = "save";
    private static final String CHANGE_ACTION = "change";
    private static final int numColumns_ = 30;
    private static Insets myInsets;
    private ChangesExistDialog chgsExistDlg = null;
    private boolean iconified = false;
    private boolean reloadDataUponDeiconification = false;
    private Object lockObj = new Object();
    private boolean m_bReloadData = true;
    /**
     * Name of the row that was selected when the last row button was pressed. ButtonActions sets
     * it before dispatch, and the nested dialogs read it directly to build their requests. Later
     * selection changes do not update it, so it can differ from getTemplateName().
     */
    private String templateName_ = null;
    private OVConfigurationDialog ovcd_ = null;
    private Object rowObjs[] = new Object[3];
    /**
     * Created on the first error and reused afterwards; showErrorMessage replaces its text and
     * title each time.
     */
    private AttentionDialog errMsgDlg = null;
    private GridBagLayout gridBagLayout1;
    private JPanel mainPanel;
    private JPanel tablePanel;
    private JPanel rightButtonPanel;
    private JPanel bottomButtonPanel;
    private JVButton viewButton;
    private JVButton renameButton;
    private JVButton deleteButton;
    private JVButton editButton;
    private JVButton runButton;
    private GridBagLayout bottomButtonPanelGBL;
    private GridBagLayout tablePanelGBL;
    private JVButton helpButton;
    private JVButton closeButton;
    /**
     * Created on first use by loadTemplates, loadTemplate or editButtonAction. performLoad and
     * viewButtonAction call it without a null check, so one of those loads must have run first.
     */
    private DB2Agent agent_;
    private UIArgumentSupplier argSupplier_;
    /**
     * Each of these dialogs is built on its first use and kept. Its state carries over between
     * presses unless the calling action resets it.
     */
    private DeleteDialog deleteDialog_ = null;
    private RenameDialog renameDialog_ = null;
    private TemplateSummaryDialog summaryDialog_ = null;
    private TemplateSummaryDialog runDialog_ = null;
    private TemplateLogonDialog logonDialog_ = null;
    private BackupWizard backupWizard_ = null;
    private CommonLabel tableTitleLabel;
    private GridBagLayout rightButtonPanelGBL;
    /**
     * Only set through setPropertyChangeSupport. While it is null, showOpInitDialog cannot hand
     * off to the task view.
     */
    private PropertyChangeSupport propChgSupt = null;
    private JVTable table_;
    private JVMultiViewPane tablePane_;
    private TemplatesTableModel templatesTableModel_;
    /**
     * Class caches shared by every TemplatesTableModel. The first model fills them through class$
     * and later models reuse them.
     */
    static Class databaseTemplateClass;
    static Class stringClass;

    /**
     * An exception from guiInit is only printed, and construction still goes on to pack().
     */
    public TemplateAdminDialog(UIArgumentSupplier argSupplier, OVConfigurationDialog ovcd)
    {
        super(argSupplier.getFrame(), true);
        argSupplier_ = argSupplier;
        ovcd_ = ovcd;
        try
        {
            guiInit();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        pack();
    }

    public void setVisible(boolean visible)
    {
        if(visible)
        {
            // Centers the dialog on its parent before showing it. Example: a parent at x 100 with
            // width 800 and a dialog 400 wide give x = 100 + (800 - 400) / 2 = 300.
            Rectangle parentBounds = getParent().getBounds();
            Rectangle bounds = getBounds();
            setLocation(parentBounds.x + (parentBounds.width - bounds.width) / 2, parentBounds.y + (parentBounds.height - bounds.height) / 2);
        }
        // Runs when hiding as well as when showing, so Close is the default button on every
        // display.
        setDefaultButton(closeButton);
        super.setVisible(visible);
    }

    public String getTitle()
    {
        return DB2_TEMPLATE_ADMIN_TITLE;
    }

    public String getTemplateName()
    {
        String name;
        try
        {
            // Any exception from the lookup, such as reading row -1 when nothing is selected,
            // yields an empty string rather than null.
            name = (String)table_.getModel().getValueAt(table_.getSelectedRow(), 0);
        }
        catch(Exception exception)
        {
            name = "";
        }
        return name;
    }

    public String getTemplateType()
    {
        String type = null;
        try
        {
            // Unlike getTemplateName, a failed lookup leaves null here; editButtonAction treats
            // null as "skip the wizard".
            type = (String)table_.getModel().getValueAt(table_.getSelectedRow(), 1);
        }
        catch(Exception exception) { }
        return type;
    }

    public DB2Agent getAgent()
    {
        return agent_;
    }

    public Dialog getDialog()
    {
        return this;
    }

    /**
     * Fetches the template list through performLoad and rebuilds the model only when the reply
     * succeeds and is well formed. A failed or malformed reply keeps the rows already shown.
     */
    public void loadTemplates()
    {
        if(agent_ == null)
        {
            // The agent is created with empty strings for its last two arguments; the same call
            // appears in loadTemplate and editButtonAction.
            agent_ = new DB2Agent(argSupplier_, ovcd_, "", "");
        }
        class MyLoadWorker extends DatabaseLoadWorker
        {

            DB2Agent agent;

            public void loadData(String argStr, Object argObj)
            {
                srp = agent.getTemplateList();
            }

            public void finished()
            {
                if(!loadInterrupted && srp != null && srp.statusCode == 0)
                {
                    String data[] = srp.dataFromServer;
                    if(data != null)
                    {
                        // Each template is sent as a triple: name, type, descriptor.
                        int count = data.length / 3;
                        int remainder = data.length % 3;
                        // Only a list whose length is a multiple of 3 replaces the rows. 9 strings
                        // give 3 templates and 0 strings none, while 7 strings (count 2, remainder
                        // 1) leave the current rows unchanged.
                        if(remainder == 0)
                        {
                            int index = 0;
                            DatabaseTemplate templates[] = new DatabaseTemplate[count];
                            // The loop's own i++ plus the two inside the body move i forward by
                            // three on each pass. For 6 strings the passes read indexes 0 to 2 and
                            // 3 to 5, while index goes 0 then 1.
                            for(int i = 0; i < data.length; i++)
                            {
                                String name = data[i++];
                                String type = data[i++];
                                String descriptor = data[i];
                                templates[index++] = new DatabaseTemplate(name, type, descriptor);
                            }

                            // Replaces the whole row array and fires a data-changed event for the
                            // table.
                            templatesTableModel_.setData(templates);
                        }
                    }
                }
            }

            public MyLoadWorker(DB2Agent agent)
            {
                this.agent = agent;
            }
        }

        // Passes no argument and no load title, so the message shows only the retrieving-list
        // text.
        performLoad(new MyLoadWorker(agent_), null, null, RETRIEVING_TEMPLATE_LIST_LABEL);
    }

    /**
     * The delete and rename workers call this after their requests; it refetches the whole list
     * rather than editing single rows.
     */
    public void reloadTemplateTable()
    {
        loadTemplates();
    }

    /**
     * Handles a close request like the Close button, emptying the table before hiding.
     */
    public void windowClosing(WindowEvent event)
    {
        closeButtonAction();
    }

    public void windowOpened(WindowEvent event)
    {
    }

    public void windowClosed(WindowEvent event)
    {
    }

    public void windowDeactivated(WindowEvent event)
    {
    }

    public void windowActivated(WindowEvent event)
    {
    }

    public void windowIconified(WindowEvent event)
    {
        iconified = true;
    }

    public void windowDeiconified(WindowEvent event)
    {
        iconified = false;
    }

    /**
     * Called after a delete is confirmed. Focus and the default button move to Close because the
     * row actions are now off.
     */
    public void disableButtons()
    {
        viewButton.setEnabled(false);
        renameButton.setEnabled(false);
        deleteButton.setEnabled(false);
        editButton.setEnabled(false);
        runButton.setEnabled(false);
        setDefaultButton(closeButton);
        closeButton.requestFocus();
    }

    /**
     * Loads the template named by templateName_ into the agent, clearing the agent's hashtables
     * first, and stores it as source_template_name on success. Throws TemplateLoadException when
     * performLoad reports an error or an interrupt. The run and edit actions catch it and drop
     * their flow after performLoad's own error dialog.
     */
    public void loadTemplate() throws TemplateLoadException
    {
        if(agent_ == null)
        {
            agent_ = new DB2Agent(argSupplier_, ovcd_, "", "");
        }
        agent_.clearHashtables(true);
        class MyLoadWorker extends DatabaseLoadWorker
        {

            DB2Agent agent;
            private String templateName;

            public void loadData(String argStr, Object argObj)
            {
                templateName = (String)argObj;
                srp = agent.loadTemplate(templateName);
            }

            public void finished()
            {
                if(!loadInterrupted && srp != null && srp.statusCode == 0)
                {
                    // Stored only on a zero status, so a failed load leaves the earlier source
                    // name in place.
                    agent.setValue("source_template_name", templateName);
                }
            }

            public MyLoadWorker(DB2Agent agent)
            {
                this.agent = agent;
            }
        }

        // templateName_ is handed over as the worker argument, and loadData reads it back. A
        // negative result means an error or an interrupt.
        if(performLoad(new MyLoadWorker(agent_), templateName_, LOAD_TITLE, Util.format(LOADING_TEMPLATE_FMT, templateName_)) < 0)
        {
            throw new TemplateLoadException();
        } else
        {
            return;
        }
    }

    /**
     * Switches the five row buttons together; Help and Close stay as they are.
     */
    public void enableButtons(boolean enabled)
    {
        runButton.setEnabled(enabled);
        editButton.setEnabled(enabled);
        deleteButton.setEnabled(enabled);
        renameButton.setEnabled(enabled);
        viewButton.setEnabled(enabled);
    }

    public void showErrorMessage(String message, String title)
    {
        if(errMsgDlg == null)
        {
            errMsgDlg = new AttentionDialog(this, message, title);
        } else
        {
            errMsgDlg.setText(message);
            errMsgDlg.setTitle(title);
        }
        // Resized on every use so that a longer message fits in the reused dialog.
        AttentionDialog.resizeDialog(errMsgDlg);
        errMsgDlg.setVisible(true);
    }

    void dialogClosing(WindowEvent event)
    {
        setVisible(false);
    }

    void closeButtonAction()
    {
        // A null array makes the model empty, so reopening shows no rows until loadTemplates runs
        // again.
        templatesTableModel_.setData(null);
        setVisible(false);
    }

    void helpButtonAction()
    {
        Util.showHelpTopic("Client", "DB2_TEMPLATE_ADMIN", Util.getWindow(this));
    }

    /**
     * Loads the selected template, asks for a logon, shows a summary to confirm, and then asks the
     * agent to run the template. Each dialog's okPressed_ gates the next step. A load failure ends
     * the flow silently after performLoad's error dialog, and a summarize failure ends it with no
     * message here.
     */
    void runButtonAction()
    {
        try
        {
            loadTemplate();
            int index = 0;
            Object value = null;
            if(logonDialog_ == null)
            {
                logonDialog_ = new TemplateLogonDialog(this, DB2_RUN_TEMPLATE_TITLE);
            }
            String operation = LAB_DB2_BACKUP;
            logonDialog_.resetFields();
            logonDialog_.setVisible(true);
            if(logonDialog_.okPressed_)
            {
                if(runDialog_ == null)
                {
                    runDialog_ = new TemplateSummaryDialog(this, DB2_RUN_TEMPLATE_TITLE, true);
                }
                runDialog_.loadTemplateSummary();
                runDialog_.setVisible(true);
                if(runDialog_.okPressed_)
                {
                    // Runs by the name read from the current selection, not from templateName_.
                    // This request does not go through performLoad, so its error is shown below.
                    ServerRequestPacket packet = agent_.runTemplate(getTemplateName());
                    if(packet != null && packet.statusCode == 0)
                    {
                        // A successful status with no returned data shows nothing.
                        if(packet.dataFromServer != null)
                        {
                            showOpInitDialog(operation);
                        }
                    } else
                    if(packet != null && packet.statusCode != 0)
                    {
                        showErrorMessage(packet.errorMessage, TEMPLATE_ERROR_TITLE);
                    }
                }
            }
        }
        catch(TemplateLoadException exception)
        {
        }
        catch(TemplateSummarizeException exception) { }
    }

    /**
     * Loads the template into the agent, then opens the backup wizard in edit mode on a new
     * BackupTemplate bound to that agent. If the wizard finishes with run_immediately set, the
     * template is run, and on success the operation-initiated prompt appears. Unless that prompt
     * handed off to the task view, the list is refetched afterwards, whether the wizard was
     * finished or cancelled.
     */
    void editButtonAction()
    {
        boolean taskShown = false;
        try
        {
            loadTemplate();
            // A null type means the selection lookup failed; the wizard is skipped, but the list
            // is still refreshed below.
            if(getTemplateType() != null)
            {
                int index = 0;
                Object value = null;
                BackupTemplate template = new BackupTemplate();
                argSupplier_.showStatus(LOADING_DB2_BACKUP_WIZARD);
                if(backupWizard_ == null)
                {
                    backupWizard_ = new BackupWizard(argSupplier_);
                }
                String operation = LAB_DB2_BACKUP;
                template.doingBackup = true;
                if(agent_ == null)
                {
                    agent_ = new DB2Agent(argSupplier_, ovcd_, "", "");
                }
                agent_.setEditMode(true);
                template.agent = agent_;
                backupWizard_.setTemplate(template);
                argSupplier_.showStatus(RUNNING_DB2_BACKUP_WIZARD);
                backupWizard_.setVisible(true);
                if(backupWizard_.finishButtonPressed_)
                {
                    ServerRequestPacket packet = null;
                    if(template.run_immediately)
                    {
                        packet = template.agent.runTemplate(template);
                        if(packet != null && packet.statusCode == 0)
                        {
                            taskShown = showOpInitDialog(operation);
                        } else
                        if(packet != null && packet.statusCode != 0)
                        {
                            showErrorMessage(packet.errorMessage, TEMPLATE_ERROR_TITLE);
                        }
                    }
                }
            }
            // When the task view took over, showOpInitDialog has already hidden this dialog, so
            // the reload is skipped.
            if(!taskShown)
            {
                reloadTemplateTable();
            }
        }
        catch(TemplateLoadException exception) { }
    }

    /**
     * The confirmation dialog is reused, and okPressed_ is cleared before showing it so only this
     * round's result counts. Its OK handler hides it and then runs the delete worker, which sets
     * okPressed_ on success or interrupt; only after that are the row buttons disabled here.
     */
    void deleteButtonAction()
    {
        if(deleteDialog_ == null)
        {
            deleteDialog_ = new DeleteDialog(this, this);
        }
        deleteDialog_.setLabelText(templateName_);
        deleteDialog_.okPressed_ = false;
        deleteDialog_.setVisible(true);
        if(deleteDialog_.okPressed_)
        {
            disableButtons();
        }
    }

    /**
     * Reuses the rename dialog with the old name filled in and the new-name field cleared. After a
     * successful or interrupted rename, the row at the same index is reselected in the reloaded
     * list, whatever template now sits there. Any exception from that reselection, such as an
     * index past the end, is ignored.
     */
    void renameButtonAction(int row)
    {
        if(renameDialog_ == null)
        {
            renameDialog_ = new RenameDialog(this, this);
        }
        renameDialog_.setExistingTemplateName(templateName_);
        renameDialog_.resetNewTemplateName();
        renameDialog_.okPressed_ = false;
        renameDialog_.setVisible(true);
        if(renameDialog_.okPressed_)
        {
            try
            {
                table_.setRowSelectionInterval(row, row);
            }
            catch(Exception exception) { }
        }
    }

    /**
     * Unlike run and edit, this does not call loadTemplate first. It uses agent_ directly, so an
     * earlier load must have created it. A summarize failure just skips showing the dialog.
     */
    void viewButtonAction()
    {
        agent_.clearHashtables(true);
        if(summaryDialog_ == null)
        {
            summaryDialog_ = new TemplateSummaryDialog(this, DB2_VIEW_TEMPLATE_TITLE, false);
        }
        try
        {
            summaryDialog_.loadTemplateSummary();
            summaryDialog_.setVisible(true);
        }
        catch(TemplateSummarizeException exception)
        {
        }
    }

    public void setPropertyChangeSupport(PropertyChangeSupport propChgSupt)
    {
        this.propChgSupt = propChgSupt;
    }

    /**
     * Asks whether to view progress for the started operation. If the first button (Yes) is chosen
     * and property change support is set, this dialog is hidden, showTask is fired and true is
     * returned. Otherwise it returns false and this dialog stays up.
     */
    private boolean showOpInitDialog(String operation)
    {
        boolean taskShown = false;
        AttentionDialog dialog = null;
        String message = Util.format(OPERATION_INITIATED, operation);
        if(dialog == null)
        {
            String buttons[] = new String[2];
            buttons[0] = BT_Yes;
            buttons[1] = BT_No;
            dialog = new AttentionDialog(Util.getFrame(this), message, INFO_IMAGE, buttons, 425, 125, false);
        } else
        {
            dialog.setText(message);
        }
        dialog.setTitle(LAB_VIEW_PROGRESS);
        dialog.setVisible(true);
        if(dialog.getSelectedButtonIndex() == 0 && propChgSupt != null)
        {
            setVisible(false);
            // PropertyChangeSupport fires when either value is null, so listeners are notified
            // even though both values are null.
            propChgSupt.firePropertyChange("showTask", null, null);
            taskShown = true;
        }
        return taskShown;
    }

    private CommonMenuItem createMenuItem(String text, String name, boolean enabled)
    {
        return createMenuItem(text, name, enabled, (URL)null);
    }

    private CommonMenuItem createMenuItem(String text, String name, boolean enabled, URL url)
    {
        CommonMenuItem item = new CommonMenuItem(text, url);
        item.setName(name);
        item.setEnabled(enabled);
        return item;
    }

    /**
     * Builds the layout: the title label in row 0, the table in row 1 with the row-action buttons
     * to its right, and Close in row 2. All row actions start disabled until the selection
     * listener enables them. A single shared ButtonActions listener dispatches by event source.
     */
    private void guiInit() throws Exception
    {
        gridBagLayout1 = new GridBagLayout();
        mainPanel = new JPanel();
        tablePanel = new JPanel();
        rightButtonPanel = new JPanel();
        bottomButtonPanel = new JPanel();
        bottomButtonPanelGBL = new GridBagLayout();
        tablePanelGBL = new GridBagLayout();
        rightButtonPanelGBL = new GridBagLayout();
        tableTitleLabel = new CommonLabel();
        mainPanel.setLayout(gridBagLayout1);
        tablePanel.setLayout(tablePanelGBL);
        rightButtonPanel.setLayout(rightButtonPanelGBL);
        bottomButtonPanel.setLayout(bottomButtonPanelGBL);
        viewButton = new JVButton(BT_View);
        viewButton.setEnabled(false);
        renameButton = new JVButton(BTe_Rename);
        renameButton.setEnabled(false);
        deleteButton = new JVButton(BT_Delete);
        deleteButton.setEnabled(false);
        editButton = new JVButton(BTe_Edit);
        editButton.setEnabled(false);
        runButton = new JVButton(BTe_Run);
        runButton.setEnabled(false);
        helpButton = new JVButton(BT_Help);
        closeButton = new JVButton(BT_Close);
        templatesTableModel_ = new TemplatesTableModel(this);
        tablePane_ = new JVMultiViewPane(templatesTableModel_);
        tablePane_.setTableTitleText(TEMPLATE_TABLE_TITLE);
        table_ = tablePane_.getTable();
        // 0 is ListSelectionModel.SINGLE_SELECTION, so at most one row can be selected, which the
        // selected-row lookups assume.
        table_.setSelectionMode(0);
        table_.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent event)
            {
                // Skips intermediate events while the selection is still adjusting. The row
                // buttons are on only while a row is selected, and losing the selection turns them
                // off again.
                if(!event.getValueIsAdjusting())
                {
                    enableButtons(table_.getSelectedRow() != -1 && table_.getSelectedRowCount() > 0);
                }
            }

        }
);
        // The numeric anchor and fill values are GridBagConstraints constants, for example 18 is
        // NORTHWEST and fill 1 is BOTH. The table panel has both weights at 1.0, so it takes the
        // extra space when the dialog is resized.
        mainPanel.add(tablePanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 10, 10, 0), 0, 0));
        tablePanel.add(tablePane_, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 16, 1, new Insets(0, 0, 10, 0), 0, 0));
        // Fill 3 (VERTICAL) lets the button column stretch in height only, and anchor 11 (NORTH)
        // pins it to the top of its two-row cell.
        mainPanel.add(rightButtonPanel, new GridBagConstraints(1, 1, 1, 2, 0.0D, 1.0D, 11, 3, new Insets(0, 20, 0, 20), 0, 0));
        rightButtonPanel.add(runButton, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        rightButtonPanel.add(editButton, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(10, 0, 0, 0), 0, 0));
        rightButtonPanel.add(deleteButton, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(10, 0, 0, 0), 0, 0));
        rightButtonPanel.add(renameButton, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(10, 0, 0, 0), 0, 0));
        // View and Help both have weighty 1.0 and share the column's spare height. Help's
        // SOUTHEAST anchor (14) keeps it at the bottom of its cell.
        rightButtonPanel.add(viewButton, new GridBagConstraints(0, 4, 1, 1, 1.0D, 1.0D, 18, 2, new Insets(10, 0, 0, 0), 0, 0));
        rightButtonPanel.add(helpButton, new GridBagConstraints(0, 5, 1, 1, 0.0D, 1.0D, 14, 2, new Insets(0, 0, 10, 0), 0, 0));
        mainPanel.add(bottomButtonPanel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 15, 2, new Insets(0, 0, 0, 0), 0, 0));
        // Anchor 13 (EAST) right-aligns Close, and ipadx 25 widens it beyond its minimum width.
        bottomButtonPanel.add(closeButton, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 13, 0, new Insets(0, 0, 10, 0), 25, 0));
        mainPanel.add(tableTitleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 18, 0, new Insets(10, 10, 5, 0), 0, 0));
        add(mainPanel);
        ButtonActions actions = new ButtonActions();
        closeButton.addActionListener(actions);
        helpButton.addActionListener(actions);
        runButton.addActionListener(actions);
        editButton.addActionListener(actions);
        deleteButton.addActionListener(actions);
        renameButton.addActionListener(actions);
        viewButton.addActionListener(actions);
        // Closing the window goes through SymWindow, which only hides the dialog and does not
        // clear the model as the Close button does.
        addWindowListener(new SymWindow(this));
    }

    /**
     * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError; used
     * only to fill the static Class caches.
     */
    static Class class$(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException exception)
        {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }

    /**
     * Starts the worker through a LoadInProgressMessage against the agent's server, then reads the
     * worker's packet once startLoad returns. Returns -1 for an interrupt or a nonzero status, and
     * 0 otherwise, including when the worker left no packet.
     */
    public int performLoad(DatabaseLoadWorker worker, Object argument, String loadMessage, String loadText)
    {
        int result = 0;
        LoadInProgressMessage message = new LoadInProgressMessage(Util.getFrame(this), true, true);
        if(loadMessage != null)
        {
            message.setUserLoadMsg(loadMessage);
        }
        if(loadText != null)
        {
            message.setUserLoadText(loadText);
        }
        message.startLoad(agent_.getServerName(), argument, worker);
        ServerRequestPacket packet = worker.getServerRequestPacket();
        boolean interrupted = worker.isLoadInterrupted();
        if(!interrupted && worker.getServerRequestPacket() != null && packet.statusCode != 0)
        {
            showErrorMessage(packet.errorMessage, TEMPLATE_ERROR_TITLE);
        }
        // Example: an interrupted load whose packet holds status 3 shows no error dialog, because
        // the check above excludes interrupts, but still returns -1.
        if(interrupted || packet != null && packet.statusCode != 0)
        {
            result = -1;
        }
        return result;
    }

    /**
     * Asks for a new name for the template, whose current name is shown read-only, and runs the
     * rename worker from its OK handler. okPressed_ is set by that worker, not by the button.
     */
    static class RenameDialog extends OkCancelDialog
        implements TextListener
    {

        private JPanel jPanel1;
        private GridBagLayout gridBagLayout1;
        private CommonTextField fromTF;
        private CommonTextField toTF;
        private CommonLabel fromLabel;
        private CommonLabel toLabel;
        private boolean fComponentsAdjusted;
        private int status;
        private String newTemplateName;
        /**
         * The caller resets it before each show; RenameTemplateLoadWorker sets it true on success
         * or interrupt.
         */
        public boolean okPressed_;
        final TemplateAdminDialog templateDialog;

        public void setVisible(boolean visible)
        {
            if(visible)
            {
                status = 2;
                Rectangle parentBounds = getParent().getBounds();
                Rectangle bounds = getBounds();
                setLocation(parentBounds.x + (parentBounds.width - bounds.width) / 2, parentBounds.y + (parentBounds.height - bounds.height) / 2);
            }
            super.setVisible(visible);
        }

        public void setExistingTemplateName(String name)
        {
            fromTF.setText(name);
        }

        public int getStatus()
        {
            return status;
        }

        public void resetNewTemplateName()
        {
            toTF.setText("");
        }

        /**
         * On the first peer creation only, grows the dialog by its insets and shifts every child
         * by the top-left inset. Example: a size of 300x200 with insets left 4, right 4, top 24,
         * bottom 4 becomes 308x228, and a child at (0,0) moves to (4,24).
         */
        public void addNotify()
        {
            Dimension size = getSize();
            super.addNotify();
            if(fComponentsAdjusted)
            {
                return;
            }
            Insets insets = getInsets();
            setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
            Component components[] = getComponents();
            for(int i = 0; i < components.length; i++)
            {
                Point location = components[i].getLocation();
                location.translate(insets.left, insets.top);
                components[i].setLocation(location);
            }

            fComponentsAdjusted = true;
        }

        public void textValueChanged(TextEvent event)
        {
            // OK is enabled only when the new name has a non-blank character; a field holding only
            // spaces keeps it disabled.
            okButton.setEnabled(toTF.getText().trim().length() > 0);
        }

        /**
         * Hides first, then runs the rename through the owner's performLoad, passing the old and
         * new names as the worker argument. The new name is sent untrimmed.
         */
        void okButton_ActionPerformed()
        {
            setVisible(false);
            newTemplateName = toTF.getText();
            String names[] = {
                templateDialog.templateName_, newTemplateName
            };
            templateDialog.performLoad(new RenameTemplateLoadWorker(this, templateDialog.agent_), names, RENAME_TITLE, Util.format(RENAMING_TEMPLATE_FMT, names));
        }

        private JPanel createCenterPanel()
        {
            // okButton comes from OkCancelDialog and already exists here; it stays disabled until
            // a name is typed.
            okButton.setEnabled(false);
            jPanel1 = new JPanel();
            fromLabel = new CommonLabel(TEMPLATE_RENAME_FROM_LABEL);
            fromTF = new CommonTextField(30);
            fromTF.setEnabled(false);
            toLabel = new CommonLabel(TEMPLATE_RENAME_TO_LABEL);
            toTF = new CommonTextField("", 30);
            gridBagLayout1 = new GridBagLayout();
            jPanel1.setLayout(gridBagLayout1);
            jPanel1.add(fromLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 11, 2, new Insets(0, 0, 0, 0), 0, 0));
            jPanel1.add(fromTF, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 11, 2, new Insets(0, 0, 0, 0), 0, 0));
            jPanel1.add(toLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 11, 2, new Insets(5, 0, 0, 0), 0, 0));
            jPanel1.add(toTF, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, 11, 2, new Insets(0, 0, 0, 0), 0, 0));
            return jPanel1;
        }



        /**
         * window is cast to Dialog, so it must be one; the admin dialog passes itself.
         */
        public RenameDialog(TemplateAdminDialog templateDialog, Window window)
        {
            super((Dialog)window);
            this.templateDialog = templateDialog;
            fComponentsAdjusted = false;
            status = 2;
            okPressed_ = false;
            setCenterComponent(createCenterPanel());
            addWindowListener(new SymWindow(this));
            SymAction action = new SymAction();
            okButton.addActionListener(action);
            cancelButton.addActionListener(action);
            toTF.addTextListener(this);
            setTitle(DB2_RENAME_TEMPLATE_TITLE);
            pack();
        }

        /**
         * Closing the window hides the rename dialog and leaves okPressed_ false, so the caller
         * sees it as a cancel.
         */
        static class SymWindow extends WindowAdapter
        {

            public void windowClosing(WindowEvent event)
            {
                Object source = event.getSource();
                try
                {
                    if(source == renameDialog)
                    {
                        renameDialog.setVisible(false);
                    }
                }
                catch(Exception exception)
                {
                    exception.printStackTrace(Debug.out);
                }
            }

            private final RenameDialog renameDialog;

            SymWindow(RenameDialog renameDialog)
            {
                this.renameDialog = renameDialog;
            }
        }


        /**
         * Dispatches OK and Cancel by event source. Exceptions are printed to Debug.out rather
         * than passed on to the event thread.
         */
        class SymAction
            implements ActionListener
        {

            public void actionPerformed(ActionEvent event)
            {
                Object source = event.getSource();
                try
                {
                    if(source == okButton)
                    {
                        RenameDialog.this.okButton_ActionPerformed();
                    } else
                    if(source == cancelButton)
                    {
                        RenameDialog.this.setVisible(false);
                    }
                }
                catch(Exception exception)
                {
                    exception.printStackTrace(Debug.out);
                }
            }

            SymAction()
            {
            }
        }

    }

    /**
     * Read-only model over a DatabaseTemplate array with three columns: name, type and descriptor.
     * No icons are returned, and each row is keyed by its template name.
     */
    static class TemplatesTableModel extends AbstractTableModel
        implements VMultiViewModel, VMultiViewIconModel
    {

        private DatabaseTemplate data_[];
        private String columnHeaders[];
        protected static final int COL_TEMPLATE_NAME = 0;
        protected static final int COL_TYPE = 1;
        protected static final int COL_TEMPLATE_DESCRIPTOR = 2;
        protected static final int NUM_COLS = 3;
        private Class columnClasses[];
        private final TemplateAdminDialog templateDialog;

        public int getColumnCount()
        {
            return 3;
        }

        public int getRowCount()
        {
            // data_ is never null, because the constructor and setData both fall back to an empty
            // array.
            return data_.length;
        }

        public String getColumnName(int column)
        {
            return columnHeaders[column];
        }

        public Object getValueAt(int row, int column)
        {
            // Column indexes above 2 give an empty string; a row outside the array throws.
            Object value = "";
            switch(column)
            {
            case 0:
                value = data_[row].getName();
                break;

            case 1:
                value = data_[row].getType();
                break;

            case 2:
                value = data_[row].getDescriptor();
                break;

            default:
                value = "";
                break;
            }
            return value;
        }

        public void setValueAt(Object value, int row, int column)
        {
            fireTableCellUpdated(row, column);
        }

        /**
         * A null argument empties the table instead of storing null, which keeps getRowCount
         * working; closeButtonAction relies on this.
         */
        public void setData(DatabaseTemplate templates[])
        {
            if(templates != null)
            {
                data_ = templates;
            } else
            {
                data_ = new DatabaseTemplate[0];
            }
            fireTableDataChanged();
        }

        public void setIconAt(Icon icon, int row)
        {
        }

        public Icon getIcon(int row)
        {
            return null;
        }

        public Class getColumnClass(int column)
        {
            return columnClasses[column];
        }

        public boolean isCellEditable(int row, int column)
        {
            return false;
        }

        public Object getRowObject(int row)
        {
            // Returns the row's DatabaseTemplate itself rather than a column value.
            return data_[row];
        }

        public String getModelIdentifier()
        {
            return "TemplateTableModel";
        }

        public String getColumnIdentifier(int column)
        {
            return columnHeaders[column];
        }

        public Object getRowKey(int row)
        {
            // Two templates with the same name would share one key.
            return data_[row].getKey();
        }

        public Icon getSmallIcon(int row)
        {
            return getIcon(row);
        }

        public Icon getLargeIcon(int row)
        {
            return getIcon(row);
        }

        public TemplatesTableModel(TemplateAdminDialog templateDialog)
        {
            this.templateDialog = templateDialog;
            data_ = new DatabaseTemplate[0];
            columnHeaders = (new String[] {
                TEMPLATE_NAME, LAB_TYPE, TEMPLATE_DESCRIPTOR
            });
            columnClasses = new Class[3];
            // Each ternary fills the shared static cache on the first construction and reuses it
            // after that. Column 0 reports DatabaseTemplate, and columns 1 and 2 report String.
            columnClasses[0] = TemplateAdminDialog.databaseTemplateClass != null ? TemplateAdminDialog.databaseTemplateClass : (TemplateAdminDialog.databaseTemplateClass = TemplateAdminDialog.class$("vrts.dbext.db2.TemplateAdminDialog$DatabaseTemplate"));
            columnClasses[1] = TemplateAdminDialog.stringClass != null ? TemplateAdminDialog.stringClass : (TemplateAdminDialog.stringClass = TemplateAdminDialog.class$("java.lang.String"));
            columnClasses[2] = TemplateAdminDialog.stringClass != null ? TemplateAdminDialog.stringClass : (TemplateAdminDialog.stringClass = TemplateAdminDialog.class$("java.lang.String"));
        }
    }

    /**
     * One template row as received from the server; the name also serves as its key. As an inner
     * class it is created inside the dialog's instance code, such as the list worker in
     * loadTemplates.
     */
    class DatabaseTemplate
    {

        String name_;
        String type_;
        String descriptor_;

        public String getName()
        {
            return name_;
        }

        public String getType()
        {
            return type_;
        }

        public String getDescriptor()
        {
            return descriptor_;
        }

        public String getKey()
        {
            return name_;
        }

        public DatabaseTemplate(String name, String type, String descriptor)
        {
            name_ = null;
            type_ = null;
            descriptor_ = null;
            name_ = name;
            type_ = type;
            descriptor_ = descriptor;
        }
    }

    /**
     * Confirms the deletion of templateName_ and runs the delete worker from its OK handler. As in
     * RenameDialog, okPressed_ is set by the worker, not by the button.
     */
    static class DeleteDialog extends OkCancelDialog
    {

        private JPanel mainPanel;
        private MultilineLabel label;
        private boolean fComponentsAdjusted;
        private int status;
        public boolean okPressed_;
        final TemplateAdminDialog templateDialog;

        public void setVisible(boolean visible)
        {
            if(visible)
            {
                status = 2;
                Rectangle parentBounds = getParent().getBounds();
                Rectangle bounds = getBounds();
                setLocation(parentBounds.x + (parentBounds.width - bounds.width) / 2, parentBounds.y + (parentBounds.height - bounds.height) / 2);
            }
            super.setVisible(visible);
        }

        public int getStatus()
        {
            return status;
        }

        public void setLabelText(String templateName)
        {
            // Repacks after each text change so the dialog fits the formatted message for this
            // name.
            label.setText(Util.format(TEMPLATE_DELETE_CONFIRMATION, templateName));
            pack();
        }

        /**
         * Same one-time inset adjustment as RenameDialog.addNotify, guarded by its own
         * fComponentsAdjusted flag.
         */
        public void addNotify()
        {
            Dimension size = getSize();
            super.addNotify();
            if(fComponentsAdjusted)
            {
                return;
            }
            Insets insets = getInsets();
            setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
            Component components[] = getComponents();
            for(int i = 0; i < components.length; i++)
            {
                Point location = components[i].getLocation();
                location.translate(insets.left, insets.top);
                components[i].setLocation(location);
            }

            fComponentsAdjusted = true;
        }

        void okButton_ActionPerformed()
        {
            setVisible(false);
            // Reads templateName_ from the owner at OK time, which is the name ButtonActions
            // stored when Delete was pressed.
            templateDialog.performLoad(new DeleteTemplateLoadWorker(this, templateDialog.agent_), templateDialog.templateName_, DELETE_TITLE, Util.format(DELETING_TEMPLATE_FMT, templateDialog.templateName_));
        }

        private JPanel createCenterPanel()
        {
            mainPanel = new JPanel();
            mainPanel.setLayout(new BorderLayout());
            label = new MultilineLabel();
            mainPanel.add(label, "North");
            return mainPanel;
        }



        public DeleteDialog(TemplateAdminDialog templateDialog, Window window)
        {
            super((Dialog)window);
            this.templateDialog = templateDialog;
            fComponentsAdjusted = false;
            status = 2;
            okPressed_ = false;
            setCenterComponent(createCenterPanel());
            addWindowListener(new SymWindow(this));
            SymAction action = new SymAction();
            okButton.addActionListener(action);
            cancelButton.addActionListener(action);
            setTitle(DB2_DELETE_TEMPLATE_TITLE);
            pack();
        }

        /**
         * Closing the window hides the dialog without running the worker, so the caller sees it as
         * a cancel.
         */
        static class SymWindow extends WindowAdapter
        {

            public void windowClosing(WindowEvent event)
            {
                Object source = event.getSource();
                try
                {
                    if(source == deleteDialog)
                    {
                        deleteDialog.setVisible(false);
                    }
                }
                catch(Exception exception)
                {
                    exception.printStackTrace(Debug.out);
                }
            }

            private final DeleteDialog deleteDialog;

            SymWindow(DeleteDialog deleteDialog)
            {
                this.deleteDialog = deleteDialog;
            }
        }


        class SymAction
            implements ActionListener
        {

            /**
             * Same dispatch as RenameDialog's SymAction: OK runs the delete, and Cancel only hides
             * the dialog.
             */
            public void actionPerformed(ActionEvent event)
            {
                Object source = event.getSource();
                try
                {
                    if(source == okButton)
                    {
                        DeleteDialog.this.okButton_ActionPerformed();
                    } else
                    if(source == cancelButton)
                    {
                        DeleteDialog.this.setVisible(false);
                    }
                }
                catch(Exception exception)
                {
                    exception.printStackTrace(Debug.out);
                }
            }

            SymAction()
            {
            }
        }

    }

    /**
     * Close and Help need no selection. Every other source first copies the selected row's name
     * into templateName_. That lookup expects a selected row, which holds because the row buttons
     * are enabled only while a row is selected.
     */
    class ButtonActions
        implements ActionListener
    {

        public void actionPerformed(ActionEvent event)
        {
            Object source = event.getSource();
            if(source == closeButton)
            {
                closeButtonAction();
            } else
            if(source == helpButton)
            {
                helpButtonAction();
            } else
            {
                templateName_ = (String)table_.getModel().getValueAt(table_.getSelectedRow(), 0);
                if(source == runButton)
                {
                    runButtonAction();
                } else
                if(source == editButton)
                {
                    editButtonAction();
                } else
                if(source == deleteButton)
                {
                    deleteButtonAction();
                } else
                if(source == renameButton)
                {
                    // The row index is passed along so the rename action can reselect the same
                    // position after the list reloads.
                    renameButtonAction(table_.getSelectedRow());
                } else
                if(source == viewButton)
                {
                    viewButtonAction();
                }
            }
        }

        ButtonActions()
        {
        }
    }

    /**
     * Forwards the admin dialog's close request to dialogClosing, which hides the dialog without
     * clearing the table.
     */
    static class SymWindow extends WindowAdapter
    {

        private final TemplateAdminDialog dialog;

        public void windowClosing(WindowEvent event)
        {
            Object source = event.getSource();
            if(source == dialog)
            {
                dialog.dialogClosing(event);
            }
        }

        SymWindow(TemplateAdminDialog dialog)
        {
            this.dialog = dialog;
        }
    }

}
