package vrts.common.utilities.framework;

import java.awt.print.PageFormat;
import javax.print.DocFlavor;

/**
 * An object that can be printed. getDocFlavor tells what getPrintData hands back:
 * SERVICE_FORMATTED.PAGEABLE for a java.awt.print.Pageable, SERVICE_FORMATTED.PRINTABLE for a
 * java.awt.print.Printable.
 */
public interface PrintCapable
{
    boolean isPrintCapable();

    DocFlavor getDocFlavor();

    Object getPrintData(PageFormat format);
}
