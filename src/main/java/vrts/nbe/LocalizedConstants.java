/*
 * Holds the texts that the console's windows show, each built from a resource key and an English
 * text. Classes that implement the interface, such as the login frame and the dialogs, use the
 * constants without qualification. Because every value comes from a method call, none is a
 * compile-time constant. Each is therefore computed once, when the interface is first initialized,
 * and is not inlined into the classes that use it. Texts with {0} and {1} are patterns whose
 * placeholders the caller fills in. The comment above each group names what goes in each slot.
 */
package vrts.nbe;

import vrts.common.utilities.ResourceTranslator;

/**
 * Texts of the administration console.
 */
public interface LocalizedConstants
{
    // login
    static final String LBc_Host_Name = ResourceTranslator.translateDefaultBundle("JeLBc_Host_Name", "Host name:|H|");
    /**
     * Labels and buttons carry a trailing |X| part that is kept apart from the visible words.
     * Messages such as LB_Logging_In carry no such part.
     */
    static final String LBc_User_Name = ResourceTranslator.translateDefaultBundle("JeLBc_User_Name", "User name:|U|");
    static final String LBc_Password = ResourceTranslator.translateDefaultBundle("JeLBc_Password", "Password:|P|");
    static final String BT_Log_In = ResourceTranslator.translateDefaultBundle("JeBT_Log_In", "Log In|L|");
    static final String LB_Logging_In = ResourceTranslator.translateDefaultBundle("JeLB_Logging_In", "Logging in...");
    /**
     * LoginFrame puts this in its status line, in red, when the host field is blank after
     * trimming. It then moves the focus to that field.
     */
    static final String Enter_Host_Name_MSG = ResourceTranslator.translateDefaultBundle("JeEnter_Host_Name", "Enter the name of the host to log in to.");
    /**
     * Shown when the host is filled in but the user field is blank after trimming, so a form with
     * both fields empty only reports the host.
     */
    static final String Enter_User_Name_MSG = ResourceTranslator.translateDefaultBundle("JeEnter_User_Name", "Enter your user name.");
    static final String LB_Reading_Host_Information = ResourceTranslator.translateDefaultBundle("JeLB_Reading_Host_Info", "Reading host information");

    // host checks; {0} server
    static final String FMT_Back_Level_Not_Supported_Error_Msg = ResourceTranslator.translateDefaultBundle("JeFMT_Back_Level", "The server {0} runs a release that this console does not support.");
    // {0} server, {1} message, {2} status
    static final String FMT_Connection_Error = ResourceTranslator.translateDefaultBundle("JeFMT_Connection_Error", "Cannot get the host information of {0}: {1} (status {2})");
    /**
     * Takes only the {0} server slot, like the other host-check messages except the connection
     * error and the two application messages below.
     */
    static final String FMT_Not_Admin_Error_Msg = ResourceTranslator.translateDefaultBundle("JeFMT_Not_Admin", "Only administrators may log in to {0}.");
    static final String FMT_Server_Not_Found = ResourceTranslator.translateDefaultBundle("JeFMT_Server_Not_Found", "The server {0} was not found.");
    /**
     * Has no placeholder, so it is used as it stands.
     */
    static final String Remote_Clients_Err_MSG = ResourceTranslator.translateDefaultBundle("JeRemote_Clients_Err", "A client cannot be administered from another host. Log in to the client to use it.");
    static final String BE_Hosts_Not_Supported_MSG = ResourceTranslator.translateDefaultBundle("JeBE_Hosts_Not_Supported", "Servers of other backup products cannot be administered from this console.");
    // {0} application, {1} host type
    static final String FMT_Not_Applicable_Server = ResourceTranslator.translateDefaultBundle("JeFMT_Not_Applicable_Server", "{0} is not available on a {1}.");
    // {0} application, {1} server
    static final String FMT_Feature_Requires_License = ResourceTranslator.translateDefaultBundle("JeFMT_Feature_Requires_License", "{0} needs a licence on {1}.");
    /**
     * TTL_Connecting reads as a title, and FMT_Connecting_To takes the server in {0}, for example
     * "Connecting to srv1...".
     */
    static final String TTL_Connecting = ResourceTranslator.translateDefaultBundle("JeTTL_Connecting", "Connecting");
    static final String FMT_Connecting_To = ResourceTranslator.translateDefaultBundle("JeFMT_Connecting_To", "Connecting to {0}...");
    /**
     * These three names are application names, such as can fill the {0} application slot of the
     * messages above.
     */
    static final String TR_Device_Monitor = ResourceTranslator.translateDefaultBundle("JeTR_Device_Monitor", "Device Monitor");
    static final String TR_Media_and_Device_Management = ResourceTranslator.translateDefaultBundle("JeTR_Media_Device_Mgmt", "Media and Device Management");
    static final String TR_Activity_Monitor = ResourceTranslator.translateDefaultBundle("JeTR_Activity_Monitor", "Activity Monitor");

    // change server
    static final String DG_Change_Server = ResourceTranslator.translateDefaultBundle("JeDG_Change_Server", "Change Server");
    /**
     * NBEChangeServerDlg uses this as the label of its editable server list.
     */
    static final String LBc_Server_To_Administer = ResourceTranslator.translateDefaultBundle("JeLBc_Server_To_Administer", "Server to administer:|S|");

    // time zone
    static final String MNe_Adjust_Time_Zone = ResourceTranslator.translateDefaultBundle("JeMNe_Adjust_Time_Zone", "Adjust Time Zone...|Z|");
    static final String DG_Adjust_Time_Zone = ResourceTranslator.translateDefaultBundle("JeDG_Adjust_Time_Zone", "Adjust Time Zone");
    /**
     * The label carries the mnemonic T in its trailing part, while the menu item
     * MNe_Adjust_Time_Zone carries Z.
     */
    static final String LBc_Time_Zone = ResourceTranslator.translateDefaultBundle("JeLBc_Time_Zone", "Show dates in the time zone:|T|");

    // current user
    static final String LBc_Name = ResourceTranslator.translateDefaultBundle("JeLBc_Name", "Name:");
    static final String LBc_Domain = ResourceTranslator.translateDefaultBundle("JeLBc_Domain", "Domain:");
    static final String LBc_Domain_Type = ResourceTranslator.translateDefaultBundle("JeLBc_Domain_Type", "Domain type:");

    // console state
    static final String CSE_Exit_MSG = ResourceTranslator.translateDefaultBundle("JeCSE_Exit", "exiting the console");
    static final String CSE_Close_MSG = ResourceTranslator.translateDefaultBundle("JeCSE_Close", "closing the window");
    static final String CSE_Change_Server_MSG = ResourceTranslator.translateDefaultBundle("JeCSE_Change_Server", "changing the server");
    // {0} reason, {1} operation
    static final String CSE_Operation_Cancel_MSG = ResourceTranslator.translateDefaultBundle("JeCSE_Operation_Cancel", "{0}\n\nGo on with {1} anyway?");
    /**
     * Title for the dialog that shows CSE_Operation_Cancel_MSG.
     */
    static final String LB_Console_State_Dlg_Title = ResourceTranslator.translateDefaultBundle("JeLB_Console_State_Title", "Administration Console");

    // titles; {0} server, {1} host type
    static final String FMT_Server_Name_Type = ResourceTranslator.translateDefaultBundle("JeFMT_Server_Name_Type", "{0} ({1})");
    // {0} server and its host information, {1} application title
    static final String FMT_Default_Application_Title = ResourceTranslator.translateDefaultBundle("JeFMT_Default_App_Title", "{1} - {0}");
    /**
     * Names of the kinds of host, used where a pattern has a host-type slot.
     */
    static final String LB_Master_Server = ResourceTranslator.translateDefaultBundle("JeLB_Master_Server", "Master Server");
    static final String LB_Media_Server = ResourceTranslator.translateDefaultBundle("JeLB_Media_Server", "Media Server");
    static final String LB_Client = ResourceTranslator.translateDefaultBundle("JeLB_Client", "Client");
    /**
     * The resource key differs from the constant's name, so lookups go by "JeLB_Other_Server", not
     * by a key built from the field name.
     */
    static final String LB_BackupExec = ResourceTranslator.translateDefaultBundle("JeLB_Other_Server", "Server of Another Backup Product");
    static final String LB_DataCenter = ResourceTranslator.translateDefaultBundle("JeLB_DataCenter", "DataCenter");
    static final String LB_BusinessServer = ResourceTranslator.translateDefaultBundle("JeLB_BusinessServer", "BusinessServer");
    static final String LB_EnterpriseServer = ResourceTranslator.translateDefaultBundle("JeLB_EnterpriseServer", "Enterprise Server");
    static final String LB_Server = ResourceTranslator.translateDefaultBundle("JeLB_Server", "Server");
    /**
     * LB_Evaluation and LB_Backup_Archive_Restore have no mnemonic part, unlike the menu texts
     * below.
     */
    static final String LB_Evaluation = ResourceTranslator.translateDefaultBundle("JeLB_Evaluation", "Evaluation");
    static final String LB_Backup_Archive_Restore = ResourceTranslator.translateDefaultBundle("JeLB_Backup_Archive_Restore", "Backup, Archive, and Restore");

    // menus and tool tips
    static final String MNe_Change_Server = ResourceTranslator.translateDefaultBundle("JeMNe_Change_Server", "Change Server...|C|");
    /**
     * Each TT_ tool tip sits beside the MN or MNe text of the same action. The tool tips carry no
     * mnemonic part.
     */
    static final String TT_Change_Server = ResourceTranslator.translateDefaultBundle("JeTT_Change_Server", "Administer another server");
    static final String MN_New_Window_from_Here = ResourceTranslator.translateDefaultBundle("JeMN_New_Window", "New Window from Here|N|");
    static final String MN_Close_Window = ResourceTranslator.translateDefaultBundle("JeMN_Close_Window", "Close Window|W|");
    static final String MN_Back = ResourceTranslator.translateDefaultBundle("JeMN_Back", "Back|B|");
    static final String TT_Back = ResourceTranslator.translateDefaultBundle("JeTT_Back", "Back");
    static final String MN_Forward = ResourceTranslator.translateDefaultBundle("JeMN_Forward", "Forward|F|");
    static final String TT_Forward = ResourceTranslator.translateDefaultBundle("JeTT_Forward", "Forward");
    static final String MN_Up_One_Level = ResourceTranslator.translateDefaultBundle("JeMN_Up_One_Level", "Up One Level|U|");
    static final String TT_Up_one_level = ResourceTranslator.translateDefaultBundle("JeTT_Up_One_Level", "Up one level");
    static final String MN_Show_Tree = ResourceTranslator.translateDefaultBundle("JeMN_Show_Tree", "Show Tree|T|");
    static final String TT_Hide_Show_Tree = ResourceTranslator.translateDefaultBundle("JeTT_Hide_Show_Tree", "Hide or show the tree");
    /**
     * Despite the DG prefix, this text ends in "..." and a mnemonic part like a menu item.
     * CurrentNBACUserDialog strips it with MnemonicText.text before using it as its title.
     */
    static final String DG_Current_NBAC_User = ResourceTranslator.translateDefaultBundle("JeDG_Current_User", "Current Access Control User...|U|");
    static final String MN_About_NetBackup_Administration = ResourceTranslator.translateDefaultBundle("JeMN_About", "About Administration Console...|A|");

    // display errors; {0} application, {0} error
    static final String FMT_Get_Display_Error_Source = ResourceTranslator.translateDefaultBundle("JeFMT_Display_Error_Source", "{0} could not be shown.");
    static final String FMT_Get_Display_Error_Msg = ResourceTranslator.translateDefaultBundle("JeFMT_Display_Error_Msg", "Error: {0}");
    /**
     * Has no placeholder, and can follow the two display-error texts.
     */
    static final String LB_See_Log = ResourceTranslator.translateDefaultBundle("JeLB_See_Log", "See the console output for details.");

    // the backup, archive and restore view
    static final String LB_Backup_Files = ResourceTranslator.translateDefaultBundle("JeLB_Backup_Files", "Backup");
    static final String LB_Restore_Files = ResourceTranslator.translateDefaultBundle("JeLB_Restore_Files", "Restore");
    static final String LB_Tasks = ResourceTranslator.translateDefaultBundle("JeLB_Tasks", "Tasks");
    /**
     * Menu items ending in "..." with their own mnemonics, O and D.
     */
    static final String MN_Oracle_Templates = ResourceTranslator.translateDefaultBundle("JeMN_Oracle_Templates", "Oracle Template Administration...|O|");
    static final String MN_DB2_Templates = ResourceTranslator.translateDefaultBundle("JeMN_DB2_Templates", "DB2 Template Administration...|D|");
    // {0} time started, {1} job
    static final String FMT_Task = ResourceTranslator.translateDefaultBundle("JeFMT_Task", "{0}  {1}");
    // {0} database, {1} template
    static final String FMT_Template_Job = ResourceTranslator.translateDefaultBundle("JeFMT_Template_Job", "{0} template {1}");
}
