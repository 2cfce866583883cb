/*
 * Part of the backup-server stand-in (see standin.StandInServer): "bpduplicate -PD <options>",
 * the preview of a duplication: the copies in the catalog that the options select (see Images).
 */
package standin.cmd;

import standin.Handler;
import standin.Reply;
import standin.Request;

public class Bpduplicate implements Handler
{
    public Reply run(Request request) throws Exception
    {
        return Images.preview(request, "-PD", false);
    }
}
