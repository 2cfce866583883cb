/*
 * Table model for Database rows with four columns: the Database object itself, its release, entry
 * type and catalog partition number. Column classes are resolved once by name in the static block,
 * while column identifiers and localized headers are filled per model by the instance initializer;
 * the getters just index those arrays by the column constants.
 */
package vrts.dbext.db2;

import vrts.dbext.LocalizedConstants;
import vrts.nbu.client.JBP.BaseTableModel;

/**
 * DB2 Objects Table Model.
 */
class DatabaseTableModel extends BaseTableModel
  implements LocalizedConstants
{
  /* int constants for column numbers */
  protected static final int COL_DB2DATABASE_NAME = 0;
  protected static final int COL_DB2DATABASE_RELEASE = 1;
  protected static final int COL_DB2DATABASE_ENTRY_TYPE = 2;
  protected static final int COL_DB2DATABASE_PARTITION_NUMBER = 3;
  protected static final int NUM_DB2DATABASE_COLUMNS = 4;

  /**
   * Indexed by the COL_ constants; a column outside 0 to 3 throws ArrayIndexOutOfBoundsException
   * from getColumnClass.
   */
  private static Class columnClasses[] = new Class[NUM_DB2DATABASE_COLUMNS];

  /**
   * Cache fields, each resolved on first use, so the release and entry-type columns share the one
   * String class.
   */
  static Class databaseClass;
  static Class stringClass;
  static Class integerClass;

  // static initializer block has to come after the arrays in order for it to
  // work correctly
  static
  {
    columnClasses[COL_DB2DATABASE_NAME] =
      (databaseClass != null ? databaseClass :
        (databaseClass = classForName("vrts.dbext.db2.Database")));

    columnClasses[COL_DB2DATABASE_RELEASE] =
      (stringClass != null ? stringClass :
        (stringClass = classForName("java.lang.String")));

    columnClasses[COL_DB2DATABASE_ENTRY_TYPE] =
      (stringClass != null ? stringClass :
        (stringClass = classForName("java.lang.String")));

    columnClasses[COL_DB2DATABASE_PARTITION_NUMBER] =
      (integerClass != null ? integerClass :
        (integerClass = classForName("java.lang.Integer")));
  }

  // init blocks
  {
    columnIDs = new String[NUM_DB2DATABASE_COLUMNS];

    columnIDs[COL_DB2DATABASE_NAME] = "CH_DB2DATABASE_NAME";
    columnIDs[COL_DB2DATABASE_RELEASE] = "CH_DB2DATABASE_RELEASE";
    columnIDs[COL_DB2DATABASE_ENTRY_TYPE] = "CH_DB2DATABASE_ENTRY_TYPE";
    columnIDs[COL_DB2DATABASE_PARTITION_NUMBER] = "CH_DB2DATABASE_PARTITION_NUMBER";

    columnHeaders = new String[NUM_DB2DATABASE_COLUMNS];

    columnHeaders[COL_DB2DATABASE_NAME] = LocalizedConstants.LAB_DATABASE_NAME;
    columnHeaders[COL_DB2DATABASE_RELEASE] = LocalizedConstants.LAB_RELEASE_LEVEL;
    columnHeaders[COL_DB2DATABASE_ENTRY_TYPE] = LocalizedConstants.LAB_ENTRY_TYPE;
    columnHeaders[COL_DB2DATABASE_PARTITION_NUMBER] = LocalizedConstants.LAB_CATALOG_DATABASE_PARTITION_NUMBER;
  }


  public int getColumnCount()
  {
    return NUM_DB2DATABASE_COLUMNS;
  }

  /**
   * Rows from getData() must be Database objects. The name column returns the Database itself
   * rather than its name, matching its column class; any other unknown column index gives an empty
   * string.
   */
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    Object data = null;
    Database database = (Database)getData()[rowIndex];

    switch (columnIndex)
    {
      case COL_DB2DATABASE_NAME :
        data =  database;
        break;
      case COL_DB2DATABASE_RELEASE :
        data =  database.release;
        break;
      case COL_DB2DATABASE_ENTRY_TYPE :
        data =  database.entryType;
        break;
      case COL_DB2DATABASE_PARTITION_NUMBER :
        data =  database.partitionNumber;
        break;
      default :
        data =  "";
        break;
    }
    return data;
  }

  public Class getColumnClass(int col)
  {
    return columnClasses[col];
  }

  public String getColumnName(int col)
  {
    return columnHeaders[col];
  }

  public String getColumnIdentifier(int col)
  {
    return columnIDs[col];
  }

  public String getModelIdentifier()
  {
    return "DatabaseTableModel";
  }

  /**
   * Turns a missing class into NoClassDefFoundError, so a failed lookup makes the static block,
   * and so loading this model, fail.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }

    catch (ClassNotFoundException cnfe)
    {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
