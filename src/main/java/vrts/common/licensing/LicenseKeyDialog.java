/*
 * A modal dialog for the server's licence keys, driven by command lines run through the
 * ServerRequest of the UIArgumentSupplier. Showing the dialog, a successful Add and every Delete
 * each run readKeys, which empties the read-only table and fills it again from the list command.
 * exec is the one path to the server: it returns the packet only on status 0 and otherwise shows
 * the failure and returns null, so callers only test for null. The Delete button is enabled only
 * while a row is selected.
 */
package vrts.common.licensing;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.StringTokenizer;
import javax.swing.*;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * The licence keys of the server: lists them ("licensekey -list": a line a key with its
 * feature, the date it was added and its expiration, both in seconds since 1970), adds one
 * ("licensekey -add <key>") and deletes the selected one ("licensekey -delete <key>"). What the
 * server refuses shows with its message.
 */
public class LicenseKeyDialog extends JDialog implements LocalizedConstants
{
    /**
     * Integer.MAX_VALUE, the largest signed 32-bit seconds value; a key with this expiration gets
     * null instead of a Date in the Expiration Date column.
     */
    private static final long NO_EXPIRATION = 2147483647L;

    private UIArgumentSupplier uiArg_;
    private DefaultTableModel keys_;
    private JTable table_;
    private CommonTextField newKey_ = new CommonTextField(30);
    private JVButton delete_ = new JVButton(BT_Delete);

    public LicenseKeyDialog(UIArgumentSupplier uiArg)
    {
        super(uiArg.getFrame(), true);
        uiArg_ = uiArg;
        // No cell can be edited, so the table changes only through readKeys. Column order matters:
        // the renderers go on columns 2 and 3, and deleteKey reads the key from column 0.
        keys_ = new DefaultTableModel(new Object[] { CH_License_Key, CH_Feature, CH_Date_Added, CH_Expiration_Date }, 0) {
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        table_ = new JTable(keys_);
        // With single selection, deleteKey always acts on exactly one key.
        table_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table_.getColumnModel().getColumn(2).setCellRenderer(new LKeyDateTimeRenderer());
        table_.getColumnModel().getColumn(3).setCellRenderer(new LKeyDateTimeRenderer());
        table_.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                delete_.setEnabled(table_.getSelectedRow() >= 0);
            }
        });

        JVButton add = new JVButton(BT_Add);
        add.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addKey();
            }
        });
        delete_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteKey();
            }
        });
        JVButton close = new JVButton(BT_Close);
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Close only hides the dialog, and showing it again reads the keys anew.
                setVisible(false);
            }
        });
        JVButton help = new JVButton(BT_Help);
        help.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Util.showHelpTopic("Main", "LicenseKeys", LicenseKeyDialog.this);
            }
        });

        JPanel p = new JPanel(new GridBagLayout());
        p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 4, 4, 4);
        c.gridx = 0;
        c.gridy = 0;
        // Row 0 holds the table across all three columns and takes all extra width and height when
        // the dialog is resized.
        c.gridwidth = 3;
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        JScrollPane scroll = new JScrollPane(table_);
        scroll.setPreferredSize(new Dimension(520, 160));
        p.add(scroll, c);
        // The same constraints object is reused, so every field set here carries over to the later
        // cells unless it is set again.
        c.gridy = 1;
        c.gridwidth = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        CommonLabel label = new CommonLabel(LBc_New_License_Key);
        label.setLabelFor(newKey_);
        p.add(label, c);
        c.gridx = 1;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        p.add(newKey_, c);
        c.gridx = 2;
        c.weightx = 0;
        p.add(add, c);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(delete_);
        buttons.add(close);
        buttons.add(help);
        // Fill is still HORIZONTAL and anchor WEST from the row above, so the button panel spans
        // the width and its right-aligned FlowLayout puts the buttons at the right edge.
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 3;
        p.add(buttons, c);
        setContentPane(p);
        pack();
    }

    /**
     * Shows the keys the server holds now.
     */
    public void setVisible(boolean visible)
    {
        // The keys are read before super.setVisible, because on a modal dialog that call blocks
        // until the dialog is hidden.
        if (visible) {
            setTitle(Util.format(FMT_DG_License_Keys, uiArg_.getServerName()));
            readKeys();
            setLocationRelativeTo(getOwner());
        }
        super.setVisible(visible);
    }

    /**
     * Runs the command with wait true; a nonzero status shows the server's errorMessage, a
     * ServerException shows its message, and in both cases null is returned.
     */
    private ServerRequestPacket exec(String commandLine)
    {
        try {
            ServerRequestPacket p = uiArg_.getServerRequest().execCommand(commandLine, true);
            if (p.statusCode == 0)
                return p;
            showMessage(p.errorMessage);
        }
        catch (ServerException e) {
            showMessage(e.getMessage());
        }
        return null;
    }

    private void showMessage(String message)
    {
        AttentionDialog.showMessageDialog(this, message, getTitle(), 0);
    }

    private void readKeys()
    {
        // The table is emptied first, so if the list request fails it stays empty rather than
        // showing old keys.
        keys_.setRowCount(0);
        delete_.setEnabled(false);
        ServerRequestPacket p = exec("licensekey -list");
        for (int i = 0; p != null && i < p.dataFromServer.length; i++) {
            StringTokenizer st = new StringTokenizer(p.dataFromServer[i]);
            // A line with fewer than four whitespace-separated tokens is skipped, and tokens after
            // the fourth are ignored.
            if (st.countTokens() < 4)
                continue;
            String key = st.nextToken();
            String feature = st.nextToken();
            // Seconds are turned into milliseconds: for example, 1000000000 becomes 1000000000000
            // ms for the Date.
            Date added = new Date(Long.parseLong(st.nextToken()) * 1000);
            long expires = Long.parseLong(st.nextToken());
            // For example, the line "K1 F1 1000000000 2147483647" becomes the row K1, F1, the
            // added date, and null.
            keys_.addRow(new Object[] { key, feature, added, expires == NO_EXPIRATION ? null : new Date(expires * 1000) });
        }
    }

    private void addKey()
    {
        String key = newKey_.getText().trim();
        // An empty or blank entry gets a prompt and sends nothing to the server.
        if (key.length() == 0) {
            showMessage(Enter_License_Key_MSG);
            return;
        }
        // The key goes to the server inside double quotes. Only on success is the field cleared
        // and the list read again; on failure the text stays so it can be corrected.
        if (exec("licensekey -add \"" + key + "\"") != null) {
            newKey_.setText("");
            readKeys();
        }
    }

    private void deleteKey()
    {
        // The view row is used directly as the model row, which holds while the table has no
        // sorter.
        int row = table_.getSelectedRow();
        if (row < 0)
            return;
        String key = (String)keys_.getValueAt(row, 0);
        if (!AttentionDialog.showYesNoDialog(this, Util.format(FMT_Delete_License_Key_MSG, key), getTitle(), 3, 1))
            return;
        // The list is read again whatever the result, so the table matches what the server holds;
        // a failure has already been shown by exec.
        exec("licensekey -delete \"" + key + "\"");
        readKeys();
    }
}
