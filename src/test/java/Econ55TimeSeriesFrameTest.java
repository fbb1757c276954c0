/*
 * Opens the time-series lab from a problems file and checks it through its controls. Choosing the
 * constant and rho redraws the series, Go draws a new one, and Next and Quit move on and close the
 * window. plotted checks that the graph's y axis covers every value and returns the series mean,
 * which should settle near constant/(1 − rho).
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class Econ55TimeSeriesFrameTest {
    /** The mean, after checking that the graph's axis takes in every value. */
    static double plotted(Econ55TimeSeriesFrame f) {
        double[] d = f.dTimeSeries;
        // The axis bounds must enclose the series' smallest and largest values, so no point is
        // drawn off the graph.
        assertTrue(f.cangrf.dYAxisMinimum <= Arrays.stream(d).min().getAsDouble());
        assertTrue(f.cangrf.dYAxisMaximum >= Arrays.stream(d).max().getAsDouble());
        return Arrays.stream(d).average().getAsDouble();
    }

    @Test
    public void listsAndReplotDrawASeriesForConstantAndRho() throws Exception {
        Econ55TimeSeriesFrame f = Labs.open(() -> new Econ55TimeSeriesFrame("txt/55-05-01-TimeSeries.txt"));
        try {
            assertTrue(f.ep.getText().contains("Problem 1 of 2"));
            assertEquals(".0", f.listTrendCoefficient.getSelectedItem());
            assertEquals(".50", f.listRho.getSelectedItem());
            Labs.choose(f.listTrendCoefficient, 4);// constant 1.0, rho .5: the series settles about 2
            // For y = c + ρ·y₋₁ + e, the mean is c/(1 − ρ) = 1.0/(1 − .5) = 2. The tolerance of .8
            // allows for a short random series.
            assertEquals(2., plotted(f), .8);
            // The clone keeps the old values even if Go refills the same array in place.
            double[] d = f.dTimeSeries.clone();
            Labs.press(f.buttonGo);
            assertFalse(Arrays.equals(d, f.dTimeSeries));
            assertEquals(2., plotted(f), .8);
            Labs.choose(f.listRho, 0);// rho -.5: about 1/1.5
            assertEquals(2 / 3., plotted(f), .3);

            Labs.press(f.buttonNext);
            assertTrue(f.ep.getText().contains("random walk"));
            Labs.press(f.buttonQuit);
            // Quit must leave the frame no longer displayable, meaning it has been disposed.
            assertFalse(f.isDisplayable());
        } finally {
            f.dispose();
        }
    }
}
