/*
 * Lets the user edit a page format kept in one static field shared by every instance; the
 * printer's default page is created on first use.
 */
package vrts.common.utilities.framework;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.print.*;
import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * File > Page Setup: lets the user choose the page format that printing and print preview use.
 */
public class PageSetupAction extends AbstractAction
{
    private static PageFormat pageFormat_ = null;

    public PageSetupAction(Frame frame)
    {
        super("Page Setup...");
        putValue(Action.MNEMONIC_KEY, Integer.valueOf('U'));
    }

    public void actionPerformed(ActionEvent e)
    {
        PrinterJob job = PrinterJob.getPrinterJob();
        // pageDialog returns the format it was given when the user cancels, so cancelling keeps
        // the current setting.
        pageFormat_ = job.pageDialog(getPageFormat());
    }

    static synchronized PageFormat getPageFormat()
    {
        if (pageFormat_ == null)
            pageFormat_ = PrinterJob.getPrinterJob().defaultPage();
        return pageFormat_;
    }

    public void dispose()
    {
    }
}
