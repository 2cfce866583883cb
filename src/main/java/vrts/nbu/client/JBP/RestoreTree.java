package vrts.nbu.client.JBP;

import java.util.Vector;

/**
 * The browse panel for restores: Restore hands each root's selection to its doRestore.
 */
public class RestoreTree extends BaseTree {

    public RestoreTree(OVConfigurationDialog ovcd) {
        super(ovcd);
    }

    protected String getActionText() {
        return BR_RESTORE_BUTTON;
    }

    protected String startJob(BRTreeNode root, Vector selection) {
        return root instanceof RestoreActions ? ((RestoreActions)root).doRestore(selection) : null;
    }
}
