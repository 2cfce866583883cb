/*
 * Holds the texts for the administration login prompt and the Options dialog title, each set once
 * when the interface initializes, from a key and an English text given to ResourceTranslator.
 */
package vrts.nbu.admin;

import vrts.common.utilities.ResourceTranslator;

/**
 * Texts of the administration applications.
 */
public interface LocalizedConstants
{
    static final String LB_AdminLogin_text = ResourceTranslator.translateDefaultBundle("JaLB_AdminLogin_text", "Enter the name of the server to administer, your user name and your password.");
    static final String DG_Options = ResourceTranslator.translateDefaultBundle("JaDG_Options", "Options");
}
