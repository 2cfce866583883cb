package vrts.common.utilities;

import javax.swing.JButton;
import vrts.common.swing.MnemonicText;

/**
 * A button whose text carries its mnemonic ("Text|M|").
 */
public class CommonImageButton extends JButton
{
    public CommonImageButton(String text)
    {
        super(MnemonicText.text(text));
        setMnemonic(MnemonicText.mnemonic(text));
    }
}
