/*
 * Opens a modal dialog listing every time zone ID the JVM knows, sorted, with the current default
 * time zone preselected. OK makes the chosen zone the JVM-wide default, which changes what every
 * later TimeZone.getDefault call returns in this process. Cancel closes the dialog without
 * changing anything, and Help opens a help topic while the dialog stays open.
 */
package vrts.nbe;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.TimeZone;
import javax.swing.*;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Util;

/**
 * File > Adjust Time Zone: the user picks the time zone in which the console shows dates.
 */
public class ConsoleAdjustTimezoneAction extends AbstractVAction implements LocalizedConstants
{
    public ConsoleAdjustTimezoneAction()
    {
        super(MNe_Adjust_Time_Zone);
    }

    public void actionPerformed(ActionEvent e)
    {
        // When the event source is not a Component the owner is null, and
        // setLocationRelativeTo(null) then centres the dialog on the screen.
        Frame owner = e.getSource() instanceof Component ? Util.getFrame((Component)e.getSource()) : null;
        // The dialog is modal, so setVisible at the end blocks until OK or Cancel calls dispose.
        final JDialog d = new JDialog(owner, DG_Adjust_Time_Zone, true);
        String[] ids = TimeZone.getAvailableIDs();
        Arrays.sort(ids);
        final JComboBox zones = new JComboBox(ids);
        // If the default zone's ID is not among the listed IDs, the combo box keeps its first
        // entry selected.
        zones.setSelectedItem(TimeZone.getDefault().getID());
        JVButton ok = new JVButton(vrts.LocalizedConstants.BT_OK);
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                // TimeZone.getTimeZone returns GMT for an unknown ID, but every ID offered here
                // comes from getAvailableIDs.
                TimeZone.setDefault(TimeZone.getTimeZone((String)zones.getSelectedItem()));
                d.dispose();
            }
        });
        JVButton cancel = new JVButton(vrts.LocalizedConstants.BT_Cancel);
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                d.dispose();
            }
        });
        JVButton help = new JVButton(vrts.LocalizedConstants.BT_Help);
        help.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                Util.showHelpTopic("Main", "AdjustTimeZone", d);
            }
        });
        JPanel p = new JPanel(new GridBagLayout());
        p.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 4, 4, 4);
        c.anchor = GridBagConstraints.WEST;
        CommonLabel label = new CommonLabel(LBc_Time_Zone);
        label.setLabelFor(zones);
        p.add(label, c);
        p.add(zones, c);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        buttons.add(help);
        // The button row goes in row 1 and spans both columns, with its buttons aligned to the
        // right edge.
        c.gridy = 1;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.EAST;
        p.add(buttons, c);
        d.setContentPane(p);
        // Pressing Enter in the dialog triggers OK.
        d.getRootPane().setDefaultButton(ok);
        d.pack();
        d.setLocationRelativeTo(owner);
        d.setVisible(true);
    }
}
