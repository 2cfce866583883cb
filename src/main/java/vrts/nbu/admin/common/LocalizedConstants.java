/*
 * Supplies a shared column heading for host names and the texts of the refresh preferences page,
 * each set once when the interface initializes, from a key and an English text given to
 * ResourceTranslator.
 */
package vrts.nbu.admin.common;

import vrts.common.utilities.ResourceTranslator;

/**
 * Texts shared by the media and device applications.
 */
public interface LocalizedConstants
{
    static final String CH_Host_Name = ResourceTranslator.translateDefaultBundle("JcCH_Host_Name", "Host Name");

    // refresh preferences; {0} default interval, {1} shortest interval, in seconds
    static final String FMT_Refresh_preferences_text1 = ResourceTranslator.translateDefaultBundle("JcFMT_Refresh_preferences_text1",
        "The display is refreshed with the data of the server every {0} seconds unless you set another interval here. The shortest interval is {1} seconds.");
    /**
     * Unlike the text above, this one has no placeholders to fill.
     */
    static final String LB_Refresh_preferences_text2 = ResourceTranslator.translateDefaultBundle("JcLB_Refresh_preferences_text2",
        "View > Refresh refreshes the display at any time.");
    static final String LB_Refresh_display_every = ResourceTranslator.translateDefaultBundle("JcLB_Refresh_display_every", "Refresh display every");
}
