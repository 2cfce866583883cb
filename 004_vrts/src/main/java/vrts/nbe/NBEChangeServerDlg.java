package vrts.nbe;

import java.awt.Frame;
import javax.swing.JDialog;

/**
 * Asks for the server to administer.
 */
public class NBEChangeServerDlg extends JDialog
{
    private String choice_ = null;
    private int status_ = 0;

    public NBEChangeServerDlg(Frame owner)
    {
        super(owner, true);
    }

    public void addServer(String server)
    {
    }

    public void setChoice(String server)
    {
        choice_ = server;
    }

    public String getChoice()
    {
        return choice_;
    }

    public int getStatus()
    {
        return status_;
    }
}
