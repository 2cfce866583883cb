package vrts.common.fsanalyzer;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

import javax.swing.JComponent;

/**
 * One printed page of a chart view: the path of the chart file at the top, the view below it,
 * scaled to the page.
 */
public class FSAPrintComponent implements Pageable, Printable
{
	JComponent component;
	PageFormat pageFormat;
	String szPath;
	boolean bScaleUp = false;

	public FSAPrintComponent (JComponent component, PageFormat pageFormat, String szPath)
	{
		this.component = component;
		this.pageFormat = pageFormat;
		this.szPath = szPath == null ? "" : szPath;
	}

	/**
	 * Shrinks a view larger than the page to fit it; with bScaleUp a smaller view also grows to
	 * fill the page.
	 */
	public void scaleToFit (boolean bScaleUp)
	{
		this.bScaleUp = bScaleUp;
	}

	/**
	 * Makes the view as large as the page allows.
	 */
	public void scaleToPage()
	{
		scaleToFit (true);
	}

	public int getNumberOfPages()
	{
		return 1;
	}

	public PageFormat getPageFormat (int nPage)
	{
		return pageFormat;
	}

	public Printable getPrintable (int nPage)
	{
		return this;
	}

	public int print (Graphics g, PageFormat pf, int nPage)
	{
		if (nPage > 0)
			return NO_SUCH_PAGE;
		Graphics2D g2 = (Graphics2D)g.create();
		g2.translate (pf.getImageableX(), pf.getImageableY());
		double dWidth = pf.getImageableWidth();
		double dHeight = pf.getImageableHeight();
		if (szPath.length() > 0)
		{
			g2.setFont (new Font ("Dialog", Font.PLAIN, 8));
			g2.drawString (szPath, 0, g2.getFontMetrics().getAscent());
			int nTop = g2.getFontMetrics().getHeight() + 6;
			g2.translate (0, nTop);
			dHeight -= nTop;
		}
		Dimension size = component.getSize();
		if (size.width <= 0 || size.height <= 0)
		{
			component.setSize (component.getPreferredSize());
			component.doLayout();
			size = component.getSize();
		}
		double dScale = Math.min (dWidth / size.width, dHeight / size.height);
		if (!bScaleUp)
			dScale = Math.min (dScale, 1);
		g2.scale (dScale, dScale);
		component.printAll (g2);
		g2.dispose();
		return PAGE_EXISTS;
	}
}
