package vrts.dbext;

/**
 * A file of a tablespace, its size in kilobytes.
 */
public class OracleTablespaceData extends OracleBase {
	public Long size;
	public String status;

	public OracleTablespaceData(String name, Long size, String status) {
		super(name, ORACLE_TABLESPACE_DATA, URL_GF_ORACLE_DATAFILE_ICON);
		this.size = size;
		this.status = status;
	}

	public boolean isContainer() {
		return false;
	}
}
