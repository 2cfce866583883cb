package vrts.dbext.db2;

/**
 * The settings of a DB2 backup; doingBackup stays true.
 */
public class BackupTemplate extends Template
{
}
