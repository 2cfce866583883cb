package vrts.dbext;

/**
 * An archived redo log and the time it covers, in seconds since 1970.
 */
public class OracleArchiveLog extends OracleBase {
	public Long fromDate;
	public Long untilDate;
	public String size;

	public OracleArchiveLog(String name, Long fromDate, Long untilDate, String size) {
		super(name, ORACLE_ARCHIVED_LOGS, URL_GF_ORACLE_DATAFILE_ICON);
		this.fromDate = fromDate;
		this.untilDate = untilDate;
		this.size = size;
	}

	public boolean isContainer() {
		return false;
	}
}
