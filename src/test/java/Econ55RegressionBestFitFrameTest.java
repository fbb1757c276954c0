/*
 * Checks the best-fit lab in three steps. Go fits OLS to problem 1's five points and shows the
 * line with its SSR, and moving the coefficient scrollbar recomputes the SSR for the moved line.
 * Problem 2 opens on editable data entry, where input that Go cannot fit leaves the entry showing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Econ55RegressionBestFitFrameTest {
    @Test
    public void goShowsTheOLSLineAndAScrollbarChangesTheSSR() throws Exception {
        Econ55RegressionBestFitFrame f = Labs.open(() -> new Econ55RegressionBestFitFrame("txt/55-01-01-SimpleReg-BestFit.txt"));
        try {
            assertEquals("Best Fitting Line and SSR", f.getTitle());
            assertTrue(f.ep.getText().contains("Problem 1 of 2"));
            // x has mean 3 and y has mean 4.4, and the cross and squared x deviation sums are both
            // 10. That gives slope 1.0 and constant 4.4 - 3 = 1.4, with residuals -.4, .6, .6,
            // -1.4, .6 whose squares add to 3.2.
            Labs.press(f.buttonGo);// (1,2) (2,4) (3,5) (4,4) (5,7): y = 1.4 + 1.0 x, SSR 3.2
            assertEquals("1.40", f.labelConstantValue.getText());
            assertEquals("1.00", f.labelCoefficientValue.getText());
            assertTrue(f.textAreaOutput.getText(), f.textAreaOutput.getText().contains("SSR = 3.20"));
            // The constant stays at 1.40, so the residuals of y - 1.4 - .9x are -.3, .8, .9, -1,
            // 1.1, and the SSR rises from 3.2 to 3.75.
            Labs.slide(f.scrollbarCoefficient, 30);// .60 + 30 x .01
            assertEquals(".90", f.labelCoefficientValue.getText());
            assertTrue(f.textAreaOutput.getText(), f.textAreaOutput.getText().contains("SSR = 3.75"));

            Labs.press(f.buttonNext);
            assertTrue(f.ep.getText().contains("Problem 2 of 2"));
            // Problem 2 shows its own data as rows of x and y, with the graph and scrollbar hidden
            // until Go.
            assertEquals("2 3\n4 6\n6 7\n8 10\n", f.textAreaInput.getText());
            assertTrue(f.textAreaInput.isEditable() && f.checkboxML.isVisible());
            assertTrue(f.checkboxConstantOnly.isVisible() && f.checkboxConstantOnly.isEnabled());
            assertFalse(f.graph.isVisible() || f.scrollbarCoefficient.isVisible());

            Labs.run(() -> f.textAreaInput.setText("2 3\n4\n6 7\n"));// a line with one number: Go keeps the data entry
            Labs.press(f.buttonGo);
            // The button keeps its Go label, as it has before any fit.
            assertEquals("Go", f.buttonGo.getLabel());
            assertTrue(f.textAreaInput.isVisible() && !f.graph.isVisible() && !f.textAreaOutput.isVisible());
            // With every x equal to 2, the sum of squared x deviations is 0, which leaves the
            // slope with a zero divisor.
            Labs.run(() -> f.textAreaInput.setText("2 3\n2 7\n"));// every x the same: no line fits, Go keeps the data entry
            Labs.press(f.buttonGo);
            assertEquals("Go", f.buttonGo.getLabel());
        } finally {
            f.dispose();
        }
    }
}
