package vrts.common.utilities;

import javax.swing.JLabel;
import vrts.common.swing.MnemonicText;

/**
 * A label whose text may carry the mnemonic of the field it labels ("Text|M|").
 */
public class CommonLabel extends JLabel
{
    public CommonLabel()
    {
        super();
    }

    public CommonLabel(String text)
    {
        super();
        setText(text);
    }

    public void setText(String text)
    {
        super.setText(MnemonicText.text(text));
        int m = MnemonicText.mnemonic(text);
        if (m != 0)
            setDisplayedMnemonic(m);
    }
}
