package vrts.dbext;

/**
 * The template a backup or export wizard fills.
 */
public class OracleRMANBackupTemplate extends OracleRMANTemplate
{
    public OracleRMANBackupTemplate()
    {
    }
}
