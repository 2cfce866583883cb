package vrts.common.utilities.framework;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;

/**
 * Base of the applications' table models of objects: one row an object, with its key and its
 * icons, shown by a JVMultiViewPane.
 */
public abstract class BaseInfoTableModel extends AbstractTableModel implements VMultiViewModel, VMultiViewIconModel
{
}
