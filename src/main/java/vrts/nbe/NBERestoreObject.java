/*
 * Builds its tabbed view only on the first call to getDisplayComponent, and both trees and the
 * template dialogs share one configuration dialog made in the constructor. The Actions menu opens
 * a new Oracle or DB2 template dialog each time. Each dialog gets a PropertyChangeSupport whose
 * source is the dialog and whose one listener is this object, for "showTask" only. propertyChange
 * turns each such event into a timestamped line in the tasks list, builds the view if needed and
 * switches to the tasks tab.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DateFormat;
import java.util.Date;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.dbext.BROracleRootNode;
import vrts.dbext.OracleTemplateAdminDialog;
import vrts.dbext.db2.DB2RootNode;
import vrts.dbext.db2.TemplateAdminDialog;
import vrts.nbu.client.JBP.BaseTree;
import vrts.nbu.client.JBP.OVConfigurationDialog;
import vrts.nbu.client.JBP.RestoreTree;

/**
 * The backup, archive and restore application of the host: the root of the console tree for
 * a client host or a user who may not administer the server. Its view has the backup tree, the
 * restore tree, each with the Oracle and the DB2 root, and the tasks: the jobs started in this
 * session whose progress the user asked to view ("showTask").
 */
public class NBERestoreObject extends NBEObject implements NBEConstants, LocalizedConstants, PropertyChangeListener
{
    /**
     * Made once per object and passed to both trees and to every template dialog, so they all work
     * from the same configuration.
     */
    private OVConfigurationDialog ovcd_;
    /**
     * Stays null until the view is first asked for; propertyChange calls getDisplayComponent
     * before it touches this field.
     */
    private JTabbedPane view_ = null;
    private BaseTree backupTree_;
    private RestoreTree restoreTree_;
    /**
     * Only appended to, never cleared in this class; the JList on the tasks tab shows it live.
     */
    private DefaultListModel tasks_ = new DefaultListModel();
    private JMenuBar menuBar_ = null;
    /**
     * Holds the template dialog opened most recently, and propertyChange compares the event source
     * with it to tell its events apart; each opening replaces it.
     */
    private OracleTemplateAdminDialog oracleTemplates_ = null;
    private TemplateAdminDialog db2Templates_ = null;

    public NBERestoreObject(NBEMain nbeMain)
    {
        // The NBEMain acts as the argument supplier, and makeCopy casts the supplier back to
        // NBEMain.
        super(nbeMain);
        ovcd_ = new OVConfigurationDialog(nbeMain);
    }

    public String getDisplayName()
    {
        return LB_Backup_Archive_Restore;
    }

    public Icon getIcon()
    {
        return new ImageIcon(URL_GF_Restore);
    }

    public Object makeCopy(UIArgumentSupplier uiArgSupplier)
    {
        // A supplier that is not an NBEMain makes this cast throw ClassCastException.
        return new NBERestoreObject((NBEMain)uiArgSupplier);
    }

    public Component getDisplayComponent()
    {
        // The trees and tabs are built once; later calls return the same pane.
        if (view_ == null) {
            backupTree_ = new BaseTree(ovcd_);
            // Each root node is given the tree it belongs to, so the restore tree gets its own
            // Oracle and DB2 pair below rather than sharing these.
            backupTree_.addRootNode(new BROracleRootNode(vrts.dbext.LocalizedConstants.LAB_ORACLE, 0, backupTree_));
            backupTree_.addRootNode(new DB2RootNode(vrts.dbext.LocalizedConstants.LAB_DB2, -1, backupTree_));
            restoreTree_ = new RestoreTree(ovcd_);
            restoreTree_.addRootNode(new BROracleRootNode(vrts.dbext.LocalizedConstants.LAB_ORACLE, 0, restoreTree_));
            restoreTree_.addRootNode(new DB2RootNode(vrts.dbext.LocalizedConstants.LAB_DB2, -1, restoreTree_));
            view_ = new JTabbedPane();
            view_.addTab(LB_Backup_Files, backupTree_);
            view_.addTab(LB_Restore_Files, restoreTree_);
            // This is the third tab, index 2, which propertyChange selects by number, so the tab
            // order must not change.
            view_.addTab(LB_Tasks, new JVScrollPane(new JList(tasks_)));
        }
        return view_;
    }

    public JMenuBar getAppMenuBar()
    {
        // The menu bar and its listener are made once and reused on every later call.
        if (menuBar_ == null) {
            final CommonMenuItem oracleItem = new CommonMenuItem(MN_Oracle_Templates);
            final CommonMenuItem db2Item = new CommonMenuItem(MN_DB2_Templates);
            ActionListener listener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // One listener serves both items: any source other than the Oracle item opens
                    // the DB2 dialog.
                    if (e.getSource() == oracleItem)
                        showOracleTemplates();
                    else
                        showDB2Templates();
                }
            };
            oracleItem.addActionListener(listener);
            db2Item.addActionListener(listener);
            CommonMenu actionMenu = new CommonMenu(vrts.LocalizedConstants.MN_Actions);
            actionMenu.add(oracleItem);
            actionMenu.add(db2Item);
            menuBar_ = new JMenuBar();
            menuBar_.add(actionMenu);
        }
        return menuBar_;
    }

    /**
     * The template dialogs are made anew each time, with the templates the server has now.
     */
    private void showOracleTemplates()
    {
        // The field is set before the event support is attached, so events the dialog fires are
        // matched against this same reference in propertyChange.
        oracleTemplates_ = new OracleTemplateAdminDialog(uiArgSupplier_, ovcd_);
        oracleTemplates_.setPropertyChangeSupport(getShowTaskSupport(oracleTemplates_));
        oracleTemplates_.loadTemplates();
        oracleTemplates_.setVisible(true);
        oracleTemplates_.dispose();
    }

    private void showDB2Templates()
    {
        db2Templates_ = new TemplateAdminDialog(uiArgSupplier_, ovcd_);
        db2Templates_.setPropertyChangeSupport(getShowTaskSupport(db2Templates_));
        db2Templates_.loadTemplates();
        db2Templates_.setVisible(true);
        db2Templates_.dispose();
    }

    private PropertyChangeSupport getShowTaskSupport(Object dialog)
    {
        // The dialog is the source of the events, which is what propertyChange compares with the
        // fields; only "showTask" is subscribed.
        PropertyChangeSupport pcs = new PropertyChangeSupport(dialog);
        pcs.addPropertyChangeListener("showTask", this);
        return pcs;
    }

    /**
     * "showTask": a job was started and the user wants to see it. The trees send the job's
     * title; the template dialogs send nothing, their job is the run of the selected template.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Any other property is ignored here as well, in case the listener is also registered for
        // all properties.
        if (!"showTask".equals(evt.getPropertyName()))
            return;
        // For a template dialog the sent value is replaced: with the Oracle label and template
        // name "nightly", FMT_Template_Job is formatted with {LAB_ORACLE, "nightly"}.
        String job = (String)evt.getNewValue();
        if (evt.getSource() == oracleTemplates_)
            job = Util.format(FMT_Template_Job, new Object[] { vrts.dbext.LocalizedConstants.LAB_ORACLE, oracleTemplates_.getTemplateName() });
        else if (evt.getSource() == db2Templates_)
            job = Util.format(FMT_Template_Job, new Object[] { vrts.dbext.LocalizedConstants.LAB_DB2, db2Templates_.getTemplateName() });
        // Builds the view if no one has shown it yet, so view_ is not null for the selection
        // below.
        getDisplayComponent();
        // The entry is FMT_Task filled with the current time in the default locale's time format
        // and the job text.
        tasks_.addElement(Util.format(FMT_Task, new Object[] { DateFormat.getTimeInstance().format(new Date()), job }));
        view_.setSelectedIndex(2);
    }

    public void showHelpTopic(String helpSet, Window owner)
    {
        // The helpSet argument is not used: the topic "Help" of the "Client" help set is shown
        // instead of the class-named topic the base class would pick.
        Util.showHelpTopic("Client", "Help", owner);
    }
}
