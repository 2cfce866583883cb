/*
 * Part of the backup-server stand-in (see standin.StandInServer): "sharedhosts", the hosts that
 * share drives, from the data file "sharedhosts", with their drives counted in "drivehosts" and
 * their reservations and scans in "shareddrives". One line a host, its fields separated by
 * tabs: device-allocation host, host, registered drives, reserved drives, available (yes or
 * no), scan ability, scanning (yes when it is the scan host of a drive).
 */
package standin.cmd;

import standin.Handler;
import standin.Reply;
import standin.Request;

public class Sharedhosts implements Handler
{
    public Reply run(Request request) throws Exception
    {
        if (request.getArgs().length != 0)
            return Reply.error(1, "usage: sharedhosts");
        String[] hosts = request.readData("sharedhosts");
        String[] drives = request.readData("shareddrives");
        String[] registered = request.readData("drivehosts");
        Reply reply = new Reply();
        for (int i = 0; i < hosts.length; i++) {
            String[] h = hosts[i].trim().split("\\s+");
            int nRegistered = 0;
            for (int j = 0; j < registered.length; j++)
                if (registered[j].trim().split("\\s+")[1].equalsIgnoreCase(h[0]))
                    nRegistered++;
            int nReserved = 0;
            boolean scanning = false;
            for (int j = 0; j < drives.length; j++) {
                String[] d = drives[j].trim().split("\\s+");
                if (d[2].equalsIgnoreCase(h[0]))
                    nReserved++;
                if (d[3].equalsIgnoreCase(h[0]))
                    scanning = true;
            }
            reply.add(Shareddrives.host(h[1]) + "\t" + h[0] + "\t" + nRegistered + "\t" + nReserved + "\t" + h[2]
                      + "\t" + h[3] + "\t" + (scanning ? "yes" : "no"));
        }
        return reply;
    }
}
