package vrts.nbu.admin.icache;

import java.util.EventListener;

/**
 * Hears who the server takes the user for.
 */
public interface UserIdentityListener extends EventListener
{
    /**
     * @param identity the user's name, domain and domain type
     */
    void whoAmI(String[] identity);

    void portalException(PortalExceptionEvent event);
}
