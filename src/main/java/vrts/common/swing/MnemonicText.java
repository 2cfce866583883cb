package vrts.common.swing;

import javax.swing.KeyStroke;

/**
 * Splits the texts of buttons, labels and menus, written "Text|M|Accelerator": the text shown,
 * its mnemonic letter and the key of its accelerator (a KeyStroke name such as "F5" or
 * "DELETE"). Both parts after the text are optional.
 */
public final class MnemonicText
{
    private MnemonicText()
    {
    }

    public static String text(String s)
    {
        if (s == null)
            return null;
        int bar = s.indexOf('|');
        return bar < 0 ? s : s.substring(0, bar);
    }

    /**
     * The key code of the mnemonic, or 0 when there is none.
     */
    public static int mnemonic(String s)
    {
        String m = part(s, 1);
        return m.length() > 0 ? KeyStroke.getKeyStroke(Character.toUpperCase(m.charAt(0)), 0).getKeyCode() : 0;
    }

    public static KeyStroke accelerator(String s)
    {
        String a = part(s, 2);
        return a.length() > 0 ? KeyStroke.getKeyStroke(a) : null;
    }

    private static String part(String s, int n)
    {
        if (s == null)
            return "";
        String[] parts = s.split("\\|", -1);
        return parts.length > n ? parts[n].trim() : "";
    }
}
