/*
 * Part of the backup-server stand-in (see standin.StandInServer): "shareddrives", the drives
 * that hosts share, from the data files "shareddrives" and "drivehosts". One line a drive, its
 * fields separated by tabs: name, device-allocation host, reserved (yes or no), reserving host,
 * date and time of the reservation, scan host, then host, drive index and comment for each host
 * the drive is registered on.
 */
package standin.cmd;

import java.net.InetAddress;
import standin.Handler;
import standin.Reply;
import standin.Request;

public class Shareddrives implements Handler
{
    public Reply run(Request request) throws Exception
    {
        if (request.getArgs().length != 0)
            return Reply.error(1, "usage: shareddrives");
        String[] drives = request.readData("shareddrives");
        String[] hosts = request.readData("drivehosts");
        Reply reply = new Reply();
        for (int i = 0; i < drives.length; i++) {
            String[] d = drives[i].trim().split("\\s+", 5);
            StringBuffer line = new StringBuffer(d[0] + "\t" + host(d[1]) + "\t" + (d[2].equals("-") ? "no" : "yes")
                                                 + "\t" + value(d[2]) + "\t" + value(d[4]) + "\t" + value(d[3]));
            for (int j = 0; j < hosts.length; j++) {
                String[] h = hosts[j].trim().split("\\s+", 4);
                if (h[0].equals(d[0]))
                    line.append("\t" + h[1] + "\t" + h[2] + "\t" + (h.length > 3 ? h[3] : ""));
            }
            reply.add(line.toString());
        }
        return reply;
    }

    /**
     * The name of a host of the data files: "=" is the host the stand-in runs on.
     */
    static String host(String name) throws Exception
    {
        return name.equals("=") ? InetAddress.getLocalHost().getHostName() : name;
    }

    static String value(String field)
    {
        return field.equals("-") ? "" : field;
    }
}
