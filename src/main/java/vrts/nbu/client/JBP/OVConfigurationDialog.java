package vrts.nbu.client.JBP;

import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * The client's settings as its host hands them: the host's UIArgumentSupplier, with the login,
 * the server and the frame.
 */
public class OVConfigurationDialog {
    private UIArgumentSupplier uiArgSupplier_;

    public OVConfigurationDialog(UIArgumentSupplier uiArgSupplier) {
        uiArgSupplier_ = uiArgSupplier;
    }

    public UIArgumentSupplier getUIArgumentSupplier() {
        return uiArgSupplier_;
    }
}
