package vrts.dbext;

/**
 * An Oracle instance of the client, with its home, version and initialization parameter file.
 */
public class OracleSID extends OracleBase {
	public String home;
	public String version;
	public String dbInitParamFile;

	public OracleSID(String name, String home, String version, String dbInitParamFile) {
		super(name, ORACLE_SIDS, URL_GF_ORACLE_DATABASE_ICON);
		this.home = home;
		this.version = version;
		this.dbInitParamFile = dbInitParamFile;
	}
}
