package vrts.nbu.client.JBP;

import java.util.Vector;

/**
 * A root of the browse tree that backs up what is selected under it.
 */
public interface BackupActions {
    /**
     * @param dataList  the selection, as getSelectedObjects gives it
     * @return the title of the job started, or null when none was
     */
    String doBackup(Vector dataList, int startingPolicySourceType);
}
