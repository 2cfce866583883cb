/*
 * Part of the backup-server stand-in (see standin.StandInServer): "securityinfo <host>", the
 * security settings of the host as they apply to the user: seven lines true or false, from the
 * data file "security". Flag 2 (the user is an administrator under enhanced authorization) is
 * true for the users that its line names.
 */
package standin.cmd;

import java.util.StringTokenizer;
import standin.Handler;
import standin.Reply;
import standin.Request;

public class Securityinfo implements Handler
{
    public Reply run(Request request) throws Exception
    {
        String[] args = request.getArgs();
        if (args.length != 1)
            return Reply.error(1, "usage: securityinfo <host>");
        if (Hostinfo.find(request, "hosts", args[0]) == null)
            return Reply.error(227, "The host " + args[0] + " is not known to the server.");
        String[] flags = { "false", "false", "false", "false", "false", "false", "false" };
        String[] lines = request.readData("security");
        for (int i = 0; i < lines.length; i++) {
            StringTokenizer st = new StringTokenizer(lines[i]);
            int index = Integer.parseInt(st.nextToken());
            boolean value = false;
            while (st.hasMoreTokens()) {
                String word = st.nextToken();
                value |= index == 2 ? word.equals(request.getUser()) : word.equals("true");
            }
            flags[index] = String.valueOf(value);
        }
        Reply reply = new Reply();
        for (int i = 0; i < flags.length; i++)
            reply.add(flags[i]);
        return reply;
    }
}
