package vrts.common.server;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.StandInFixture;

class ServerRequestTest
{
    @BeforeAll
    static void startStandIn() throws Exception
    {
        StandInFixture.start();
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
