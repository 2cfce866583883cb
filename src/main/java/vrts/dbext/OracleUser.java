package vrts.dbext;

/**
 * A user (schema) of an Oracle instance; its node shows the user's objects.
 */
public class OracleUser extends OracleBase {

	public OracleUser(String name) {
		super(name, ORACLE_USERS, URL_GF_ORACLE_USER_ICON);
	}
}
