package vrts.common.swing;

import java.awt.Insets;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A button whose text may carry its mnemonic ("Text|M|").
 */
public class JVButton extends JButton
{
    public JVButton(String text)
    {
        super(MnemonicText.text(text));
        setMnemonic(MnemonicText.mnemonic(text));
    }

    public JVButton(ImageIcon icon)
    {
        super(icon);
    }

    private JVButton(Action action)
    {
        super(action);
    }

    public void setText(String text)
    {
        super.setText(MnemonicText.text(text));
        if (text != null && text.indexOf('|') >= 0)
            setMnemonic(MnemonicText.mnemonic(text));
    }

    /**
     * A toolbar button for the action: its icon only, with the action's name as tooltip when the
     * action has no tooltip of its own.
     */
    public static JVButton createToolBarButton(Action action)
    {
        JVButton button = new JVButton(action);
        makeToolBarButton(button, action);
        return button;
    }

    static void makeToolBarButton(AbstractButton button, Action action)
    {
        button.setHideActionText(button.getIcon() != null);
        if (button.getToolTipText() == null && action != null)
            button.setToolTipText(MnemonicText.text((String)action.getValue(Action.NAME)));
        button.setMargin(new Insets(1, 1, 1, 1));
        button.setFocusable(false);
    }
}
