package vrts.nbu.admin;

import javax.swing.JPanel;

/**
 * The page of an application in the Options dialog.
 */
public abstract class AppOptionsPanel extends JPanel
{
}
