package vrts;

/**
 * The settings of the installation.
 */
public class NbjConfig
{
    private static NbjConfig instance_ = null;

    public static synchronized NbjConfig getInstance()
    {
        if (instance_ == null)
            instance_ = new NbjConfig();
        return instance_;
    }

    public String getOptionValue(String name)
    {
        return null;
    }
}
