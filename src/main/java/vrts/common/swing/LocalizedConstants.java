package vrts.common.swing;

import vrts.common.utilities.ResourceTranslator;

/**
 * Texts of the JV widgets.
 */
public interface LocalizedConstants
{
    // tool tips; {0} minimum, {1} maximum
    static final String TT_Spinner_Range_ToolTip = ResourceTranslator.translateDefaultBundle("JvTT_SpinnerRange", "Range: {0} to {1}");
}
