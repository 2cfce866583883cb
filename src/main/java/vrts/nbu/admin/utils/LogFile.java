package vrts.nbu.admin.utils;

import vrts.common.server.ServerRequest;

/**
 * Where the catalog's background jobs write their logs on the server: a folder of the user
 * among the server's logs, with a trailing separator.
 */
class LogFile
{
    static String getLogPath(ServerRequest sr)
    {
        return "/usr/openv/logs/catalog/" + sr.getUser() + "/";
    }
}
