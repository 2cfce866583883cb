package vrts.common.utilities;

/**
 * The handle of a table row that a SelectableTableObject keeps.
 */
public interface RowHandle
{
}
