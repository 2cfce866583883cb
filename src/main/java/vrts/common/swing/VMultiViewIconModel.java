package vrts.common.swing;

import javax.swing.Icon;

/**
 * A VMultiViewModel whose rows have icons.
 */
public interface VMultiViewIconModel
{
    Icon getSmallIcon(int row);

    Icon getLargeIcon(int row);
}
