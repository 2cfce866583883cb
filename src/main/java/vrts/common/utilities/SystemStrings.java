package vrts.common.utilities;

import java.io.File;

/**
 * Facts of the system the program runs on.
 */
public class SystemStrings
{
    private boolean quotePaths_;

    /**
     * @param quotePaths  hand out paths in double quotes, for use in a command line
     */
    public SystemStrings(boolean quotePaths)
    {
        quotePaths_ = quotePaths;
    }

    public String getFileSeparator()
    {
        return File.separator;
    }

    public String getCurrentDirectory()
    {
        String dir = System.getProperty("user.dir");
        return quotePaths_ ? "\"" + dir + "\"" : dir;
    }

    /**
     * 0 for a system that is not Windows, 1 for Windows 95, 98 or Me, 2 for the other Windows.
     */
    public int getOS()
    {
        String os = System.getProperty("os.name", "");
        if (!os.startsWith("Windows"))
            return 0;
        if (os.indexOf("95") >= 0 || os.indexOf("98") >= 0 || os.indexOf("Me") >= 0)
            return 1;
        return 2;
    }
}
