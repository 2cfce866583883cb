/*
 * Texts of the catalog window, each looked up by a key through ResourceTranslator. They are static
 * finals, so each is translated once, when the interface is first used. Classes that implement the
 * interface, such as ImagesMain, ErrorHandler and ImagesEventHandler, use them unqualified. The
 * texts with {0}, {1} and {2} are filled by Util.format with the values named in the note above
 * each; for example, ErrorHandler gives FMT_Command_Failed the error message and then the status
 * code.
 */
package vrts.nbu.admin.utils;

import vrts.common.utilities.ResourceTranslator;

/**
 * Texts of the catalog application.
 */
public interface LocalizedStrings
{
    /**
     * When this label is passed to CommandBuilder.buildCommand as allLabel, a criterion equal to
     * it is left out of the command like a blank one.
     */
    static final String LB_All = ResourceTranslator.translateDefaultBundle("JuLB_All", "All");
    static final String LB_Unknown = ResourceTranslator.translateDefaultBundle("JuLB_Unknown", "Unknown");
    /**
     * The order of these three matches ImagesEventHandler.ACTIONS, which is indexed by application
     * type minus one: VERIFY (2) gives index 1, LB_Verify.
     */
    static final String LB_Import = ResourceTranslator.translateDefaultBundle("JuLB_Import", "Import");
    static final String LB_Verify = ResourceTranslator.translateDefaultBundle("JuLB_Verify", "Verify");
    static final String LB_Duplicate = ResourceTranslator.translateDefaultBundle("JuLB_Duplicate", "Duplicate");
    static final String LB_Catalog_Search_Information = ResourceTranslator.translateDefaultBundle("JuLB_Catalog_Search_Information", "Catalog Search Information");
    /**
     * Shown by ImagesMain.startBusyWorker while a search runs, with the server name as its text.
     */
    static final String LB_Searching = ResourceTranslator.translateDefaultBundle("JuLB_Searching", "Searching the catalog...");
    /**
     * The check box of showConfirmationDialog; it is shown only when offerOption is true.
     */
    static final String LB_Log_Details = ResourceTranslator.translateDefaultBundle("JuLB_Log_Details", "Write the details of each image to the log");

    // search criteria
    static final String LBc_Action = ResourceTranslator.translateDefaultBundle("JuLBc_Action", "Action:|A|");
    static final String LBc_Policy = ResourceTranslator.translateDefaultBundle("JuLBc_Policy", "Policy:|P|");
    static final String LBc_Copies = ResourceTranslator.translateDefaultBundle("JuLBc_Copies", "Copies:|C|");
    static final String LBc_From = ResourceTranslator.translateDefaultBundle("JuLBc_From", "From:|F|");
    static final String LBc_To = ResourceTranslator.translateDefaultBundle("JuLBc_To", "To:|T|");
    static final String BT_Search_Now = ResourceTranslator.translateDefaultBundle("JuBT_Search_Now", "Search Now|S|");
    /**
     * The same pattern as ImagesConstants.DATE_FORMAT; a blank date gives no -s or -e option,
     * because CommandBuilder leaves blank criteria out.
     */
    static final String TT_Date_Format = ResourceTranslator.translateDefaultBundle("JuTT_Date_Format", "mm/dd/yyyy hh:mm:ss; blank for no limit");

    // column headers
    static final String CH_Backup_ID = ResourceTranslator.translateDefaultBundle("JuCH_Backup_ID", "Backup ID");
    static final String CH_Date = ResourceTranslator.translateDefaultBundle("JuCH_Date", "Date");
    static final String CH_Media_Server = ResourceTranslator.translateDefaultBundle("JuCH_Media_Server", "Media Server");
    static final String CH_Copy_No = ResourceTranslator.translateDefaultBundle("JuCH_Copy_No", "Copy");
    static final String CH_Primary = ResourceTranslator.translateDefaultBundle("JuCH_Primary", "Primary");

    // messages; {0} the date typed
    static final String FMT_Invalid_Date = ResourceTranslator.translateDefaultBundle("JuFMT_Invalid_Date", "The date {0} is not valid. Enter a date as mm/dd/yyyy hh:mm:ss.");
    /**
     * Unlike the FMT_ texts, it has no placeholder and is shown as it is.
     */
    static final String Start_After_End_MSG = ResourceTranslator.translateDefaultBundle("JuStart_After_End", "The From date must not be later than the To date.");
    // {0} action, {1} number of images
    static final String FMT_Confirm_Selected = ResourceTranslator.translateDefaultBundle("JuFMT_Confirm_Selected", "{0} the {1} selected images in the background?");
    // {0} action
    static final String FMT_Confirm_All = ResourceTranslator.translateDefaultBundle("JuFMT_Confirm_All", "{0} all images that match the search criteria in the background?");
    // {0} server
    static final String FMT_Job_Started = ResourceTranslator.translateDefaultBundle("JuFMT_Job_Started", "The job was started in the background on {0}. Its log is written on the server.");
    // {0} error message
    static final String FMT_Job_Not_Started = ResourceTranslator.translateDefaultBundle("JuFMT_Job_Not_Started", "The job could not be started: {0}");
    // {0} error message, {1} status code
    static final String FMT_Command_Failed = ResourceTranslator.translateDefaultBundle("JuFMT_Command_Failed", "{0} (status {1})");
    // {0} server, {1} error message, {2} status code
    static final String FMT_Search_Failed = ResourceTranslator.translateDefaultBundle("JuFMT_Search_Failed", "The search on {0} failed: {1} (status {2})");
}
