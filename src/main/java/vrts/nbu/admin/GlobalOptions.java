/*
 * Builds the dialog on the first showDialog and keeps it until dispose. Each showing clears the
 * tabs and adds again one tab per application, from its current options. OK and Apply call
 * saveOptions and then applyOptions for every application in order, Cancel calls restoreOptions
 * for each, and Help asks them all. dispose drops the dialog and the list, so the next showing
 * builds both again.
 */
package vrts.nbu.admin;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.*;
import vrts.common.swing.JVButton;

/**
 * The console's Options dialog: a tab for the page of each application with options. OK and
 * Apply save the pages and make the applications use them; Cancel puts the kept values back.
 */
public class GlobalOptions
{
    /**
     * An empty array, so every loop runs zero times before setAllAppOptions is called or after
     * dispose.
     */
    private GlobalOptionsI[] apps_ = new GlobalOptionsI[0];
    private Frame frame_ = null;
    private JDialog dialog_ = null;
    private JTabbedPane tabs_ = null;

    public void setAllAppOptions(GlobalOptionsI[] apps)
    {
        apps_ = apps;
    }

    public void setFrame(Frame frame)
    {
        frame_ = frame;
    }

    public void showDialog(boolean modal)
    {
        // The owner is the frame set at build time; a later setFrame changes only where the dialog
        // is placed, until dispose forces a rebuild.
        if (dialog_ == null)
            build();
        dialog_.setModal(modal);
        // The tabs are rebuilt on each showing, so a new list of applications shows up without a
        // rebuild.
        tabs_.removeAll();
        for (int i = 0; i < apps_.length; i++) {
            AppOptions options = apps_[i].getAppOptions();
            tabs_.addTab(options.getAppName(), options.getOptionsDisplayPanel());
        }
        dialog_.pack();
        dialog_.setLocationRelativeTo(frame_);
        dialog_.setVisible(true);
    }

    private void build()
    {
        dialog_ = new JDialog(frame_, LocalizedConstants.DG_Options);
        tabs_ = new JTabbedPane();
        JVButton ok = new JVButton(vrts.LocalizedConstants.BT_OK);
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // OK hides the dialog but keeps it for the next showing.
                apply();
                dialog_.setVisible(false);
            }
        });
        JVButton cancel = new JVButton(vrts.LocalizedConstants.BT_Cancel);
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Every application puts its kept values back, including changes saved earlier by
                // Apply.
                for (int i = 0; i < apps_.length; i++)
                    apps_[i].getAppOptions().restoreOptions();
                dialog_.setVisible(false);
            }
        });
        JVButton apply = new JVButton(vrts.LocalizedConstants.BT_Apply);
        apply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                apply();
            }
        });
        JVButton help = new JVButton(vrts.LocalizedConstants.BT_Help);
        help.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Every application is asked; each decides for itself whether its page is the one
                // showing.
                for (int i = 0; i < apps_.length; i++)
                    apps_[i].getAppOptions().helpButtonClickedInDialog();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        buttons.add(apply);
        buttons.add(help);
        JPanel p = new JPanel(new BorderLayout(8, 8));
        p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        p.add(tabs_, BorderLayout.CENTER);
        p.add(buttons, BorderLayout.SOUTH);
        dialog_.setContentPane(p);
        dialog_.getRootPane().setDefaultButton(ok);
    }

    private void apply()
    {
        for (int i = 0; i < apps_.length; i++) {
            AppOptions options = apps_[i].getAppOptions();
            // Saving comes first because applyOptions makes the application use the kept values.
            options.saveOptions();
            options.applyOptions();
        }
    }

    public void dispose()
    {
        if (dialog_ != null)
            dialog_.dispose();
        // With the dialog gone, the next showDialog builds it again with the frame set at that
        // time.
        dialog_ = null;
        apps_ = new GlobalOptionsI[0];
    }
}
