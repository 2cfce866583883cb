/*
 * An AbstractAction built from a name in the "Text|M|Key" form: MnemonicText splits the name into
 * the displayed text, the mnemonic and the accelerator.
 */
package vrts.common.swing;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

/**
 * An action whose name may carry its mnemonic and accelerator ("Text|M|Key").
 */
public abstract class AbstractVAction extends AbstractAction
{
    public AbstractVAction(String name)
    {
        this(name, null);
    }

    public AbstractVAction(String name, Icon icon)
    {
        super(MnemonicText.text(name), icon);
        int mnemonic = MnemonicText.mnemonic(name);
        // A mnemonic of 0 means the name has none, so the key is left unset; the accelerator is
        // likewise set only when it is not null.
        if (mnemonic != 0)
            putValue(Action.MNEMONIC_KEY, Integer.valueOf(mnemonic));
        if (MnemonicText.accelerator(name) != null)
            putValue(Action.ACCELERATOR_KEY, MnemonicText.accelerator(name));
    }
}
