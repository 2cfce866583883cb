package vrts.dbext;

/**
 * A tablespace of an Oracle instance; its size is the size of its files, in kilobytes.
 */
public class OracleTablespace extends OracleBase {
	public Long size;
	public String status;

	public OracleTablespace(String name, Long size, String status) {
		super(name, ORACLE_TABLESPACES, URL_GF_ORACLE_TABLESPACE_ICON);
		this.size = size;
		this.status = status;
	}
}
