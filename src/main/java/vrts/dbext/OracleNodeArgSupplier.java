package vrts.dbext;

/**
 * What the nodes below a SID take from their SID node: its agent, which holds the database
 * login.
 */
public interface OracleNodeArgSupplier {

	OracleAgent getOracleAgent();
}
