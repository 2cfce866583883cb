/*
 * Checks Util.format, which fills {n} placeholders from one argument or an array and leaves
 * placeholders without an argument as they are. Also checks ResourceTranslator, which returns a
 * bundle's text for a key, or the given default when the key is missing.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ListResourceBundle;
import org.junit.jupiter.api.Test;

class UtilTest
{
    /**
     * A class-based bundle, loaded by its class name, holding only K1, so that K2 falls back to
     * the default.
     */
    public static class Texts extends ListResourceBundle
    {
        protected Object[][] getContents()
        {
            return new Object[][] { { "K1", "translated" } };
        }
    }

    @Test
    void formatFillsPlaceholders()
    {
        assertEquals("Please select one or more file systems on srv to analyze.",
                     Util.format("Please select one or more file systems on {0} to analyze.", "srv"));
        assertEquals("2 of 10 {2} can't",
                     Util.format("{0} of {1} {2} can't", new String[] { "2", "10" }));
    }

    @Test
    void translationFallsBackToTheEnglishDefault()
    {
        assertEquals("Analyze...", ResourceTranslator.translateDefaultBundle("JhMFA_none", "Analyze..."));
        String bundle = Texts.class.getName();
        assertEquals("translated", ResourceTranslator.translateBundle("K1", "default", bundle));
        assertEquals("default", ResourceTranslator.translateBundle("K2", "default", bundle));
    }
}
