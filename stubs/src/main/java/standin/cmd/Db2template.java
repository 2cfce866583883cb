/*
 * Part of the backup-server stand-in (see standin.StandInServer): "db2template <operation> ...",
 * the DB2 templates, one file a template in data/db2/templates (lines KEY=value: TEMPLATE_TYPE
 * 1 backup or 2 recovery, TEMPLATE_OWNER, DESCRIPTOR, then the selection and the settings).
 *   list                                   three lines a backup template: name, type, description
 *   load <name>                            its selection and settings; "" the defaults (data/db2/defaults)
 *   save <name> [-overwrite] [-descriptor <text>] <entries>
 *                                          status 3 when the name is taken and -overwrite is not given
 *   summary <name> [<entries>]             the template described line by line; "" for one not saved
 *   run <name> [<entries>]                 checks the database logon (TARGETDB_LOGIN, TARGETDB_PASSWD
 *                                          against data/db2/logins) and starts the job (data/db2/jobs)
 *   delete <name>, rename <old> <new>
 * Entries are KEY=value words; given with a name they replace what the saved template holds (a
 * selection given replaces the whole selection). The database logon is never written to a
 * template: a run asks for it.
 */
package standin.cmd;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import standin.Handler;
import standin.Reply;
import standin.Request;

public class Db2template implements Handler
{
    private static final String SELECTION = " DB_INSTANCE DB_HOME DB_VERSION DB_NAME PARTITION TABLESP_FOLDER TABLESPACE ARCHLOG_FOLDER ARCHIVELOG ";
    private static final String META = " TEMPLATE_TYPE TEMPLATE_OWNER DESCRIPTOR ";

    public Reply run(Request request) throws Exception
    {
        String[] args = request.getArgs();
        String op = args.length > 0 ? args[0] : "";
        if (op.equals("list") && args.length == 1)
            return list(request);
        if (args.length < 2)
            return Reply.error(1, "usage: db2template list|load|save|summary|run|delete|rename <name> ...");
        String name = args[1];
        File file = request.getDataFile("db2/templates/" + name);
        if (op.equals("rename") && args.length == 3)
            return rename(request, name, args[2]);
        if ((op.equals("delete") || op.equals("load")) && args.length == 2) {
            if (op.equals("load") && name.length() == 0)
                return lines(request.readData("db2/defaults"));
            if (!file.isFile())
                return Reply.error(1, "Template " + name + " does not exist.");
            if (op.equals("load"))
                return lines(request.readData("db2/templates/" + name));
            file.delete();
            return new Reply();
        }

        boolean overwrite = false;
        String descriptor = "";
        Vector entries = new Vector();
        for (int i = 2; i < args.length; i++) {
            if (op.equals("save") && args[i].equals("-overwrite"))
                overwrite = true;
            else if (op.equals("save") && args[i].equals("-descriptor") && i + 1 < args.length)
                descriptor = args[++i];
            else if (args[i].indexOf('=') > 0)
                entries.addElement(args[i]);
            else
                return Reply.error(1, "db2template " + op + ": unknown argument " + args[i]);
        }

        if (op.equals("save")) {
            if (!validName(name))
                return Reply.error(1, "\"" + name + "\" is not a valid template name.");
            if (file.exists() && !overwrite)
                return Reply.error(3, "Template " + name + " already exists.");
            if (get(entries, "DB_NAME") == null)
                return Reply.error(1, "The template names no DB2 database.");
            Vector lines = new Vector();
            lines.addElement("TEMPLATE_TYPE=" + (get(entries, "TEMPLATE_TYPE") == null ? "1" : get(entries, "TEMPLATE_TYPE")));
            lines.addElement("TEMPLATE_OWNER=" + (get(entries, "TEMPLATE_OWNER") == null ? request.getUser() : get(entries, "TEMPLATE_OWNER")));
            lines.addElement("DESCRIPTOR=" + descriptor);
            for (int i = 0; i < entries.size(); i++) {
                String key = key((String)entries.elementAt(i));
                if (META.indexOf(" " + key + " ") < 0 && !key.startsWith("TARGETDB_"))
                    lines.addElement(entries.elementAt(i));
            }
            String[] out = new String[lines.size()];
            lines.copyInto(out);
            request.writeData("db2/templates/" + name, out);
            return new Reply();
        }

        if (!op.equals("summary") && !op.equals("run"))
            return Reply.error(1, "db2template: unknown operation " + op);
        Vector template = new Vector();
        if (name.length() > 0) {
            if (!file.isFile())
                return Reply.error(1, "Template " + name + " does not exist.");
            template.addAll(Arrays.asList(request.readData("db2/templates/" + name)));
        }
        boolean newSelection = false;
        for (int i = 0; i < entries.size() && !newSelection; i++)
            newSelection = SELECTION.indexOf(" " + key((String)entries.elementAt(i)) + " ") >= 0;
        for (int i = template.size() - 1; i >= 0; i--) {
            String key = key((String)template.elementAt(i));
            if (get(entries, key) != null && (newSelection || SELECTION.indexOf(" " + key + " ") < 0))
                template.removeElementAt(i);
        }
        template.addAll(entries);
        return op.equals("run") ? start(request, name, template) : summary(name, template);
    }

    private static Reply list(Request request) throws Exception
    {
        String[] names = request.getDataFile("db2/templates").list();
        names = names == null ? new String[0] : names;
        Arrays.sort(names);
        Reply reply = new Reply();
        for (int i = 0; i < names.length; i++) {
            Vector template = new Vector(Arrays.asList(request.readData("db2/templates/" + names[i])));
            if (!"1".equals(get(template, "TEMPLATE_TYPE")))
                continue;
            reply.add(names[i]).add("Backup");
            reply.add(get(template, "DESCRIPTOR") == null ? "" : get(template, "DESCRIPTOR"));
        }
        return reply;
    }

    private static Reply rename(Request request, String from, String to)
    {
        File file = request.getDataFile("db2/templates/" + from);
        File target = request.getDataFile("db2/templates/" + to);
        if (!file.isFile())
            return Reply.error(1, "Template " + from + " does not exist.");
        if (!validName(to))
            return Reply.error(1, "\"" + to + "\" is not a valid template name.");
        if (target.exists())
            return Reply.error(3, "Template " + to + " already exists.");
        if (!file.renameTo(target))
            return Reply.error(1, "Template " + from + " could not be renamed.");
        return new Reply();
    }

    /**
     * Checks the database logon and the objects of the template, then records the job.
     */
    private static Reply start(Request request, String name, Vector template) throws Exception
    {
        String instance = get(template, "DB_INSTANCE");
        String database = get(template, "DB_NAME");
        String user = get(template, "TARGETDB_LOGIN");
        boolean found = false;
        String[] databases = request.readData("db2/databases");
        for (int i = 0; i < databases.length && !found; i++)
            found = databases[i].startsWith(instance + "|" + database + "|");
        if (!found)
            return Reply.error(1, "The client has no database " + database + " in instance " + instance + ".");
        if (!Arrays.asList(request.readData("db2/logins")).contains(instance + "|" + user + "|" + get(template, "TARGETDB_PASSWD")))
            return Reply.error(1, "The logon of " + user + " to DB2 instance " + instance + " failed: invalid user name or password.");
        File jobsFile = request.getDataFile("db2/jobs");
        Vector jobs = new Vector();
        if (jobsFile.isFile())
            jobs.addAll(Arrays.asList(request.readData("db2/jobs")));
        String id = String.valueOf(jobs.size() + 1);
        jobs.addElement(id + "|" + ("2".equals(get(template, "TEMPLATE_TYPE")) ? "Recovery" : "Backup") + "|" + name + "|"
                        + instance + "|" + database + "|" + user + "|" + request.getUser() + "|" + System.currentTimeMillis() / 1000);
        String[] out = new String[jobs.size()];
        jobs.copyInto(out);
        request.writeData("db2/jobs", out);
        return new Reply().add(id);
    }

    private static Reply summary(String name, Vector template)
    {
        Reply reply = new Reply();
        if (name.length() > 0)
            reply.add("Template: " + name);
        reply.add("Operation: " + ("2".equals(get(template, "TEMPLATE_TYPE")) ? "DB2 recovery" : "DB2 backup"));
        String[][] labels = {
            { "TEMPLATE_OWNER", "Owner" }, { "DESCRIPTOR", "Description" }, { "source_template_name", "Based on template" },
            { "DB_INSTANCE", "Instance" }, { "DB_HOME", "Instance home" }, { "DB_NAME", "Database" },
            { "DB_VERSION", "Database release level" }, { "PARTITION", "Partition" }, { "TABLESP_FOLDER", "All tablespaces of" },
            { "TABLESPACE", "Tablespace" }, { "ARCHLOG_FOLDER", "All archived logs of" }, { "ARCHIVELOG", "Archived log" },
            { "TARGETDB_LOGIN", "Database logon" }, { "OP_RESTORE", "Restore database components" },
            { "OP_RECOVER", "Recover transactions from the logs" }, { "RESTORE_TIME", "Restore the backup taken at" },
            { "ROLL_FORWARD", "Roll forward" }, { "ROLL_TIME", "Roll forward to the transactions logged on or before" },
            { "ROLL_PEND", "Leave the database in rollforward pending state" }, { "RECO_PART", "Roll forward on" },
            { "REST_LOCN", "Restore the logs to" }, { "ACCESS", "Database access" }, { "SESSIONS", "Sessions" },
            { "PARALLELISM", "Parallelism" }, { "BUFFERS", "Buffers" }, { "BUFFER_SIZE", "Buffer size (4 KB pages)" } };
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int l = 0; l < labels.length; l++) {
            // a selection key may come many times, a setting counts once: its last value
            boolean selection = SELECTION.indexOf(" " + labels[l][0] + " ") >= 0;
            for (int i = 0; i < template.size(); i++) {
                String entry = (String)template.elementAt(i);
                if (!key(entry).equals(labels[l][0]))
                    continue;
                String value = selection ? entry.substring(entry.indexOf('=') + 1) : get(template, labels[l][0]);
                i = selection ? i : template.size();
                if (value.length() == 0)
                    continue;
                if (labels[l][0].endsWith("_TIME"))
                    value = date.format(new Date(Long.parseLong(value) * 1000));
                else if (labels[l][0].startsWith("OP_") || labels[l][0].startsWith("ROLL_"))
                    value = value.equals("1") ? "yes" : "no";
                else if (labels[l][0].equals("RECO_PART"))
                    value = value.equals("1") ? "all partitions" : "the selected partitions";
                else if (labels[l][0].equals("ACCESS"))
                    value = value.equals("1") ? "abort" : value.equals("3") ? "disconnect users" : "while users are connected";
                reply.add(labels[l][1] + ": " + value);
            }
        }
        return reply;
    }

    /**
     * The template's lines, without the type, owner and description.
     */
    private static Reply lines(String[] lines)
    {
        Reply reply = new Reply();
        for (int i = 0; i < lines.length; i++)
            if (META.indexOf(" " + key(lines[i]) + " ") < 0)
                reply.add(lines[i]);
        return reply;
    }

    private static String get(Vector entries, String key)
    {
        String value = null;
        for (int i = 0; i < entries.size(); i++) {
            String entry = (String)entries.elementAt(i);
            if (key(entry).equals(key))
                value = entry.substring(entry.indexOf('=') + 1);
        }
        return value;
    }

    private static String key(String entry)
    {
        return entry.indexOf('=') < 0 ? entry : entry.substring(0, entry.indexOf('='));
    }

    private static boolean validName(String name)
    {
        return name.trim().length() > 0 && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && !name.startsWith(".");
    }
}
