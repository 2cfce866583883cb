/*
 * Part of the backup-server stand-in (see StandInServer): answers one command.
 */
package standin;

public interface Handler
{
    Reply run(Request request) throws Exception;
}
