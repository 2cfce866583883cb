/*
 * Paints a 12-pixel check box in a 16-pixel slot and, when an image is given, that image 2 pixels
 * further right, as one Swing Icon. Colors depend on selectable. The state picks the mark: 2 draws
 * a two-pixel-thick tick, 1 a filled inner square, and any other value leaves the box empty.
 */
package vrts.nbu.client.JBP;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * A selection check box (empty, partly or fully checked; grey when it can't be selected)
 * followed by an object's icon.
 */
class SelectionIcon implements Icon {
    static final int CHECK_WIDTH = 16;
    private static final int BOX = 12;

    private int state_;
    private boolean selectable_;
    private ImageIcon image_;

    SelectionIcon(int state, boolean selectable, ImageIcon image) {
        state_ = state;
        selectable_ = selectable;
        image_ = image;
    }

    public int getIconWidth() {
        return CHECK_WIDTH + (image_ == null ? 0 : image_.getIconWidth() + 2);
    }

    public int getIconHeight() {
        return Math.max(BOX + 2, image_ == null ? 0 : image_.getIconHeight());
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        int bx = x + 1;
        // Centres the box vertically. With a 16-pixel-high image the icon is 16 high, so by = y +
        // 2. Without an image the height is BOX + 2 = 14, so by = y + 1.
        int by = y + (getIconHeight() - BOX) / 2;
        g.setColor(selectable_ ? Color.white : new Color(0xdddddd));
        g.fillRect(bx, by, BOX, BOX);
        g.setColor(Color.darkGray);
        g.drawRect(bx, by, BOX - 1, BOX - 1);
        g.setColor(selectable_ ? Color.black : Color.gray);
        if (state_ == 2) {
            for (int i = 0; i < 2; i++) {
                g.drawLine(bx + 3, by + 5 + i, bx + 5, by + 7 + i);
                g.drawLine(bx + 5, by + 7 + i, bx + 9, by + 3 + i);
            }
        }
        else if (state_ == 1) {
            g.fillRect(bx + 3, by + 3, BOX - 6, BOX - 6);
        }
        if (image_ != null)
            image_.paintIcon(c, g, x + CHECK_WIDTH + 2, y + (getIconHeight() - image_.getIconHeight()) / 2);
    }
}
