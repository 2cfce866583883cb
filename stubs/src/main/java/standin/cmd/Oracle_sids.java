/*
 * Part of the backup-server stand-in (see standin.StandInServer): "oracle_sids <client>", the
 * Oracle instances of a client from the data file "oracle/sids", one line "SID home version
 * parameter-file" each; status 227 when the client has none. It also holds what the other
 * oracle_* handlers share: the files of an instance (folder "oracle/<SID>") and its logon.
 */
package standin.cmd;

import java.io.File;
import java.util.Vector;
import standin.Handler;
import standin.Reply;
import standin.Request;

public class Oracle_sids implements Handler
{
    public Reply run(Request request) throws Exception
    {
        String[] args = request.getArgs();
        if (args.length != 1)
            return Reply.error(1, "usage: oracle_sids <client>");
        Reply reply = new Reply();
        String[][] sids = rows(request, "oracle/sids");
        for (int i = 0; i < sids.length; i++)
            if (sids[i].length == 5 && names(sids[i][0], args[0]))
                reply.add(sids[i][1] + " " + sids[i][2] + " " + sids[i][3] + " " + sids[i][4]);
        if (reply.lines.isEmpty())
            return Reply.error(227, "No Oracle instances were found on " + args[0] + ".");
        return reply;
    }

    /**
     * True when the instance is on the client.
     */
    static boolean isInstance(Request request, String client, String sid) throws Exception
    {
        String[][] sids = rows(request, "oracle/sids");
        for (int i = 0; i < sids.length; i++)
            if (sids[i].length == 5 && names(sids[i][0], client) && sids[i][1].equals(sid))
                return true;
        return false;
    }

    /**
     * Null when the user may log on to the instance with the password, else the database's
     * message.
     */
    static String logon(Request request, String sid, String user, String password) throws Exception
    {
        if (!request.getDataFile("oracle/" + new File(sid).getName() + "/logins").exists())
            return "ORA-12154: the instance " + sid + " is not known.";
        String[][] logins = rows(request, "oracle/" + sid + "/logins");
        for (int i = 0; i < logins.length; i++)
            if (logins[i].length == 2 && logins[i][0].equalsIgnoreCase(user) && logins[i][1].equals(password))
                return null;
        return "ORA-01017: invalid username/password; logon denied";
    }

    /**
     * The words of each line of a data file; none when the file is not there.
     */
    static String[][] rows(Request request, String name) throws Exception
    {
        if (!request.getDataFile(name).exists())
            return new String[0][];
        String[] lines = request.readData(name);
        String[][] rows = new String[lines.length][];
        for (int i = 0; i < lines.length; i++)
            rows[i] = lines[i].trim().split("\\s+");
        return rows;
    }

    /**
     * True when the client name of a data line names the host: "=" names the host the stand-in
     * runs on, also as localhost.
     */
    static boolean names(String name, String host) throws Exception
    {
        return name.equals("=") && host.equalsIgnoreCase("localhost") || Hostinfo.names(name, host);
    }

    static Vector column(String[][] rows, int column)
    {
        Vector v = new Vector();
        for (int i = 0; i < rows.length; i++)
            if (rows[i].length > column && !v.contains(rows[i][column]))
                v.addElement(rows[i][column]);
        return v;
    }
}
