/*
 * Prints the panel given to setPanel through the platform printer job: the panel, the job's
 * default page and the last chart path go into an FSAPrintComponent that is scaled to fit one
 * page, and printing starts only after the user accepts the print dialog.
 */
package vrts.common.fsanalyzer;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.ResourceTranslator;

/**
 * Prints a view panel on one page, after the print dialog.
 */
public class ReportPrinter
{
	/**
	 * Until setPanel is called, print works on this empty panel, which also serves as the parent
	 * of the error dialog.
	 */
	JPanel panel = new JPanel();

	public void setPanel (JPanel panel)
	{
		this.panel = panel;
	}

	public void print()
	{
		PrinterJob job = PrinterJob.getPrinterJob();
		FSAPrintComponent page = new FSAPrintComponent (panel, job.defaultPage(), ServerData.szLastChartPath);
		page.scaleToFit (true);
		job.setPageable (page);
		// If the user cancels the dialog, nothing is printed and no message is shown.
		if (job.printDialog())
		{
			try
			{
				job.print();
			}
			catch (PrinterException e)
			{
				JOptionPane.showMessageDialog (panel, e.getMessage(),
					ResourceTranslator.translateDefaultBundle ("JhMFA__SPMP3", "Print"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
