/*
 * Holds the shared display texts and image URLs as interface constants, so a class such as
 * AboutDialog uses them unqualified by implementing the interface. Every value comes from
 * ResourceTranslator.translateDefaultBundle with a bundle key and an English default, and the
 * image fields also turn the resolved path into a URL through Util.getURL. Keys differ from field
 * names, such as JvDG_AppTitle for DG_App_Title_w_Server_Name, so a translator needs the key.
 */
package vrts;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Texts and images shared by all applications. Each value is looked up once, when a field is
 * first read: the bundle entry when there is one, else the English default.
 */
public interface LocalizedConstants {
    // buttons
    static final String BT_OK           = ResourceTranslator.translateDefaultBundle("JvBT_OK", "OK");
    static final String BT_Cancel       = ResourceTranslator.translateDefaultBundle("JvBT_Cancel", "Cancel");
    static final String BT_Close        = ResourceTranslator.translateDefaultBundle("JvBT_Close", "Close");
    static final String BT_Delete       = ResourceTranslator.translateDefaultBundle("JvBT_Delete", "Delete");
    static final String BT_Help         = ResourceTranslator.translateDefaultBundle("JvBT_Help", "Help");
    static final String BT_Yes          = ResourceTranslator.translateDefaultBundle("JvBT_Yes", "Yes");
    static final String BT_No           = ResourceTranslator.translateDefaultBundle("JvBT_No", "No");
    static final String BT_Run          = ResourceTranslator.translateDefaultBundle("JvBT_Run", "Run");
    /**
     * BTe_Run differs from BT_Run only by the dots of its default, so the two keys are translated
     * separately.
     */
    static final String BTe_Run         = ResourceTranslator.translateDefaultBundle("JvBTe_Run", "Run...");

    // labels
    static final String LB_Yes          = ResourceTranslator.translateDefaultBundle("JvLB_Yes", "Yes");
    /**
     * LB_Yes and LB_No have keys of their own, apart from BT_Yes and BT_No, so a label and a
     * button may be translated differently.
     */
    static final String LB_No           = ResourceTranslator.translateDefaultBundle("JvLB_No", "No");
    static final String LB_seconds      = ResourceTranslator.translateDefaultBundle("JvLB_seconds", "seconds");
    /**
     * The colon is part of the text, so a translation of JvLBc_From carries its own punctuation.
     */
    static final String LBc_From        = ResourceTranslator.translateDefaultBundle("JvLBc_From", "From:");

    // dialog titles; {0} application title, {1} login host
    static final String DG_App_Title_w_Server_Name = ResourceTranslator.translateDefaultBundle("JvDG_AppTitle", "{0} - {1}");

    // menus
    static final String MN_Edit         = ResourceTranslator.translateDefaultBundle("JvMN_Edit", "Edit|E|");
    /**
     * These menu defaults end in a letter between bars, as in "View|V|". A bundle entry replaces
     * the whole string, so a translation needs the same text|letter| form.
     */
    static final String MN_View         = ResourceTranslator.translateDefaultBundle("JvMN_View", "View|V|");
    static final String MN_Actions      = ResourceTranslator.translateDefaultBundle("JvMN_Actions", "Actions|A|");
    static final String MN_Help         = ResourceTranslator.translateDefaultBundle("JvMN_Help", "Help|H|");
    /**
     * This entry and the next four have no letter between bars in their defaults, unlike the
     * top-level menus above.
     */
    static final String MN_Help_Topics  = ResourceTranslator.translateDefaultBundle("JvMN_HelpTopics", "Help Topics");
    static final String MN_License_Keys = ResourceTranslator.translateDefaultBundle("JvMN_LicenseKeys", "License Keys");
    static final String MN_Show_Toolbar = ResourceTranslator.translateDefaultBundle("JvMN_ShowToolbar", "Show Toolbar");
    /**
     * Like BTe_Run, the MNe_ defaults end in three dots.
     */
    static final String MNe_Options     = ResourceTranslator.translateDefaultBundle("JvMNe_Options", "Options...");
    static final String MNe_Troubleshooter = ResourceTranslator.translateDefaultBundle("JvMNe_Troubleshooter", "Troubleshooter...");

    // tool tips
    static final String TT_Troubleshoot = ResourceTranslator.translateDefaultBundle("JvTT_Troubleshoot", "Look up a status code");

    // images
    static final String GF_IconAdministration = ResourceTranslator.translateDefaultBundle("JvGF_IconAdmin", "vrts/images/administration.gif");
    /**
     * Unlike GF_IconAdministration, which stays a path, each URL_ field turns its translated path
     * into a URL through Util.getURL. Because the field is final, that URL stays fixed for the
     * run.
     */
    static final java.net.URL URL_GF_warning = Util.getURL(ResourceTranslator.translateDefaultBundle("JvGF_warning", "vrts/images/warning.gif"));
    static final java.net.URL URL_GF_LKey_Sh = Util.getURL(ResourceTranslator.translateDefaultBundle("JvGF_LKey", "vrts/images/licensekey.gif"));
    static final java.net.URL URL_Gs_ChangeHost = Util.getURL(ResourceTranslator.translateDefaultBundle("JvGs_ChangeHost", "vrts/images/changehost.gif"));
    static final java.net.URL URL_Gs_Help = Util.getURL(ResourceTranslator.translateDefaultBundle("JvGs_Help", "vrts/images/help.gif"));
    static final java.net.URL URL_Gs_TroubleshooterMenuIcon = Util.getURL(ResourceTranslator.translateDefaultBundle("JvGs_Troubleshooter", "vrts/images/troubleshooter.gif"));
    /**
     * AboutDialog shows this image in its first column.
     */
    static final java.net.URL URL_Gs_About_NetBackup = Util.getURL(ResourceTranslator.translateDefaultBundle("JvGs_About", "vrts/images/about.gif"));
    static final java.net.URL URL_User_Node = Util.getURL(ResourceTranslator.translateDefaultBundle("JvGs_UserNode", "vrts/images/user.gif"));

    // administration console
    static final String BT_Apply = ResourceTranslator.translateDefaultBundle("JvBT_Apply", "Apply|A|");
    /**
     * BT_Apply and MN_File both use the text|letter| form in their defaults.
     */
    static final String MN_File = ResourceTranslator.translateDefaultBundle("JvMN_File", "File|F|");
    // {0} first year, {1} last year
    static final String FMT_Copyright_Years = ResourceTranslator.translateDefaultBundle("JvFMT_Copyright", "Copyright {0}-{1}");

    // catalog
    static final String BT_Verify = ResourceTranslator.translateDefaultBundle("JvBT_Verify", "Verify");
    /**
     * This message is shown as is: it takes no {n} arguments, unlike DG_App_Title_w_Server_Name
     * and FMT_Copyright_Years.
     */
    static final String ST_ConnInt = ResourceTranslator.translateDefaultBundle("JvST_ConnInt", "The connection to the server was interrupted.");
}
