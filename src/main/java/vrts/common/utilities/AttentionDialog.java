package vrts.common.utilities;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.*;

/**
 * A modal message box: an icon, the message and a row of buttons. After setVisible(true)
 * returns, getSelectedButtonIndex tells which button closed it (-1 when the window was
 * closed).
 */
public class AttentionDialog extends JDialog
{
    private MultilineLabel message_;
    private JLabel icon_;
    protected JButton[] buttons_;
    private int selected_ = -1;

    public AttentionDialog(Window owner, String message, String title)
    {
        this(owner, message, null, new String[] { okText() }, 0, 0, true);
        setTitle(title);
    }

    public AttentionDialog(Window owner, String message, String[] buttons)
    {
        this(owner, message, null, buttons, 0, 0, true);
    }

    public AttentionDialog(Window owner, String message, String[] buttons, String title)
    {
        this(owner, message, buttons);
        setTitle(title);
    }

    public AttentionDialog(Window owner, String message, Image icon, String[] buttons,
                           int width, int height, boolean resizable)
    {
        super(owner, ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(resizable);
        JPanel content = new JPanel(new BorderLayout(12, 12));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        icon_ = new JLabel(icon != null ? new ImageIcon(icon) : UIManager.getIcon("OptionPane.informationIcon"));
        icon_.setVerticalAlignment(SwingConstants.TOP);
        content.add(icon_, BorderLayout.WEST);
        message_ = new MultilineLabel(message);
        content.add(message_, BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons_ = new JButton[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            final int index = i;
            buttons_[i] = new vrts.common.swing.JVButton(buttons[i]);
            buttons_[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    selected_ = index;
                    setVisible(false);
                }
            });
            buttonPanel.add(buttons_[i]);
        }
        content.add(buttonPanel, BorderLayout.SOUTH);
        setContentPane(content);
        if (buttons_.length > 0)
            getRootPane().setDefaultButton(buttons_[0]);
        // The message wraps at its preferred width, so that the preferred size counts all its
        // lines, and the window gets its size in one request: a later one can race with the
        // window system's answer to the first and lose.
        message_.setSize(message_.getPreferredSize());
        if (width > 0 && height > 0) {
            Dimension pref = content.getPreferredSize();
            content.setPreferredSize(new Dimension(Math.max(width, pref.width), Math.max(height, pref.height)));
        }
        pack();
        setLocationRelativeTo(owner);
    }

    public void setText(String message)
    {
        message_.setText(message);
    }

    public void setVisible(boolean visible)
    {
        if (visible)
            selected_ = -1;
        super.setVisible(visible);
    }

    public int getSelectedButtonIndex()
    {
        return selected_;
    }

    void setMessageIcon(Icon icon)
    {
        if (icon != null)
            icon_.setIcon(icon);
    }

    /**
     * Grows the dialog so that its whole message shows, and centers it on its owner.
     */
    public static void resizeDialog(AttentionDialog dialog)
    {
        // twice: the message wraps anew at the width the first pass gives
        for (int i = 0; i < 2; i++) {
            dialog.validate();
            Dimension size = dialog.getSize();
            Dimension pref = dialog.getPreferredSize();
            dialog.setSize(Math.max(size.width, pref.width), Math.max(size.height, pref.height));
        }
        dialog.setLocationRelativeTo(dialog.getOwner());
    }

    /**
     * @param messageType a JOptionPane message type (0 error, 1 information, 2 warning, 3 question)
     */
    public static void showMessageDialog(Window owner, String message, String title, int messageType)
    {
        AttentionDialog d = new AttentionDialog(owner, message, title);
        d.setMessageIcon(typeIcon(messageType));
        resizeDialog(d);
        d.setVisible(true);
        d.dispose();
    }

    /**
     * Asks a Yes/No question; true when the answer is Yes.
     */
    public static boolean showYesNoDialog(Window owner, String message, String title,
                                          int messageType, int defaultButton)
    {
        AttentionDialog d = new AttentionDialog(owner, message,
            new String[] { UIManager.getString("OptionPane.yesButtonText"), UIManager.getString("OptionPane.noButtonText") },
            title);
        d.setMessageIcon(typeIcon(messageType));
        d.getRootPane().setDefaultButton(d.buttons_[defaultButton == 1 ? 1 : 0]);
        resizeDialog(d);
        d.setVisible(true);
        d.dispose();
        return d.getSelectedButtonIndex() == 0;
    }

    private static String okText()
    {
        return UIManager.getString("OptionPane.okButtonText");
    }

    private static Icon typeIcon(int messageType)
    {
        switch (messageType) {
            case JOptionPane.ERROR_MESSAGE: return UIManager.getIcon("OptionPane.errorIcon");
            case JOptionPane.WARNING_MESSAGE: return UIManager.getIcon("OptionPane.warningIcon");
            case JOptionPane.QUESTION_MESSAGE: return UIManager.getIcon("OptionPane.questionIcon");
            default: return UIManager.getIcon("OptionPane.informationIcon");
        }
    }
}
