package vrts.nbu.admin.icache;

import java.util.StringTokenizer;

/**
 * What a host is: its type (0 master server, 1 media server, 2 client, 3 server of another
 * backup product) and its release. Made from a line of the "hostinfo" command:
 * type, release number, 1 for another product's server (else 0), release text.
 */
public class HostGenderInfo
{
    private int hostType_;
    private int releaseNumber_;
    private boolean otherProduct_;
    private String releaseString_;

    HostGenderInfo(String line)
    {
        StringTokenizer st = new StringTokenizer(line);
        hostType_ = Integer.parseInt(st.nextToken());
        releaseNumber_ = Integer.parseInt(st.nextToken());
        otherProduct_ = "1".equals(st.nextToken());
        releaseString_ = st.hasMoreTokens() ? st.nextToken("").trim() : "";
    }

    public int getHostType()
    {
        return hostType_;
    }

    public int getReleaseNumber()
    {
        return releaseNumber_;
    }

    public String getReleaseString()
    {
        return releaseString_;
    }

    public boolean isBackupExec()
    {
        return otherProduct_;
    }
}
