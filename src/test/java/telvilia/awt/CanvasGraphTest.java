/*
 * Checks that CanvasGraph's y-axis computation widens a data range outward to round label values,
 * picks the label step, count and decimals, and places the x axis at y 0 or, when 0 is off the
 * axis, at the nearer end.
 */
package telvilia.awt;

import static org.junit.Assert.assertEquals;

import java.awt.Canvas;
import java.awt.Frame;

import org.junit.Test;

public class CanvasGraphTest {
    @Test
    public void yAxisRoundsOutwardToNiceLabels() {
        Frame f = new Frame();
        f.setLayout(null);
        Canvas c = new Canvas();
        c.setBounds(0, 0, 200, 200);
        f.add(c);
        // Makes the frame and its canvas displayable without showing the frame.
        f.addNotify();
        try {
            CanvasGraph g = new CanvasGraph(c, false, true);
            g.calculateYAxisSpecs(0, 10);
            assertEquals(2., g.as.getLabelIncrement(), 0.);
            // Six labels: 0, 2, 4, 6, 8 and 10.
            assertEquals(6, g.as.getLabelTotalNumber());
            assertEquals(10., g.as.getLabelMaximum(), 1e-12);
            assertEquals(0., g.dYValueForXAxis, 0.);
            g.calculateYAxisSpecs(-7.3, 7.9);// rounded outward, labels -8 .. 8
            assertEquals(-8., g.dYAxisMinimum, 1e-12);
            assertEquals(8., g.dYAxisMaximum, 1e-12);
            // Step 2 from -8 to 8 gives nine labels.
            assertEquals(9, g.as.getLabelTotalNumber());
            g.calculateYAxisSpecs(0.5, 3.5);
            assertEquals(.5, g.as.getLabelIncrement(), 1e-12);
            // A step of .5 needs one decimal place.
            assertEquals(1, g.as.getLabelDecimals());
            g.calculateYAxisSpecs(2, 6);// 0 is off the axis: the x axis sits at the nearer end
            assertEquals(2., g.dYValueForXAxis, 1e-12);
        } finally {
            // Frees the frame's native resources even when an assertion fails.
            f.dispose();
        }
    }
}
