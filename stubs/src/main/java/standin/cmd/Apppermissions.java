/*
 * Part of the backup-server stand-in (see standin.StandInServer): "apppermissions <host>",
 * what the user may do on the host, from the data file "permissions": the lines "admin yes|no"
 * and "apps <ids>".
 */
package standin.cmd;

import java.util.StringTokenizer;
import standin.Handler;
import standin.Reply;
import standin.Request;

public class Apppermissions implements Handler
{
    public Reply run(Request request) throws Exception
    {
        String[] args = request.getArgs();
        if (args.length != 1)
            return Reply.error(1, "usage: apppermissions <host>");
        if (Hostinfo.find(request, "hosts", args[0]) == null)
            return Reply.error(227, "The host " + args[0] + " is not known to the server.");
        String permission = find(request, args[0]);
        if (permission == null)
            permission = "no -";
        StringTokenizer st = new StringTokenizer(permission);
        String admin = st.nextToken();
        String apps = st.hasMoreTokens() ? st.nextToken("").trim() : "-";
        return new Reply().add("admin " + admin).add("apps" + (apps.equals("-") ? "" : " " + apps));
    }

    /**
     * "admin apps..." of the first line for the user and host, or null.
     */
    static String find(Request request, String host) throws Exception
    {
        String[] lines = request.readData("permissions");
        for (int i = 0; i < lines.length; i++) {
            StringTokenizer st = new StringTokenizer(lines[i]);
            if (st.countTokens() >= 3 && st.nextToken().equals(request.getUser()) && Hostinfo.names(st.nextToken(), host))
                return st.nextToken("").trim();
        }
        return null;
    }
}
