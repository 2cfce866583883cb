package vrts.common.utilities;

import javax.swing.JCheckBoxMenuItem;
import vrts.common.swing.MnemonicText;

/**
 * A check box menu item whose text carries its mnemonic and accelerator ("Text|M|Key").
 */
public class MenuCheckbox extends JCheckBoxMenuItem
{
    public MenuCheckbox(String text, boolean selected)
    {
        super(MnemonicText.text(text), selected);
        setMnemonic(MnemonicText.mnemonic(text));
        setAccelerator(MnemonicText.accelerator(text));
    }
}
