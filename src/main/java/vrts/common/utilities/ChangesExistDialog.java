package vrts.common.utilities;

import javax.swing.JDialog;

/**
 * Asks whether changes that were not saved should be kept.
 */
public class ChangesExistDialog extends JDialog
{
}
