/*
 * Shows a modal dialog listing three identity values, one row each beside its label, and then a
 * Close button. It shows itself from within its constructor.
 */
package vrts.nbe;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.*;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonLabel;

/**
 * Shows who the server takes the user for: name, domain and domain type.
 */
public class CurrentNBACUserDialog extends JDialog implements LocalizedConstants
{
    public CurrentNBACUserDialog(Frame owner, String[] identity)
    {
        // Modal, so the setVisible call at the end of the constructor does not return until the
        // dialog is closed. The title text is passed through MnemonicText.text before use.
        super(owner, vrts.common.swing.MnemonicText.text(DG_Current_NBAC_User), true);
        String[] labels = { LBc_Name, LBc_Domain, LBc_Domain_Type };
        JPanel p = new JPanel(new GridBagLayout());
        p.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 4, 4, 4);
        c.anchor = GridBagConstraints.WEST;
        for (int i = 0; i < labels.length; i++) {
            c.gridy = i;
            c.gridx = 0;
            p.add(new CommonLabel(labels[i]), c);
            c.gridx = 1;
            // Identity entries are read by position: identity[0] is the name, [1] the domain and
            // [2] the domain type. A null array or a missing entry leaves that row's value blank.
            p.add(new JLabel(identity != null && i < identity.length ? identity[i] : ""), c);
        }
        JVButton close = new JVButton(vrts.LocalizedConstants.BT_Close);
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        c.gridy = labels.length;
        c.gridx = 0;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.EAST;
        p.add(close, c);
        setContentPane(p);
        // Makes Enter close the dialog.
        getRootPane().setDefaultButton(close);
        pack();
        setLocationRelativeTo(owner);
        setVisible(true);
    }
}
