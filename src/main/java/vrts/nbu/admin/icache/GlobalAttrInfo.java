package vrts.nbu.admin.icache;

/**
 * The global attributes of a master server. softwareExpiration is in seconds since 1970;
 * 2147483647 means the software does not expire.
 */
public class GlobalAttrInfo
{
    public boolean isDC = false;
    public boolean allowPersistentFrozenImage = false;
    public long softwareExpiration = 2147483647L;
    private boolean evaluation_ = false;

    /**
     * @param lines "name value" lines of the "globalattr" command
     */
    GlobalAttrInfo(Object[] lines)
    {
        for (int i = 0; i < lines.length; i++) {
            String line = ((String)lines[i]).trim();
            int blank = line.indexOf(' ');
            if (blank < 0)
                continue;
            String name = line.substring(0, blank);
            String value = line.substring(blank + 1).trim();
            if (name.equals("datacenter"))
                isDC = value.equals("true");
            else if (name.equals("persistent_frozen_image"))
                allowPersistentFrozenImage = value.equals("true");
            else if (name.equals("evaluation"))
                evaluation_ = value.equals("true");
            else if (name.equals("expiration"))
                softwareExpiration = Long.parseLong(value);
        }
    }

    public boolean isEvaluation()
    {
        return evaluation_;
    }
}
