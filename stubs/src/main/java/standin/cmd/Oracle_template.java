/*
 * Part of the backup-server stand-in (see standin.StandInServer): "oracle_template", the Oracle
 * templates. A template is a file of lines key=value in the folder "oracle/templates", named as
 * the template; job_type says what it does (1 backup, 2 restore, 3 XML export, 4 XML import).
 *   oracle_template list [<job type>...]        name, type and description of each template (of
 *                                               those job types)
 *   oracle_template load <name> <job type>      the default configuration of its job type (of a
 *                                               backup (1) or an export (3)), then its lines; the
 *                                               name "" gives the default configuration alone
 *   oracle_template summary <name> [key=value...]  lines that tell what it does; the name ""
 *                                               summarizes the template given by the values
 *   oracle_template save <name> key=value...    stores the template (without its passwords)
 *   oracle_template run <name> [key=value...]   starts its job (the values given win over the
 *                                               stored ones; the name "" runs the template given)
 *                                               after the database logon; answers the job's id
 *                                               and records the job in "oracle/jobs"
 *   oracle_template delete <name>
 *   oracle_template rename <name> <new name>
 * Status 227 when the named template does not exist.
 */
package standin.cmd;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;
import standin.Handler;
import standin.Reply;
import standin.Request;

/**
 * Keeps Oracle templates as key=value files in "oracle/templates" and answers the list, load,
 * summary, save, run, delete and rename actions from them; the job that run names is never
 * started, only recorded.
 */
public class Oracle_template implements Handler
{
    private static final String DIR = "oracle/templates/";
    private static final String[] TYPES = { "", "Backup", "Restore", "XMLExport", "XMLImport" };
    /**
     * The keys a summary tells of, in its order, with their labels and how their values read:
     * t as they are, f "1" yes and "0" no, d seconds since 1970 as a date.
     */
    private static final String[][] LABELS = {
        { "template_name", "Template name", "t" }, { "template_description", "Description", "t" },
        { "job_type", "Operation", "t" }, { "run_as_user", "Scheduled jobs run as", "t" },
        { "oracle_sid", "Oracle instance", "t" }, { "oracle_home", "Oracle home", "t" },
        { "obj_type", "Object", "t" }, { "tablespace", "Tablespace", "t" }, { "datafile", "Datafile", "t" },
        { "user", "User", "t" }, { "user_object", "User object", "t" },
        { "OS_authenticated", "Operating system authentication", "f" }, { "targetdb_login", "Database user", "t" },
        { "targetdb_tnsname", "Net service name", "t" }, { "recovery_login", "Recovery catalog user", "t" },
        { "recovery_tnsname", "Recovery catalog net service name", "t" },
        { "backup_archlogs", "Archived redo logs", "t" },
        { "range_from", "Archived logs from", "d" }, { "range_until", "Archived logs until", "d" },
        { "auto_archdelete", "Delete archived logs after backup", "f" },
        { "bfs_format", "Backup file name format", "t" }, { "bk_set_id", "Backup set identifier", "t" },
        { "offline_before_backup", "Shut down the database before backup", "f" },
        { "online_after_backup", "Start up the database after backup", "f" },
        { "ora_pfile", "Initialization parameter file", "t" }, { "classname", "Policy", "t" },
        { "schedule", "Schedule", "t" }, { "server", "Server", "t" }, { "client", "Client", "t" },
        { "rman_defaults", "RMAN default limits", "f" }, { "max_rrate", "Maximum read rate (KB/s)", "t" },
        { "max_bfssize", "Maximum backup piece size (KB)", "t" }, { "max_openfiles", "Maximum open files", "t" },
        { "max_filesperset", "Maximum files per backup set", "t" },
        { "max_bksetsz", "Maximum backup set size (KB)", "t" },
        { "max_archbksetsz", "Maximum archived log backup set size (KB)", "t" },
        { "num_channels", "Parallel streams", "t" },
        { "restore", "Restore", "f" }, { "restore_omit_readonly", "Recover read-only files that are not current (restore)", "f" },
        { "recover", "Recover", "f" }, { "recover_omit_readonly", "Recover read-only files that are not current (recovery)", "f" },
        { "incr_only", "Incremental backups only", "f" }, { "delete_alogs", "Delete restored archived logs", "f" },
        { "restore_most_recent", "Restore from the most recent backup", "f" },
        { "restore_datetime", "Restore from backups until", "d" }, { "restore_scn", "Restore until SCN", "t" },
        { "restore_lsn", "Restore until log sequence", "t" }, { "restore_thread", "Restore thread", "t" },
        { "recover_last_commit", "Recover to the last commit", "f" },
        { "recover_datetime", "Recover until", "d" }, { "recover_scn", "Recover until SCN", "t" },
        { "recover_lsn", "Recover until log sequence", "t" }, { "recover_thread", "Recover thread", "t" },
        { "shutdown", "Shut down the database before restore", "f" },
        { "startup", "Start up the database after restore", "f" }, { "reset_logs", "Reset the logs", "f" },
        { "bporaexp_name", "Export name", "t" }, { "bporaexp_consistent", "Consistent export", "f" },
        { "bporaexp_log", "Export log", "t" }, { "bporaexp_query", "Query", "t" },
        { "bporaexp_row_buffer", "Row buffer", "t" }, { "bporaexp_keyword", "Keyword", "t" },
        { "bporaexp_nb_ora_serv", "Server", "t" }, { "bporaexp_nb_ora_client", "Client", "t" },
        { "bporaexp_nb_ora_policy", "Policy", "t" }, { "bporaexp_nb_ora_sched", "Schedule", "t" },
        { "bporaimp_name", "Import of the export", "t" }, { "bporaimp_ignore_rows", "Ignore rows", "f" },
        { "bporaimp_row_buffer", "Row buffer", "t" }, { "bporaimp_commit", "Commit after each buffer", "f" },
        { "bporaimp_bfile_directory", "BFILE directory", "t" }, { "bporaimp_log", "Import log", "t" },
        { "bporaimp_keyword", "Keyword", "t" }, { "bporaimp_archive_date_from", "Exports from", "t" },
        { "bporaimp_archive_date_to", "Exports until", "t" }, { "bporaimp_nb_ora_serv", "Server", "t" },
        { "bporaimp_nb_ora_client", "Client", "t" },
        { "bporaimp_restore_to_directory", "Restore to directory", "t" },
        { "bporaimp_restore_schema_only", "Schema only", "f" },
    };

    public Reply run(Request request) throws Exception
    {
        String[] args = request.getArgs();
        String action = args.length > 0 ? args[0] : "";
        String name = args.length > 1 ? args[1] : null;
        if (action.equals("list"))
            return list(request, args);
        if (name == null || name.indexOf('/') >= 0 || name.indexOf('\\') >= 0 || name.startsWith("."))
            return Reply.error(1, "oracle_template: a template name is needed");
        String[] values = new String[Math.max(0, args.length - 2)];
        System.arraycopy(args, args.length - values.length, values, 0, values.length);
        boolean stored = name.length() > 0 && request.getDataFile(DIR + name).exists();
        if (!stored && name.length() > 0 && !action.equals("save"))
            return Reply.error(227, "The template " + name + " does not exist.");
        Vector lines = stored ? new Vector(Arrays.asList(request.readData(DIR + name))) : new Vector();
        for (int i = 0; i < values.length && !action.equals("load") && !action.equals("rename"); i++)
            if (values[i].indexOf('=') <= 0)
                return Reply.error(1, "oracle_template " + action + ": unknown argument " + values[i]);
        if (action.equals("load") && values.length == 1)
            return load(request, name, lines, values[0]);
        if (action.equals("summary") && (values.length == 0 || name.length() == 0))
            return summary(overlay(lines, values));
        if (action.equals("save") && values.length > 0 && name.length() > 0)
            return save(request, name, overlay(new Vector(), values));
        if (action.equals("run"))
            return start(request, name, overlay(lines, values));
        if (action.equals("delete") && values.length == 0 && name.length() > 0) {
            request.getDataFile(DIR + name).delete();
            return new Reply();
        }
        if (action.equals("rename") && values.length == 1 && name.length() > 0) {
            if (values[0].length() == 0 || values[0].indexOf('/') >= 0 || values[0].startsWith("."))
                return Reply.error(1, "oracle_template: " + values[0] + " cannot name a template");
            if (request.getDataFile(DIR + values[0]).exists())
                return Reply.error(1, "The template " + values[0] + " exists already.");
            Reply reply = save(request, values[0], lines);
            request.getDataFile(DIR + name).delete();
            return reply;
        }
        return Reply.error(1, "usage: oracle_template list|load|summary|save|run|delete|rename ...");
    }

    private Reply list(Request request, String[] types) throws Exception
    {
        Reply reply = new Reply();
        String[] names = request.getDataFile(DIR).list();
        if (names == null)
            return reply;
        Arrays.sort(names);
        for (int i = 0; i < names.length; i++) {
            Vector lines = new Vector(Arrays.asList(request.readData(DIR + names[i])));
            String jobType = value(lines, "job_type");
            if (types.length > 1 && !Arrays.asList(types).contains(jobType))
                continue;
            reply.add(names[i]);
            reply.add(typeName(jobType));
            reply.add(value(lines, "template_description"));
        }
        return reply;
    }

    private Reply load(Request request, String name, Vector lines, String type) throws Exception
    {
        if (name.length() > 0)
            type = value(lines, "job_type");
        Reply reply = new Reply();
        if (type.equals("1"))
            reply.lines.addAll(Arrays.asList(request.readData("oracle/backup_defaults")));
        else if (type.equals("3"))
            reply.lines.addAll(Arrays.asList(request.readData("oracle/export_defaults")));
        else if (name.length() == 0)
            return Reply.error(1, "oracle_template: there is no default configuration of job type " + type);
        reply.lines.addAll(lines);
        return reply;
    }

    private Reply summary(Vector lines)
    {
        Reply reply = new Reply();
        for (int i = 0; i < LABELS.length; i++) {
            String key = LABELS[i][0] + "=";
            for (int j = 0; j < lines.size(); j++) {
                String line = (String)lines.elementAt(j);
                String value = line.substring(line.indexOf('=') + 1).trim();
                if (!line.startsWith(key) || value.length() == 0)
                    continue;
                if (LABELS[i][0].equals("job_type"))
                    value = typeName(value);
                else if (LABELS[i][0].equals("backup_archlogs"))
                    value = value.equals("101") ? "all" : "a range";
                else if (LABELS[i][2].equals("f"))
                    value = value.equals("1") ? "yes" : "no";
                else if (LABELS[i][2].equals("d"))
                    value = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(Long.parseLong(value) * 1000));
                reply.add(LABELS[i][1] + ": " + value);
            }
        }
        return reply;
    }

    private Reply save(Request request, String name, Vector lines) throws Exception
    {
        if (value(lines, "job_type").length() == 0)
            return Reply.error(1, "oracle_template: the template " + name + " has no job type");
        Vector stored = new Vector();
        stored.addElement("template_name=" + name);
        for (int i = 0; i < lines.size(); i++) {
            String line = (String)lines.elementAt(i);
            if (!line.startsWith("template_name=") && !line.startsWith("ota_run=")
                && line.indexOf("_passwd=") < 0)
                stored.addElement(line);
        }
        String[] a = new String[stored.size()];
        stored.copyInto(a);
        request.writeData(DIR + name, a);
        return new Reply();
    }

    private Reply start(Request request, String name, Vector lines) throws Exception
    {
        String sid = value(lines, "oracle_sid");
        if (sid.length() == 0)
            return Reply.error(1, "The template names no Oracle instance.");
        if (!value(lines, "OS_authenticated").equals("1")) {
            String refusal = Oracle_sids.logon(request, sid, value(lines, "targetdb_login"),
                                               value(lines, "targetdb_passwd"));
            if (refusal != null)
                return Reply.error(1, refusal);
        }
        // Unlike the server this handler imitates, which would start the job, this only appends
        // the line "id type sid template user seconds" to "oracle/jobs" and answers the id. The id
        // is one more than the largest id already in that file, or 1 when the file does not exist.
        Vector jobs = new Vector();
        int id = 1;
        if (request.getDataFile("oracle/jobs").exists()) {
            jobs.addAll(Arrays.asList(request.readData("oracle/jobs")));
            for (int i = 0; i < jobs.size(); i++)
                id = Math.max(id, Integer.parseInt(((String)jobs.elementAt(i)).split("\\s+")[0]) + 1);
        }
        String template = name.length() > 0 ? name : value(lines, "template_name");
        jobs.addElement(id + " " + typeName(value(lines, "job_type")) + " " + sid + " "
                        + (template.length() > 0 ? template : "-") + " " + request.getUser() + " "
                        + System.currentTimeMillis() / 1000);
        String[] a = new String[jobs.size()];
        jobs.copyInto(a);
        request.writeData("oracle/jobs", a);
        return new Reply().add(String.valueOf(id));
    }

    /**
     * The lines with the values given in place of those of the same keys.
     */
    private static Vector overlay(Vector lines, String[] values)
    {
        Vector result = new Vector();
        for (int i = 0; i < lines.size(); i++) {
            String line = (String)lines.elementAt(i);
            boolean given = false;
            for (int j = 0; j < values.length && !given; j++)
                given = values[j].startsWith(line.substring(0, line.indexOf('=') + 1));
            if (!given)
                result.addElement(line);
        }
        for (int j = 0; j < values.length; j++)
            if (values[j].indexOf('=') > 0)
                result.addElement(values[j]);
        return result;
    }

    private static String value(Vector lines, String key)
    {
        for (int i = 0; i < lines.size(); i++)
            if (((String)lines.elementAt(i)).startsWith(key + "="))
                return ((String)lines.elementAt(i)).substring(key.length() + 1);
        return "";
    }

    private static String typeName(String jobType)
    {
        try {
            return TYPES[Integer.parseInt(jobType)];
        }
        catch (RuntimeException e) {
            return jobType;
        }
    }
}
