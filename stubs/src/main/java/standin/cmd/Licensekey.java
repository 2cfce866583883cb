/*
 * Part of the backup-server stand-in (see standin.StandInServer): "licensekey -list", "-add
 * <key>" and "-delete <key>" on the licence keys of the data file "licensekeys". The stand-in
 * makes no keys: every key that is added is refused.
 */
package standin.cmd;

import java.util.Vector;
import standin.Handler;
import standin.Reply;
import standin.Request;

public class Licensekey implements Handler
{
    public Reply run(Request request) throws Exception
    {
        String[] args = request.getArgs();
        String[] keys = request.readData("licensekeys");
        if (args.length == 1 && args[0].equals("-list")) {
            Reply reply = new Reply();
            for (int i = 0; i < keys.length; i++)
                reply.add(keys[i]);
            return reply;
        }
        if (args.length == 2 && args[0].equals("-add"))
            return Reply.error(1, "The license key " + args[1] + " is not valid.");
        if (args.length == 2 && args[0].equals("-delete")) {
            Vector kept = new Vector();
            for (int i = 0; i < keys.length; i++)
                if (!keys[i].trim().split("\\s+")[0].equals(args[1]))
                    kept.addElement(keys[i]);
            if (kept.size() == keys.length)
                return Reply.error(1, "The license key " + args[1] + " was not found.");
            String[] lines = new String[kept.size()];
            kept.copyInto(lines);
            request.writeData("licensekeys", lines);
            return new Reply();
        }
        return Reply.error(1, "usage: licensekey -list | -add <key> | -delete <key>");
    }
}
