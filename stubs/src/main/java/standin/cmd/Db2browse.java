/*
 * Part of the backup-server stand-in (see standin.StandInServer): "db2browse [-restore] <path>",
 * the DB2 objects of the client below a tree path, from the files of data/db2. The path is
 * "DB2:" followed by names, each ended by ':':
 *   DB2:                                         instances      name|home
 *   DB2:<inst>:                                  databases      name|release|entry type|catalog partition
 *   DB2:<inst>:<db>:                             partitions     number|consistent|backup pending|restore pending|
 *                                                               rollforward pending|archive logging|incremental
 *   DB2:<inst>:<db>:<part>:                      folders        TABLESPACE|101e0004, ARCHLOGS|101e0005
 *   DB2:<inst>:<db>:<part>:TABLESPACE:           tablespaces    name|id|managed by|contents|size KB|status
 *   DB2:<inst>:<db>:<part>:TABLESPACE:<ts>:      containers     name|type code|type|location|size KB|status
 *   DB2:<inst>:<db>:<part>:ARCHLOGS:             archived logs  file|modified|size (-restore: backed up only)
 */
package standin.cmd;

import java.util.Vector;

import standin.Handler;
import standin.Reply;
import standin.Request;

public class Db2browse implements Handler
{
    public Reply run(Request request) throws Exception
    {
        String[] args = request.getArgs();
        boolean restore = args.length == 2 && args[0].equals("-restore");
        if (args.length != (restore ? 2 : 1) || !args[args.length - 1].startsWith("DB2:") || !args[args.length - 1].endsWith(":"))
            return Reply.error(1, "usage: db2browse [-restore] DB2:[<instance>:...]");
        String[] path = args[args.length - 1].substring(4).split(":", -1);
        String[] key = new String[path.length - 1];
        System.arraycopy(path, 0, key, 0, key.length);

        if (key.length > 0 && rows(request, "instances", key, 1).isEmpty())
            return Reply.error(1, "No DB2 instance " + key[0] + " on the client.");
        if (key.length > 1 && rows(request, "databases", key, 2).isEmpty())
            return Reply.error(1, "No database " + key[1] + " in instance " + key[0] + ".");
        Vector partition = key.length > 2 ? rows(request, "partitions", key, 3) : null;
        if (partition != null && partition.isEmpty())
            return Reply.error(1, "Database " + key[1] + " has no partition " + key[2] + ".");

        Reply reply = new Reply();
        if (key.length <= 2) {
            String file = key.length == 0 ? "instances" : key.length == 1 ? "databases" : "partitions";
            addRows(reply, rows(request, file, key, key.length), key.length);
        }
        else if (key.length == 3) {
            reply.add("TABLESPACE|101e0004");
            if (((String[])partition.elementAt(0))[7].equals("YES"))
                reply.add("ARCHLOGS|101e0005");
        }
        else if (key[3].equals("TABLESPACE") && key.length == 4)
            addRows(reply, rows(request, "tablespaces", key, 3), 3);
        else if (key[3].equals("TABLESPACE") && key.length == 5) {
            String[] tablespace = { key[0], key[1], key[2], key[4] };
            if (rows(request, "tablespaces", tablespace, 4).isEmpty())
                return Reply.error(1, "No tablespace " + key[4] + " on partition " + key[2] + " of " + key[1] + ".");
            addRows(reply, rows(request, "containers", tablespace, 4), 4);
        }
        else if (key[3].equals("ARCHLOGS") && key.length == 4) {
            Vector logs = rows(request, "archivelogs", key, 3);
            for (int i = 0; i < logs.size(); i++) {
                String[] log = (String[])logs.elementAt(i);
                if (!restore || log[6].equals("yes"))
                    reply.add(log[3] + "|" + log[4] + "|" + log[5]);
            }
        }
        else
            return Reply.error(1, "No DB2 object " + args[args.length - 1]);
        return reply;
    }

    /**
     * The rows of the file whose first fields equal the first n names of the path.
     */
    private static Vector rows(Request request, String file, String[] key, int n) throws Exception
    {
        String[] lines = request.readData("db2/" + file);
        Vector rows = new Vector();
        for (int i = 0; i < lines.length; i++) {
            String[] f = lines[i].split("\\|", -1);
            boolean match = true;
            for (int j = 0; j < n && match; j++)
                match = f[j].equals(key[j]);
            if (match)
                rows.addElement(f);
        }
        return rows;
    }

    /**
     * Each row without its first skip fields.
     */
    private static void addRows(Reply reply, Vector rows, int skip)
    {
        for (int i = 0; i < rows.size(); i++) {
            String[] f = (String[])rows.elementAt(i);
            StringBuffer line = new StringBuffer();
            for (int j = skip; j < f.length; j++)
                line.append(j > skip ? "|" : "").append(f[j]);
            reply.add(line.toString());
        }
    }
}
