/*
 * Keeps the server connection of the login and a table of status texts in static fields, shared by
 * every troubleshooter window. initTroubleshooter clears the table and reads it again, and lookup
 * reads it only if it is still empty. A failed read leaves the table empty, so the next lookup
 * tries again. showLookup opens a non-modal window whose Lookup button puts the text for the code,
 * or the error message, into a read-only area.
 */
package vrts.nbu;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import javax.security.auth.Subject;
import javax.swing.*;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.swing.JVButton;
import vrts.common.utilities.AuthenticationUtil;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Util;

/**
 * Explains the status codes of the server: what each means and what to do about it. The texts
 * are read from the server of the login ("statustext": a line a code, with the code, the
 * problem and the recommended action separated by tabs).
 */
public class Troubleshooter implements LocalizedConstants
{
    /**
     * An application object for which the troubleshooter is not offered.
     */
    public interface NotSupported
    {
    }

    /**
     * An application object that explains the status codes of its own selection.
     */
    public interface ContextSensitiveSupported
    {
        void showTroubleshooter();
    }

    /**
     * Null until initTroubleshooter runs; readTexts then throws instead of reading.
     */
    private static ServerRequest serverRequest_ = null;
    /**
     * Maps a trimmed code to {problem, action}; null means not read yet.
     */
    private static Hashtable texts_ = null;

    /**
     * Reads the texts from the server of the login.
     */
    public static void initTroubleshooter(Subject subject) throws ServerException
    {
        serverRequest_ = AuthenticationUtil.getServerRequest(subject);
        // Clearing the table makes a new login read the texts of its own server.
        texts_ = null;
        readTexts();
    }

    private static synchronized Hashtable readTexts() throws ServerException
    {
        // The texts are read once and then served from the table; synchronized, so parallel
        // lookups send only one request.
        if (texts_ == null) {
            if (serverRequest_ == null)
                throw new ServerException("Not connected to a server.");
            ServerRequestPacket p = serverRequest_.execCommand("statustext", true);
            // The table stays null here, so a later lookup asks the server again.
            if (p.statusCode != 0)
                throw new ServerException(p.errorMessage);
            Hashtable t = new Hashtable();
            for (int i = 0; i < p.dataFromServer.length; i++) {
                // The line "150\tStopped by user\tNone" gives the key "150" and {"Stopped by
                // user", "None"}. Lines with fewer than three fields are skipped, fields past the
                // third are dropped, and a repeated code keeps its last line.
                String[] parts = p.dataFromServer[i].split("\t");
                if (parts.length >= 3)
                    t.put(parts[0].trim(), new String[] { parts[1], parts[2] });
            }
            // The table is set only after the whole reply is parsed, so other callers never see a
            // part of it.
            texts_ = t;
        }
        return texts_;
    }

    /**
     * The explanation of the status code.
     */
    static String lookup(String code) throws ServerException
    {
        // Input is trimmed before any check, so " 150 " finds "150".
        if (code.trim().length() == 0)
            return Enter_Status_Code_MSG;
        String[] text = (String[])readTexts().get(code.trim());
        if (text == null)
            return Util.format(FMT_Unknown_Status_Code, code.trim());
        // For "150" this gives "150: Stopped by user", a blank line, then the recommended action
        // label with a colon, and "None".
        return code.trim() + ": " + text[0] + "\n\n" + LB_Recommended_Action + ":\n" + text[1];
    }

    /**
     * Shows the window where the user looks up a status code.
     */
    public static void showLookup(Frame owner)
    {
        // Non-modal, so this method returns while the window stays open.
        final JDialog d = new JDialog(owner, DG_Troubleshooter, false);
        final CommonTextField code = new CommonTextField(8);
        code.allowNumericOnly(true);
        final JTextArea text = new JTextArea(10, 40);
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        JVButton lookup = new JVButton(BT_Lookup);
        lookup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // A failed read shows the server's message in the text area instead of the
                    // explanation.
                    text.setText(lookup(code.getText()));
                }
                catch (ServerException x) {
                    text.setText(x.getMessage());
                }
                // Moves the caret to the start so a long text is shown from its top.
                text.setCaretPosition(0);
            }
        });
        JVButton close = new JVButton(vrts.LocalizedConstants.BT_Close);
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                d.dispose();
            }
        });
        JVButton help = new JVButton(vrts.LocalizedConstants.BT_Help);
        help.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Util.showHelpTopic("Main", "Troubleshooter", d);
            }
        });

        JPanel p = new JPanel(new GridBagLayout());
        p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 4, 4, 4);
        c.anchor = GridBagConstraints.WEST;
        CommonLabel label = new CommonLabel(LBc_Status_Code);
        label.setLabelFor(code);
        p.add(label, c);
        p.add(code, c);
        // Only the button column takes extra width, so the label and the field keep their size.
        c.weightx = 1;
        p.add(lookup, c);
        c.gridx = 0;
        c.gridy = 1;
        // The text area spans all three columns of the first row and takes all the extra height.
        c.gridwidth = 3;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        p.add(new JScrollPane(text), c);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(close);
        buttons.add(help);
        c.gridy = 2;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        p.add(buttons, c);
        d.setContentPane(p);
        // Enter in the window runs Lookup.
        d.getRootPane().setDefaultButton(lookup);
        d.pack();
        d.setLocationRelativeTo(owner);
        d.setVisible(true);
    }
}
