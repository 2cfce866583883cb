package vrts.common.utilities;

import java.io.PrintStream;

/**
 * Where the programs write their diagnostics.
 */
public class Debug
{
    public static PrintStream out = System.err;

    public static void println(String s)
    {
        out.println(s);
    }
}
