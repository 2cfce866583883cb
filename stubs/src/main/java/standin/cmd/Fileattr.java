/*
 * Part of the backup-server stand-in (see standin.StandInServer): "fileattr <path>", the
 * attributes of the file at the server path (see Writefile) on one line: the path, "file", its
 * size in bytes, its owner, the time it was last changed (mm/dd/yyyy hh:mm:ss) and its
 * permissions; the path and the time in double quotes.
 */
package standin.cmd;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.text.SimpleDateFormat;
import java.util.Date;
import standin.Handler;
import standin.Reply;
import standin.Request;

public class Fileattr implements Handler
{
    public Reply run(Request request) throws Exception
    {
        String[] args = request.getArgs();
        if (args.length != 1)
            return Reply.error(1, "usage: fileattr <path>");
        File f = request.getDataFile(Writefile.path(args[0]));
        if (!f.isFile())
            return Reply.error(1, "fileattr: " + args[0] + " does not exist");
        String changed = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(f.lastModified()));
        return new Reply().add("\"" + args[0] + "\" file " + f.length() + " " + Files.getOwner(f.toPath()).getName()
                               + " \"" + changed + "\" " + PosixFilePermissions.toString(Files.getPosixFilePermissions(f.toPath())));
    }
}
