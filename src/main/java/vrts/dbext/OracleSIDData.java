package vrts.dbext;

/**
 * A container of an Oracle instance; its object type (ORACLE_DATAFILES, ORACLE_TABLESPACES,
 * ORACLE_ARCHIVED_LOGS or ORACLE_USERS) says which node shows it.
 */
public class OracleSIDData extends OracleBase {

	public OracleSIDData(String name, long objectType) {
		super(name, objectType, objectType == ORACLE_TABLESPACES ? URL_GF_ORACLE_TABLESPACE_CONTAINER_ICON
				: objectType == ORACLE_USERS ? URL_GF_ORACLE_USER_CONTAINER_ICON
				: vrts.nbu.client.JBP.LocalizedConstants.URL_TR_DIR_CLOSED);
	}
}
