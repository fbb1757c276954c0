import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Label;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import telvilia.awt.CanvasGraphHistogram;

public class Econ55RegressionInstrVarFrameTest {
    /** Lets the run reach 20,000 reps, then Stop, and waits for the thread to end. */
    static void stopAfterReps(Econ55RegressionInstrVarFrame f) throws Exception {
        Econ55RegressionInstrVarCalculate t = f.threadCal;
        Labs.waitFor("20,000 reps", () -> t.iTrials >= 20000);
        Labs.press(f.buttonStop);
        Labs.waitFor("the thread to end", () -> !t.isAlive());
        int iSum = Arrays.stream(f.iCounts).sum();
        assertTrue(iSum > .8 * t.iTrials && iSum <= t.iTrials);// a few estimates fall off the axis
    }

    @Test
    public void olsIsBiasedByMeasurementErrorAndIvIsNot() throws Exception {
        Econ55RegressionInstrVarFrame f = Labs.open(() -> new Econ55RegressionInstrVarFrame("txt/55-04-03-InstrVar.txt"));
        try {
            assertTrue(f.ep.getText().startsWith("Problem 1 of 2"));
            // problem 1: 20 observations, OLS, paused; Coef 2, X measurement error variance 50
            assertEquals(20, f.elListSamples.getInteger());
            assertEquals(0, f.choiceEstimationProc.getSelectedIndex());
            assertEquals(50, f.elListXMeasErrVar.getInteger());
            assertTrue(f.checkboxPause.getState());
            Labs.check(f.checkboxPause, false);
            Labs.press(f.buttonStartContinue);
            stopAfterReps(f);
            // X varies 75 about its mean: OLS tends to 2 x 75 / (75 + 50) = 1.2, a little over in samples of 20
            double dOLSMean = Labs.number(f.labelHistMean);
            assertEquals(1.25, dOLSMean, .1);

            Labs.run(() -> f.choiceEstimationProc.select(1));
            Labs.press(f.buttonStartContinue);
            stopAfterReps(f);
            assertEquals(2., Labs.number(f.labelHistMean), .15);
            assertTrue(Labs.number(f.labelHistVar) > .2);// wider than OLS's .1

            Labs.press(f.buttonNext);
            assertEquals(40, f.elListSamples.getInteger());
            assertEquals(1, f.choiceEstimationProc.getSelectedIndex());
            assertFalse(f.checkboxPause.getState());
            assertEquals("", f.labelHistMean.getText());
        } finally {
            f.dispose();
        }
    }

    @Test
    public void ivRedrawsTheWholeSampleWhileTheFirstStageSlopeIsBelowTheCheck() throws Exception {
        Frame frame = new Frame();
        CanvasGraphHistogram hist = Labs.histogram(frame);
        try {
            Label labelReps = new Label(), labelMean = new Label(), labelVar = new Label();
            // Y = 6 + 2X, X = 5 + Z: no error but X's measurement error, 10 observations
            int[] iCounts = hist.setNumberOfBars(40);
            Econ55RegressionInstrVarCalculate t = new Econ55RegressionInstrVarCalculate(hist, iCounts, 1000,
                6., 2., 0., 5., 1., 0., .01, 10, 2., .1, 3, 1, true, true, 1, 1., labelReps, labelMean, labelVar);
            // The first sample's measurement errors turn the measured X downward, the first stage slope to -1;
            // every later error is 0, so the redrawn sample gives the exact slope 1 and coefficient 2.
            t.ran = new Random() {
                int iCall = 0;

                public double nextGaussian() {
                    iCall++;
                    return iCall <= 30 && iCall % 3 == 0 ? -6. * (iCall / 3 - 5.5) : 0.;
                }
            };
            t.restart(true);// one rep
            assertEquals("Repetition: 1", labelReps.getText());
            assertEquals("2.000", labelMean.getText());
            assertEquals(1, iCounts[20]);// the bar of 2
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void aNonzeroXMinimumStillSpreadsTheHistogram() throws Exception {
        File file = File.createTempFile("instrvar", ".txt");
        file.deleteOnExit();
        String str = new String(Files.readAllBytes(Paths.get("txt/55-04-03-InstrVar.txt")));
        Files.write(file.toPath(), str.replace("\n0 10 5 0\n", "\n10 20 5 10\n").getBytes());// X minima from 10, maxima to 30
        Econ55RegressionInstrVarFrame f = Labs.open(() -> new Econ55RegressionInstrVarFrame(file.getPath()));
        try {
            Labs.check(f.checkboxPause, false);
            Labs.press(f.buttonStartContinue);
            stopAfterReps(f);
            assertTrue(Arrays.stream(f.iCounts).filter(i -> i > 0).count() > 10);// not one bar in the middle
        } finally {
            f.dispose();
        }
    }

    @Test
    public void aPausedStepWaitsUntilTheWorkersTrialIsDone() throws Exception {
        Frame frame = new Frame();
        CanvasGraphHistogram hist = Labs.histogram(frame);
        Label labelReps = new Label(), labelMean = new Label(), labelVar = new Label();
        int[] iCounts = hist.setNumberOfBars(40);
        // Y = 6 + 2X without error, unpaused: every estimate is 2
        Econ55RegressionInstrVarCalculate t = new Econ55RegressionInstrVarCalculate(hist, iCounts, 1000,
            6., 2., 0., 5., 1., 0., .01, 10, 2., .1, 3, 1, false, true, 0, 0., labelReps, labelMean, labelVar);
        CountDownLatch drawing = new CountDownLatch(1);
        t.ran = Labs.stallingFirstDraw(t, drawing);
        try {
            t.start();
            drawing.await();
            t.restart(true);// Pause ticked and Continue pressed
            assertEquals("Repetition: 2", labelReps.getText());
            assertEquals("2.000", labelMean.getText());
        } finally {
            t.stopThread();
            t.join(10000);
            frame.dispose();
        }
    }
}
