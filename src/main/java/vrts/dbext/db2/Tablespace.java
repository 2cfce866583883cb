package vrts.dbext.db2;

import vrts.dbext.LocalizedConstants;

public class Tablespace extends DB2Base
implements DB2Constants
{
    long id;
	String managedBy; // Database-managed or System-managed
	String contents; // All permanent data, Long field/LOB data, or System temporary data.
	long size; // kilobytes
	String status; // Normal, Offline and not accessible, Offline and not accessible, and Restore pending

    public Tablespace(String instanceName, long id, String managedBy, String contents, long size, String status)
    {
	// Every tablespace is typed DB2_TABLESPACES. The first argument is passed to DB2Base as the
	// name.
	super(instanceName, DB2_TABLESPACES, LocalizedConstants.URL_GF_DB2_TABLESPACE_ICON);
	
	this.id = id;
	this.managedBy = managedBy;
	this.contents = contents;
	this.size = size;
	this.status = status;
    }

	  /**
	   * Returns null, so no row values are supplied.
	   */
	  public Object[] getRowObjects(boolean useDisplayNames)
	    {
	        return null; 
	    }
}
