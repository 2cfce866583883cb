package vrts.nbu.admin.utils;

import java.awt.Frame;
import vrts.common.utilities.framework.UIComponent;

/**
 * What the catalog's handlers need of the application: its view, its server and the search
 * criteria, and where the found images go.
 */
public interface CommandArgumentSupplier
{
    UIComponent getUIComponent();

    String getCurrentServer();

    NBData getNBData();

    /**
     * Checks the criteria; tells the user of the first that is wrong.
     */
    boolean validateFields();

    /**
     * The folder of the server's administration commands, without a trailing separator.
     */
    String getNBAdmincmdPath();

    String getFileSeparator();

    /**
     * IMPORT, VERIFY or DUPLICATE (ImagesConstants).
     */
    int getApplicationType();

    /**
     * Shows the images found; null after a failed search.
     */
    void display(ImageInfo[] images);

    /**
     * The backup ids of the selected images, or null when none is selected.
     */
    String[] getSelectedImageIDs();

    Frame getFrame();

    String getPolicyName();

    String getCopyNumber();

    String getStartDate();

    String getEndDate();
}
