package vrts.common.utilities;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a CommonTree as Swing shows it: its text and its icon.
 */
public class SwingTreeNode extends DefaultMutableTreeNode
{
    private String text_ = "";
    private ImageIcon icon_ = null;

    public String getText()
    {
        return text_;
    }

    public void setText(String text)
    {
        text_ = text;
    }

    public ImageIcon getImageIcon()
    {
        return icon_;
    }

    public void setImageIcon(ImageIcon icon)
    {
        icon_ = icon;
    }

    public String toString()
    {
        return text_;
    }
}
