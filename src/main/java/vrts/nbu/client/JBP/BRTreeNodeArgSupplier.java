package vrts.nbu.client.JBP;

import java.awt.Frame;

import vrts.common.utilities.SwingTree;

/**
 * What a node of the browse tree needs of the panel that shows it.
 */
public interface BRTreeNodeArgSupplier {
    OVConfigurationDialog getOVConfigurationDialog();

    Frame getGuiFrame();

    SwingTree getTree();

    /**
     * The table that shows the rows of the selected node.
     */
    BRTable getTable();

    /**
     * The panel with the actions, which a long load disables.
     */
    BaseTree getPanel();

    BaseTree getTreePanel();
}
