/*
 * Part of the backup-server stand-in (see standin.StandInServer): "drivecomment <host> <drive
 * index> <comment>", sets the comment of the drive that has the index on the host, in the data
 * file "drivehosts". An empty comment clears it.
 */
package standin.cmd;

import java.nio.file.Files;
import java.util.List;
import standin.Handler;
import standin.Reply;
import standin.Request;

public class Drivecomment implements Handler
{
    public Reply run(Request request) throws Exception
    {
        String[] args = request.getArgs();
        if (args.length != 3)
            return Reply.error(1, "usage: drivecomment <host> <drive index> <comment>");
        synchronized (Drivecomment.class) {
            List lines = Files.readAllLines(request.getDataFile("drivehosts").toPath());
            for (int i = 0; i < lines.size(); i++) {
                String line = (String)lines.get(i);
                if (line.trim().length() == 0 || line.startsWith("#"))
                    continue;
                String[] h = line.trim().split("\\s+", 4);
                if (h[1].equalsIgnoreCase(args[0]) && h[2].equals(args[1])) {
                    lines.set(i, h[0] + "  " + h[1] + "  " + h[2] + (args[2].length() > 0 ? "  " + args[2] : ""));
                    request.writeData("drivehosts", (String[])lines.toArray(new String[lines.size()]));
                    return new Reply();
                }
            }
        }
        return Reply.error(1, "No drive has the index " + args[1] + " on the host " + args[0] + ".");
    }
}
