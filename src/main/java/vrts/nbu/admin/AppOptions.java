package vrts.nbu.admin;

import java.util.prefs.Preferences;
import javax.swing.JPanel;

/**
 * The options of an application: its page in the Options dialog, and its values, kept for the
 * user under the application's id. The dialog shows the page, saves and applies it on OK,
 * restores it on Cancel, and asks every application for help (the one whose page shows
 * answers).
 */
public abstract class AppOptions
{
    public abstract JPanel getOptionsDisplayPanel();

    /**
     * The title of the application's page.
     */
    public abstract String getAppName();

    /**
     * The id under which the values are kept, unique among the applications.
     */
    public abstract String getAppID();

    /**
     * Keeps the values of the page.
     */
    public abstract void saveOptions();

    /**
     * Puts the kept values back on the page.
     */
    public abstract void restoreOptions();

    public abstract void helpButtonClickedInDialog();

    /**
     * Makes the application use the kept values.
     */
    public abstract void applyOptions();

    public void dispose()
    {
    }

    protected void putInt(String key, int value)
    {
        node().putInt(key, value);
    }

    protected void putBoolean(String key, boolean value)
    {
        node().putBoolean(key, value);
    }

    protected int getInt(String key, int def)
    {
        return node().getInt(key, def);
    }

    protected boolean getBoolean(String key, boolean def)
    {
        return node().getBoolean(key, def);
    }

    private Preferences node()
    {
        return Preferences.userNodeForPackage(AppOptions.class).node(getAppID());
    }
}
