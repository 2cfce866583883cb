package vrts.common.utilities;

import java.net.URL;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import vrts.common.swing.MnemonicText;

/**
 * A menu item whose text carries its mnemonic and accelerator ("Text|M|Key"). Its action
 * command is the text shown.
 */
public class CommonMenuItem extends JMenuItem
{
    public CommonMenuItem(String text)
    {
        super();
        setText(text);
    }

    public CommonMenuItem(String text, URL icon)
    {
        this(text);
        if (icon != null)
            setIcon(new ImageIcon(icon));
    }

    public void setText(String text)
    {
        super.setText(MnemonicText.text(text));
        setActionCommand(MnemonicText.text(text));
        int m = MnemonicText.mnemonic(text);
        if (m != 0)
            setMnemonic(m);
        if (MnemonicText.accelerator(text) != null)
            setAccelerator(MnemonicText.accelerator(text));
    }
}
