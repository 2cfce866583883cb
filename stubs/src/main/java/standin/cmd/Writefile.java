/*
 * Part of the backup-server stand-in (see standin.StandInServer): "writefile [<path>]", writes
 * the input lines of the request to the file at the server path (made or replaced), or without
 * a path to a new temporary file, whose path it answers. A server path is a file under the
 * folder "files" of the data folder: the server's /tmp/x is files/tmp/x.
 */
package standin.cmd;

import java.io.File;
import standin.Handler;
import standin.Reply;
import standin.Request;

public class Writefile implements Handler
{
    public Reply run(Request request) throws Exception
    {
        String[] args = request.getArgs();
        if (args.length > 1)
            return Reply.error(1, "usage: writefile [path]");
        if (args.length == 1 && !args[0].startsWith("/"))
            return Reply.error(1, "writefile: " + args[0] + " is not an absolute path");
        String path = args.length == 1 ? args[0] : null;
        if (path == null) {
            File tmp = request.getDataFile(path("/tmp"));
            tmp.mkdirs();
            path = "/tmp/" + File.createTempFile("ids", ".txt", tmp).getName();
        }
        request.writeData(path(path), request.getInput());
        return args.length == 1 ? new Reply() : new Reply().add(path);
    }

    /**
     * The name in the data folder of the file at the server path.
     */
    static String path(String serverPath)
    {
        return "files" + (serverPath.startsWith("/") ? "" : "/") + serverPath;
    }
}
