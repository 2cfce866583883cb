/*
 * Builds a modal dialog whose content pane holds a right-aligned row of OK and Cancel at the
 * bottom and a center slot that a subclass fills through setCenterComponent; the subclass wires
 * the protected buttons itself.
 */
package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import vrts.common.swing.JVButton;

/**
 * A modal dialog with OK and Cancel below the component that a subclass puts in its center;
 * the subclass listens to the buttons.
 */
public class OkCancelDialog extends JDialog
{
    protected JButton okButton = new JVButton(vrts.LocalizedConstants.BT_OK);
    protected JButton cancelButton = new JVButton(vrts.LocalizedConstants.BT_Cancel);
    private JPanel content_ = new JPanel(new BorderLayout(0, 10));

    public OkCancelDialog(Dialog owner)
    {
        // true makes the dialog modal, so setVisible(true) blocks the caller until the dialog is
        // hidden.
        super(owner, true);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        content_.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        buttons.add(okButton);
        buttons.add(cancelButton);
        content_.add(buttons, BorderLayout.SOUTH);
        setContentPane(content_);
        // Enter in any field presses OK.
        getRootPane().setDefaultButton(okButton);
    }

    /**
     * The dialog is not packed here; sizing is left to the caller.
     */
    public void setCenterComponent(Component c)
    {
        content_.add(c, BorderLayout.CENTER);
    }
}
