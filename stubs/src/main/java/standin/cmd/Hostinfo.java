/*
 * Part of the backup-server stand-in (see standin.StandInServer): "hostinfo <host>", what a
 * host is, from the data file "hosts": one line "type release other-product release-text".
 */
package standin.cmd;

import java.net.InetAddress;
import java.util.StringTokenizer;
import standin.Handler;
import standin.Reply;
import standin.Request;

public class Hostinfo implements Handler
{
    public Reply run(Request request) throws Exception
    {
        String[] args = request.getArgs();
        if (args.length != 1)
            return Reply.error(1, "usage: hostinfo <host>");
        String line = find(request, "hosts", args[0]);
        if (line == null)
            return Reply.error(227, "The host " + args[0] + " is not known to the server.");
        return new Reply().add(line);
    }

    /**
     * The rest of the first line of the data file whose first word names the host.
     */
    static String find(Request request, String file, String host) throws Exception
    {
        String[] lines = request.readData(file);
        for (int i = 0; i < lines.length; i++) {
            StringTokenizer st = new StringTokenizer(lines[i]);
            if (st.hasMoreTokens() && names(st.nextToken(), host))
                return st.hasMoreTokens() ? st.nextToken("").trim() : "";
        }
        return null;
    }

    /**
     * True when the name of a data line names the host: "*" names every host, "=" the host
     * the stand-in runs on.
     */
    static boolean names(String name, String host) throws Exception
    {
        if (name.equals("*"))
            return true;
        if (name.equals("=")) {
            String self = InetAddress.getLocalHost().getHostName();
            return host.equalsIgnoreCase(self) || host.equalsIgnoreCase(self.split("\\.")[0]);
        }
        return name.equalsIgnoreCase(host);
    }
}
