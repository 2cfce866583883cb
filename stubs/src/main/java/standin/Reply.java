/*
 * Part of the backup-server stand-in (see StandInServer): the answer to one request.
 */
package standin;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

public class Reply
{
    public int status = 0;
    public String message = "";
    public Vector lines = new Vector();

    public static Reply error(int status, String message)
    {
        Reply r = new Reply();
        r.status = status;
        r.message = message;
        return r;
    }

    public Reply add(String line)
    {
        lines.addElement(line);
        return this;
    }

    void write(Writer out) throws IOException
    {
        out.write(Request.escape(String.valueOf(status)) + "\n");
        out.write(Request.escape(message) + "\n");
        out.write(lines.size() + "\n");
        for (int i = 0; i < lines.size(); i++)
            out.write(Request.escape((String)lines.elementAt(i)) + "\n");
    }
}
