package vrts.nbe;

import static vrts.nbe.ConsoleFixture.*;

import javax.swing.JTextField;

/**
 * Runs the console as its start command does, logs in, closes the only window and waits: the
 * console must end with status 0 before the wait is over.
 */
public class LastWindowDriver
{
    public static void main(String[] args) throws Exception
    {
        AdminConsole.main(args);
        waitFor("login window", () -> showingWindow(LoginFrame.class) != null);
        final LoginFrame login = (LoginFrame)showingWindow(LoginFrame.class);
        onEdt(() -> {
            ((JTextField)find(login.getContentPane(), JTextField.class, 0)).setText("localhost");
            ((JTextField)find(login.getContentPane(), JTextField.class, 1)).setText("root");
            ((JTextField)find(login.getContentPane(), JTextField.class, 2)).setText("rootpass");
            button(login.getContentPane(), "Log In").doClick(0);
        });
        waitFor("main window", () -> showingFrame("localhost") != null);
        clickLater(menuItem(showingFrame("localhost"), "Close Window"));
        Thread.sleep(30000);
        System.exit(3);
    }
}
