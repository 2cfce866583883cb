package vrts.nbu.admin;

import vrts.common.utilities.ResourceTranslator;

/**
 * Texts and images of media and device management.
 */
public interface MMLocalizedConstants
{
    static final String CH_DriveName = ResourceTranslator.translateDefaultBundle("JmCH_DriveName", "Drive Name");

    // images
    static final String GFs_MultihostedDrive = ResourceTranslator.translateDefaultBundle("JmGFs_MultihostedDrive", "vrts/nbu/admin/images/multihosted_drive.gif");
}
