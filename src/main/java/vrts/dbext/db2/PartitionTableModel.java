/*
 * Shows a list of Partition objects as a seven-column table. getValueAt casts each element of
 * getData() to Partition and picks one of its fields by column number, or returns the Partition
 * itself for column 0. The COL_ constants index three parallel tables: columnClasses (filled once
 * in the static block), and columnIDs and columnHeaders (set in the constructor), so all three
 * must keep the same order.
 */
package vrts.dbext.db2;

import vrts.dbext.LocalizedConstants;
import vrts.nbu.client.JBP.BaseTableModel;

/**
 * Table model for displaying the partitions of a DB2 database
 */
class PartitionTableModel extends BaseTableModel
  implements LocalizedConstants
{
  /* int constants for column numbers */
  protected static final int COL_DB2PARTITION_NUMBER = 0;
  protected static final int COL_DB2PARTITION_CONSISTENT = 1;
  protected static final int COL_DB2PARTITION_BACKUP_PENDING = 2;
  protected static final int COL_DB2PARTITION_RESTORE_PENDING = 3;
  protected static final int COL_DB2PARTITION_ROLLFORWARD_PENDING = 4;
  protected static final int COL_DB2PARTITION_ARCHIVE_LOGGING = 5;
  protected static final int COL_DB2PARTITION_INCREMENTAL_ENABLED = 6;
  /**
   * Sizes columnClasses and is what getColumnCount reports, so it must equal the length of
   * columnIDs and columnHeaders.
   */
  protected static final int NUM_DB2PARTITION_COLUMNS = 7;

  private static Class columnClasses[] = new Class[NUM_DB2PARTITION_COLUMNS];

  static
  {
    // The number column holds the Partition itself; the state columns are texts.
    columnClasses[COL_DB2PARTITION_NUMBER] = DatabaseTableModel.classForName("vrts.dbext.db2.Partition");
    for (int i = COL_DB2PARTITION_CONSISTENT; i < NUM_DB2PARTITION_COLUMNS; i++)
      columnClasses[i] = DatabaseTableModel.classForName("java.lang.String");
  }

  public PartitionTableModel()
  {
    // Position n must hold the identifier of column n, because getColumnIdentifier indexes this
    // array directly with the column number.
    columnIDs = new String[] { "CH_DB2PARTITION_NUMBER", "CH_DB2PARTITION_CONSISTENT",
                               "CH_DB2PARTITION_BACKUP_PENDING", "CH_DB2PARTITION_RESTORE_PENDING",
                               "CH_DB2PARTITION_ROLLFORWARD_PENDING", "CH_DB2PARTITION_ARCHIVE_LOGGING",
                               "CH_DB2PARTITION_INCREMENTAL_ENABLED" };

    columnHeaders = new String[] { LAB_PARTITION_NUMBER, LAB_CONSISTENT, LAB_BACKUP_PENDING,
                                   LAB_RESTORE_PENDING, LAB_ROLLFORWARD_PENDING, LAB_ARCHIVE_LOGGING,
                                   LAB_INCREMENTAL_ENABLED };
  }

  public int getColumnCount()
  {
    return NUM_DB2PARTITION_COLUMNS;
  }

  public Object getValueAt(int rowIndex, int columnIndex)
  {
    // A row index outside the data array throws ArrayIndexOutOfBoundsException, and an element
    // that is not a Partition throws ClassCastException.
    Partition partition = (Partition)getData()[rowIndex];

    switch (columnIndex)
    {
      case COL_DB2PARTITION_NUMBER :
        return partition;
      case COL_DB2PARTITION_CONSISTENT :
        return partition.consistent;
      case COL_DB2PARTITION_BACKUP_PENDING :
        return partition.backupPending;
      case COL_DB2PARTITION_RESTORE_PENDING :
        return partition.restorePending;
      case COL_DB2PARTITION_ROLLFORWARD_PENDING :
        return partition.rollforwardPending;
      case COL_DB2PARTITION_ARCHIVE_LOGGING :
        return partition.archiveLogging;
      case COL_DB2PARTITION_INCREMENTAL_ENABLED :
        return partition.incrementalEnabled;
      default :
        // A column outside 0 to 6 gets an empty string here, while getColumnClass and
        // getColumnIdentifier index their arrays with no such fallback.
        return "";
    }
  }

  public Class getColumnClass(int col)
  {
    return columnClasses[col];
  }

  public String getColumnIdentifier(int col)
  {
    return columnIDs[col];
  }

  public String getModelIdentifier()
  {
    return "PartitionTableModel";
  }
}
