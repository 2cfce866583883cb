package vrts.common.utilities.framework;

import java.awt.print.*;
import javax.print.DocFlavor;

/**
 * Turns the print data of an action target into pages.
 */
class PrintSupport
{
    static PrintCapable getPrintCapable(ActionTarget target)
    {
        Object t = target == null ? null : target.getTarget();
        if (t instanceof PrintCapable && ((PrintCapable)t).isPrintCapable())
            return (PrintCapable)t;
        return null;
    }

    /**
     * The pages of the target in the chosen page format, or null when it has nothing to print.
     */
    static Pageable getPageable(ActionTarget target)
    {
        PrintCapable pc = getPrintCapable(target);
        if (pc == null)
            return null;
        PageFormat format = PageSetupAction.getPageFormat();
        Object data = pc.getPrintData(format);
        if (data instanceof Pageable)
            return (Pageable)data;
        if (data instanceof Printable && DocFlavor.SERVICE_FORMATTED.PRINTABLE.equals(pc.getDocFlavor())) {
            Book book = new Book();
            book.append((Printable)data, format);
            return book;
        }
        return null;
    }
}
