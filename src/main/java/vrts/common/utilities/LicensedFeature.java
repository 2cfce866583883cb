package vrts.common.utilities;

/**
 * An application that may be used on a server only when the server has a licence for it.
 */
public interface LicensedFeature
{
    boolean isLicensed(String server);
}
