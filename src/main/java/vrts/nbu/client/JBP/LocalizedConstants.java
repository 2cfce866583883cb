/*
 * Holds the client's localized texts and images as constants, each looked up by key with
 * ResourceTranslator.translateDefaultBundle. The second argument of that call is the English text
 * returned when the default bundle has no such key, as UtilTest checks. For the image constants
 * the translated value is a resource path passed to Util.getURL, so a translation can name another
 * image file. Interface fields are static and final, so every lookup runs once, when the interface
 * is first initialized, and later changes of bundle or locale do not reach these values.
 */
package vrts.nbu.client.JBP;

import java.awt.Image;
import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Texts and images of the backup, archive and restore client.
 */
public interface LocalizedConstants {
    // images
    static final URL URL_TR_DIR_CLOSED = Util.getURL(ResourceTranslator.translateDefaultBundle("JbpGF_DirClosed", "vrts/nbu/client/JBP/images/dirclosed.gif"));
    static final URL URL_TR_FILE_DEFAULT = Util.getURL(ResourceTranslator.translateDefaultBundle("JbpGF_File", "vrts/nbu/client/JBP/images/file.gif"));
    static final URL URL_TR_DIR_DRIVE = Util.getURL(ResourceTranslator.translateDefaultBundle("JbpGF_Drive", "vrts/nbu/client/JBP/images/drive.gif"));
    /**
     * Unlike the URL constants above, this value is loaded into an Image at once, during that same
     * one-time initialization.
     */
    static final Image INFO_IMAGE = Util.getImage(Util.getURL(ResourceTranslator.translateDefaultBundle("JbpGF_Info", "vrts/nbu/client/JBP/images/info.gif")));

    // table columns
    static final String LAB_MOD_C = ResourceTranslator.translateDefaultBundle("JbpLAB_ModC", "Modified");
    static final String LAB_SIZE_C = ResourceTranslator.translateDefaultBundle("JbpLAB_SizeC", "Size");

    // operations; {0} the operation
    static final String OPERATION_INITIATED = ResourceTranslator.translateDefaultBundle("JbpOperationInitiated", "The {0} operation was started. Do you want to view its progress?");
    static final String LAB_VIEW_PROGRESS = ResourceTranslator.translateDefaultBundle("JbpLAB_ViewProgress", "View Progress");

    // the browse panels
    static final String BR_BACKUP_BUTTON = ResourceTranslator.translateDefaultBundle("JbpBT_Backup", "Backup...|B|");
    static final String BR_RESTORE_BUTTON = ResourceTranslator.translateDefaultBundle("JbpBT_Restore", "Restore...|R|");
    static final String BR_REFRESH_BUTTON = ResourceTranslator.translateDefaultBundle("JbpBT_Refresh", "Refresh|F|");
    static final String BR_NO_SELECTION_MSG = ResourceTranslator.translateDefaultBundle("JbpNoSelection", "No items are selected. Select the check boxes of the items first.");
    static final String BR_NO_FILES_MSG = ResourceTranslator.translateDefaultBundle("JbpNoFiles", "No items were found.");
    /**
     * Titles for error and information dialogs. BR_STATUS_FMT below is a pattern whose {0} can be
     * filled with Util.format, which UtilTest shows leaving placeholders that have no argument
     * untouched.
     */
    static final String BR_ERROR_TITLE = ResourceTranslator.translateDefaultBundle("JbpDG_Error", "Error");
    static final String BR_INFO_TITLE = ResourceTranslator.translateDefaultBundle("JbpDG_Info", "Information");
    // {0} the status code
    static final String BR_STATUS_FMT = ResourceTranslator.translateDefaultBundle("JbpStatusFmt", "The server answered with status {0}.");
}
