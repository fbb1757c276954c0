import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Econ55RegressionOmitVarFrameTest {
    /**
     * Start (when paused: one estimate, a wait, Pause unticked and Continue), at least 3,000
     * repetitions, Stop: the mean and variance of the estimates shown.
     */
    static double[] run(Econ55RegressionOmitVarFrame f) throws Exception {
        Labs.press(f.buttonStartContinue);
        Econ55RegressionOmitVarCalculate t = f.threadCal;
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
        return new double[] {Labs.number(f.labelHistMean), Labs.number(f.labelHistVar)};
    }

    @Test
    public void omittingACorrelatedX2BiasesCoef1() throws Exception {
        Econ55RegressionOmitVarFrame f = Labs.open(() -> new Econ55RegressionOmitVarFrame("txt/55-02-02-OmittedVbls.txt"));
        try {
            assertEquals("Omitted Variables", f.getTitle());
            assertEquals(".6", f.listCoef12.getSelectedItem());
            assertEquals(2, run(f)[0], .2);// both x's: unbiased
            Labs.check(f.checkboxInclude2, false);
            assertEquals(3.5, run(f)[0], .25);// x2 omitted: 2 + 2 x .6/.8
            Labs.press(f.buttonNext);
            assertEquals(".0", f.listCoef12.getSelectedItem());
            assertFalse(f.checkboxInclude2.getState());
        } finally {
            Labs.press(f.buttonStop);
            f.dispose();
        }
    }

    @Test
    public void multicollinearityWidensTheSpreadOfCoef1() throws Exception {
        Econ55RegressionOmitVarFrame f = Labs.open(() -> new Econ55RegressionOmitVarFrame("txt/55-02-03-Multicollinearity.txt"));
        try {
            assertEquals("Multicollinearity", f.getTitle());
            Labs.check(f.checkboxPause, true);
            double[] dCorr0 = run(f);
            assertEquals(2, dCorr0[0], .2);
            Labs.choose(f.listCoef12, 9);// Corr12 .9
            double[] dCorr9 = run(f);
            assertEquals(2, dCorr9[0], .4);// still unbiased
            assertTrue(dCorr9[1] + " vs " + dCorr0[1], dCorr9[1] > 3*dCorr0[1]);
            Labs.press(f.buttonNext);
            assertEquals(".5", f.listCoef12.getSelectedItem());
            assertEquals("40", f.listSampleSize.getSelectedItem());
        } finally {
            Labs.press(f.buttonStop);
            f.dispose();
        }
    }
}
