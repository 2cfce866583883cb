/*
 * Formats the catalog's errors and shows them in a dialog over the argument source's frame.
 * showMessage may be called from any thread and returns only once the dialog code has run or
 * failed.
 */
package vrts.nbu.admin.utils;

import javax.swing.SwingUtilities;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

/**
 * Shows the catalog's errors over the application's frame, from any thread.
 */
class ErrorHandler implements LocalizedStrings
{
    private CommandArgumentSupplier argSource_;

    ErrorHandler(CommandArgumentSupplier argSource)
    {
        argSource_ = argSource;
    }

    void serverException(ServerException e)
    {
        showMessage(e.getMessage(), vrts.nbu.LocalizedConstants.ST_Catalog);
    }

    void execCommandError(ServerRequestPacket srp)
    {
        // With the default text, message "no media" and status 5 give "no media (status 5)".
        showMessage(Util.format(FMT_Command_Failed, new String[] { srp.errorMessage, String.valueOf(srp.statusCode) }),
                    vrts.nbu.LocalizedConstants.ST_Catalog);
    }

    void showMessage(final String message, final String title)
    {
        Runnable show = new Runnable() {
            public void run() {
                AttentionDialog.showMessageDialog(Util.getWindow(argSource_.getFrame()), message, title, 0);
            }
        };
        // On the event thread the dialog runs at once, because invokeAndWait called from that
        // thread would throw.
        if (SwingUtilities.isEventDispatchThread()) {
            show.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(show);
        }
        catch (Exception e) {
            // If the wait is interrupted or the dialog code throws, the message goes to the debug
            // log instead.
            Debug.println("ErrorHandler: " + message);
        }
    }
}
