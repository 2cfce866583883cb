package vrts.common.server;

import java.io.*;
import java.net.*;
import java.util.Vector;

/**
 * A channel to the backup server. Each call opens one TCP connection to the host, sends one
 * request, reads the reply and closes the connection.
 *
 * The line protocol (one field a line, escaped by VMangle):
 * <pre>
 * request: user, password, kind (EXEC or BACKGROUND), command line, n, then n input lines
 * reply:   status code, error message, n, then n data lines
 * </pre>
 * The server checks the user and password on every request and answers each command from the
 * handler named by the base name of its first word; "logon" only checks the login. A BACKGROUND
 * command is started by the server, which replies at once. The port given to the constructor
 * can be overridden by the setting vrts.server.port.
 */
public class ServerRequest
{
    private String user_;
    private String password_;
    private String host_;
    private int port_;
    private boolean stopped_ = false;

    public ServerRequest(String user, String password, String host, int port)
    {
        user_ = user;
        password_ = password;
        host_ = host;
        port_ = Integer.getInteger("vrts.server.port", port).intValue();
    }

    public String getUser()
    {
        return user_;
    }

    public String getPassword()
    {
        return password_;
    }

    public String getHost()
    {
        return host_;
    }

    public ServerRequestPacket Logon() throws ServerException
    {
        stopped_ = false;
        return send("EXEC", "logon", null);
    }

    /**
     * Runs a command on the server; with wait false the server only starts it.
     */
    public ServerRequestPacket execCommand(String commandLine, boolean wait) throws ServerException
    {
        return send(wait ? "EXEC" : "BACKGROUND", commandLine, null);
    }

    public ServerRequestPacket execInBackground(String commandLine) throws ServerException
    {
        return execCommand(commandLine, false);
    }

    /**
     * Writes the lines to a new temporary file on the server; dataFromServer[0] is its path.
     */
    public ServerRequestPacket writeFile(String[] lines) throws ServerException
    {
        return send("EXEC", "writefile", lines);
    }

    public ServerRequestPacket writeFile(String path, String[] lines) throws ServerException
    {
        return send("EXEC", "writefile " + quote(path), lines);
    }

    /**
     * dataFromServer[0] holds the attributes of the file on the server.
     */
    public ServerRequestPacket getFileAttr(String path) throws ServerException
    {
        return send("EXEC", "fileattr " + quote(path), null);
    }

    /**
     * Ends the use of this channel; a later Logon opens it again.
     */
    public void StopServerIntf(boolean logoff)
    {
        stopped_ = true;
    }

    private static String quote(String s)
    {
        return "\"" + s + "\"";
    }

    private ServerRequestPacket send(String kind, String commandLine, String[] input)
        throws ServerException
    {
        if (stopped_)
            throw new ServerException("The connection to " + host_ + " was closed.");
        Socket socket = null;
        try {
            socket = new Socket(host_, port_);
            String cs = VMangle.getCharset();
            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), cs));
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), cs));
            writeLine(out, user_);
            writeLine(out, password_);
            writeLine(out, kind);
            writeLine(out, commandLine);
            int n = input == null ? 0 : input.length;
            writeLine(out, String.valueOf(n));
            for (int i = 0; i < n; i++)
                writeLine(out, input[i]);
            out.flush();

            ServerRequestPacket packet = new ServerRequestPacket();
            packet.statusCode = Integer.parseInt(readLine(in));
            packet.errorMessage = readLine(in);
            int count = Integer.parseInt(readLine(in));
            Vector lines = new Vector();
            for (int i = 0; i < count; i++)
                lines.addElement(readLine(in));
            packet.dataFromServer = new String[lines.size()];
            lines.copyInto(packet.dataFromServer);
            return packet;
        }
        catch (IOException e) {
            throw new ServerException("Cannot connect to " + host_ + ": " + e.getMessage(), e);
        }
        catch (NumberFormatException e) {
            throw new ServerException("Bad reply from " + host_, e);
        }
        finally {
            if (socket != null)
                try { socket.close(); } catch (IOException e) { }
        }
    }

    private static void writeLine(Writer out, String field) throws IOException
    {
        out.write(VMangle.mangle(field));
        out.write('\n');
    }

    private static String readLine(BufferedReader in) throws IOException
    {
        String line = in.readLine();
        if (line == null)
            throw new EOFException("reply ended early");
        return VMangle.unmangle(line);
    }
}
