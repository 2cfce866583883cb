package vrts.common.fsanalyzer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataCruncherTest
{
    @TempDir
    File dir;

    @AfterEach
    void removeWorkFiles()
    {
        new File("bar.tmp").delete();
    }

    @Test
    void barUnitsAndCountComeFromTheChartFile() throws Exception
    {
        String chart = "##Mbytes\nARRAY 'File Status' 2 15\n'0 days' \n1\n'Non-Migrated' 1.0\n'Migrated' 0.0\n";
        Files.write(new File(dir, "sxa").toPath(), chart.getBytes());
        Files.write(new File(dir, "cxa").toPath(), chart.getBytes());
        DataCruncher cruncher = new DataCruncher();
        cruncher.copyToTmp(new File(dir, "sxa").getPath());
        assertEquals(chart, new String(Files.readAllBytes(new File("bar.tmp").toPath())));
        assertEquals("Mbytes", cruncher.getBarUnits());
        assertEquals("15", cruncher.getNumBars());
        cruncher.copyToTmp(new File(dir, "cxa").getPath());
        assertEquals("files", cruncher.getBarUnits());
    }
}
