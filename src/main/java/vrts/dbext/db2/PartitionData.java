/*
 * Represents a folder entry under a partition. Its icon is picked by object type from two shared
 * icons, one for tablespaces and one for archive logs, that are loaded once per class.
 */
package vrts.dbext.db2;

import javax.swing.ImageIcon;

import vrts.nbu.client.JBP.LocalizedConstants;

public class PartitionData extends DB2Base
implements   LocalizedConstants
           , DB2Constants
{
    protected static ImageIcon tablespacesImage = null;
    protected static ImageIcon archiveLogsImage = null;

    /**
     * Load failures are swallowed, leaving the icons null.
     */
    static
    {
	try
	{
	    tablespacesImage = new ImageIcon(vrts.dbext.LocalizedConstants.URL_GF_DB2_TABLESPACE_CONTAINER_ICON);
	    archiveLogsImage = new ImageIcon(vrts.dbext.LocalizedConstants.URL_GF_DB2_ARCHIVE_LOGS_CONTAINER_ICON);
	}
	catch (Exception ex)
	{
	}
    }

    
    public PartitionData(String name, long objectType)
    {
	super(name, objectType);
	
	// Any other object type gets no icon from this constructor.
	if (objectType == DB2_TABLESPACES)
	    setImage(tablespacesImage);
	
	else if (objectType == DB2_ARCHIVE_LOGS)
	    setImage(archiveLogsImage);
    }

    public Object[] getRowObjects(boolean useDisplayNames)
    {
        return null; 
    }

}
