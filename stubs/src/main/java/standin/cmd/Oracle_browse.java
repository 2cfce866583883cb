/*
 * Part of the backup-server stand-in (see standin.StandInServer):
 * "oracle_browse <client> <query> <path> <db user> <db password> [-restore]", the rows of an
 * Oracle instance of the client, after its database logon. The path is "Oracle:<SID>:" followed
 * by the container and the tablespace or user the rows are in; the query says what to list:
 *   10110001 the containers of the instance ("type name")
 *   10110002 the files of a tablespace ("file size status")
 *   10110003 the datafiles ("file tablespace size status")
 *   10110004 the tablespaces ("name size status", the size of their files)
 *   10110005 the archived logs ("name from until size"): those on disk, or with -restore also
 *            those only in backups
 *   10110006 the users that own objects ("name")
 *   10110007 the objects of a user ("object type tablespace status")
 * from the files of the instance's folder "oracle/<SID>"; status 227 when there are none.
 */
package standin.cmd;

import java.util.Vector;
import standin.Handler;
import standin.Reply;
import standin.Request;

public class Oracle_browse implements Handler
{
    public Reply run(Request request) throws Exception
    {
        String[] args = request.getArgs();
        boolean restore = args.length == 6 && args[5].equals("-restore");
        if (args.length != 5 && !restore)
            return Reply.error(1, "usage: oracle_browse <client> <query> <path> <db user> <db password> [-restore]");
        String[] path = args[2].split(":");
        if (path.length < 2 || !path[0].equals("Oracle"))
            return Reply.error(1, "oracle_browse: bad path " + args[2]);
        String sid = path[1];
        if (!Oracle_sids.isInstance(request, args[0], sid))
            return Reply.error(1, "There is no Oracle instance " + sid + " on " + args[0] + ".");
        String refusal = Oracle_sids.logon(request, sid, args[3], args[4]);
        if (refusal != null)
            return Reply.error(1, refusal);
        String dir = "oracle/" + sid + "/";
        String[][] datafiles = Oracle_sids.rows(request, dir + "datafiles");
        String[][] objects = Oracle_sids.rows(request, dir + "objects");
        Reply reply = new Reply();
        String query = args[1];
        if (query.equals("10110001")) {
            if (datafiles.length > 0) {
                reply.add("10110003 Datafiles");
                reply.add("10110004 Tablespaces");
            }
            if (Oracle_sids.rows(request, dir + "archivelogs").length > 0)
                reply.add("10110005 Archive Logs");
            if (objects.length > 0)
                reply.add("10110006 Users");
        }
        else if (query.equals("10110002") && path.length > 3) {
            for (int i = 0; i < datafiles.length; i++)
                if (datafiles[i][1].equals(path[3]))
                    reply.add(datafiles[i][0] + " " + datafiles[i][2] + " " + datafiles[i][3]);
        }
        else if (query.equals("10110003")) {
            for (int i = 0; i < datafiles.length; i++)
                reply.add(datafiles[i][0] + " " + datafiles[i][1] + " " + datafiles[i][2] + " " + datafiles[i][3]);
        }
        else if (query.equals("10110004")) {
            String[][] tablespaces = Oracle_sids.rows(request, dir + "tablespaces");
            for (int i = 0; i < tablespaces.length; i++) {
                long size = 0;
                for (int j = 0; j < datafiles.length; j++)
                    if (datafiles[j][1].equals(tablespaces[i][0]))
                        size += Long.parseLong(datafiles[j][2]);
                reply.add(tablespaces[i][0] + " " + size + " " + tablespaces[i][1]);
            }
        }
        else if (query.equals("10110005")) {
            String[][] logs = Oracle_sids.rows(request, dir + "archivelogs");
            for (int i = 0; i < logs.length; i++)
                if (restore || logs[i][4].equals("disk"))
                    reply.add(logs[i][0] + " " + logs[i][1] + " " + logs[i][2] + " " + logs[i][3]);
        }
        else if (query.equals("10110006")) {
            Vector users = Oracle_sids.column(objects, 0);
            for (int i = 0; i < users.size(); i++)
                reply.add((String)users.elementAt(i));
        }
        else if (query.equals("10110007") && path.length > 3) {
            for (int i = 0; i < objects.length; i++)
                if (objects[i][0].equals(path[3]))
                    reply.add(objects[i][1] + " " + objects[i][2] + " " + objects[i][3] + " " + objects[i][4]);
        }
        else
            return Reply.error(1, "oracle_browse: bad query " + query + " for " + args[2]);
        if (reply.lines.isEmpty())
            return Reply.error(227, "Nothing was found in " + args[2]);
        return reply;
    }
}
