package vrts;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.*;
import javax.swing.*;

import vrts.common.swing.JVButton;
import vrts.common.utilities.Util;

/**
 * The about box: the product, its version and years, the expiration of the software when it
 * has one, and the third-party notices read from their file when there is one.
 */
public class AboutDialog extends JDialog implements LocalizedConstants
{
    public AboutDialog(Frame owner, String title, String suite, String product, String version,
                       String fromYear, String toYear, String thirdPartyFile, String expiration)
    {
        super(owner, title, true);
        JPanel p = new JPanel(new GridBagLayout());
        p.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 6, 2, 6);
        c.anchor = GridBagConstraints.NORTHWEST;
        c.gridx = 0;
        c.gridy = 0;
        // Five rows let the icon sit beside the four text lines and the optional expiration line.
        c.gridheight = 5;
        p.add(new JLabel(new ImageIcon(URL_Gs_About_NetBackup)), c);
        c.gridx = 1;
        c.gridheight = 1;
        // Only the text column takes extra width.
        c.weightx = 1;
        JLabel suiteLabel = new JLabel(suite);
        suiteLabel.setFont(suiteLabel.getFont().deriveFont(Font.BOLD, suiteLabel.getFont().getSize2D() + 4));
        p.add(suiteLabel, c);
        c.gridy++;
        p.add(new JLabel(product), c);
        c.gridy++;
        p.add(new JLabel(version), c);
        c.gridy++;
        // In FMT_Copyright_Years, {0} is fromYear and {1} is toYear.
        p.add(new JLabel(Util.format(FMT_Copyright_Years, new String[] { fromYear, toYear })), c);
        if (expiration != null) {
            c.gridy++;
            p.add(new JLabel(expiration), c);
        }
        String notices = readFile(thirdPartyFile);
        if (notices != null) {
            JTextArea text = new JTextArea(notices, 8, 50);
            text.setEditable(false);
            text.setLineWrap(true);
            text.setWrapStyleWord(true);
            text.setCaretPosition(0);
            c.gridx = 0;
            // Row 5 lies below the icon's five rows whether or not the expiration line was added.
            c.gridy = 5;
            c.gridwidth = 2;
            // With weighty and fill BOTH, only the notices area grows when the dialog is resized.
            c.weighty = 1;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets(10, 6, 2, 6);
            p.add(new JScrollPane(text), c);
        }
        JVButton ok = new JVButton(BT_OK);
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });
        // The constraints object is shared, so the fields set for the notices area are reset here;
        // insets are not reset, so they keep the larger top inset when notices were added.
        c.gridx = 0;
        c.gridy = 6;
        c.gridwidth = 2;
        c.weighty = 0;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        p.add(ok, c);
        setContentPane(p);
        // Enter presses OK.
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(owner);
    }

    /**
     * The text of the file, or null when there is none to read.
     */
    private static String readFile(String name)
    {
        if (name == null)
            return null;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(name), "UTF-8"));
            try {
                StringBuffer sb = new StringBuffer();
                // readLine drops each line ending, and appending '\n' gives every line, the last
                // included, one \n. An empty file yields an empty string, not null.
                for (String line = in.readLine(); line != null; line = in.readLine())
                    sb.append(line).append('\n');
                return sb.toString();
            }
            finally {
                in.close();
            }
        }
        catch (IOException e) {
            // A missing or unreadable file leaves the notices area out.
            return null;
        }
    }
}
