/*
 * Translates keys through resource bundles that are loaded once per name and cached.
 * translateDefaultBundle uses the utilities bundle and translateBundle any named one, and both
 * fall back to the caller's English text.
 */
package vrts.common.utilities;

import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the localized text of a key in a resource bundle. Where the bundle or the key is
 * missing, the English default that the caller passes is the text.
 */
public class ResourceTranslator
{
    static final String DEFAULT_BUNDLE_NAME = "vrts.common.utilities.i18n";

    /**
     * Maps a bundle name to its ResourceBundle, or to Boolean.FALSE once loading has failed, so a
     * missing bundle is not looked up again.
     */
    private static Hashtable bundles_ = new Hashtable();

    public static String translateDefaultBundle(String key, String englishDefault)
    {
        return translateBundle(key, englishDefault, DEFAULT_BUNDLE_NAME);
    }

    public static String translateBundle(String key, String englishDefault, String bundleName)
    {
        ResourceBundle bundle = getBundle(bundleName);
        // A missing bundle, a null key or a key absent from the bundle all give englishDefault.
        if (bundle != null && key != null) {
            try {
                return bundle.getString(key);
            }
            catch (MissingResourceException e) {
            }
        }
        return englishDefault;
    }

    public static String formatDateTime(Date date)
    {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(date);
    }

    /**
     * Synchronized so the lookup and the put happen together and two threads cannot both load the
     * same bundle.
     */
    private static synchronized ResourceBundle getBundle(String bundleName)
    {
        Object bundle = bundles_.get(bundleName);
        if (bundle == null) {
            try {
                bundle = ResourceBundle.getBundle(bundleName);
            }
            catch (MissingResourceException e) {
                bundle = Boolean.FALSE;
            }
            bundles_.put(bundleName, bundle);
        }
        return bundle instanceof ResourceBundle ? (ResourceBundle)bundle : null;
    }
}
