package vrts.common.utilities.framework;

/**
 * Hands out the object whose data File > Export writes.
 */
public interface ExportSelectionProvider
{
    Object getExportSelection();
}
