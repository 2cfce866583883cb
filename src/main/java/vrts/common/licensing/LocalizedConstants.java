/*
 * Texts of the licence key dialog, each resolved once by key with an English fallback. FMT_ texts
 * hold placeholders filled in by Util.format, and texts ending in |X| carry a mnemonic letter in
 * the Text|M| form.
 */
package vrts.common.licensing;

import vrts.common.utilities.ResourceTranslator;

/**
 * Texts of the licence key dialog.
 */
public interface LocalizedConstants
{
    // {0} server
    static final String FMT_DG_License_Keys = ResourceTranslator.translateDefaultBundle("JlkDG_License_Keys", "License Keys - {0}");
    /**
     * These four headers are the table's columns in order, and the dialog finds columns by their
     * index: 2 and 3 hold dates, and 0 holds the key.
     */
    static final String CH_License_Key = ResourceTranslator.translateDefaultBundle("JlkCH_License_Key", "License Key");
    static final String CH_Feature = ResourceTranslator.translateDefaultBundle("JlkCH_Feature", "Feature");
    static final String CH_Date_Added = ResourceTranslator.translateDefaultBundle("JlkCH_Date_Added", "Date Added");
    static final String CH_Expiration_Date = ResourceTranslator.translateDefaultBundle("JlkCH_Expiration_Date", "Expiration Date");
    static final String LBc_New_License_Key = ResourceTranslator.translateDefaultBundle("JlkLBc_New_License_Key", "New license key:|N|");
    static final String BT_Add = ResourceTranslator.translateDefaultBundle("JlkBT_Add", "Add|A|");
    static final String BT_Delete = ResourceTranslator.translateDefaultBundle("JlkBT_Delete", "Delete|D|");
    static final String BT_Close = ResourceTranslator.translateDefaultBundle("JlkBT_Close", "Close");
    static final String BT_Help = ResourceTranslator.translateDefaultBundle("JlkBT_Help", "Help");
    /**
     * Shown when Add is pressed while the key field is empty or holds only blanks.
     */
    static final String Enter_License_Key_MSG = ResourceTranslator.translateDefaultBundle("JlkEnter_License_Key", "Enter a license key.");
    // {0} key
    static final String FMT_Delete_License_Key_MSG = ResourceTranslator.translateDefaultBundle("JlkFMT_Delete_License_Key", "Delete the license key {0}?");
}
