package vrts.common.swing;

/**
 * Shows a message of several lines to the user.
 */
public interface MessageDisplayer
{
    void showMessage(String[] lines, String title);
}
