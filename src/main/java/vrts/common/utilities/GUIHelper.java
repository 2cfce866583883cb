package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Adds components to containers laid out by a GridBagLayout.
 */
public class GUIHelper
{
    public static void addTo(Container container, Component component, int gridx, int gridy, int anchor, int fill,
                             Insets insets, double weightx, double weighty, int gridwidth, int gridheight)
    {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = gridx;
        c.gridy = gridy;
        c.anchor = anchor;
        c.fill = fill;
        c.insets = insets;
        c.weightx = weightx;
        c.weighty = weighty;
        c.gridwidth = gridwidth;
        c.gridheight = gridheight;
        container.add(component, c);
    }

    /**
     * One cell, at the upper left of its area, keeping its own size.
     */
    public static void addTo(Container container, Component component, int gridx, int gridy, Insets insets)
    {
        addTo(container, component, gridx, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
              insets, 0D, 0D, 1, 1);
    }
}
