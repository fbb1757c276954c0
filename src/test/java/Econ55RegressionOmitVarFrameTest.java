/*
 * Drives the omitted-variables lab window as a user would, through the Labs helpers on the event
 * thread, and checks the Monte Carlo results it reports. run starts the window's worker thread,
 * takes it through one paused estimate if Pause is ticked, lets it reach 3,000 trials, then stops
 * and joins it before reading the histogram's mean and variance labels. The tests check that
 * dropping a correlated x2 biases Coef 1, that a high x1–x2 correlation widens the spread of Coef
 * 1, and that a shifted x range still spreads the histogram. The last test builds a worker
 * directly, with a Random that stalls its first draw, to check that a paused step waits for the
 * running trial.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Label;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import telvilia.awt.CanvasGraphHistogram;

public class Econ55RegressionOmitVarFrameTest {
    /**
     * Start (when paused: one estimate, a wait, Pause unticked and Continue), at least 3,000
     * repetitions, Stop: the mean and variance of the estimates shown.
     */
    static double[] run(Econ55RegressionOmitVarFrame f) throws Exception {
        // The worker is read from threadCal only after Start is pressed, and every later wait in
        // run polls that one thread.
        Labs.press(f.buttonStartContinue);
        Econ55RegressionOmitVarCalculate t = f.threadCal;
        if (f.checkboxPause.getState()) {
            // On the paused path, the test waits until at least one estimate is counted. It then
            // sleeps so the worker sits idle in its pause before Pause is unticked and Continue is
            // pressed.
            Labs.waitFor("an estimate", () -> t.iTrials >= 1);
            Thread.sleep(1000);// the worker idles, paused
            Labs.check(f.checkboxPause, false);
            Labs.press(f.buttonStartContinue);
        }
        Labs.waitFor("repetitions", () -> t.iTrials >= 3000);
        Labs.press(f.buttonStop);
        // The join is bounded at two minutes, so the isAlive check tells a thread that really
        // ended on Stop apart from a join that timed out.
        t.join(120000);
        assertFalse(t.isAlive());
        // Labs.number returns the first number in a label's text, so "Mean: 2.013" yields 2.013.
        return new double[] {Labs.number(f.labelHistMean), Labs.number(f.labelHistVar)};
    }

    @Test
    public void omittingACorrelatedX2BiasesCoef1() throws Exception {
        Econ55RegressionOmitVarFrame f = Labs.open(() -> new Econ55RegressionOmitVarFrame("txt/55-02-02-OmittedVbls.txt"));
        try {
            assertEquals("Omitted Variables", f.getTitle());
            assertEquals(".6", f.listCorr12.getSelectedItem());
            assertEquals(2, run(f)[0], .2);// both x's: unbiased
            // Labs.check sets the state and also dispatches an ItemEvent, so the frame's listener
            // sees Include 2 unticked just as it would after a click.
            Labs.check(f.checkboxInclude2, false);
            assertEquals(3.5, run(f)[0], .25);// x2 omitted: 2 + 2 x .6/.8
            Labs.press(f.buttonNext);
            assertEquals(".0", f.listCorr12.getSelectedItem());
            assertFalse(f.checkboxInclude2.getState());
        } finally {
            // Stop is pressed again in finally, so a failed assertion does not leave a worker
            // running while the frame is disposed.
            Labs.press(f.buttonStop);
            f.dispose();
        }
    }

    @Test
    public void multicollinearityWidensTheSpreadOfCoef1() throws Exception {
        Econ55RegressionOmitVarFrame f = Labs.open(() -> new Econ55RegressionOmitVarFrame("txt/55-02-03-Multicollinearity.txt"));
        try {
            assertEquals("Multicollinearity", f.getTitle());
            // Ticking Pause makes each run below take the paused path: one estimate, a wait, then
            // Continue.
            Labs.check(f.checkboxPause, true);
            double[] dCorr0 = run(f);
            assertEquals(2, dCorr0[0], .2);
            Labs.choose(f.listCorr12, 9);// Corr12 .9
            double[] dCorr9 = run(f);
            assertEquals(2, dCorr9[0], .4);// still unbiased
            // For the same error and sample size, OLS theory scales Coef 1's variance by 1/(1 −
            // ρ²). At ρ = .9 that is 1/.19 ≈ 5.3 times the ρ = 0 variance, and the bound of 3
            // leaves room for sampling noise. The message prints both variances if the check
            // fails.
            assertTrue(dCorr9[1] + " vs " + dCorr0[1], dCorr9[1] > 3*dCorr0[1]);
            Labs.press(f.buttonNext);
            assertEquals(".5", f.listCorr12.getSelectedItem());
            assertEquals("40", f.listSampleSize.getSelectedItem());
        } finally {
            Labs.press(f.buttonStop);
            f.dispose();
        }
    }

    @Test
    public void aNonzeroXMinimumStillSpreadsTheHistogram() throws Exception {
        File file = File.createTempFile("omitvar", ".txt");
        file.deleteOnExit();
        String str = new String(Files.readAllBytes(Paths.get("txt/55-02-02-OmittedVbls.txt")));
        // The replace swaps the two data lines in a copy of the problems text. If those exact
        // lines were absent, the copy would keep the original x range.
        Files.write(file.toPath(), str.replace("\n0 0 1 0\n10 10 1 10\n", "\n10 10 1 10\n30 30 1 30\n").getBytes());// x from 10 to 30
        Econ55RegressionOmitVarFrame f = Labs.open(() -> new Econ55RegressionOmitVarFrame(file.getPath()));
        try {
            assertEquals(2, run(f)[0], .2);
            // The assertion requires more than 10 of the histogram's bars to hold estimates.
            assertTrue(Arrays.stream(f.iCounts).filter(i -> i > 0).count() > 10);// not one bar in the middle
        } finally {
            Labs.press(f.buttonStop);
            f.dispose();
        }
    }

    @Test
    public void aPausedStepWaitsUntilTheWorkersTrialIsDone() throws Exception {
        Frame frame = new Frame();
        CanvasGraphHistogram hist = Labs.histogram(frame);
        Label labelReps = new Label(), labelMean = new Label(), labelVar = new Label(), labelBelow = new Label(), labelAbove = new Label();
        // setNumberOfBars returns the counts array that the worker fills, and it is handed to the
        // constructor below.
        int[] iCounts = hist.setNumberOfBars(40);
        // Y = 10 + 2 x1 + 2 x2 without error, both x's, unpaused: every Coef 1 estimate is 2
        Econ55RegressionOmitVarCalculate t = new Econ55RegressionOmitVarCalculate(hist, iCounts, 1000, 10., 2., 2., .6, 0.,
            0., 10., 10., 10, 2., .1, 3, false, true, 1, labelReps, labelMean, labelVar, labelBelow, labelAbove);
        // The latch opens on the worker's first Gaussian draw, which Labs.stallingFirstDraw then
        // holds for a second.
        CountDownLatch drawing = new CountDownLatch(1);
        // With the stalling Random in place of ran, the worker's draws are sin(1), sin(2), and so
        // on, so the test does not depend on a seed.
        t.ran = Labs.stallingFirstDraw(t, drawing);
        try {
            t.start();
            // Once the latch opens, the worker is inside its first trial and held by the sleep.
            drawing.await();
            // The call is made while that trial is still running. The next assertions require
            // restart(true) to return only after the stalled trial and one more have been counted
            // and shown.
            t.restart(true);// Pause ticked and Continue pressed
            assertEquals("Repetition: 2", labelReps.getText());
            // With no error term, every estimate is exactly 2, so the mean must match to 1e-9.
            assertEquals(2., Labs.number(labelMean), 1e-9);
        } finally {
            // stopThread and a bounded join end the worker before its hidden frame is disposed.
            t.stopThread();
            t.join(10000);
            frame.dispose();
        }
    }
}
