/*
 * Exercises Econ55EstimationFrame with the forty-score DistEst problem file, checking sampling
 * distributions of mean and variance estimates against values worked from the data. run presses
 * Start and hands off to stopAfterReps, which waits on the worker's own iReps and then its end, so
 * labels are read after the last batch. choose picks a list item by its text. The last test holds
 * the repetition label's monitor to catch a Continue that arrives while the worker is mid-sample.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.List;
import java.util.Arrays;

import org.junit.Test;

public class Econ55EstimationFrameTest {
    /** The forty scores of txt/55-00-05-DistEstData.txt: mean 72.9, variance (divided by 40) 131.89. */
    static final double MEAN = 72.9, VAR = 131.89;

    static Econ55EstimationFrame open() throws Exception {
        return Labs.open(() -> new Econ55EstimationFrame("txt/55-00-05-DistEst.txt"));
    }

    /** Start, let 20,000 samples run, Stop, and wait for the thread to end (the labels keep the last run's reps till then). */
    static void run(Econ55EstimationFrame f) throws Exception {
        Labs.press(f.buttonStartContinue);
        stopAfterReps(f);
    }

    static void stopAfterReps(Econ55EstimationFrame f) throws Exception {
        // Captured once so both waits follow the run that was just started, not a later one.
        Econ55EstimationCalculate t = f.threadCal;
        Labs.waitFor("20,000 reps", () -> t.iReps >= 20000);
        Labs.press(f.buttonStop);
        Labs.waitFor("the thread to end", () -> !t.isAlive());
    }

    /**
     * Finds the item's position among the list's items by exact text match, then selects that
     * index.
     */
    static void choose(List l, String strItem) throws Exception {
        Labs.choose(l, Arrays.asList(l.getItems()).indexOf(strItem));
    }

    /**
     * Problem 1: data summary and From list are filled on load. A paused sample shows an estimate
     * and Repetitions=1, and after idling the worker must still take Continue. The mean of 20,000
     * sample means should be near 72.9 with variance near 131.89/5.
     */
    @Test
    public void startDrawsSampleMeansUntilStopThenNextProblemSetsTheControls() throws Exception {
        Econ55EstimationFrame f = open();
        try {
            assertEquals("Estimating Means and Variances", f.getTitle());
            assertTrue(f.ep.getText().startsWith("Problem 1 of 3"));
            assertEquals("72.90", f.labelActMean.getText());
            assertEquals("40", f.labelNbrOfActValues.getText());
            assertEquals("52", f.listFrom.getItem(0));
            assertEquals(5, f.elListSampleSize.getInteger());
            Labs.press(f.buttonStartContinue);// paused: one sample
            Labs.waitFor("one rep", () -> f.labelEstimate.getText().startsWith("EstMean = "));
            assertEquals("Repetitions=1", f.labelRepetitions.getText());
            Thread.sleep(1500);// the paused thread idles a while
            Labs.check(f.checkboxPause, false);
            Labs.press(f.buttonStartContinue);// Continue
            stopAfterReps(f);
            // samples of 5 drawn with replacement: mean 72.9, variance 131.89/5
            assertEquals(MEAN, Labs.number(f.labelDistMean), .3);
            assertEquals(VAR / 5, Labs.number(f.labelDistVar), 1.5);
            // The histogram counts must total the repetitions shown, so each sample is counted
            // once.
            assertEquals((int) Labs.number(f.labelRepetitions), Arrays.stream(f.iCounts).sum());

            Labs.press(f.buttonNext);
            assertTrue(f.ep.getText().startsWith("Problem 2 of 3"));
            assertEquals(4, f.elListSampleSize.getInteger());
            assertFalse(f.checkboxPause.getState());
            assertFalse(f.radioButtonEstMean.isVisible());
            assertTrue(f.radioButtonEstVar.getState());
            assertTrue(f.radioButtonVarDivideByNMinusOne.getState());
            assertTrue(f.radioButtonVarUseEstimatedMean.getState());
            // Next leaves the distribution mean empty, so no result of the previous problem
            // carries over.
            assertEquals("", f.labelDistMean.getText());
        } finally {
            f.dispose();
        }
    }

    /**
     * Worked, with samples of T = 4: squared deviations about the estimated mean over T-1 average
     * 131.89, over T only 3/4 of it (about 98.9); about the actual mean no degree of freedom is
     * lost, so over T is again about 131.89. Here labelDistMean holds the mean of the variance
     * estimates.
     */
    @Test
    public void varianceEstimatesAreUnbiasedByTheRightDivisor() throws Exception {
        Econ55EstimationFrame f = open();
        try {
            Labs.press(f.buttonNext);// samples of 4, estimated mean, T-1
            run(f);
            assertEquals(VAR, Labs.number(f.labelDistMean), 3.);
            Labs.check(f.radioButtonVarDivideByN, true);// estimated mean over T: (T-1)/T of it
            run(f);
            assertEquals(VAR * 3 / 4, Labs.number(f.labelDistMean), 3.);
            Labs.check(f.radioButtonVarUseActualMean, true);// actual mean over T
            run(f);
            assertEquals(VAR, Labs.number(f.labelDistMean), 3.);
        } finally {
            f.dispose();
        }
    }

    /**
     * With samples of size 1 each estimate is one score, so the From/To percent is the share of
     * the data strictly between 67 and 77, and the estimates' variance is the data's own.
     */
    @Test
    public void fromToPercentIsTheShareStrictlyBetween() throws Exception {
        Econ55EstimationFrame f = open();
        try {
            Labs.check(f.checkboxPause, false);
            choose(f.listSampleSize, "1");// each estimate is one score
            choose(f.listFrom, "67");
            choose(f.listTo, "77");
            run(f);
            assertEquals(100. * 11 / 40, Labs.number(f.labelFromToPercent), 2.);// 68 to 76: 11 of 40
            assertEquals(VAR, Labs.number(f.labelDistVar), 5.);
        } finally {
            f.dispose();
        }
    }

    /**
     * A Continue pressed while the paused worker is inside its first sample must not draw a sample
     * at once. The click waits, and only after the monitor is released does exactly one more
     * sample follow.
     */
    @Test
    public void continueDuringTheWorkersSampleWaitsForIt() throws Exception {
        Econ55EstimationFrame f = open();
        try {
            // A one-slot array lets the lambda record the thread Labs.run runs on, so its state
            // can be polled later.
            Thread[] edt = new Thread[1];
            Labs.run(() -> edt[0] = Thread.currentThread());
            Econ55EstimationCalculate t;
            // Pressed from its own thread, since the press is expected to block while the test
            // thread keeps holding the monitor.
            Thread continueClick = new Thread(() -> {
                try {
                    Labs.press(f.buttonStartContinue);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            synchronized (f.labelRepetitions) {// the worker's first sample waits to show its count
                Labs.press(f.buttonStartContinue);// paused
                t = f.threadCal;
                Labs.waitFor("the first sample under way", () -> t.getState() == Thread.State.BLOCKED);
                continueClick.start();
                // BLOCKED shows the Continue handler is waiting on the monitor the test holds.
                Labs.waitFor("Continue to wait", () -> edt[0].getState() == Thread.State.BLOCKED);
                assertEquals(1, t.iReps);// Continue draws no sample while the worker's is open
            }
            continueClick.join(120000);
            Labs.waitFor("two samples", () -> f.labelRepetitions.getText().equals("Repetitions=2"));
            assertEquals(2, Arrays.stream(f.iCounts).sum());
        } finally {
            f.dispose();
        }
    }
}
