/*
 * Part of the backup-server stand-in (see standin.StandInServer): "whoami", who the server
 * takes the user for: name, domain (the host the stand-in runs on) and domain type.
 */
package standin.cmd;

import java.net.InetAddress;
import standin.Handler;
import standin.Reply;
import standin.Request;

public class Whoami implements Handler
{
    public Reply run(Request request) throws Exception
    {
        if (request.getArgs().length != 0)
            return Reply.error(1, "usage: whoami");
        return new Reply().add(request.getUser()).add(InetAddress.getLocalHost().getHostName()).add("Unix password");
    }
}
