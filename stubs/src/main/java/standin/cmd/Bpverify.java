/*
 * Part of the backup-server stand-in (see standin.StandInServer): "bpverify -PD <options>", the
 * preview of a verify (see Images), and "bpverify <options> [-L <log>] [-Bidfile <file>] [-l]
 * [-fork]", the verify: it checks the copies that the options select, only those of the backup
 * ids listed in the -Bidfile file when given, against the catalog: a copy in the catalog is
 * verified, an expired one skipped, a listed id with no selected copy is an error (status 1);
 * status 190 when nothing was verified. -l adds the policy, schedule and media of each copy.
 * The lines, each after the time, are added to the -L log, else answered. -fork is taken for
 * the background run that the stand-in makes of any request sent to run in the background.
 * Files are at their server paths (see Writefile).
 */
package standin.cmd;

import java.io.*;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import standin.Handler;
import standin.Reply;
import standin.Request;

public class Bpverify implements Handler
{
    public Reply run(Request request) throws Exception
    {
        if (request.hasOption("-PD"))
            return Images.preview(request, "-PD", false);
        String error = Images.checkOptions(request, new String[] { "-l", "-fork" }, new String[] { "-L", "-Bidfile" });
        if (error != null)
            return Reply.error(20, error);
        Vector ids = null;
        if (request.getOption("-Bidfile") != null) {
            ids = new Vector();
            String[] lines = request.readData(Writefile.path(request.getOption("-Bidfile")));
            for (int i = 0; i < lines.length; i++)
                ids.addElement(lines[i].trim());
        }
        Vector copies = Images.select(request);
        Vector log = new Vector();
        Vector found = new Vector();
        int verified = 0;
        for (int i = 0; i < copies.size(); i++) {
            String[] f = (String[])copies.elementAt(i);
            if (ids != null && !ids.contains(f[0]))
                continue;
            found.addElement(f[0]);
            if (Images.expired(f)) {
                log.addElement("INF - Image " + f[0] + " copy " + f[5] + " has expired, skipped.");
                continue;
            }
            if (request.hasOption("-l"))
                log.addElement("INF - Image " + f[0] + " copy " + f[5] + ": policy " + f[1] + ", schedule " + f[2]
                               + ", media " + f[4] + " on " + (f[3].equals("-") ? request.getOption("-M") : f[3]) + ".");
            log.addElement("INF - Verified image " + f[0] + " copy " + f[5] + ".");
            verified++;
        }
        int status = 0;
        for (int i = 0; ids != null && i < ids.size(); i++)
            if (!found.contains(ids.elementAt(i))) {
                log.addElement("ERR - Image " + ids.elementAt(i) + ": no copy in the catalog matches the criteria.");
                status = 1;
            }
        if (status == 0 && verified == 0)
            status = 190;
        log.addElement("INF - Verify ended: " + verified + " copies verified, status " + status + ".");

        Reply reply = status == 0 ? new Reply() : Reply.error(status, "The verify ended with status " + status + ".");
        String stamp = new SimpleDateFormat("HH:mm:ss").format(new Date()) + " ";
        String logPath = request.getOption("-L");
        Writer out = logPath == null ? null
            : new OutputStreamWriter(new FileOutputStream(request.getDataFile(Writefile.path(logPath)), true), "UTF-8");
        try {
            for (int i = 0; i < log.size(); i++)
                if (out == null)
                    reply.add(stamp + log.elementAt(i));
                else
                    out.write(stamp + log.elementAt(i) + "\n");
        }
        finally {
            if (out != null)
                out.close();
        }
        return reply;
    }
}
