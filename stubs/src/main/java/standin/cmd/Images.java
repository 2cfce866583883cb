/*
 * Part of the backup-server stand-in (see standin.StandInServer): the catalog of the server, from
 * the data file "images" (one line a copy of an image, described there), and the options of the
 * catalog commands that select copies from it: -M <master server> (required), -policy <name>,
 * -cn <copy number>, -s and -e <mm/dd/yyyy hh:mm:ss> (first and last backup time).
 * The previews (bpimport -PM, bpverify -PD, bpduplicate -PD) answer one line a selected copy:
 * backup id, backup time (seconds since 1970), policy, schedule, media server, media id, copy
 * number and primary copy (Y or N); an "INF - " line for each selected copy that the action
 * skips (an expired copy for verify and duplicate, a copy still in the catalog for import);
 * status 190 when no copy is left.
 */
package standin.cmd;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import standin.Reply;
import standin.Request;

class Images
{
    static final String[] CRITERIA = { "-M", "-policy", "-cn", "-s", "-e" };

    /**
     * The error of the options, or null: each must be a criterion with its value, one of the
     * flags or one of the other options with a value that the command allows.
     */
    static String checkOptions(Request request, String[] flags, String[] valueOptions) throws Exception
    {
        String[] args = request.getArgs();
        String name = request.getCommandName();
        for (int i = 0; i < args.length; i++) {
            if (contains(CRITERIA, args[i]) || contains(valueOptions, args[i])) {
                if (++i == args.length)
                    return name + ": the option " + args[i - 1] + " needs a value";
            }
            else if (!contains(flags, args[i]))
                return name + ": unknown option " + args[i];
        }
        String master = request.getOption("-M");
        if (master == null)
            return name + ": -M <master server> is required";
        if (Hostinfo.find(request, "hosts", master) == null)
            return name + ": the host " + master + " is not known to the server";
        String copy = request.getOption("-cn");
        if (copy != null && !copy.matches("[1-9][0-9]*"))
            return name + ": " + copy + " is not a copy number";
        if (time(request, "-s", 0) < 0 || time(request, "-e", 0) < 0)
            return name + ": a date is not mm/dd/yyyy hh:mm:ss";
        return null;
    }

    /**
     * The fields of the copies that the criteria select.
     */
    static Vector select(Request request) throws Exception
    {
        String policy = request.getOption("-policy");
        String copy = request.getOption("-cn");
        long from = time(request, "-s", 0);
        long to = time(request, "-e", Long.MAX_VALUE);
        String[] lines = request.readData("images");
        Vector copies = new Vector();
        for (int i = 0; i < lines.length; i++) {
            String[] f = lines[i].trim().split("\\s+");
            long t = backupTime(f[0]);
            if ((policy == null || policy.equals(f[1])) && (copy == null || copy.equals(f[5])) && t >= from && t <= to)
                copies.addElement(f);
        }
        return copies;
    }

    static boolean expired(String[] copy)
    {
        return Long.parseLong(copy[7]) <= System.currentTimeMillis() / 1000;
    }

    static Reply preview(Request request, String flag, boolean importing) throws Exception
    {
        String error = checkOptions(request, new String[] { flag }, new String[0]);
        if (error != null)
            return Reply.error(20, error);
        Vector copies = select(request);
        Reply reply = new Reply();
        int found = 0;
        for (int i = 0; i < copies.size(); i++) {
            String[] f = (String[])copies.elementAt(i);
            if (expired(f) != importing)
                reply.add("INF - Image " + f[0] + " copy " + f[5] + (importing ? " is in the catalog, skipped." : " has expired, skipped."));
            else {
                reply.add(f[0] + " " + backupTime(f[0]) + " " + f[1] + " " + f[2] + " " + f[3] + " " + f[4] + " " + f[5] + " " + f[6]);
                found++;
            }
        }
        if (found == 0) {
            reply.status = 190;
            reply.message = "No images were found that match the search criteria.";
        }
        return reply;
    }

    static long backupTime(String backupId)
    {
        return Long.parseLong(backupId.substring(backupId.lastIndexOf('_') + 1));
    }

    /**
     * The date of the option in seconds since 1970; none when the option is not given, -1 when
     * it is not a date.
     */
    private static long time(Request request, String option, long none)
    {
        String date = request.getOption(option);
        if (date == null)
            return none;
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        format.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date d = format.parse(date, pos);
        return d == null || pos.getIndex() != date.length() ? -1 : d.getTime() / 1000;
    }

    private static boolean contains(String[] a, String s)
    {
        for (int i = 0; i < a.length; i++)
            if (a[i].equals(s))
                return true;
        return false;
    }
}
