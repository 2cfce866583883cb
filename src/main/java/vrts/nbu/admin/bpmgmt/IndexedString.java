package vrts.nbu.admin.bpmgmt;

import java.util.Vector;

/**
 * A line of a server's answer split into its fields: words separated by blanks, where a word in
 * double quotes may hold blanks.
 */
public class IndexedString
{
    private Vector elements_ = new Vector();

    public IndexedString(String line)
    {
        StringBuffer word = null;
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
                if (word == null)
                    word = new StringBuffer();
            }
            else if (Character.isWhitespace(c) && !quoted) {
                if (word != null)
                    elements_.addElement(word.toString());
                word = null;
            }
            else {
                if (word == null)
                    word = new StringBuffer();
                word.append(c);
            }
        }
        if (word != null)
            elements_.addElement(word.toString());
    }

    public int getNumberOfElements()
    {
        return elements_.size();
    }

    public String getStringAtIndex(int index)
    {
        return (String)elements_.elementAt(index);
    }
}
