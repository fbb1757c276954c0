import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Label;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import telvilia.awt.CanvasGraphHistogram;

public class Econ55RegressionSimEquFrameTest {
    /**
     * Start (when paused: one estimate, a wait, Pause unticked and Continue), at least 3,000
     * repetitions, Stop: the mean of the estimates shown.
     */
    static double run(Econ55RegressionSimEquFrame f) throws Exception {
        Labs.press(f.buttonStartContinue);
        Econ55RegressionSimEquCalculate t = f.threadCal;
        if (f.checkboxPause.getState()) {
            Labs.waitFor("an estimate", () -> t.iTrials >= 1);
            Thread.sleep(1000);// the worker idles, paused
            Labs.check(f.checkboxPause, false);
            Labs.press(f.buttonStartContinue);
        }
        Labs.waitFor("repetitions", () -> t.iTrials >= 3000);
        Labs.press(f.buttonStop);
        t.join(120000);
        assertFalse(t.isAlive());
        return Labs.number(f.labelHistMean);
    }

    @Test
    public void olsIsBiasedAnd2slsNearTheDemandPriceCoefficient() throws Exception {
        Econ55RegressionSimEquFrame f = Labs.open(() -> new Econ55RegressionSimEquFrame("txt/55-04-04-SimEqu.txt"));
        try {
            assertEquals("-1.0", f.listPDemCoef.getSelectedItem());
            assertEquals("OLS", f.choiceEstimationProc.getSelectedItem());
            assertTrue(f.checkboxPause.getState());
            double dOLS = run(f);// price moves with the demand error: about -1 + 2/3
            assertTrue("OLS mean " + dOLS, dOLS > -.6);
            Labs.press(f.buttonNext);
            assertEquals("2SLS", f.choiceEstimationProc.getSelectedItem());
            assertFalse(f.checkboxPause.getState());
            assertTrue(f.radioButtonDem.getState());
            assertEquals(-1, run(f), .2);
        } finally {
            Labs.press(f.buttonStop);
            f.dispose();
        }
    }

    /**
     * Demand Q = 10 - P + XDem, supply Q = 2 + P + XSup + e, 10 observations, Price Coefficients of
     * demand by OLS (0) or 2SLS (1), with the given standard deviations of XDem and the demand error.
     */
    static Econ55RegressionSimEquCalculate worker(Frame frame, double dXSEDem, double dSEDem, boolean bPause, int iSimEquProc,
                                                  Label labelReps, Label labelMean) {
        CanvasGraphHistogram hist = Labs.histogram(frame);
        return new Econ55RegressionSimEquCalculate(hist, hist.setNumberOfBars(40), 1000, 10., -1., 1., dXSEDem, dSEDem,
            2., 1., 1., 1., 1., 10, -1., .05, 3, 1, bPause, true, iSimEquProc, labelReps, labelMean, new Label(), new Label());
    }

    @Test
    public void aPausedStepWaitsUntilTheWorkersTrialIsDone() throws Exception {
        Frame frame = new Frame();
        Label labelReps = new Label(), labelMean = new Label();
        // no demand error, OLS, unpaused: every estimate is -1
        Econ55RegressionSimEquCalculate t = worker(frame, 1., 0., false, 0, labelReps, labelMean);
        CountDownLatch drawing = new CountDownLatch(1);
        t.ran = Labs.stallingFirstDraw(t, drawing);
        try {
            t.start();
            drawing.await();
            t.restart(true);// Pause ticked and Continue pressed
            assertEquals("Repetition: 2", labelReps.getText());
            assertEquals(-1., Labs.number(labelMean), 1e-9);
        } finally {
            t.stopThread();
            t.join(10000);
            frame.dispose();
        }
    }

    @Test
    public void aSingularFirstStageIsNoTrialAndTheRunGoesOn() throws Exception {
        Frame frame = new Frame();
        Label labelReps = new Label(), labelMean = new Label();
        // XDem's variance 0: the first stage's XDem column is all zeros
        Econ55RegressionSimEquCalculate t = worker(frame, 0., 1., true, 1, labelReps, labelMean);
        try {
            t.start();
            Labs.waitFor("a paused step", () -> !labelReps.getText().isEmpty() || !t.isAlive());
            assertTrue(t.isAlive());
            assertEquals("Repetition: 0", labelReps.getText());
        } finally {
            t.stopThread();
            t.join(10000);
            frame.dispose();
        }
    }
}
