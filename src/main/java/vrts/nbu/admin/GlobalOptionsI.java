package vrts.nbu.admin;

/**
 * An application object with a page in the console's Options dialog.
 */
public interface GlobalOptionsI
{
    AppOptions getAppOptions();
}
