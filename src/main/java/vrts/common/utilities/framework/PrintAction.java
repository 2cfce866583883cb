/*
 * Supplies the File > Print command: it asks PrintSupport for the target's pages, shows the
 * platform print dialog and prints them if the user confirms. A PrinterException is reported in an
 * AttentionDialog over the frame. The enabled state is worked out only in the constructor and in
 * updateEnabledState, so the host calls updateEnabledState when the target changes.
 */
package vrts.common.utilities.framework;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.print.*;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;
import vrts.common.utilities.AttentionDialog;

/**
 * File > Print: prints the pages of the target's print data, after the print dialog.
 */
public class PrintAction extends AbstractAction
{
    private ActionTarget target_;
    private Frame frame_;

    public PrintAction(ActionTarget target, Frame frame)
    {
        super("Print...");
        putValue(Action.MNEMONIC_KEY, Integer.valueOf('P'));
        putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("ctrl P"));
        target_ = target;
        frame_ = frame;
        updateEnabledState();
    }

    public void actionPerformed(ActionEvent e)
    {
        Pageable pages = PrintSupport.getPageable(target_);
        // Null means the target has nothing printable in a form PrintSupport can turn into pages,
        // and the action then quietly does nothing.
        if (pages == null)
            return;
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPageable(pages);
        // printDialog returns false when the user cancels, and then no job is printed.
        if (job.printDialog()) {
            try {
                job.print();
            }
            catch (PrinterException x) {
                // The dialog title is the action's own name, "Print...".
                AttentionDialog.showMessageDialog(frame_, x.getMessage(), (String)getValue(Action.NAME), 0);
            }
        }
    }

    /**
     * Enabled while the target has something to print.
     */
    public void updateEnabledState()
    {
        // This tests only isPrintCapable, so an enabled action can still find no pages in
        // actionPerformed.
        setEnabled(PrintSupport.getPrintCapable(target_) != null);
    }

    public void dispose()
    {
        target_ = null;
        frame_ = null;
    }
}
