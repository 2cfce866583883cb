package vrts.common.server;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.StandInServer;

class ServerRequestTest
{
    static StandInServer server;

    @BeforeAll
    static void startStandIn() throws Exception
    {
        File file = new File("stubs/server/standin.properties");
        Properties settings = new Properties();
        settings.load(new FileInputStream(file));
        settings.setProperty("port", "0");
        server = new StandInServer(settings, file.getAbsoluteFile().getParentFile());
        System.setProperty("vrts.server.port", String.valueOf(server.start()));
    }

    @AfterAll
    static void stopStandIn() throws Exception
    {
        server.stop();
    }

    @Test
    void logonChecksThePassword() throws Exception
    {
        ServerRequestPacket ok = new ServerRequest("root", "rootpass", "localhost", 13722).Logon();
        assertEquals(0, ok.statusCode);

        ServerRequestPacket refused = new ServerRequest("root", "wrong", "localhost", 13722).Logon();
        assertNotEquals(0, refused.statusCode);
        assertTrue(refused.errorMessage.length() > 0);
    }

    @Test
    void unknownCommandAndUnreachableHost() throws Exception
    {
        ServerRequest sr = new ServerRequest("root", "rootpass", "localhost", 13722);
        ServerRequestPacket p = sr.execCommand("/some/bin/nosuchcommand -x", true);
        assertNotEquals(0, p.statusCode);

        sr.StopServerIntf(true);
        assertThrows(ServerException.class, () -> sr.execCommand("logon", true));
    }
}
