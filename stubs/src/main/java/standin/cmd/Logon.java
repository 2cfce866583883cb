/*
 * Part of the backup-server stand-in (see standin.StandInServer): "logon". The server has
 * already checked the user and password when a handler runs, so the logon succeeds.
 */
package standin.cmd;

import standin.Handler;
import standin.Reply;
import standin.Request;

public class Logon implements Handler
{
    public Reply run(Request request)
    {
        if (request.getArgs().length != 0)
            return Reply.error(1, "usage: logon");
        return new Reply().add(request.getUser());
    }
}
