/*
 * Describes one DB2 tablespace container row (type, location, size, status) and picks its icon
 * from the numeric type: folder, volume, or the file icon for any other code. The three icons are
 * loaded once per class. A failure there is ignored and leaves them null. Containers report as
 * neither selectable nor containers.
 */
package vrts.dbext.db2;

import javax.swing.ImageIcon;

import vrts.nbu.client.JBP.LocalizedConstants;

public class Container extends DB2Base implements DB2Constants,
		LocalizedConstants {

	long id;

	long type;

	String typeString;

	String location;

	long size;

	String status;

	protected static ImageIcon fileImage = null;

	protected static ImageIcon folderImage = null;

	protected static ImageIcon volumeImage = null;

	static {
		try {
			fileImage = new ImageIcon(URL_TR_FILE_DEFAULT);
			folderImage = new ImageIcon(URL_TR_DIR_CLOSED);
			volumeImage = new ImageIcon(URL_TR_DIR_DRIVE);
		}
		catch (Exception e) {
		}
	}

	public Container(String xname, long xtype, String xtypeString,
			String xLocation, long xsize, String xstatus) {
		super(xname, DB2_CONTAINERS,
				vrts.dbext.LocalizedConstants.URL_GF_ORACLE_TABLESPACE_ICON);
		type = xtype;
		typeString = xtypeString;
		location = xLocation;
		size = xsize;
		status = xstatus;

		// type is compared with the long codes that DB2Constants parses from hex strings, so
		// DB2_CONTAINER_MISC and DB2_CONTAINER_FILE both fall through to the file icon.
		if (type == DB2_CONTAINER_FOLDER) {
			setImage(folderImage);
		}
		else if (type == DB2_CONTAINER_VOLUME) {
			setImage(volumeImage);
		}
		else {
			setImage(fileImage);
		}
	}

	@Override
    public Object[] getRowObjects(boolean update) {
		return null;
	}

	@Override
	public boolean isContainer() {
		return false;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

}
