import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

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
}
