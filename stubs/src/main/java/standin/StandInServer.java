/*
 * Stand-in for the backup server. The real server runs on the master host and commands other
 * machines, so it is not rebuilt here: this small program takes its place for the console and
 * the analyzer. It listens on the loopback address (port 13722 unless its settings say
 * otherwise), checks the user and password of each request against its settings file and
 * answers each command from the handler named by the command's base name (the last part of
 * the first word, without ".exe"): the class standin.cmd.<Name>, e.g. "bpimport" is
 * standin.cmd.Bpimport. Handlers work on the stand-in's data folder.
 *
 * The line protocol is the one described at the top of vrts.common.server.ServerRequest.
 *
 * Start: java -cp target/classes standin.StandInServer [settings file]
 * (default settings file stubs/server/standin.properties); -Dvrts.server.port=<port> overrides
 * the port of the settings, as it does for the programs.
 */
package standin;

import java.io.*;
import java.net.*;
import java.util.Properties;

public class StandInServer
{
    private Properties settings_;
    private File dataDir_;
    private ServerSocket socket_;

    public StandInServer(Properties settings, File baseDir)
    {
        settings_ = settings;
        File data = new File(settings.getProperty("data", "data"));
        dataDir_ = data.isAbsolute() ? data : new File(baseDir, data.getPath());
    }

    public static void main(String[] args) throws IOException
    {
        File file = new File(args.length > 0 ? args[0] : "stubs/server/standin.properties");
        Properties settings = new Properties();
        InputStream in = new FileInputStream(file);
        try {
            settings.load(in);
        }
        finally {
            in.close();
        }
        StandInServer server = new StandInServer(settings, file.getAbsoluteFile().getParentFile());
        int port = server.start();
        System.out.println("Backup-server stand-in listening on " + InetAddress.getLoopbackAddress().getHostAddress()
                           + ":" + port + ", data " + server.dataDir_);
    }

    /**
     * Opens the port and serves requests on a background thread; gives the port.
     */
    public int start() throws IOException
    {
        int port = Integer.getInteger("vrts.server.port", Integer.parseInt(settings_.getProperty("port", "13722"))).intValue();
        socket_ = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread("stand-in server") {
            public void run() {
                while (!socket_.isClosed()) {
                    try {
                        final Socket s = socket_.accept();
                        new Thread("stand-in request") {
                            public void run() {
                                serve(s);
                            }
                        }.start();
                    }
                    catch (IOException e) {
                    }
                }
            }
        };
        t.start();
        return socket_.getLocalPort();
    }

    public File getDataDir()
    {
        return dataDir_;
    }

    public String getSetting(String key, String def)
    {
        return settings_.getProperty(key, def);
    }

    private void serve(Socket s)
    {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            Writer out = new BufferedWriter(new OutputStreamWriter(s.getOutputStream(), "UTF-8"));
            String user = Request.unescape(in.readLine());
            String password = Request.unescape(in.readLine());
            String kind = Request.unescape(in.readLine());
            String commandLine = Request.unescape(in.readLine());
            int n = Integer.parseInt(Request.unescape(in.readLine()));
            String[] input = new String[n];
            for (int i = 0; i < n; i++)
                input[i] = Request.unescape(in.readLine());
            Reply reply = answer(new Request(this, user, commandLine, input), password, kind);
            reply.write(out);
            out.flush();
        }
        catch (Exception e) {
        }
        finally {
            try { s.close(); } catch (IOException e) { }
        }
    }

    Reply answer(final Request request, String password, String kind)
    {
        String expected = settings_.getProperty("user." + request.getUser());
        if (expected == null || !expected.equals(password))
            return Reply.error(1, "Invalid user name or password for " + request.getUser() + ".");
        final Handler handler = findHandler(request.getCommandName());
        if (handler == null)
            return Reply.error(1, "Unknown command: " + request.getCommandName());
        if ("BACKGROUND".equals(kind)) {
            new Thread("stand-in background command") {
                public void run() {
                    runHandler(handler, request);
                }
            }.start();
            return new Reply();
        }
        return runHandler(handler, request);
    }

    private static Reply runHandler(Handler handler, Request request)
    {
        try {
            return handler.run(request);
        }
        catch (Exception e) {
            return Reply.error(1, request.getCommandName() + ": " + e);
        }
    }

    private static Handler findHandler(String name)
    {
        if (name.length() == 0 || !Character.isJavaIdentifierStart(name.charAt(0)))
            return null;
        for (int i = 1; i < name.length(); i++)
            if (!Character.isJavaIdentifierPart(name.charAt(i)))
                return null;
        try {
            Class c = Class.forName("standin.cmd." + Character.toUpperCase(name.charAt(0)) + name.substring(1));
            return (Handler)c.getDeclaredConstructor().newInstance();
        }
        catch (Exception e) {
            return null;
        }
    }
}
