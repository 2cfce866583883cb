package vrts.nbu.client.JBP;

import java.util.Vector;

/**
 * A root of the restore tree that restores what is selected under it.
 */
public interface RestoreActions {
    /**
     * @param dataList  the selection, as getSelectedObjects gives it
     * @return the title of the job started, or null when none was
     */
    String doRestore(Vector dataList);
}
