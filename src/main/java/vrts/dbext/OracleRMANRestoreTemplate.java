package vrts.dbext;

import java.util.Date;

/**
 * The template a restore/recovery or import wizard fills, with the point in time that limits
 * the restore: restore_limit -1 none, 0 a date, 1 an SCN, 2 a log sequence number.
 */
public class OracleRMANRestoreTemplate extends OracleRMANTemplate
{
    public boolean do_restore = true;
    public boolean do_recover = true;
    public int restore_limit = -1;
    public Date restore_date = null;
    public String restore_scn = "";
    public String restore_log_sn = "";
    public String restore_thread = "";

    public OracleRMANRestoreTemplate()
    {
    }
}
