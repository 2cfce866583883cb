/*
 * Covers OracleAgent in two parts. The first is its parsers, which turn the server's
 * space-separated lines into SID, data, datafile, archive log, tablespace and user objects and
 * return null for lines that are too short or have a non-numeric number. The second is a
 * template's round trip on OracleFixture's data: load, edit, summarize, save, list, run, reload,
 * rename and delete.
 */
package vrts.dbext;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;

/**
 * The agent's rules: the rows it makes of the server's lines, and the template it sends, made
 * of the loaded values, the user values over them and the selection.
 */
class OracleAgentTest
{
    @Test
    void rowsOfTheServersLinesAndNoneOfMalformedLines()
    {
        // The parsers need no server, so a bare UIArgumentSupplierAdapter and a null dialog are
        // enough here.
        OracleAgent agent = new OracleAgent(new UIArgumentSupplierAdapter(), null, "", "");
        // The first field becomes the display name and the fourth the init parameter file. A line
        // of two fields gives null.
        OracleSID sid = OracleAgent.createSID("ORCL /u01/home 9.2.0 /u01/initORCL.ora");
        assertEquals("ORCL", sid.getDisplayName());
        assertEquals("/u01/initORCL.ora", sid.dbInitParamFile);
        assertNull(OracleAgent.createSID("ORCL /u01/home"));

        // A leading numeric code picks the object type, and the rest, spaces included, is the
        // display name. With the code last the line gives null.
        OracleSIDData logs = agent.createSIDData("10110005 Archive Logs");
        assertEquals("Archive Logs", logs.getDisplayName());
        assertEquals(OracleConstants.ORACLE_ARCHIVED_LOGS, logs.objectType);
        assertNull(agent.createSIDData("Logs 10110005"));

        // The third field is parsed as the size, so a non-numeric size gives null. Datafiles are
        // leaves, while tablespaces and users are containers.
        OracleDatafile file = agent.createDatafileData("/u01/users01.dbf USERS 102400 ONLINE");
        assertEquals(Long.valueOf(102400), file.size);
        assertEquals("USERS", file.tableSpace);
        assertFalse(file.isContainer());
        assertNull(agent.createDatafileData("/u01/users01.dbf USERS big ONLINE"));

        OracleArchiveLog log = agent.createArchiveLogData("arch_1.arc 100 200 8192");
        assertEquals(100L, log.fromDate.longValue());
        assertEquals(200L, log.untilDate.longValue());
        assertTrue(agent.createTablespace("USERS 153600 ONLINE").isContainer());
        assertTrue(agent.createUser("SCOTT").isContainer());
        assertEquals("TABLE", agent.createUserData("EMP TABLE USERS VALID").type);
        assertNull(agent.createUserData("EMP TABLE"));
    }

    @Test
    void aTemplateGoesWithItsUserValuesOverItsValuesAndItsSelection() throws Exception
    {
        OracleFixture fx = new OracleFixture();
        try {
            // Templates are reset and the jobs file removed, so earlier runs leave neither
            // templates nor that file behind.
            fx.resetTemplates();
            new java.io.File(fx.data, "jobs").delete();
            OracleAgent agent = new OracleAgent(fx, fx.ovcd, "", "");
            // Loading the empty name gives the defaults: bk_%s_%p_%t for bfs_format and an empty
            // bporaexp_name.
            assertEquals(0, agent.loadTemplate("", false).statusCode);
            assertEquals("bk_%s_%p_%t", agent.getValue("bfs_format"));
            assertEquals("", agent.getValue("bporaexp_name"));
            // setValue edits a template value, while setUserValue sets the login values, which the
            // reload below shows are not saved with the template.
            agent.setValue("bfs_format", "new_%U");
            agent.setUserValue("OS_authenticated", "0");
            agent.setUserValue("targetdb_login", "sys");
            agent.setUserValue("targetdb_passwd", "change_on_install");
            OracleRMANBackupTemplate template = new OracleRMANBackupTemplate();
            template.template_name = "daily";
            template.template_descriptor = "Every \"day\"";
            template.dataList = new Vector(Arrays.asList(new String[] {
                "oracle_sid=\"ORCL\"", "datafile=\"/u01/a.dbf\"", "datafile=\"/u01/b.dbf\"" }));

            Vector summary = new Vector(Arrays.asList(agent.createTemplateSummary(template).dataFromServer));
            // The summary shows the edited format and one line per selected datafile.
            assertTrue(summary.contains("Backup file name format: new_%U"), summary.toString());
            assertTrue(summary.contains("Datafile: /u01/b.dbf"), summary.toString());
            assertEquals(0, agent.saveTemplate(template).statusCode);
            // The list alternates name, type and description, with the new daily before the stored
            // weekly_orcl.
            assertEquals("[daily, Backup, Every \"day\", weekly_orcl, Backup, Whole database with its archived logs]",
                         Arrays.asList(agent.getBackupTemplateList().dataFromServer).toString());
            assertEquals(0, agent.runTemplate(template).statusCode);
            agent.setUserValue("targetdb_passwd", "wrong");
            ServerRequestPacket refused = agent.runTemplate(template);
            assertEquals(1, refused.statusCode);
            assertTrue(refused.errorMessage.startsWith("ORA-01017"));

            // loaded back: its values without the password, its selection run with it
            agent.clearHashtables(true);
            assertEquals(0, agent.loadTemplate("daily", false).statusCode);
            assertEquals("new_%U", agent.getValue("bfs_format"));
            assertEquals("", agent.getValue("targetdb_passwd"));
            agent.setUserValue("targetdb_passwd", "change_on_install");
            ServerRequestPacket run = agent.runTemplate(new OracleRMANBackupTemplate());
            assertEquals(0, run.statusCode, run.errorMessage);
            assertEquals("2", run.dataFromServer[0]);

            // Loading weekly, a name that isn't stored, gives 227. After the rename, daily gives
            // 227 as well, and nightly deletes with 0.
            assertEquals(227, agent.loadTemplate("weekly", false).statusCode);
            assertEquals(0, agent.renameTemplate("daily", "nightly").statusCode);
            assertEquals(227, agent.deleteTemplate("daily").statusCode);
            assertEquals(0, agent.deleteTemplate("nightly").statusCode);
        }
        finally {
            // Closed in finally, so the fixture is released even when an assertion fails.
            fx.close();
        }
    }
}
