/*
 * Collects a host, user and password, logs on from a background thread, and reports the result
 * back on the event thread. On success it builds a Subject holding a ConnectionPrincipal and a
 * ServerRequestPrincipal and passes it to LoginClient.loginComplete. While a logon runs, setBusy
 * disables the fields and the Log In and Cancel buttons. They are enabled again only when the
 * logon fails or when the client throws. Closing the window or pressing Cancel disposes it, and
 * ends the program when JavaPresentationLayer is standalone.
 */
package vrts.nbe;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.security.auth.Subject;
import javax.swing.*;

import vrts.common.launch.ShutdownHandler;
import vrts.common.server.ConnectionPrincipal;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPrincipal;
import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;

/**
 * The login window: the host to log in to, the user and the password. It logs on to the
 * server of the host and hands the client a Subject that carries the connection and the
 * logged-on server request. What goes wrong shows in its status line, and it stays open.
 */
public class LoginFrame extends JFrame implements LocalizedConstants
{
    /**
     * Is told of a successful login.
     */
    public interface LoginClient
    {
        /**
         * Runs on the event thread, from loggedOn. A RuntimeException thrown here is caught and
         * shown in the status line rather than ending the login.
         */
        void loginComplete(Subject subject);
    }

    /**
     * The port every ServerRequest is opened on, whatever host is entered.
     */
    private static final int SERVER_PORT = 13722;

    private LoginClient client_;
    private String helpSet_;
    private CommonTextField host_ = new CommonTextField(20);
    private CommonTextField user_ = new CommonTextField(20);
    private JPasswordField password_ = new JPasswordField(20);
    /**
     * Starts as a single space rather than empty, so the label already has a text line's height
     * when pack() sizes the frame, and later messages do not resize it.
     */
    private JLabel status_ = new JLabel(" ");
    private JVButton login_ = new JVButton(BT_Log_In);
    private JVButton cancel_ = new JVButton(vrts.LocalizedConstants.BT_Cancel);
    private JVButton help_ = new JVButton(vrts.LocalizedConstants.BT_Help);

    public LoginFrame(LoginClient client, String title, String text, String iconPath, String helpSet,
                      String host, String user)
    {
        super(title);
        client_ = client;
        helpSet_ = helpSet;
        Image icon = Util.getImage(Util.getURL(iconPath));
        if (icon != null)
            setIconImage(icon);
        // Closing through the title bar goes through cancel(), so a standalone program shuts down
        // the same way as with the Cancel button.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancel();
            }
        });
        host_.setText(host);
        user_.setText(user);

        JPanel p = new JPanel(new GridBagLayout());
        p.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 4, 4, 4);
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.fill = GridBagConstraints.HORIZONTAL;
        p.add(new MultilineLabel(text, 0, 30), c);
        addField(p, c, 1, LBc_Host_Name, host_);
        addField(p, c, 2, LBc_User_Name, user_);
        addField(p, c, 3, LBc_Password, password_);
        c.gridx = 0;
        c.gridy = 4;
        c.gridwidth = 2;
        // Red at first. Later, setStatus picks the colour per message.
        status_.setForeground(Color.red.darker());
        p.add(status_, c);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(login_);
        buttons.add(cancel_);
        buttons.add(help_);
        c.gridy = 5;
        p.add(buttons, c);
        login_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                login();
            }
        });
        cancel_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        help_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Util.showHelpTopic(helpSet_, "Login", LoginFrame.this);
            }
        });
        // Pressing Enter in any field starts the login.
        getRootPane().setDefaultButton(login_);
        setContentPane(p);
        pack();
        // A null argument centres the frame on the screen.
        setLocationRelativeTo(null);
    }

    /**
     * Adds a label and its field in one row. gridwidth is reset to 1 because the caller left it at
     * 2. The field takes the extra width (weightx 1) and, with the caller's HORIZONTAL fill,
     * stretches with the frame.
     */
    private static void addField(JPanel p, GridBagConstraints c, int row, String label, JComponent field)
    {
        CommonLabel l = new CommonLabel(label);
        l.setLabelFor(field);
        c.gridx = 0;
        c.gridy = row;
        c.gridwidth = 1;
        c.weightx = 0;
        p.add(l, c);
        c.gridx = 1;
        c.weightx = 1;
        p.add(field, c);
    }

    /**
     * Shows the text in the status line at once, also while the event thread is busy.
     */
    public void setStatus(String text, boolean error)
    {
        // Non-error texts take the frame's own foreground colour.
        status_.setForeground(error ? Color.red.darker() : getForeground());
        status_.setText(text);
        status_.paintImmediately(0, 0, status_.getWidth(), status_.getHeight());
    }

    private void setBusy(boolean busy)
    {
        // Help stays enabled while busy. Cancel is disabled, so a running logon cannot be
        // abandoned from the window.
        login_.setEnabled(!busy);
        cancel_.setEnabled(!busy);
        host_.setEnabled(!busy);
        user_.setEnabled(!busy);
        password_.setEnabled(!busy);
    }

    private void login()
    {
        // Host and user are trimmed, so an entry of only blanks counts as empty. The password is
        // used exactly as typed.
        final String host = host_.getText().trim();
        final String user = user_.getText().trim();
        final String password = new String(password_.getPassword());
        if (host.length() == 0) {
            setStatus(Enter_Host_Name_MSG, true);
            host_.requestFocus();
            return;
        }
        if (user.length() == 0) {
            setStatus(Enter_User_Name_MSG, true);
            user_.requestFocus();
            return;
        }
        setStatus(LB_Logging_In, false);
        setBusy(true);
        // Logon is a blocking server call, so it runs on its own thread, named after the host, and
        // the event thread keeps painting the window.
        new Thread("login " + host) {
            public void run() {
                final ServerRequest sr = new ServerRequest(user, password, host, SERVER_PORT);
                String error = null;
                try {
                    ServerRequestPacket packet = sr.Logon();
                    // A packet with a nonzero status counts as a failure, with the packet's
                    // message as the text. A ServerException is reported through its message.
                    if (packet.statusCode != 0)
                        error = packet.errorMessage;
                }
                catch (ServerException e) {
                    error = e.getMessage();
                }
                final String failure = error;
                // Results go back to the event thread, because the Swing components must only be
                // touched there.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // On success the frame stays busy and open. Closing it is left to the
                        // client.
                        if (failure == null)
                            loggedOn(host, user, sr);
                        else {
                            setBusy(false);
                            setStatus(failure, true);
                        }
                    }
                });
            }
        }.start();
    }

    private void loggedOn(String host, String user, ServerRequest sr)
    {
        // The Subject carries the host and user, and also the logged-on ServerRequest itself, for
        // later requests.
        Subject subject = new Subject();
        subject.getPrincipals().add(new ConnectionPrincipal(host, user));
        subject.getPrincipals().add(new ServerRequestPrincipal(sr));
        try {
            client_.loginComplete(subject);
        }
        catch (RuntimeException e) {
            // The failure is printed to the console and shown. The fields are enabled again so the
            // user can retry.
            e.printStackTrace();
            setBusy(false);
            setStatus(e.toString(), true);
        }
    }

    private void cancel()
    {
        dispose();
        // The flag is static in JavaPresentationLayer and is set by standaloneInit.
        if (JavaPresentationLayer.isStandalone())
            ShutdownHandler.shutdown(0);
    }
}
