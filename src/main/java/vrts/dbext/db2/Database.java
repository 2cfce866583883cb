package vrts.dbext.db2;

import vrts.dbext.LocalizedConstants;

/**
 * Class to represent a DB2 database
 */
public class Database extends DB2Base implements LocalizedConstants, DB2Constants, vrts.nbu.client.JBP.LocalizedConstants
{
  /**
   * Fields are public and read directly by DatabaseTableModel.
   */
  public String name;
  public String release;
  public String entryType;
  public Integer partitionNumber;

  /**
   * Default Constructor
   * 
   * @param name       - name of database
   * @param release    - release level
   * @param entryType  - entry type
   * @param partitionNumber - catalog database partition number
   */
  public Database(String name, String release, String entryType, Integer partitionNumber)
  {
    // The display name is the database name.
    super(name, 2L, LocalizedConstants.URL_GF_DB2_DATABASE_ICON);
    this.name = name;
    this.release = release;
    this.entryType = entryType;
    this.partitionNumber = partitionNumber;
  }


  /**
   * Describes the row entries
   * 
   * @param visible_only - indicates entries visible only or not
   *
   * @return array of objects describing the row
   */
  public Object[] getRowObjects(boolean visible_only)
  {
    // No row objects are supplied; DatabaseTableModel reads the fields instead. Selection calls
    // are ignored, and isSelectable always returns false.
    return null;
  }

  /**
   * Make the object selectable or not
   * 
   * @param state - <code>true</code> if selectable,
   *                <code>false</code> if not
   */
  public void setSelectable(boolean state)
  {
    // Databases should never be selectable
  }

  
  /**
   * Is the object selectable?
   */
  public boolean isSelectable()
  {
    // Databases should never be selectable
    return false;
  }
}
