package vrts.nbu;

import vrts.common.utilities.ResourceTranslator;

/**
 * Texts and images of the backup applications.
 */
public interface LocalizedConstants {
    // images
    static final String GF_GSwizard = ResourceTranslator.translateDefaultBundle("NbGF_GSwizard", "vrts/nbu/images/wizard.gif");
}
