/*
 * Checks the left-tail areas of the normal, t, chi-squared and F distributions against table
 * values, plus decimal counting and comma formatting.
 */
package telvilia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatisticsUtilityTest {
    @Test
    public void leftTailAreas() {
        assertEquals(.8413, StatisticsUtility.normalDistributionCumulative(1.0), 1e-4);
        assertEquals(.975, StatisticsUtility.studentTDistributionCumulative(2.228, 10), 1e-4);
        assertEquals(.95, StatisticsUtility.chiSquaredDistributionCumulative(11.07, 5), 1e-4);
        assertEquals(.95, StatisticsUtility.fDistributionCumulative(3.10, 3, 20), 1e-4);
        // At the boundaries the results must be exact: the chi-squared area below 0 is 0, and the
        // F area up to infinity is 1.
        assertEquals(0., StatisticsUtility.chiSquaredDistributionCumulative(0., 5), 0.);
        assertEquals(1., StatisticsUtility.fDistributionCumulative(Double.POSITIVE_INFINITY, 3, 20), 0.);
    }

    @Test
    public void decimalsAndCommas() {
        assertEquals(5, MathDouble.numberOfDecimals(1.00001));
        // "R" pads 1,234 on the left to a width of 7, and "L" pads it on the right.
        assertEquals("  1,234", FormattedOutput.encodeWithCommas(1234, "R", 7));
        assertEquals("1,234  ", FormattedOutput.encodeWithCommas(1234, "L", 7));
    }
}
