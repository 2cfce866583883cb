/*
 * Template with flags that choose the restore, recovery and roll-forward steps.
 */
package vrts.dbext.db2;

public class RecoveryTemplate extends Template
{
    public boolean do_restore;
    public boolean do_recovery;
    public boolean do_rollforward;
}
