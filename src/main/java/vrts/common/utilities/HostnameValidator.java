package vrts.common.utilities;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Checks host names.
 */
public class HostnameValidator
{
    /**
     * True when the name is known to the name service of this machine.
     */
    public static boolean isValidHost(String host)
    {
        if (host == null || host.trim().length() == 0 || host.trim().indexOf(' ') >= 0)
            return false;
        try {
            InetAddress.getByName(host.trim());
            return true;
        }
        catch (UnknownHostException e) {
            return false;
        }
    }

    /**
     * True when both names name the same host: equal when case is ignored, or equal in their
     * first part when one of them is not qualified by a domain.
     */
    public static boolean isSameHost(String host1, String host2)
    {
        if (host1 == null || host2 == null)
            return false;
        if (host1.equalsIgnoreCase(host2))
            return true;
        if (host1.indexOf('.') >= 0 && host2.indexOf('.') >= 0)
            return false;
        return shortName(host1).equalsIgnoreCase(shortName(host2));
    }

    private static String shortName(String host)
    {
        int dot = host.indexOf('.');
        return dot < 0 ? host : host.substring(0, dot);
    }
}
