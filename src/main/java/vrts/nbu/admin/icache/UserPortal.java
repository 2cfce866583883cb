/*
 * Asks the server who the user is and hands the answer to listeners. Each whoAmI call runs the
 * command on a new thread. Then, on the event thread, every registered listener and the requester
 * get either the identity lines or a PortalExceptionEvent carrying the first failure message.
 */
package vrts.nbu.admin.icache;

import java.util.Vector;
import javax.swing.SwingUtilities;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * Who the server takes the user for ("whoami"). The question runs in the background; the
 * asking listener and the registered ones hear the answer on the event thread.
 */
public class UserPortal
{
    private UIArgumentSupplier uiArg_;
    private Vector listeners_ = new Vector();

    UserPortal(UIArgumentSupplier uiArg)
    {
        uiArg_ = uiArg;
    }

    public void addUserIdentityListener(UserIdentityListener l)
    {
        // A listener added twice is kept once, so it hears each answer once.
        if (!listeners_.contains(l))
            listeners_.addElement(l);
    }

    public void whoAmI(final UserIdentityListener requester)
    {
        new Thread("who am I") {
            public void run() {
                final ServerPacket packet = ServerPortal.exec(uiArg_, "whoami");
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // A copy, so a listener added while the answer is being delivered waits
                        // for the next answer.
                        Vector v = (Vector)listeners_.clone();
                        // The requester hears the answer once, even when it is also registered.
                        if (!v.contains(requester))
                            v.addElement(requester);
                        for (int i = 0; i < v.size(); i++) {
                            UserIdentityListener l = (UserIdentityListener)v.elementAt(i);
                            if (packet.getStatusCode() == 0) {
                                // Each listener gets its own array of the lines, so one that
                                // changes it leaves the next one's intact.
                                String[] identity = new String[packet.getObjects().length];
                                System.arraycopy(packet.getObjects(), 0, identity, 0, identity.length);
                                l.whoAmI(identity);
                            }
                            else
                                l.portalException(new PortalExceptionEvent(UserPortal.this,
                                    new PortalException(packet.getMessages()[0])));
                        }
                    }
                });
            }
        }.start();
    }
}
