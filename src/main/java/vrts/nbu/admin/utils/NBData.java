package vrts.nbu.admin.utils;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * What the catalog's searches share: whether the last one failed, and its status, which shows
 * in the status line of the console.
 */
public class NBData implements LocalizedStrings
{
    boolean bServerException = false;
    boolean bExecCommandError = false;

    private UIArgumentSupplier uiArg_;
    private ErrorHandler errHandler_;

    NBData(UIArgumentSupplier uiArg, CommandArgumentSupplier argSource)
    {
        uiArg_ = uiArg;
        errHandler_ = new ErrorHandler(argSource);
    }

    void setLastStatus(String status)
    {
        uiArg_.showStatus(status);
    }

    void handleExecCommandError(ServerRequestPacket srp, String server)
    {
        bExecCommandError = true;
        String message = Util.format(FMT_Search_Failed, new String[] { server, srp.errorMessage, String.valueOf(srp.statusCode) });
        setLastStatus(message);
        errHandler_.showMessage(message, vrts.nbu.LocalizedConstants.ST_Catalog);
    }
}
