/*
 * Part of the backup-server stand-in (see standin.StandInServer): "globalattr <host>", the
 * global attributes of a master server. The licensed ones come from the licence keys (data
 * file "licensekeys": key, feature, date added, expiration in seconds since 1970); the
 * stand-in holds none, so no feature is licensed and nothing expires.
 */
package standin.cmd;

import java.util.StringTokenizer;
import standin.Handler;
import standin.Reply;
import standin.Request;

public class Globalattr implements Handler
{
    public Reply run(Request request) throws Exception
    {
        String[] args = request.getArgs();
        if (args.length != 1)
            return Reply.error(1, "usage: globalattr <host>");
        String host = Hostinfo.find(request, "hosts", args[0]);
        if (host == null)
            return Reply.error(227, "The host " + args[0] + " is not known to the server.");
        if (!host.startsWith("0"))
            return Reply.error(1, args[0] + " is not a master server.");
        boolean datacenter = false, frozenImage = false;
        long expiration = 2147483647L;
        String[] keys = request.readData("licensekeys");
        for (int i = 0; i < keys.length; i++) {
            StringTokenizer st = new StringTokenizer(keys[i]);
            st.nextToken();
            String feature = st.nextToken();
            datacenter |= feature.equals("datacenter");
            frozenImage |= feature.equals("persistent_frozen_image");
            st.nextToken();
            expiration = Math.min(expiration, Long.parseLong(st.nextToken()));
        }
        return new Reply().add("datacenter " + datacenter).add("persistent_frozen_image " + frozenImage)
            .add("evaluation false").add("expiration " + expiration);
    }
}
