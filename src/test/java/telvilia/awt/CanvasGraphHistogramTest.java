/*
 * Checks CanvasGraphHistogram on a canvas that has a peer but is never shown. The counts array
 * returned by setNumberOfBars stays the one that is cleared. Footer and colour calls outside the
 * bars or footer lines are skipped. Changing the number of bars resets the footers and colour
 * range. continueOK refuses once the bars' total nears the int limit.
 */
package telvilia.awt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Frame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CanvasGraphHistogramTest {
    Frame f = new Frame();
    Canvas c = new Canvas();

    @Before
    public void openFrame() {
        f.setLayout(null);
        c.setBounds(0, 0, 200, 100);
        f.add(c);
        f.addNotify();
    }

    @After
    public void closeFrame() {
        f.dispose();
    }

    @Test
    public void countsStayInPlaceAndBarsOutOfRangeAreSkipped() {
        CanvasGraphHistogram h = new CanvasGraphHistogram(c, 1, 2);
        int[] iCounts = h.setNumberOfBars(5);
        iCounts[0] = 3;
        iCounts[4] = 7;
        h.setFooter("0", 0);
        h.setFooter(".0", 0, 1);
        // Footers have one more slot than there are bars, so index 5 of 5 bars is the right edge
        // and keeps its label.
        h.setFooter("1.0", 5, 1);// the right edge keeps its label
        h.setFooter("x", -1);
        h.setFooter("x", 10, 0);
        // A negative index, an index past the right edge and a third footer line are all ignored
        // rather than throwing.
        h.setFooter("x", 2, 2);// no third footer line
        // A colour range running outside the bars must not stop graphHistogram from drawing.
        h.setColorMiddle(-1, 10, Color.red);
        h.graphHistogram();
        h.setColorMiddle(4, 5, Color.red);
        h.graphHistogram(20);
        assertEquals("1.0", h.strFooters[1][5]);
        assertNull(h.strFooters[0][2]);
        h.clearCounts();
        // clearCounts zeroes the same array in place, so anyone holding iCounts keeps counting
        // into the histogram's bars.
        assertSame(iCounts, h.iCounts);
        assertArrayEquals(new int[5], iCounts);
        h.setNumberOfBars(3);
        assertNull(h.strFooters[0][0]);
        assertNull(h.strFooters[1][0]);
        assertEquals(4, h.strFooters[1].length);
        // Setting a new number of bars empties both footer lines, sizes them 3 + 1 = 4, and resets
        // the colour range to −1.
        assertEquals(-1, h.iColorFromBar);
    }

    @Test
    public void continueOKRefusesOnceTheTotalOfTheBarsNearsTheBound() {
        CanvasGraphHistogram h = new CanvasGraphHistogram(c, 1, 2);
        int[] iCounts = h.setNumberOfBars(4);
        iCounts[0] = iCounts[3] = 5;
        assertTrue(h.continueOK(1000));
        // each bar is well under the bound, but their total passes it
        iCounts[0] = iCounts[1] = iCounts[2] = iCounts[3] = Integer.MAX_VALUE / 6;
        // Each bar holds 357,913,941, and four of them total about 1.43 billion, two thirds of
        // Integer.MAX_VALUE. At that total, continueOK must return false.
        assertFalse(h.continueOK(1000));
    }
}
