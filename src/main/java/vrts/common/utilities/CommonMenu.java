/*
 * Builds a menu whose "Text|M|" title MnemonicText splits into the shown text and its mnemonic
 * key, with 0 meaning none.
 */
package vrts.common.utilities;

import javax.swing.JMenu;
import vrts.common.swing.MnemonicText;

/**
 * A menu whose title carries its mnemonic ("Text|M|").
 */
public class CommonMenu extends JMenu
{
    public CommonMenu(String text)
    {
        super(MnemonicText.text(text));
        setMnemonic(MnemonicText.mnemonic(text));
    }

    public MenuCheckbox addCheckbox(String text, boolean selected)
    {
        MenuCheckbox item = new MenuCheckbox(text, selected);
        // Appended last and returned to the caller.
        add(item);
        return item;
    }
}
