package vrts.common.utilities;

/**
 * An application object that gives the title of the window it shows in.
 */
public interface WindowTitleProvider
{
    String getWindowTitle();
}
