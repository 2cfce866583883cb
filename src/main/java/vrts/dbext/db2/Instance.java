package vrts.dbext.db2;

import vrts.dbext.LocalizedConstants;

/**
 * Class to represent a DB2 instance on a host
 */
public class Instance extends DB2Base implements LocalizedConstants, DB2Constants, vrts.nbu.client.JBP.LocalizedConstants
{
  /**
   * Fields are public; the name also becomes the display name.
   */
  public String name;
  public String location;

  /**
   * Default Constructor
   * 
   * @param name       - name of instance
   * @param location   - instance home directory value
   */
  public Instance(String name, String location)
  {
    super(name, 1L, LocalizedConstants.URL_GF_DB2_INSTANCE_ICON);
    this.name = name;
    this.location = location;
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
    // No row objects are supplied. setSelectable ignores its argument and isSelectable always
    // returns false, so instances are never selectable.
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
    // Instances should never be selectable
  }

  
  /**
   * Is the object selectable?
   */
  public boolean isSelectable()
  {
    // Instances should never be selectable
    return false;
  }

}
