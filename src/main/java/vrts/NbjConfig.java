package vrts;

import java.io.*;
import java.util.Properties;

/**
 * The settings of the console's installation, read once from the plain settings file named by
 * the setting vrts.nbj.conf (lines "NAME = value", # starts a comment).
 */
public class NbjConfig
{
    private static NbjConfig instance_ = null;
    private Properties options_ = new Properties();

    private NbjConfig()
    {
        String file = System.getProperty("vrts.nbj.conf", "install/java/nbj.conf");
        try {
            InputStream in = new FileInputStream(file);
            try {
                options_.load(in);
            }
            finally {
                in.close();
            }
        }
        catch (IOException e) {
            System.out.println("Could not read the settings " + file + " - " + e.getMessage());
        }
    }

    public static synchronized NbjConfig getInstance()
    {
        if (instance_ == null)
            instance_ = new NbjConfig();
        return instance_;
    }

    /**
     * The value of the setting, or null when it is not set.
     */
    public String getOptionValue(String name)
    {
        String value = options_.getProperty(name);
        return value == null ? null : value.trim();
    }
}
