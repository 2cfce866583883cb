/*
 * Checks DataFiles, which splits one scan output into chart files and a what-if file in a chosen
 * folder. Also checks isZeroData, which compares values as text. In a chart only 0.0 counts as
 * zero; in a pie file the three slice values must be 0.
 */
package vrts.common.fsanalyzer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataFilesTest
{
    @TempDir
    File dir;

    /**
     * Builds one scan section: two blank lines, the point count, a name line, the x values 1 to
     * points, the given Non-Migrated values and an all-0.0 Migrated line. For points = 3 the x
     * line is 1 2 3 and the last line is 0.0 0.0 0.0.
     */
    static String section(int points, String y1)
    {
        StringBuffer x = new StringBuffer();
        StringBuffer y2 = new StringBuffer();
        for (int i = 1; i <= points; i++) {
            x.append(i).append(' ');
            y2.append("0.0 ");
        }
        return "\n\n" + points + "\nsection\n" + x.toString().trim() + "\n" + y1 + "\n" + y2.toString().trim() + "\n";
    }

    @Test
    void scanOutputIsSplitIntoTheChartFilesAndTheWhatIfFile() throws Exception
    {
        String sizes = "3.0 1.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0";
        String times = "4.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0";
        // A header line and a number come first, then two 19-point size sections, four 15-point
        // time sections, and the what-if lines from TOTAL on.
        String scan = "fsanalyze /export\n10" + section(19, sizes) + section(19, sizes)
            + section(15, times) + section(15, times) + section(15, times) + section(15, times)
            + "\nTOTAL 2048 0\n0 0 0 2048\n";
        File input = new File(dir, "data.dat");
        Files.write(input.toPath(), scan.getBytes());

        DataFiles dataFiles = new DataFiles();
        dataFiles.setInputFile(input.getPath());
        dataFiles.setPath(dir.getPath());
        dataFiles.createDataFiles();

        List sxs = Files.readAllLines(new File(dir, "sxs").toPath());
        assertEquals("##kbytes", sxs.get(0));
        assertEquals("ARRAY 'File Status' 2 19", sxs.get(1));
        assertTrue(((String)sxs.get(2)).startsWith("'0 b' '8 k' '16 k' "));
        assertTrue(((String)sxs.get(2)).endsWith("'1 G' "));
        assertEquals("'Non-Migrated' " + sizes, sxs.get(4));
        List cxm = Files.readAllLines(new File(dir, "cxm").toPath());
        assertEquals("ARRAY 'File Status' 2 15", cxm.get(1));
        assertTrue(((String)cxm.get(2)).startsWith("'0 days' '1 day' "));
        assertEquals("'Non-Migrated' " + times, cxm.get(4));
        // wi keeps only what follows the last section, starting with the blank line that the
        // leading newline of TOTAL's part leaves.
        assertEquals(List.of("", "TOTAL 2048 0", "0 0 0 2048"), Files.readAllLines(new File(dir, "wi").toPath()));
        // sxs holds the 3.0 and 1.0 of the size values, so it is not zero data.
        assertFalse(DataFiles.isZeroData(new File(dir, "sxs").getPath()));
    }

    @Test
    void onlyTheText0Point0CountsAsZero() throws Exception
    {
        File chart = new File(dir, "cxs");
        String head = "##bytes\nARRAY 'File Status' 2 2\n'0 b' '8 k' \n1 2\n";
        Files.write(chart.toPath(), (head + "'Non-Migrated' 0.0 0.0\n'Migrated' 0.0 0.0\n").getBytes());
        assertTrue(DataFiles.isZeroData(chart.getPath()));
        // A 0 written without its decimal part is not taken as zero, because the check matches the
        // text 0.0.
        Files.write(chart.toPath(), (head + "'Non-Migrated' 0.0 0\n'Migrated' 0.0 0.0\n").getBytes());
        assertFalse(DataFiles.isZeroData(chart.getPath()));
        Files.write(chart.toPath(), (head + "'Non-Migrated' 0.0 0.0\n'Migrated' 0.0 3.5\n").getBytes());
        assertFalse(DataFiles.isZeroData(chart.getPath()));
    }

    @Test
    void thePieFileIsZeroWhenItsThreeValuesAre0() throws Exception
    {
        // isZeroData also reads a pie file from the working directory by name, so the test writes
        // it there and removes it in finally.
        File pie = new File("pie.dat");
        try {
            Files.write(pie.toPath(), "ARRAY 3 1\n1\n'a'\n0\n'b'\n0\n'c'\n0\n".getBytes());
            assertTrue(DataFiles.isZeroData("pie.dat"));
            Files.write(pie.toPath(), "ARRAY 3 1\n1\n'a'\n0\n'b'\n0\n'c'\n12\n".getBytes());
            assertFalse(DataFiles.isZeroData("pie.dat"));
        }
        finally {
            pie.delete();
        }
    }
}
