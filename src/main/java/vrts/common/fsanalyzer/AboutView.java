/*
 * Shows the analyzer's about box as a modal plain message dialog. The about image, when ServerData
 * has one, sits at the left, with the translated HTML text beside it.
 */
package vrts.common.fsanalyzer;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.ResourceTranslator;

/**
 * Help > About: the about box image with the name of the analyzer.
 */
public class AboutView
{
	public void create ()
	{
		JPanel panel = new JPanel (new BorderLayout (10, 10));
		// Without an image, the text alone fills the panel.
		if (ServerData.aboutbox_gif != null)
			panel.add (new JLabel (new ImageIcon (ServerData.aboutbox_gif)), BorderLayout.WEST);
		String szText = ResourceTranslator.translateDefaultBundle ("JhMFA_AbtTxt",
			"<html><b>File System Analyzer</b><br>Example Backup Suite<br><br>Charts the files of a server's file systems by size and by age.</html>");
		panel.add (new JLabel (szText), BorderLayout.CENTER);

		Container cFrame = ServerData.mApplet;
		// Climbs from the applet to its enclosing Frame to give the dialog an owner. If none is
		// found, cFrame ends as null and JOptionPane uses its default frame.
		while (cFrame != null && !(cFrame instanceof Frame))
			cFrame = cFrame.getParent();
		JOptionPane.showMessageDialog (cFrame, panel,
			ResourceTranslator.translateDefaultBundle ("JhMFA_AbtTtl", "About File System Analyzer"),
			JOptionPane.PLAIN_MESSAGE);
	}
}
