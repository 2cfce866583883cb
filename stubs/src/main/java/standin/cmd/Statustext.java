/*
 * Part of the backup-server stand-in (see standin.StandInServer): "statustext", the texts of
 * the status codes from the data file "statuscodes": code, problem and recommended action,
 * separated by tabs.
 */
package standin.cmd;

import standin.Handler;
import standin.Reply;
import standin.Request;

public class Statustext implements Handler
{
    public Reply run(Request request) throws Exception
    {
        if (request.getArgs().length != 0)
            return Reply.error(1, "usage: statustext");
        String[] lines = request.readData("statuscodes");
        Reply reply = new Reply();
        for (int i = 0; i < lines.length; i++)
            reply.add(lines[i]);
        return reply;
    }
}
