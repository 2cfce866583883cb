/*
 * Holds one DB2 partition: its number and six status strings, all set once in the constructor. The
 * display name is the number in text form, the object type is the literal 2, and getRowObjects
 * returns null.
 */
package vrts.dbext.db2;

import vrts.dbext.LocalizedConstants;

public class Partition extends DB2Base
implements
   LocalizedConstants
   , DB2Constants
   , vrts.nbu.client.JBP.LocalizedConstants

{
	public Integer number;
	public String consistent;
	public String backupPending;
	public String restorePending;
	public String rollforwardPending;
	public String archiveLogging;
	public String incrementalEnabled;
	
    public Partition(Integer number, String consistent, String backupPending,
    		String restorePending, String rollforwardPending, String archiveLogging, String incrementalEnabled)
    {
	// number.toString() is called first, so a null number throws NullPointerException.
	super(number.toString(), 2L, LocalizedConstants.URL_GF_DB2_PARTITION_ICON);
	this.number = number;
	this.consistent = consistent;
	this.backupPending = backupPending;
	this.restorePending = restorePending;
	this.rollforwardPending = rollforwardPending;
	this.archiveLogging = archiveLogging;
	this.incrementalEnabled = incrementalEnabled;
    }
    
    public Object[] getRowObjects(boolean useDisplayNames)
    {
        return null;
    }
}
