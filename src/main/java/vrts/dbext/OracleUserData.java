package vrts.dbext;

/**
 * An object of a user: a table, an index, ...
 */
public class OracleUserData extends OracleBase {
	public String type;
	public String tablespace;
	public String status;

	public OracleUserData(String name, String type, String tablespace, String status) {
		super(name, ORACLE_USERS_DATA, URL_GF_ORACLE_TABLE_ICON);
		this.type = type;
		this.tablespace = tablespace;
		this.status = status;
	}

	public boolean isContainer() {
		return false;
	}
}
