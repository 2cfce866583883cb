/*
 * Gives child nodes access to the DB2Agent held by an ancestor node.
 */
package vrts.dbext.db2;

public interface NodeArgSupplier
{
    DB2Agent getDB2Agent();
}
