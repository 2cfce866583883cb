package vrts.common.fsanalyzer;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The banner above the menu bar of the stand-alone analyzer: the banner image at the left, the
 * logo at the right.
 */
public class VrtsHeader extends JPanel
{
	public VrtsHeader ()
	{
		setLayout (new BorderLayout());
		setBackground (Color.white);
		if (ServerData.banner_gif != null)
			add (new JLabel (new ImageIcon (ServerData.banner_gif)), BorderLayout.WEST);
		if (ServerData.logo_gif != null)
			add (new JLabel (new ImageIcon (ServerData.logo_gif)), BorderLayout.EAST);
	}
}
