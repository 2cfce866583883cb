package standin;

import java.io.*;
import java.nio.file.*;
import java.util.Properties;

/**
 * Starts one backup-server stand-in for all tests of a test run: on a free loopback port, with
 * the users of stubs/server/standin.properties and a copy of its data folder, so that what the
 * tests change stays out of the repository. vrts.server.port points the programs at it.
 */
public class StandInFixture
{
    private static StandInServer server_ = null;

    public static synchronized StandInServer start() throws IOException
    {
        if (server_ == null) {
            File file = new File("stubs/server/standin.properties");
            Properties settings = new Properties();
            InputStream in = new FileInputStream(file);
            settings.load(in);
            in.close();
            Path copy = Files.createTempDirectory("standin-data");
            copyTree(new File(file.getAbsoluteFile().getParentFile(), settings.getProperty("data", "data")).toPath(), copy);
            settings.setProperty("port", "0");
            settings.setProperty("data", copy.toString());
            System.clearProperty("vrts.server.port");
            server_ = new StandInServer(settings, file.getAbsoluteFile().getParentFile());
            System.setProperty("vrts.server.port", String.valueOf(server_.start()));
        }
        return server_;
    }

    private static void copyTree(final Path from, final Path to) throws IOException
    {
        Files.walk(from).forEach(p -> {
            try {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(target);
                else
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
            catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
