/*
 * Runs Econ55FStatisticFrame on its F-statistic problem file. The first test averages 100 paused
 * repetitions of the unrestricted estimates. It then runs to 50,000 and compares the share of F
 * values above 4.49 with the F(1, 16) tail from StatisticsUtility. The second checks that Stop
 * shows the hidden estimate labels again and that a click during a paused repetition is kept. Both
 * press Stop in finally before disposing, so no worker outlives its frame.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import telvilia.StatisticsUtility;

public class Econ55FStatisticFrameTest {
    @Test
    public void repetitionsEstimateTheCoefficientsAndFollowTheFDistribution() throws Exception {
        Econ55FStatisticFrame f = Labs.open(() -> new Econ55FStatisticFrame("txt/55-02-01-FStatistic.txt"));
        try {
            assertEquals("F-Statistic", f.getTitle());
            assertTrue(f.checkboxPause.getState());
            double[] dMeans = new double[3];
            for (int iRep = 1; iRep <= 100; iRep++) {// paused: one repetition a click
                Labs.press(f.buttonStartContinue);
                int i = iRep;
                // Waiting for the count and for bOneRep to clear keeps the next press out of the
                // current step.
                Labs.waitFor("rep " + i, () -> Labs.number(f.labelRepetitions) == i && !f.threadCal.bOneRep);
                // Splitting on whitespace leaves the label's leading word at index 0, so the three
                // coefficients sit at indexes 1 to 3.
                String[] str = f.labelEstimateValuesUnr.getText().trim().split("\\s+");// Unr: b1 b2 b3 sum
                // Dividing each by 100 as it is added leaves the mean over the 100 repetitions.
                for (int j = 0; j < 3; j++) dMeans[j] += Double.parseDouble(str[j + 1]) / 100;
            }
            assertEquals(1., dMeans[0], .15);
            assertEquals(-.5, dMeans[1], .15);
            assertEquals(-.5, dMeans[2], .15);

            Labs.check(f.checkboxPause, false);// the coefficients sum to the restriction, .0
            Labs.press(f.buttonStartContinue);
            Labs.waitFor("50,000 reps", () -> Labs.number(f.labelRepetitions) >= 50000);
            Labs.press(f.buttonStop);
            // Expected percentage of F values above 4.49 when F has 1 and 16 degrees of freedom.
            double dTail = 100 * (1 - StatisticsUtility.fDistributionCumulative(4.49, 1, 16));
            assertEquals(dTail, Labs.number(f.labelFStatisticAbovePercent), .7);

            Labs.press(f.buttonNext);
            assertFalse(f.checkboxPause.getState());
            assertEquals("4.23", f.textFieldFValue.getText());
            assertEquals(30, f.elListSampleSize.getInteger());
            assertEquals(.5, f.elListCoef2.getDouble(), 0.);
        } finally {
            Labs.press(f.buttonStop);
            f.dispose();
        }
    }

    @Test
    public void stopShowsTheEstimatesAgainAndAPausedStepAskedDuringARepIsKept() throws Exception {
        Econ55FStatisticFrame f = Labs.open(() -> new Econ55FStatisticFrame("txt/55-02-01-FStatistic.txt"));
        try {
            Labs.check(f.checkboxPause, false);
            Labs.press(f.buttonStartContinue);// continuous: the estimates are hidden
            Labs.waitFor("1,000 reps", () -> Labs.number(f.labelRepetitions) >= 1000);
            assertFalse(f.labelSSRR.isVisible());
            Thread t0 = f.threadCal;
            Labs.press(f.buttonStop);
            t0.join(120000);// its last batch still counts and labels
            assertTrue(f.labelSSRR.isVisible() && f.labelSSRU.isVisible() && f.labelFStatistic.isVisible());
            assertTrue(f.labelEstimateValuesRes.isVisible() && f.labelEstimateValuesUnr.isVisible());

            Labs.check(f.checkboxPause, true);
            Labs.press(f.buttonStartContinue);
            Labs.waitFor("rep 1", () -> f.labelRepetitions.getText().equals("Reps = 1"));
            assertTrue(f.labelSSRR.isVisible() && f.labelFStatistic.isVisible() && f.labelEstimateValuesUnr.isVisible());
            assertTrue(f.labelFStatistic.getText().startsWith("F-Statistic = "));
            Econ55FStatisticSimulationThread t = f.threadCal;
            // Holding the label's monitor stalls the worker inside rep 2, so the second press
            // lands during it; reaching Reps = 3 shows that press was kept.
            synchronized (f.labelRepetitions) {// rep 2 waits to show its count
                Labs.press(f.buttonStartContinue);
                Labs.waitFor("rep 2 under way", () -> t.getState() == Thread.State.BLOCKED);
                Labs.press(f.buttonStartContinue);// a click during rep 2
            }
            Labs.waitFor("rep 3", () -> f.labelRepetitions.getText().equals("Reps = 3"));
        } finally {
            Labs.press(f.buttonStop);
            f.dispose();
        }
    }
}
