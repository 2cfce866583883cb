package vrts.common.server;

/**
 * Encodes the fields of the line protocol between ServerRequest and the backup server: a
 * backslash, a line feed or a carriage return inside a field becomes a two-character escape,
 * so that every field travels as exactly one line. init() fixes the charset of the wire
 * (setting vrts.server.charset, UTF-8 by default); it is called once at program start.
 */
public class VMangle
{
    private static String charset_ = null;

    public static synchronized void init()
    {
        if (charset_ == null)
            charset_ = System.getProperty("vrts.server.charset", "UTF-8");
    }

    static String getCharset()
    {
        init();
        return charset_;
    }

    static String mangle(String text)
    {
        if (text == null)
            return "";
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\')
                sb.append("\\\\");
            else if (c == '\n')
                sb.append("\\n");
            else if (c == '\r')
                sb.append("\\r");
            else
                sb.append(c);
        }
        return sb.toString();
    }

    static String unmangle(String line)
    {
        StringBuffer sb = new StringBuffer(line.length());
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '\\' && i + 1 < line.length()) {
                char n = line.charAt(++i);
                sb.append(n == 'n' ? '\n' : n == 'r' ? '\r' : n);
            }
            else
                sb.append(c);
        }
        return sb.toString();
    }
}
