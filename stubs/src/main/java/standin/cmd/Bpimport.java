/*
 * Part of the backup-server stand-in (see standin.StandInServer): "bpimport -PM <options>", the
 * preview of an import: the expired copies that the options select (see Images).
 */
package standin.cmd;

import standin.Handler;
import standin.Reply;
import standin.Request;

public class Bpimport implements Handler
{
    public Reply run(Request request) throws Exception
    {
        return Images.preview(request, "-PM", true);
    }
}
