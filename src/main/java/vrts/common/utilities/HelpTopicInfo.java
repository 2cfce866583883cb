package vrts.common.utilities;

/**
 * A help topic and the help set it is in, as Util.showHelpTopic takes them. A help set given by
 * number is the set of that name (set 10 is the page vrts/help/10.html).
 */
public class HelpTopicInfo
{
    public String helpSet;
    public String helpTopic;

    public HelpTopicInfo(String helpSet, String helpTopic)
    {
        this.helpSet = helpSet;
        this.helpTopic = helpTopic;
    }

    public HelpTopicInfo(int helpSet, String helpTopic)
    {
        this(String.valueOf(helpSet), helpTopic);
    }
}
