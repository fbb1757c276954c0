/*
 * Runs Econ55OpinionPollsFrame on polling and consistent-estimator problem files. It checks poll
 * counts, the mean and variance of the poll share, and the relative frequency in a From-To band.
 * runUntilStop starts a run, waits on the worker's own iReps, stops and joins it, so later counts
 * are final and belong to that run. One test holds the repetition label's monitor to land a
 * Continue inside a paused poll. Another edits a temporary copy of a problem file to see what
 * Previous restores.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class Econ55OpinionPollsFrameTest {
    /** Runs polls until at least iReps, presses Stop and returns the finished thread. */
    static Econ55OpinionPollsCalculate runUntilStop(Econ55OpinionPollsFrame f, int iReps) throws Exception {
        Labs.press(f.buttonStartContinue);
        // Captured right after Start so the wait, the join and the returned counts all refer to
        // this run's worker.
        Econ55OpinionPollsCalculate t = f.threadCal;
        Labs.waitFor(iReps + " polls", () -> t.iReps >= iReps);
        Labs.press(f.buttonStop);
        t.join(120000);
        assertFalse(t.isAlive());
        return t;
    }

    @Test
    public void pollsOneAtATimeThenRunsUntilStop() throws Exception {
        Econ55OpinionPollsFrame f = Labs.open(() -> new Econ55OpinionPollsFrame("txt/55-00-02-Polling.txt"));
        try {
            assertEquals("Opinion Polls", f.getTitle());
            assertTrue(f.checkboxPause.getState());
            Labs.press(f.buttonStartContinue);
            Labs.waitFor("one poll", () -> f.labelRepetitions.getText().startsWith("Repetition: 1 ") && !f.threadCal.bOneRep);
            Labs.press(f.buttonStartContinue);// Continue polls once more
            Labs.waitFor("a second poll", () -> f.labelRepetitions.getText().startsWith("Repetition: 2 "));
            Labs.press(f.buttonStop);

            Labs.press(f.buttonNext);
            assertEquals(".6", f.listProbability.getSelectedItem());
            assertEquals("25", f.listTosses.getSelectedItem());
            assertFalse(f.checkboxPause.getState());
            assertTrue(f.listFrom.isVisible());
            Labs.choose(f.listTosses, 4);// 10 voters: From 4 To 6 voters
            assertEquals("4", f.listFrom.getSelectedItem());
            Econ55OpinionPollsCalculate t = runUntilStop(f, 20000);
            int[] c = t.iCounts;
            // n totals the counts and dSum weights each count by its number of favorable voters i,
            // so dSum / 10 / n is the mean share of 10 voters.
            double n = 0, dSum = 0;
            for (int i = 0; i < c.length; i++) {
                n += c[i];
                dSum += i * c[i];
            }
            assertEquals(t.iReps, n, 0.);
            assertEquals(dSum / 10 / n, Labs.number(f.labelMean), .0006);
            assertEquals(.6, Labs.number(f.labelMean), .01);
            // Worked: the share's variance is p(1 - p)/n = .6 times .4 over 10 = .024.
            assertEquals(.024, Labs.number(f.labelVar), .002);
            // c[4] to c[6] cover 4 to 6 voters inclusive, the band the percent label is expected
            // to count.
            assertEquals(100 * (c[4] + c[5] + c[6]) / n, Labs.number(f.labelRelFreq), .006);
            // Worked: binomial(10, .6) chances of 4, 5 and 6 are about .111, .201 and .251,
            // summing to about .563.
            assertEquals(56.3, Labs.number(f.labelRelFreq), 2.);
        } finally {
            f.dispose();
        }
    }

    /** A Continue pressed while the worker makes a paused poll makes one more poll. */
    @Test
    public void continueDuringAPausedPollIsKept() throws Exception {
        Econ55OpinionPollsFrame f = Labs.open(() -> new Econ55OpinionPollsFrame("txt/55-00-02-Polling.txt"));
        try {
            Labs.press(f.buttonStartContinue);
            Econ55OpinionPollsCalculate t = f.threadCal;
            Labs.waitFor("one poll", () -> f.labelRepetitions.getText().startsWith("Repetition: 1 "));
            synchronized (f.labelRepetitions) {// holds the worker inside poll 2
                Labs.press(f.buttonStartContinue);
                // BLOCKED with iReps at 2 shows the worker is stalled inside poll 2 on the held
                // monitor.
                Labs.waitFor("poll 2", () -> t.iReps == 2 && t.getState() == Thread.State.BLOCKED);
                Labs.press(f.buttonStartContinue);
            }
            // Poll 3 appearing shows the press made during poll 2 was kept.
            Labs.waitFor("poll 3", () -> f.labelRepetitions.getText().startsWith("Repetition: 3  "));
            Labs.press(f.buttonStop);
        } finally {
            f.dispose();
        }
    }

    /** A sample size the list lacks selects its first size with that size's controls. */
    @Test
    public void unlistedSampleSizeSetsTheControlsOfTheFirst() throws Exception {
        File file = File.createTempFile("polling", ".txt");
        file.deleteOnExit();
        // The problem file is copied with one sample-size entry changed, giving a size the tosses
        // list lacks.
        String str = new String(Files.readAllBytes(Paths.get("txt/55-00-02-Polling.txt")));
        Files.write(file.toPath(), str.replace(".5 1 1 0 0", ".5 7 1 0 0").getBytes());
        Econ55OpinionPollsFrame f = Labs.open(() -> new Econ55OpinionPollsFrame(file.getPath()));
        try {
            Labs.press(f.buttonNext);
            assertTrue(f.listFrom.isVisible());
            // Previous returns to the altered problem; the test expects the first size, 1, with
            // From and the percent header hidden.
            Labs.press(f.buttonPrevious);
            assertEquals("1", f.listTosses.getSelectedItem());
            assertFalse(f.listFrom.isVisible() || f.labelRelFreqHeader.isVisible());
        } finally {
            f.dispose();
        }
    }

    @Test
    public void nonRandomSampleIsBiasedButConsistent() throws Exception {
        Econ55OpinionPollsFrame f = Labs.open(() -> new Econ55OpinionPollsFrame("txt/55-04-01-ConsistentEst.txt"));
        try {
            assertEquals("Consistent Estimators", f.getTitle());
            assertTrue(f.checkboxNonRandomSample.isVisible());
            assertFalse(f.checkboxNonRandomSample.getState());
            Labs.press(f.buttonNext);
            assertEquals("10", f.listTosses.getSelectedItem());
            assertTrue(f.checkboxNonRandomSample.getState());
            runUntilStop(f, 20000);// 4 of 10 voters favor Clint at .75
            // Worked: 4 voters at .75 and 6 at .5 give (3 + 3) / 10 = .6, a small sample biased
            // above the .5 expected below.
            assertEquals(.6, Labs.number(f.labelMean), .01);
            Labs.choose(f.listTosses, 6);// 1600 voters: the bias shrinks to .0006
            assertEquals("1600", f.listTosses.getSelectedItem());
            runUntilStop(f, 5000);
            assertEquals(.5, Labs.number(f.labelMean), .004);
            // Worked: a share of 1600 voters near p = .5 has variance .5 times .5 over 1600, about
            // .000156.
            assertEquals(.25 / 1600, Labs.number(f.labelVar), .00002);
        } finally {
            f.dispose();
        }
    }
}
