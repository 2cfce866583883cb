/*
 * Part of the backup-server stand-in (see standin.StandInServer): "fsanalyze", the file system
 * analyzer's scanner. Without an argument it lists the file systems it offers: the existing
 * folders of the setting "filesystems" (separated by ";", relative ones taken from the data
 * folder), one absolute path a line. With one of them as argument it walks that folder and
 * answers the scan output the analyzer splits into its charts (vrts.common.fsanalyzer.DataFiles):
 *   line 1 what was scanned, line 2 the units code of the sizes (0 bytes, 10 kbytes, 20 Mbytes,
 *   30 Gbytes, 40 Tbytes, 50 Pbytes); then six sections (file count and size by size class, by
 *   time since the last access, by time since the last modification), each an empty line, the
 *   number of classes, the section name, the class numbers, the values of the non-migrated files
 *   and of the migrated files; then the what-if data: an empty line, "TOTAL <non-migrated bytes>
 *   <migrated bytes>" and one line "<size class> <access class> <modification class> <bytes>" a
 *   class with files. This machine migrates no files, so the migrated values are 0.
 */
package standin.cmd;

import java.io.File;
import java.io.IOException;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;

import standin.Handler;
import standin.Reply;
import standin.Request;

public class Fsanalyze implements Handler
{
    static final int SIZES = 19;
    static final int TIMES = 15;
    static final int[] DAYS = { 0, 1, 2, 3, 4, 5, 6, 7, 14, 21, 30, 60, 90, 180, 365 };
    static final String[] SECTIONS = {
        "Number of files by size", "Size of files by size",
        "Number of files by time since last access", "Size of files by time since last access",
        "Number of files by time since last modification", "Size of files by time since last modification"
    };

    public Reply run(Request request) throws IOException
    {
        String[] args = request.getArgs();
        Vector fileSystems = getFileSystems(request);
        if (args.length == 0) {
            Reply reply = new Reply();
            for (int i = 0; i < fileSystems.size(); i++)
                reply.add((String)fileSystems.elementAt(i));
            return reply;
        }
        if (args.length > 1)
            return Reply.error(1, "usage: fsanalyze [file system]");
        String path = new File(args[0]).getCanonicalPath();
        if (!fileSystems.contains(path))
            return Reply.error(1, "fsanalyze: " + args[0] + " is not a file system of this server.");
        return scan(path);
    }

    static Vector getFileSystems(Request request) throws IOException
    {
        Vector v = new Vector();
        StringTokenizer st = new StringTokenizer(request.getSetting("filesystems", ""), ";");
        while (st.hasMoreTokens()) {
            String name = st.nextToken().trim();
            File f = new File(name).isAbsolute() ? new File(name) : request.getDataFile(name);
            if (name.length() > 0 && f.isDirectory() && !v.contains(f.getCanonicalPath()))
                v.addElement(f.getCanonicalPath());
        }
        return v;
    }

    static Reply scan(String path) throws IOException
    {
        // [section][class]: even sections count files, odd ones add their sizes
        final double[][] values = new double[6][];
        for (int i = 0; i < 6; i++)
            values[i] = new double[i < 2 ? SIZES : TIMES];
        final TreeMap whatIf = new TreeMap();
        final long now = System.currentTimeMillis();
        Files.walkFileTree(Paths.get(path), new SimpleFileVisitor() {
            public FileVisitResult visitFile(Object file, BasicFileAttributes attrs) {
                if (!attrs.isRegularFile())
                    return FileVisitResult.CONTINUE;
                long size = attrs.size();
                int[] classes = { sizeClass(size), timeClass(now, attrs.lastAccessTime().toMillis()),
                                  timeClass(now, attrs.lastModifiedTime().toMillis()) };
                for (int k = 0; k < 3; k++) {
                    values[2 * k][classes[k]]++;
                    values[2 * k + 1][classes[k]] += size;
                }
                String key = classes[0] + " " + classes[1] + " " + classes[2];
                Long sum = (Long)whatIf.get(key);
                whatIf.put(key, Long.valueOf((sum == null ? 0 : sum.longValue()) + size));
                return FileVisitResult.CONTINUE;
            }
            public FileVisitResult visitFileFailed(Object file, IOException e) {
                return FileVisitResult.CONTINUE;
            }
        });

        double largest = 0;
        long total = 0;
        for (int c = 0; c < SIZES; c++) {
            largest = Math.max(largest, values[1][c]);
            total += (long)values[1][c];
        }
        for (int i = 3; i < 6; i += 2)
            for (int c = 0; c < TIMES; c++)
                largest = Math.max(largest, values[i][c]);
        int unit = 0;
        while (largest >= 1024 * 1024 && unit < 5) {
            largest /= 1024;
            unit++;
        }

        Reply reply = new Reply();
        reply.add("fsanalyze " + path + " " + new Date(now));
        reply.add(String.valueOf(unit * 10));
        for (int i = 0; i < 6; i++) {
            StringBuffer x = new StringBuffer();
            StringBuffer y1 = new StringBuffer();
            StringBuffer y2 = new StringBuffer();
            for (int c = 0; c < values[i].length; c++) {
                double v = i % 2 == 1 ? values[i][c] / Math.pow(1024, unit) : values[i][c];
                x.append(c + 1).append(' ');
                y1.append(String.format(Locale.ROOT, "%.1f ", v));
                y2.append("0.0 ");
            }
            reply.add("");
            reply.add(String.valueOf(values[i].length));
            reply.add(SECTIONS[i]);
            reply.add(x.toString().trim());
            reply.add(y1.toString().trim());
            reply.add(y2.toString().trim());
        }
        reply.add("");
        reply.add("TOTAL " + total + " 0");
        for (Iterator it = whatIf.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry)it.next();
            reply.add(e.getKey() + " " + e.getValue());
        }
        return reply;
    }

    /**
     * 0 below 8 kbytes, then one class a doubling of the size, 18 from 1 Gbyte.
     */
    static int sizeClass(long size)
    {
        int c = 0;
        for (long bound = 8192; c < SIZES - 1 && size >= bound; bound *= 2)
            c++;
        return c;
    }

    static int timeClass(long now, long time)
    {
        double days = (now - time) / 86400000.0;
        int c = 0;
        while (c < TIMES - 1 && days >= DAYS[c + 1])
            c++;
        return c;
    }
}
