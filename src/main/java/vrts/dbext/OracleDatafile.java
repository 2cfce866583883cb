package vrts.dbext;

/**
 * A datafile of an Oracle instance, its size in kilobytes and the tablespace it belongs to.
 */
public class OracleDatafile extends OracleBase {
	public Long size;
	public String tableSpace;
	public String status;

	public OracleDatafile(String name, Long size, String tableSpace, String status) {
		super(name, ORACLE_DATAFILES, URL_GF_ORACLE_DATAFILE_ICON);
		this.size = size;
		this.tableSpace = tableSpace;
		this.status = status;
	}

	public boolean isContainer() {
		return false;
	}
}
