/*
 * Exercises the regression simulation lab across its problem files. Each test opens a lab, draws
 * one paused sample onto the graph with sample, and runs thousands of unpaused repetitions with
 * run. It then compares the histogram's mean and variance with the values the design implies. The
 * helpers copy a problems file with a new first spec line and dispatch Choice selections, so specs
 * and estimation procedures can be switched between runs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.stream.IntStream;

import org.junit.Test;

public class Econ55RegressionFrameTest {
    static Econ55RegressionFrame open(String strFile) throws Exception {
        // A path starting with "/" is opened as given; any other string is a lab name, expanded to
        // its file under txt.
        return Labs.open(() -> new Econ55RegressionFrame(strFile.startsWith("/") ? strFile : "txt/55-" + strFile + ".txt"));
    }

    /** Start with Pause on: one sample is drawn on the XY graph in place of the problem text. */
    static void sample(Econ55RegressionFrame f) throws Exception {
        // Pause is ticked first, so Start makes a single repetition rather than a run.
        Labs.check(f.checkboxPause, true);
        Labs.press(f.buttonStartContinue);
        Labs.waitFor("one sample", () -> f.labelRepetitionHeader.getText().equals("Repetition: 1")
            && f.labelValueVariance.getText().length() > 0);
        assertTrue(f.graph.isVisible() && !f.ep.isVisible());
        // Both axes must span a positive range, so a degenerate sample fails here.
        assertTrue(f.graph.dXAxisMaximum > f.graph.dXAxisMinimum && f.graph.dYAxisMaximum > f.graph.dYAxisMinimum);
    }

    /** Start (or Continue) with Pause off until iReps repetitions fill the histogram, then Stop. */
    static double[] run(Econ55RegressionFrame f, int iReps) throws Exception {
        Labs.check(f.checkboxPause, false);
        Labs.press(f.buttonStartContinue);
        // The worker is taken right after Start, so the join below waits on this run's thread.
        Econ55RegressionCalculate t = f.threadCal;
        Labs.waitFor(iReps + " reps", () -> Labs.number(f.labelRepetitionHeader) >= iReps);
        Labs.press(f.buttonStop);
        t.join(60000);
        assertFalse(t.isAlive());
        // More than half the requested repetitions must have landed in a histogram bar, so the
        // mean and variance read next describe most of the run.
        assertTrue(IntStream.of(f.iCounts).sum() > iReps / 2);
        return new double[] {Labs.number(f.labelValueMean), Labs.number(f.labelValueVariance)};
    }

    /** A copy of a lab's problems file whose problem 1 has the given specs. */
    static String copy(String strFile, String strSpecs) throws Exception {
        // The temporary copy is deleted when the JVM exits.
        File file = File.createTempFile("regression", ".txt");
        file.deleteOnExit();
        String str = new String(Files.readAllBytes(Paths.get("txt/55-" + strFile + ".txt")));
        // The pattern replaces only the line after the first #problem marker, since . stops at a
        // newline. strSpecs is a regex replacement string, so a $ or \ in it would be read
        // specially.
        Files.write(file.toPath(), str.replaceFirst("#problem\n.*\n", "#problem\n" + strSpecs + "\n").getBytes());
        return file.getPath();
    }

    static void choose(Choice c, int i) throws Exception {
        Labs.run(() -> c.select(i));
        // Choice.select does not notify item listeners, so the selection event is dispatched by
        // hand for the frame to react to.
        Labs.dispatch(c, new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c.getItem(i), ItemEvent.SELECTED));
    }

    @Test
    public void randomInfluencesDrawASampleThenCentreOnTheCoefficient() throws Exception {
        Econ55RegressionFrame f = open("01-02-SimpleReg-RandomInfluences-CoefEst");
        try {
            assertEquals("Random Influences - Coef Est", f.getTitle());
            // The x deviations from 15 are -10, 0 and 10, whose squares add to 200.
            sample(f);// y = 50 + 2x + e, x = 5, 15, 25, error variance 500
            assertTrue(f.labelValueHeader.getText().startsWith("Coef Est: "));
            // After one sample, the histogram mean is that sample's estimate, up to display
            // rounding.
            assertEquals(Labs.number(f.labelValueHeader), Labs.number(f.labelValueMean), .06);
            assertEquals(30., f.graph.dXAxisMaximum, 0.);
            Labs.press(f.buttonNext);// the first press only leaves the graph
            assertTrue(f.ep.isVisible() && f.ep.getText().startsWith("Problem 1 of 2"));
            Labs.press(f.buttonNext);
            assertTrue(f.ep.getText().startsWith("Problem 2 of 2"));
            assertFalse(f.checkboxPause.getState());
            assertTrue(f.checkboxErrorTerm.isVisible() && f.checkboxErrorTerm.getState());
            double[] d = run(f, 20000);
            assertEquals(2., d[0], .1);
            assertEquals(500 / 200., d[1], .15);// error variance / sum of squared x deviations
            Labs.check(f.checkboxErrorTerm, false);// no random influences: every estimate is 2
            d = run(f, 2000);
            // Without an error term every sample gives the exact coefficient, so both checks use
            // zero tolerance.
            assertEquals(2., d[0], 0.);
            assertEquals(0., d[1], 0.);
        } finally {
            f.dispose();
        }
    }

    @Test
    public void coefficientAndConstantEstimatesAreUnbiased() throws Exception {
        Econ55RegressionFrame f = open("01-04-SimpleReg-CoefDistribution");
        try {
            sample(f);
            double[] d = run(f, 20000);
            assertEquals(2., d[0], .1);
            assertEquals(2.5, d[1], .15);
            Labs.press(f.buttonNext);
            // Next on problem 2 selects the constant estimate.
            assertTrue(f.radioButtonEstConstant.getState());
            assertEquals("Const Est", f.labelValueHeader.getText());
            d = run(f, 20000);
            assertEquals(50., d[0], 1.5);
            // Sum x^2 = 25 + 225 + 625 = 875 and T x 200 = 3 x 200 = 600, so the expected variance
            // is about 729.
            assertEquals(500 * 875 / 600., d[1], 40.);// 500 x sum x^2 / (T x sum of squared x deviations)
        } finally {
            f.dispose();
        }
    }

    @Test
    public void sampleAndMeanVarianceEstimatesMatchTheEstimatesVariance() throws Exception {
        Econ55RegressionFrame f = open("01-05-SimpleReg-SampleAndCoefEstVar");
        try {
            sample(f);// the sample's estimate is SSR / (T - 2) / sum of squared x deviations
            assertTrue(f.labelSSR.isVisible() && f.labelVarianceMean.isVisible());
            // 200 is the sum of squared x deviations for x = 5, 15, 25.
            assertEquals(200., Labs.number(f.labelSumSqrXDevAndSSE), 0.);
            // The .0051 tolerance allows for rounding in both labels.
            assertEquals(Labs.number(f.labelSSR) / 200, Labs.number(f.labelVarianceHeader), .0051);
            double[] d = run(f, 20000);
            assertEquals(2.5, d[1], .15);
            // The mean of the per-sample variance estimates should match the variance of the
            // estimates themselves, 2.5.
            assertEquals(2.5, Labs.number(f.labelVarianceMean), .15);
        } finally {
            f.dispose();
        }
    }

    @Test
    public void intervalEstimatesCountTheShareFromTo() throws Exception {
        Econ55RegressionFrame f = open("01-06-SimpleReg-IntervalEstimates");
        try {
            assertTrue(f.listFrom.isVisible() && f.listTo.isVisible() && f.labelProportion.isVisible());
            sample(f);
            Labs.waitFor("percent", () -> f.labelProportion.getText().endsWith("%"));
            // The estimates' SD is sqrt(2.5) = 1.581, so the interval from 1 to 3 spans ±.632 SD,
            // which a normal variable falls within 47.3% of the time.
            double[] d = run(f, 20000);// From 1 To 3: |estimate - 2| < 1 = .632 SD
            assertEquals(2., d[0], .1);
            assertEquals(47.3, Labs.number(f.labelProportion), 1.5);
        } finally {
            f.dispose();
        }
    }

    @Test
    public void errorVarianceEstimatesDivideByTOrTMinusTwo() throws Exception {
        Econ55RegressionFrame f = open("01-07-SimpleReg-EstimatingVariances");
        try {
            assertTrue(f.radioButtonError.getState() && f.radioButtonSEDivideByN.isVisible());
            sample(f);// errors, divided by T = 3
            // Here each sample's error variance is its sum of squared errors over T = 3.
            assertEquals(Labs.number(f.labelSumSqrXDevAndSSE) / 3, Labs.number(f.labelVarianceHeader), .01);
            double[] d = run(f, 20000);
            // The drawn errors have mean 0 and variance 500.
            assertEquals(0., d[0], .5);
            assertEquals(500., d[1], 15.);
            assertEquals(500., Labs.number(f.labelVarianceMean), 25.);
            Labs.check(f.radioButtonSEUseEstimates, true);// residuals over T: 500 x (T - 2) / T
            run(f, 20000);
            assertEquals(500 / 3., Labs.number(f.labelVarianceMean), 10.);
            // Dividing by T - 2 = 1 leaves the expected sum of squared residuals, 500, unchanged.
            Labs.check(f.radioButtonSEDivideByNMinusTwo, true);
            run(f, 20000);
            assertEquals(500., Labs.number(f.labelVarianceMean), 25.);
        } finally {
            f.dispose();
        }
    }

    @Test
    public void olsHasTheSmallestVarianceOfTheUnbiasedProcedures() throws Exception {
        Econ55RegressionFrame f = open("01-08-SimpleReg-OLSAndBLUE");
        try {
            sample(f);
            double[] dOLS = run(f, 20000);// T = 5
            assertEquals(2., dOLS[0], .1);
            for (int i = 1; i <= 2; i++) {// Any Two, Min-Max
                choose(f.choiceEstimationProc, i);
                double[] d = run(f, 20000);
                assertEquals(2., d[0], .15);
                // Each alternative procedure must have a variance more than 15% above the OLS
                // variance.
                assertTrue(dOLS[1] + " < " + d[1], dOLS[1] * 1.15 < d[1]);
            }
        } finally {
            f.dispose();
        }
    }

    /** OLS and GLS runs; GLS is unbiased with a smaller variance. */
    static void glsBeatsOLS(Econ55RegressionFrame f, double dRatio) throws Exception {
        sample(f);
        double[] dOLS = run(f, 20000);
        choose(f.choiceEstimationProc, 1);
        double[] dGLS = run(f, 20000);
        assertEquals(2., dOLS[0], .1);
        assertEquals(2., dGLS[0], .1);
        // dRatio bounds GLS's variance as a fraction of OLS's: .5 for heteroskedasticity and 1 for
        // autocorrelation.
        assertTrue(dGLS[1] + " < " + dOLS[1], dGLS[1] < dRatio * dOLS[1]);
    }

    @Test
    public void heteroskedasticityGLSIsBetterThanOLS() throws Exception {
        Econ55RegressionFrame f = open("03-02-Heteroscedasticity");
        try {
            assertEquals("Heter", f.labelExtra0.getText());
            // The Heter list opens on the value 2.
            assertEquals(2., f.elListExtra0.getDouble(), 0.);
            glsBeatsOLS(f, .5);
            sample(f);// GLS: the plotted errors are the drawn ones, of SD 22 x (x / 15)^2 at most 85
            assertTrue(f.graph.dYAxisMaximum + "", f.graph.dYAxisMaximum < 2000);
        } finally {
            f.dispose();
        }
    }

    @Test
    public void autocorrelationGLSIsBetterThanOLS() throws Exception {
        Econ55RegressionFrame f = open("03-03-Autocorrelation");
        try {
            assertEquals(.6, f.elListExtra0.getDouble(), 0.);
            assertEquals("20", f.listSampleSize.getSelectedItem());
            assertFalse(f.checkboxErrorTerm.isVisible());
            glsBeatsOLS(f, 1);
            assertTrue(f.checkboxErrorTerm.isVisible());// "1st Obs GLS", only under GLS
            Labs.check(f.checkboxErrorTerm, false);// drops the first observation
            // With the first observation dropped, GLS still centres on the coefficient 2.
            assertEquals(2., run(f, 20000)[0], .1);
            sample(f);// the sample's coefficient variance estimate, from its GLS standard error
            assertTrue(f.labelVarianceHeader.isVisible() && f.labelVarianceHeader.getText().startsWith("Coef Dist Var Est: "));
            // A positive value shows the sample's GLS standard error was computed.
            assertTrue(f.labelVarianceHeader.getText(), Labs.number(f.labelVarianceHeader) > 0);
        } finally {
            f.dispose();
        }
    }

    @Test
    public void autocorrelationErrorHistogramRunsUnderGLS() throws Exception {
        Econ55RegressionFrame f = open(copy("03-03-Autocorrelation", "3 -1 0 9 5 2 0 2 0 0"));// histogram of errors
        try {
            assertTrue(f.radioButtonError.getState());
            choose(f.choiceEstimationProc, 1);
            sample(f);
            assertEquals("Error Terms", f.labelValueHeader.getText());
            // The errors are centred on 0; the 1.5 tolerance is for a short run of 2,000
            // repetitions.
            assertEquals(0., run(f, 2000)[0], 1.5);
        } finally {
            f.dispose();
        }
    }

    @Test
    public void heteroskedasticityGLSRunsWithTheErrTermBoxCleared() throws Exception {
        Econ55RegressionFrame f = open(copy("03-02-Heteroscedasticity", "17 0 2 9 5 2 0 2 -3 0"));// box shown checked
        try {
            assertTrue(f.checkboxErrorTerm.isVisible());
            Labs.check(f.checkboxErrorTerm, false);
            choose(f.choiceEstimationProc, 1);
            assertEquals(2., run(f, 20000)[0], .1);
        } finally {
            f.dispose();
        }
    }

    @Test
    public void xAndErrorCorrelationBiasesOLS() throws Exception {
        Econ55RegressionFrame f = open("03-04-CorrXandError");
        try {
            assertTrue(f.checkboxRandomX.getState());
            sample(f);
            // Corr .4, error variance 500, x variance 74.81: the error carries 1.128 x
            assertEquals(2 + Math.sqrt(.16 * 500 / (.84 * 74.8125)), run(f, 20000)[0], .1);
        } finally {
            f.dispose();
        }
    }

    @Test
    public void xMeasurementErrorBiasesOLSAndYDoesNot() throws Exception {
        Econ55RegressionFrame f = open("04-02-MeasurementError");
        try {
            assertFalse(f.listExtra1.isVisible());
            Labs.check(f.checkboxXMeasErr, true);
            assertTrue(f.listExtra1.isVisible());
            sample(f);
            // Error in x pulls the slope from 2 toward 0; the bound 1.4 checks only the direction.
            assertTrue(run(f, 20000)[0] < 1.4);// toward 0
            Labs.check(f.checkboxXMeasErr, false);
            Labs.check(f.checkboxYMeasErr, true);
            // Error in y only adds to the error term, so the estimates stay centred on 2.
            assertEquals(2., run(f, 20000)[0], .1);
            Labs.press(f.buttonQuit);
            // Quit disposes the frame.
            assertFalse(f.isDisplayable());
        } finally {
            f.dispose();
        }
    }

    @Test
    public void problemCodeSetsTheControls() throws Exception {
        File file = File.createTempFile("regression", ".txt");
        file.deleteOnExit();
        String str = new String(Files.readAllBytes(Paths.get("txt/55-01-02-SimpleReg-RandomInfluences-CoefEst.txt")));
        // The lab's header up to its first #problem is kept, and four new problems replace the
        // lab's own.
        Files.write(file.toPath(), (str.substring(0, str.indexOf("#problem"))
            + "#problem\n2 -1 2 3 4 3 1 1 -3 1\n#text\nA\n"// positions 2, 3, 4, 1, 1 and coefficient value 3
            + "#problem\n0 0 1 0 0 0 0 0 12 1\n#text\nB\n"
            + "#problem\n0 0 0 0 0 0 0 0 0 -1\n#text\nC\n"
            + "#problem\n1 2 3\n#text\nD\n").getBytes());
        Econ55RegressionFrame f = open(file.getPath());
        try {
            // Problem A's spec positions and coefficient value show up as these list selections.
            assertEquals("5 200 40 3.0 5 25", f.listSampleSize.getSelectedItem() + " " + f.listError.getSelectedItem() + " "
                + f.listConstant.getSelectedItem() + " " + f.listCoefficient.getSelectedItem() + " "
                + f.listExtra1.getSelectedItem() + " " + f.listExtra2.getSelectedItem());
            // Problem A's code ticks Pause, picks the coefficient estimate and shows the error box
            // and the error list.
            assertTrue(f.checkboxPause.getState() && f.radioButtonEstCoefficient.getState());
            assertTrue(f.checkboxErrorTerm.isVisible() && f.checkboxErrorTerm.getState() && f.listError.isVisible());
            assertTrue(f.listFrom.isVisible() && !f.labelSSR.isVisible());
            Labs.check(f.radioButtonEstConstant, true);// From-To is for coefficients only
            assertFalse(f.listFrom.isVisible());

            Labs.press(f.buttonNext);// 12: box shown unchecked, error list and radio hidden
            assertTrue(!f.checkboxPause.getState() && f.radioButtonEstConstant.getState() && !f.listFrom.isVisible());
            assertTrue(f.checkboxErrorTerm.isVisible() && !f.checkboxErrorTerm.getState());
            assertFalse(f.listError.isVisible() || f.radioButtonError.isVisible());

            Labs.press(f.buttonNext);// errors with variance estimates: Use and Divide by
            assertTrue(f.radioButtonError.getState() && f.radioButtonError.isVisible() && f.listError.isVisible());
            assertTrue(!f.checkboxErrorTerm.isVisible() && f.checkboxErrorTerm.getState());
            assertTrue(f.labelSSR.isVisible() && f.radioButtonSEDivideByN.isVisible() && f.radioButtonSEUseActuals.isVisible());

            // Problem D's three numbers are too few, so its text shows while problem C's controls
            // stay as they were.
            Labs.press(f.buttonNext);// too few specs: the controls stay
            assertTrue(f.ep.getText().startsWith("Problem 4 of 4"));
            assertTrue(f.radioButtonError.getState() && f.labelSSR.isVisible());
        } finally {
            f.dispose();
        }
    }
}
