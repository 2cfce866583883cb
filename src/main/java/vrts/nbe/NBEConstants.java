/*
 * Holds the image locations of the console as URLs, each resolved from a resource key and a
 * default path under vrts/nbe/images. Being computed values, they are worked out once, when the
 * interface is first initialized.
 */
package vrts.nbe;

import java.net.URL;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Images of the administration console.
 */
public interface NBEConstants
{
    static final URL URL_GF_LeftArrow = Util.getURL(ResourceTranslator.translateDefaultBundle("JeGF_LeftArrow", "vrts/nbe/images/back.gif"));
    static final URL URL_GF_RightArrow = Util.getURL(ResourceTranslator.translateDefaultBundle("JeGF_RightArrow", "vrts/nbe/images/forward.gif"));
    /**
     * The constant name and the image file differ, so the file is found only through this pairing.
     */
    static final URL URL_GF_Folder = Util.getURL(ResourceTranslator.translateDefaultBundle("JeGF_Folder", "vrts/nbe/images/uplevel.gif"));
    static final URL URL_GF_Options = Util.getURL(ResourceTranslator.translateDefaultBundle("JeGF_Options", "vrts/nbe/images/options.gif"));
    static final URL URL_GF_Collapse = Util.getURL(ResourceTranslator.translateDefaultBundle("JeGF_Collapse", "vrts/nbe/images/tree.gif"));
    static final URL URL_GF_Server = Util.getURL(ResourceTranslator.translateDefaultBundle("JeGF_Server", "vrts/nbe/images/server.gif"));
    static final URL URL_GF_Restore = Util.getURL(ResourceTranslator.translateDefaultBundle("JeGF_Restore", "vrts/nbe/images/restore.gif"));
    static final URL URL_GF_Storage = Util.getURL(ResourceTranslator.translateDefaultBundle("JeGF_Storage", "vrts/nbe/images/storage.gif"));
    static final URL URL_GF_Media = Util.getURL(ResourceTranslator.translateDefaultBundle("JeGF_Media", "vrts/nbe/images/media.gif"));
    /**
     * NBECatalogObject builds the icon of its node from this URL.
     */
    static final URL URL_GF_Catalog = Util.getURL(ResourceTranslator.translateDefaultBundle("JeGF_Catalog", "vrts/nbe/images/catalog.gif"));
}
