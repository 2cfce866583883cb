package vrts;

import java.awt.Component;
import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Finds the URL of an image or other resource: the path is the bundle entry of the key, else the
 * default path, and it is looked up on the class path of the application that asks.
 */
public class URLLoader
{
    public URL getURL(String key, String defaultPath, Component applet, Component observer)
    {
        String path = ResourceTranslator.translateDefaultBundle(key, defaultPath);
        URL url = null;
        if (applet != null && applet.getClass().getClassLoader() != null)
            url = applet.getClass().getClassLoader().getResource(path);
        return url != null ? url : Util.getURL(path);
    }
}
