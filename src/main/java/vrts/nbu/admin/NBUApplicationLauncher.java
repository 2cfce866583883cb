package vrts.nbu.admin;

/**
 * Opens an application in a window of its own, for a wizard.
 */
public interface NBUApplicationLauncher
{
    /**
     * @param appName the title of the application (vrts.nbu.LocalizedConstants.ST_*)
     */
    void startApp(String appName);
}
