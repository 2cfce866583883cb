/*
 * Each text is looked up once, when the interface is first initialized, by
 * ResourceTranslator.translateDefaultBundle with a resource key and the English default to use.
 * Implementing classes such as Troubleshooter use the names directly.
 */
package vrts.nbu;

import vrts.common.utilities.ResourceTranslator;

/**
 * Texts of the backup system's applications.
 */
public interface LocalizedConstants
{
    /**
     * The key and its default text are passed together; the default is what is shown when the
     * bundle has no entry for the key.
     */
    static final String ST_NetBackup_Administration = ResourceTranslator.translateDefaultBundle("JnST_Administration", "Example Backup Suite Administration Console");
    static final String ST_About_NetBackup_Administration = ResourceTranslator.translateDefaultBundle("JnST_About_Administration", "About Example Backup Suite Administration Console");
    static final String ST_Version = ResourceTranslator.translateDefaultBundle("JnST_Version", "Version");
    static final String ST_Storage_Unit_Management = ResourceTranslator.translateDefaultBundle("JnST_Storage_Unit_Management", "Storage Unit Management");
    static final String ST_Media_and_Device_Management = ResourceTranslator.translateDefaultBundle("JnST_Media_and_Device_Management", "Media and Device Management");

    // troubleshooter
    static final String DG_Troubleshooter = ResourceTranslator.translateDefaultBundle("JnDG_Troubleshooter", "Troubleshooter");
    /**
     * Label text of the status code field in the troubleshooter window.
     */
    static final String LBc_Status_Code = ResourceTranslator.translateDefaultBundle("JnLBc_Status_Code", "Status code:|S|");
    static final String BT_Lookup = ResourceTranslator.translateDefaultBundle("JnBT_Lookup", "Lookup|L|");
    /**
     * Put between the problem and the action in the text that lookup builds.
     */
    static final String LB_Recommended_Action = ResourceTranslator.translateDefaultBundle("JnLB_Recommended_Action", "Recommended Action");
    // {0} status code
    static final String FMT_Unknown_Status_Code = ResourceTranslator.translateDefaultBundle("JnFMT_Unknown_Status_Code", "No description is available for status code {0}.");
    /**
     * Returned by lookup when the entered code is empty or only blanks, without asking the server.
     */
    static final String Enter_Status_Code_MSG = ResourceTranslator.translateDefaultBundle("JnEnter_Status_Code", "Enter a status code.");

    // catalog
    static final String ST_Catalog = ResourceTranslator.translateDefaultBundle("JnST_Catalog", "Catalog");
    /**
     * The key's name and its default text differ, so search by key when changing this entry.
     */
    static final String CH_Class = ResourceTranslator.translateDefaultBundle("JnCH_Class", "Policy");
    static final String CH_Schedule = ResourceTranslator.translateDefaultBundle("JnCH_Schedule", "Schedule");
    static final String CH_Media_ID = ResourceTranslator.translateDefaultBundle("JnCH_Media_ID", "Media ID");

    // images
    static final String GF_GSwizard = ResourceTranslator.translateDefaultBundle("NbGF_GSwizard", "vrts/nbu/images/wizard.gif");

    // device monitor
    static final String CH_Comment = ResourceTranslator.translateDefaultBundle("JnCH_Comment", "Comment");
}
