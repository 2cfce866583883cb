package vrts.common.utilities;

import java.net.URL;

/**
 * Static helpers shared by the applications.
 */
public class Util
{
    /**
     * Replaces each {n} in the pattern with args[n].
     */
    public static String format(String pattern, Object[] args)
    {
        StringBuffer sb = new StringBuffer();
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            int close = c == '{' ? pattern.indexOf('}', i) : -1;
            if (close > i + 1) {
                try {
                    int n = Integer.parseInt(pattern.substring(i + 1, close));
                    if (n >= 0 && n < args.length) {
                        sb.append(args[n]);
                        i = close + 1;
                        continue;
                    }
                }
                catch (NumberFormatException e) {
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    public static String format(String pattern, String arg)
    {
        return format(pattern, new Object[] { arg });
    }

    /**
     * The URL of a resource on the class path, or null when there is none.
     */
    public static URL getURL(String path)
    {
        if (path == null)
            return null;
        return Util.class.getClassLoader().getResource(path.startsWith("/") ? path.substring(1) : path);
    }
}
