package vrts.nbu.admin.utils;

/**
 * Constants of the catalog application.
 */
public interface ImagesConstants
{
    // application types: the action the images are searched for
    static final int IMPORT = 1;
    static final int VERIFY = 2;
    static final int DUPLICATE = 3;

    // the dates of the search criteria
    static final String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";
}
