import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Label;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import telvilia.awt.CanvasGraphHistogram;

public class Econ55RegressionInstrVblOmitFrameTest {
    static Econ55RegressionInstrVblOmitFrame open() throws Exception {
        return Labs.open(() -> new Econ55RegressionInstrVblOmitFrame("txt/55-04-05-InstrVblOmit.txt"));
    }

    /** Start, at least 3,000 repetitions, Stop: the mean of the estimates shown. */
    static double run(Econ55RegressionInstrVblOmitFrame f) throws Exception {
        Labs.press(f.buttonStartContinue);
        Econ55RegressionInstrVblOmitCalculate t = f.threadCal;
        Labs.waitFor("repetitions", () -> t.iTrials >= 3000);
        Labs.press(f.buttonStop);
        t.join(120000);
        return Labs.number(f.labelHistMean);
    }

    @Test
    public void olsIsBiasedByTheOmittedX2AndIvIsNot() throws Exception {
        Econ55RegressionInstrVblOmitFrame f = open();
        try {
            assertEquals("Instr Vbls - Omit Vbls", f.getTitle());
            assertTrue(f.checkboxOnlyX1.getState());
            assertEquals(1.6, run(f), .1);// OLS on X1 alone: 1 + Corr X1&X2 .6
            Labs.press(f.buttonNext);
            assertEquals("IV", f.choiceEstimationProc.getSelectedItem());
            assertTrue(f.listCorrX1Z.isVisible());
            assertEquals(1.0, run(f), .1);// Z is uncorrelated with X2
        } finally {
            Labs.press(f.buttonStop);
            f.dispose();
        }
    }

    /**
     * Problem 4 packs 1020 (Pause, Both Xs, Coef 2, OLS); its Corr X1&Z .2, X2&Z .2 and X1&X2 .6
     * sit at positions 0, 1 and 2 of their lists, which pick the betas the draws are made with.
     * A paused Start or Continue makes one repetition; the run goes on after Pause is unticked
     * and Continue pressed, and ends at Stop.
     */
    @Test
    public void packedProblemDigitsBetaTableByListPositionAndPause() throws Exception {
        Econ55RegressionInstrVblOmitFrame f = open();
        try {
            for (int i = 0; i < 3; i++) Labs.press(f.buttonNext);
            assertEquals(0, f.choiceEstimationProc.getSelectedIndex());
            assertTrue(f.radioButtonCoef2.getState());
            assertTrue(f.checkboxBothXs.getState());
            assertFalse(f.checkboxOnlyX1.getState());
            assertTrue(f.checkboxPause.getState());

            Labs.press(f.buttonStartContinue);
            Econ55RegressionInstrVblOmitCalculate t = f.threadCal;
            Labs.waitFor("a paused step", () -> t.iTrials >= 1);
            Thread.sleep(1000);// the worker idles, paused
            assertEquals(1, t.iTrials);
            Labs.press(f.buttonStartContinue);
            assertEquals(2, t.iTrials);
            Labs.check(f.checkboxPause, false);
            Labs.press(f.buttonStartContinue);// Continue runs on
            Labs.waitFor("repetitions", () -> t.iTrials >= 3000);
            Labs.press(f.buttonStop);
            t.join(120000);
            assertFalse(t.isAlive());
            // Z and the draws are independent with unit variance: X2 = a Z + ..., X1 = c Z + d X2 + ...
            double a = t.dBetaX2Z, c = t.dBetaX1Z, d = t.dBetaX1X2;
            double dSD1 = Math.sqrt(t.dBetaRanX1*t.dBetaRanX1 + c*c + d*d + 2*c*d*a);
            assertEquals(.2, (c + d*a)/dSD1, .001);
            assertEquals(.2, a, .001);
            assertEquals(.6, (d + c*a)/dSD1, .001);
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
        int[] iCounts = hist.setNumberOfBars(40);
        // Y = 1 + X1 without error nor measurement error, OLS, unpaused: every estimate is 1
        Econ55RegressionInstrVblOmitCalculate t = new Econ55RegressionInstrVblOmitCalculate(hist, iCounts, 1000, false, false,
            1., 1., 1., 0., .3, .3, .5, new double[2], 10., 10, 1., .1, 1, true, false, 0,
            labelReps, labelMean, labelVar, labelBelow, labelAbove);
        CountDownLatch drawing = new CountDownLatch(1);
        t.ran = Labs.stallingFirstDraw(t, drawing);
        try {
            t.start();
            drawing.await();
            t.restart(true);// Pause ticked and Continue pressed
            assertEquals("Repetition: 2", labelReps.getText());
            assertEquals(1., Labs.number(labelMean), 1e-9);
        } finally {
            t.stopThread();
            t.join(10000);
            frame.dispose();
        }
    }
}
