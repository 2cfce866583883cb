/*
 * Texts for the console launch checks, each looked up once through translateDefaultBundle by its
 * key, with the English text as fallback, when the interface's fields are initialized. The FMT_
 * texts hold numbered placeholders that a formatter fills in.
 */
package vrts.common.launch;

import vrts.common.utilities.ResourceTranslator;

/**
 * Texts of the console launch checks.
 */
public interface LocalizedConstants
{
    // {0} status, {1} message
    static final String FMT_Role_Based_Security_Error_Msg = ResourceTranslator.translateDefaultBundle("JlFMT_RBS_Error", "The security settings of the server could not be read (status {0}): {1}");
    /**
     * This text and the next one have no placeholders and can be shown as they stand.
     */
    static final String Unknown_Msg = ResourceTranslator.translateDefaultBundle("JlUnknown", "unknown");
    static final String Null_Packet_Returned_Msg = ResourceTranslator.translateDefaultBundle("JlNull_Packet", "The server returned no answer.");
    // {0} server
    static final String FMT_No_Admin_Privileges_Msg = ResourceTranslator.translateDefaultBundle("JlFMT_No_Admin", "You are not allowed to administer {0}.");
    // {0} context, {1} server
    static final String FMT_Cant_Admin_Context_Msg = ResourceTranslator.translateDefaultBundle("JlFMT_Cant_Admin_Context", "You are not allowed to use {0} on {1}.");
}
