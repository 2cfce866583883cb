/*
 * Checks DataCruncher. Its create call reads a what-if file of class rows with byte counts and
 * writes the three-slice pie file pie.dat and the label data. Its copyToTmp call copies a chart to
 * bar.tmp and reports the chart's units and bar count.
 */
package vrts.common.fsanalyzer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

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
        // Both work files are written into the working directory, not the temporary folder, so
        // they are removed after each test.
        new File("pie.dat").delete();
        new File("bar.tmp").delete();
    }

    @Test
    void filesAtOrAboveAllThreeThresholdsCanBeMigrated() throws Exception
    {
        // size class, access class, modification class, bytes
        File wi = new File(dir, "wi");
        Files.write(wi.toPath(), ("\nTOTAL 8000 1000\n"
            + "0 0 0 1000\n" + "1 10 10 2000\n" + "4 12 9 3000\n" + "6 14 14 2000\n").getBytes());
        DataCruncher cruncher = new DataCruncher();
        cruncher.setDataFile(wi.getPath());
        cruncher.init();

        // Rows (1,10,10) and (6,14,14) are at or above all three thresholds, giving 2000 + 2000 =
        // 4000. Rows (0,0,0) and (4,12,9) stay, giving 4000; the second row stays because
        // modification class 9 is below 10. The migrated slice is the 1000 from the TOTAL line.
        cruncher.create(1, 10, 10);
        assertEquals(List.of("ARRAY 3 1", "1", "'Can be migrated'", "4000", "'Stays'", "4000", "'Migrated'", "1000"),
                     Files.readAllLines(new File("pie.dat").toPath()));
        String[][] labels = cruncher.getLabelData();
        // 4000 bytes is 3.906 kbytes, shown as 3.9, while 1000 stays in bytes. The 50 is 4000 of
        // 8000 in percent.
        assertEquals("3.9", labels[0][0]);
        assertEquals("kbytes", labels[1][0]);
        assertEquals("1000", labels[0][1]);
        assertEquals("bytes", labels[1][1]);
        assertEquals("50", labels[0][3]);

        // All rows qualify at 0,0,0, giving 8000 of 8000. No row reaches size class 18, so both
        // the amount and the percentage are 0.
        cruncher.create(0, 0, 0);
        assertEquals("100", cruncher.getLabelData()[0][3]);
        cruncher.create(18, 0, 0);
        assertEquals("0", cruncher.getLabelData()[0][0]);
        assertEquals("0", cruncher.getLabelData()[0][3]);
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
        // The same content read from cxa reports files as its units, so here the file name decides
        // the units, not the header.
        cruncher.copyToTmp(new File(dir, "cxa").getPath());
        assertEquals("files", cruncher.getBarUnits());
    }
}
