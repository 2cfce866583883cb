package vrts.common.fsanalyzer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataFilesTest
{
    @TempDir
    File dir;

    @Test
    void onlyTheText0Point0CountsAsZero() throws Exception
    {
        File chart = new File(dir, "cxs");
        String head = "##bytes\nARRAY 'File Status' 2 2\n'0 b' '8 k' \n1 2\n";
        Files.write(chart.toPath(), (head + "'Non-Migrated' 0.0 0.0\n'Migrated' 0.0 0.0\n").getBytes());
        assertTrue(DataFiles.isZeroData(chart.getPath()));
        Files.write(chart.toPath(), (head + "'Non-Migrated' 0.0 0\n'Migrated' 0.0 0.0\n").getBytes());
        assertFalse(DataFiles.isZeroData(chart.getPath()));
        Files.write(chart.toPath(), (head + "'Non-Migrated' 0.0 0.0\n'Migrated' 0.0 3.5\n").getBytes());
        assertFalse(DataFiles.isZeroData(chart.getPath()));
    }

    @Test
    void thePieFileIsZeroWhenItsThreeValuesAre0() throws Exception
    {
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
