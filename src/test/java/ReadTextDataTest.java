/*
 * Writes a small population file, reads it both by path and by file URL, and checks the count,
 * mean, variance, minimum and maximum; a missing file must give no observations and a NaN mean.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class ReadTextDataTest {
    @Test
    public void readsPopulationFromPathAndUrlUntilANonNumber() throws Exception {
        File f = File.createTempFile("pop", ".txt");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        // The text mixes "\r\n" and "\n" line endings, and the 9 after the blank line must not be
        // counted.
        w.write("1\r\n2\n3\n\n9\n");// the blank line ends the reading
        w.close();
        ReadTextData[] rtds = {new ReadTextData(f.getPath()), new ReadTextData(f.toURI().toURL().toString())};
        for (ReadTextData rtd : rtds) {
            assertEquals(3, rtd.getNbrOfObs());
            assertEquals(2., rtd.getMean(), 1e-12);
            // The values 1, 2, 3 have squared deviations 1 + 0 + 1 = 2. Dividing by n = 3, not n −
            // 1, gives 2/3.
            assertEquals(2. / 3., rtd.getVar(), 1e-12);
            assertEquals(1., rtd.getMin(), 0.);
            assertEquals(3., rtd.getMax(), 0.);
        }
    }

    @Test
    public void missingFileGivesNoValues() {
        ReadTextData rtd = new ReadTextData("no/such/file.txt");
        assertEquals(0, rtd.getNbrOfObs());
        assertEquals(Double.NaN, rtd.getMean(), 0.);
    }
}
