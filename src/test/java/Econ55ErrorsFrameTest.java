/*
 * Drives Econ55ErrorsFrame through its error-term problem files and checks the simulated errors
 * against their known moments. Each test opens a frame with Labs.open, presses its buttons, and
 * waits on label text or on the worker in threadCal. Each test disposes the frame in finally, so a
 * failed assertion leaves no window open. run takes a frame to 20,000 repetitions and waits for
 * its worker to end, so labels read afterwards hold final totals. variance reads one student's
 * variance from a label, and pixels counts one color in an off-screen paint.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class Econ55ErrorsFrameTest {
    /** Runs to 20,000 repetitions, presses Stop and waits for the thread to end. */
    static void run(Econ55ErrorsFrame f) throws Exception {
        Labs.press(f.buttonStartContinue);
        Labs.waitFor("20,000 reps", () -> Labs.number(f.labelRepetitions) >= 20000);
        // Kept in a local so the join below waits on the very worker that made these repetitions,
        // whatever threadCal holds after Stop.
        Thread t = f.threadCal;
        Labs.press(f.buttonStop);
        // The 120-second bound keeps a worker that never ends from hanging the suite; the
        // assertion below then fails instead.
        t.join(120000);
        assertFalse(t.isAlive());
    }

    /**
     * Adding 9 to the index of "Variance:" skips the tag's nine characters, and trim drops any
     * spacing before the number that follows.
     */
    static double variance(Econ55ErrorsFrame f, int i) {
        String str = f.labelErrors[i].getText();
        return Double.parseDouble(str.substring(str.indexOf("Variance:") + 9).trim());
    }

    /**
     * Paints c into an RGB image of its own size through Labs.run and counts pixels whose RGB
     * equals col's exactly; the BufferedImage constructor rejects a component of zero width or
     * height.
     */
    static int pixels(Component c, Color col) throws Exception {
        BufferedImage bi = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        Labs.run(() -> c.paint(bi.getGraphics()));
        int n = 0;
        for (int x = 0; x < bi.getWidth(); x++)
            for (int y = 0; y < bi.getHeight(); y++) if (bi.getRGB(x, y) == col.getRGB()) n++;
        return n;
    }

    /**
     * Problem 1 of the simple regression file. With Pause on, the first press gives one repetition
     * and relabels the button Continue. After unpausing and running to 20,000, each of the three
     * students' errors should have mean near 0 and variance near 4. Each histogram must total the
     * repetition count, so no draw is lost or counted twice.
     */
    @Test
    public void randomInfluencesOneRepThenContinuous() throws Exception {
        Econ55ErrorsFrame f = Labs.open(() -> new Econ55ErrorsFrame("txt/55-01-03-SimpleReg-Errors.txt"));
        try {
            assertEquals("Random Influences Error Term", f.getTitle());
            assertTrue(f.ep.getText().contains("Each of three students"));
            // The heteroskedasticity list and the graph belong to later problems and stay hidden
            // here.
            assertFalse(f.listHetero.isVisible() || f.graph.isVisible());
            Labs.press(f.buttonStartContinue);// paused: one error per student
            Labs.waitFor("one rep", () -> f.labelRepetitions.getText().equals("Repetition: 1"));
            assertEquals("Continue", f.buttonStartContinue.getLabel());
            Labs.check(f.checkboxPause, false);
            run(f);
            // Read after the worker has ended, so it matches the histogram totals exactly.
            int iReps = (int) Labs.number(f.labelRepetitions);
            for (int i = 0; i < 3; i++) {
                assertEquals(0., Labs.number(f.labelErrors[i]), .1);
                assertEquals(4., variance(f, i), .3);
                assertEquals(iReps, java.util.Arrays.stream(f.iHistCounts[i]).sum());
            }
            // Next loads problem 2, which the test expects to select error variance 9 and leave
            // Pause off.
            Labs.press(f.buttonNext);
            assertEquals("9", f.listErrVar.getSelectedItem());
            assertFalse(f.checkboxPause.getState());
            Labs.press(f.buttonQuit);
            assertFalse(f.isDisplayable());
        } finally {
            f.dispose();
        }
    }

    /**
     * Steps through three problems of one file: heteroskedastic errors, errors correlated over
     * time, and errors correlated with x.
     */
    @Test
    public void olsErrorAssumptionsHeteroRhoAndCorrXE() throws Exception {
        Econ55ErrorsFrame f = Labs.open(() -> new Econ55ErrorsFrame("txt/55-03-01-Errors.txt"));
        try {
            assertTrue(f.listHetero.isVisible());
            assertEquals("1.0", f.listHetero.getSelectedItem());
            run(f);// hetero 1.0 scales the low and high x's errors by 1/2 and 3/2
            // Worked: variance 4 scaled by (1/2)^2 gives 1, by 1 gives 4, and by (3/2)^2 gives 9.
            assertEquals(1., variance(f, 0), .15);
            assertEquals(4., variance(f, 1), .3);
            assertEquals(9., variance(f, 2), .6);
            assertEquals(120., f.graph.dXAxisMaximum, 0.);// x against e
            // Both colors must appear, so the graph has plotted points in each after the run.
            assertTrue(pixels(f.graph, Color.blue) > 0 && pixels(f.graph, Color.red) > 0);

            Labs.press(f.buttonNext);// rho .6, e(t) against e(t-1)
            assertTrue(f.listRho.isVisible() && !f.listHetero.isVisible());
            run(f);
            for (int i = 0; i < 3; i++) assertEquals(4., variance(f, i), .3);
            // covariance per pair: rho times the variance, scaled by 1/sqrt(1 + rho^2)
            assertEquals(.6 * 4. / Math.sqrt(1.36), Labs.number(f.labelCovariance), .2);
            assertEquals(-8., f.graph.dXAxisMinimum, 0.);
            assertTrue(pixels(f.graph, Color.black) > 1000);// the axes alone are about 800

            Labs.press(f.buttonNext);// CorrX&E .05: mean error -2, 0, 2 across the x bands
            run(f);
            // Expected means are 2(i - 1): -2, 0 and 2 for i = 0, 1 and 2.
            for (int i = 0; i < 3; i++) assertEquals(2. * (i - 1), Labs.number(f.labelErrors[i]), .2);
        } finally {
            f.dispose();
        }
    }

    /**
     * A paused run must end at Next. In a paused rho run each click must add exactly one
     * repetition, including a click made while a repetition is under way. The covariance label
     * must match the covariance of the pairs the worker drew.
     */
    @Test
    public void pausedStepsKeepEachClickAndCovarianceWhileNextAndQuitEndTheRun() throws Exception {
        Econ55ErrorsFrame f = Labs.open(() -> new Econ55ErrorsFrame("txt/55-03-01-Errors.txt"));
        try {
            Labs.check(f.checkboxPause, true);
            Labs.press(f.buttonStartContinue);// one rep of problem 1
            Labs.waitFor("one rep", () -> f.labelRepetitions.getText().equals("Repetition: 1"));
            Thread t1 = f.threadCal;
            Labs.press(f.buttonNext);// the paused run holds problem 1's Heter and graph
            // The join shows that Next ended the paused worker rather than leaving it idling.
            t1.join(120000);
            assertFalse(t1.isAlive());
            assertEquals("Start", f.buttonStartContinue.getLabel());

            Labs.check(f.checkboxPause, true);// rho .6: pairs (e1, e2) and (e2, e3)
            Labs.press(f.buttonStartContinue);
            Econ55ErrorsThread t = f.threadCal;
            // Both neighboring pairs of each repetition are kept, so after repetition r the list
            // holds 2r pairs.
            java.util.List<double[]> pairs = new java.util.ArrayList<>();
            for (int iRep = 1; iRep <= 3; iRep++) {
                String str = "Repetition: " + iRep;
                Labs.waitFor("rep " + iRep, () -> f.labelRepetitions.getText().equals(str));
                // dErrors is read while the worker waits paused, after the label has shown this
                // repetition.
                pairs.add(new double[] {t.dErrors[0], t.dErrors[1]});
                pairs.add(new double[] {t.dErrors[1], t.dErrors[2]});
                // Population covariance of all pairs so far: means first, then the mean product of
                // deviations, each divided by the pair count (2 after rep 1, 6 after rep 3).
                double dX = 0, dY = 0, dXY = 0;
                for (double[] d : pairs) {
                    dX += d[0] / pairs.size();
                    dY += d[1] / pairs.size();
                }
                for (double[] d : pairs) dXY += (d[0] - dX) * (d[1] - dY) / pairs.size();
                assertEquals(dXY, Labs.number(f.labelCovariance), .06);
                // The press after rep 3 is left for the blocked-step check below.
                if (iRep < 3) Labs.press(f.buttonStartContinue);
            }
            // Holding the label's monitor stalls the worker when it shows rep 4's count. The
            // second press therefore lands while rep 4 is under way, and reaching rep 5 shows that
            // press was kept.
            synchronized (f.labelRepetitions) {// rep 4 waits to show its count
                Labs.press(f.buttonStartContinue);
                Labs.waitFor("rep 4 under way", () -> t.getState() == Thread.State.BLOCKED);
                Labs.press(f.buttonStartContinue);// a click during rep 4
            }
            Labs.waitFor("rep 5", () -> f.labelRepetitions.getText().equals("Repetition: 5"));

            // Quit must end the worker as well, as the join below checks.
            Labs.press(f.buttonQuit);
            t.join(120000);
            assertFalse(t.isAlive());
        } finally {
            f.dispose();
        }
    }
}
