/*
 * Shows a modal dialog whose editable list holds the servers added through addServer. The caller
 * fills the list, may preselect a server with setChoice, shows the dialog, and after it returns
 * reads getStatus and getChoice. Each showing resets the status to 0, and only the OK button sets
 * it to 1. Cancel, or closing the window, leaves it at 0.
 */
package vrts.nbe;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.*;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Util;

/**
 * Asks for the server to administer: typed in, or picked from the servers used before.
 * getStatus is 1 when the user chose OK.
 */
public class NBEChangeServerDlg extends JDialog implements LocalizedConstants
{
    /**
     * Editable, so a server not yet in the list can be typed in.
     */
    private JComboBox servers_ = new JComboBox();
    private int status_ = 0;

    public NBEChangeServerDlg(Frame owner)
    {
        super(owner, DG_Change_Server, true);
        servers_.setEditable(true);
        JVButton ok = new JVButton(vrts.LocalizedConstants.BT_OK);
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // OK only hides the dialog, which ends the modal setVisible call. The dialog is
                // not disposed, so it can be shown again.
                status_ = 1;
                setVisible(false);
            }
        });
        JVButton cancel = new JVButton(vrts.LocalizedConstants.BT_Cancel);
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });
        JVButton help = new JVButton(vrts.LocalizedConstants.BT_Help);
        help.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Util.showHelpTopic("Main", "ChangeServer", NBEChangeServerDlg.this);
            }
        });
        JPanel p = new JPanel(new GridBagLayout());
        p.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 4, 4, 4);
        c.anchor = GridBagConstraints.WEST;
        CommonLabel label = new CommonLabel(LBc_Server_To_Administer);
        label.setLabelFor(servers_);
        p.add(label, c);
        c.gridy = 1;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        p.add(servers_, c);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        buttons.add(help);
        c.gridy = 2;
        p.add(buttons, c);
        setContentPane(p);
        getRootPane().setDefaultButton(ok);
        pack();
        // Keeps the width at least 320 pixels, so a list with short names is not shown too narrow.
        setSize(Math.max(getWidth(), 320), getHeight());
    }

    /**
     * Offers the server in the list, once.
     */
    public void addServer(String server)
    {
        // Items are compared with equals, so adding "srv1" twice keeps one entry in its first
        // place.
        for (int i = 0; i < servers_.getItemCount(); i++)
            if (servers_.getItemAt(i).equals(server))
                return;
        servers_.addItem(server);
    }

    public void setChoice(String server)
    {
        servers_.setSelectedItem(server);
    }

    public String getChoice()
    {
        // Reads the editor rather than the selected item, so text that was typed but never
        // committed is returned too.
        Object choice = servers_.getEditor().getItem();
        // A null item gives "". Otherwise the text is trimmed, so "  srv1 " gives "srv1".
        return choice == null ? "" : choice.toString().trim();
    }

    public int getStatus()
    {
        return status_;
    }

    public void setVisible(boolean visible)
    {
        if (visible) {
            // Resets the result on every showing, so an OK from an earlier showing cannot carry
            // over. The dialog is centred on its owner each time.
            status_ = 0;
            setLocationRelativeTo(getOwner());
        }
        super.setVisible(visible);
    }
}
