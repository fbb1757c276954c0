/*
 * Checks RegressionCalculate on small exact data sets: OLS coefficients with the added constant
 * last, standard errors and the sum of squared residuals. It also checks that a regressor
 * collinear with the constant yields null results.
 */
package telvilia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RegressionCalculateTest {
    @Test
    public void olsCoefficientsStandardErrorsAndSSR() {
        // With x̄ = 3 and ȳ = 4.4, Sxy = 10 and Sxx = 10, so the slope is 1. The residuals −.4,
        // .6, .6, −1.4, .6 square to a sum of 3.2.
        double[] dY = {2, 4, 5, 4, 7};
        double[][] dX = {{1}, {2}, {3}, {4}, {5}};
        // y = 1.4 + 1.0 x, SSR 3.2, s2 = 3.2/(5-2), Sxx = 10, sum of x squared 55
        RegressionCalculate rc = new RegressionCalculateNoNA(dY, dX);
        double dS2 = 3.2 / 3;
        // The slope's SE is √(s²/Sxx) ≈ √(1.0667/10) ≈ .327. The intercept's SE is
        // √(s²·Σx²/(n·Sxx)) ≈ √(1.0667·55/50) ≈ 1.083.
        double[] dSEs = {Math.sqrt(dS2 / 10), Math.sqrt(dS2 * 55 / (5 * 10))};
        assertArrayEquals(new double[] {1.0, 1.4}, rc.getCoefficients(), 1e-12);// constant last
        assertArrayEquals(dSEs, rc.getCoefficientStandardErrors(), 1e-12);
        assertEquals(3.2, rc.getSumOfSquaredResiduals(), 1e-12);

        double[][] dXWithConstant = {{1, 1}, {1, 2}, {1, 3}, {1, 4}, {1, 5}};
        rc = new RegressionCalculate(dY, dXWithConstant, false);// no constant added: X's order
        assertArrayEquals(new double[] {1.4, 1.0}, rc.getCoefficients(), 1e-12);
        assertArrayEquals(new double[] {dSEs[1], dSEs[0]}, rc.getCoefficientStandardErrors(), 1e-12);
        // The two-argument constructor adds its own constant, which duplicates X's column of ones,
        // so no coefficients are returned.
        assertNull(new RegressionCalculate(dY, dXWithConstant).getCoefficients());// two constants

        double[][] dX2 = {{1, 0}, {0, 1}, {2, 1}, {1, 3}, {3, 2}};
        double[] dY2 = new double[5];
        // Y is an exact linear function of the two x's, so the fit recovers 2, −1 and the constant
        // 3 with zero residuals.
        for (int t = 0; t < 5; t++) dY2[t] = 3 + 2 * dX2[t][0] - dX2[t][1];
        rc = new RegressionCalculate(dY2, dX2);
        assertArrayEquals(new double[] {2, -1, 3}, rc.getCoefficients(), 1e-12);
        assertEquals(0., rc.getSumOfSquaredResiduals(), 1e-20);

        // An x that is always 2 is proportional to the added constant, so both the coefficients
        // and the standard errors are null.
        rc = new RegressionCalculate(dY, new double[][] {{2}, {2}, {2}, {2}, {2}});
        assertNull(rc.getCoefficients());
        assertNull(rc.getCoefficientStandardErrors());
    }
}
