package vrts.common.utilities;

import java.text.Collator;

/**
 * A string that sorts by the rules of the user's language.
 */
public class CollatableString implements Comparable
{
    private static Collator collator_ = Collator.getInstance();
    private String string_;

    public CollatableString(String string)
    {
        string_ = string == null ? "" : string;
    }

    public int compareTo(Object o)
    {
        return collator_.compare(string_, o.toString());
    }

    public String toString()
    {
        return string_;
    }
}
