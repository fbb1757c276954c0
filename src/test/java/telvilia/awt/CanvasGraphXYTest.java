/*
 * Checks CanvasGraphXY axis rounding and the mapping from user units to pixels, and the shaded
 * density areas of StatisticsUtilityGraph. Each check paints the graph into an offscreen image and
 * reads the colour at a pixel converted from user units. Each test builds its canvases through a
 * shared helper, inside a frame that it disposes at the end.
 */
package telvilia.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class CanvasGraphXYTest {
    /**
     * Adds to f a 300 by 200 canvas for a graph to draw on; f needs a null layout so these bounds
     * are kept.
     */
    static Canvas placeholder(Frame f) {
        Canvas c = new Canvas();
        c.setBounds(0, 0, 300, 200);
        f.add(c);
        return c;
    }

    /**
     * Paints the whole graph into a new image of the graph's size and returns the RGB at the pixel
     * for (dX, dY); g must be a CanvasGraphXY or the cast throws.
     */
    static int rgb(CanvasGraph g, double dX, double dY) {
        BufferedImage bi = new BufferedImage(g.iImageWidth, g.iImageHeight, BufferedImage.TYPE_INT_RGB);
        g.paint(bi.getGraphics());
        return bi.getRGB(((CanvasGraphXY) g).convertXToPixels(dX), g.convertYToPixels(dY));
    }

    @Test
    public void xAxisRoundsOutwardAndUserUnitsMapToPixels() {
        Frame f = new Frame();
        f.setLayout(null);
        f.addNotify();
        try {
            CanvasGraphXY g = new CanvasGraphXY(placeholder(f), true, true);
            g.plotXYAxesAndLabels(.3, -7.3, 9.7, 7.9);
            assertEquals(0., g.dXAxisMinimum, 1e-12);
            assertEquals(10., g.dXAxisMaximum, 1e-12);
            assertEquals(-8., g.dYAxisMinimum, 1e-12);
            // a label increment of 2 spans whole pixels, and the axis ends inside the borders
            assertEquals(0., g.dXScale * 2 % 1, 1e-9);
            // The rounded x minimum, 0, maps exactly onto the left border.
            assertEquals(g.iBorderLeft, g.convertXToPixels(0.));
            assertTrue(g.convertXToPixels(10.) <= g.iImageWidth - g.iBorderRight);
            // 0 lies within 0 to 10, so the y axis is drawn at x 0.
            assertEquals(g.iXValueForYAxis, g.convertXToPixels(0.));
            g.setForeground(Color.red);
            g.drawPoint(5., 2.);
            // A point drawn in red reads back red at its own pixel.
            assertEquals(Color.red.getRGB(), rgb(g, 5., 2.));

            g.clear();// 0 off both axes: they cross at the nearer ends
            g.plotXYAxesAndLabels(2., 2., 6., 6.);
            // With x running from 2 to 6, the y axis sits at the left border.
            assertEquals(g.iBorderLeft, g.iXValueForYAxis);
            assertEquals(2., g.dYValueForXAxis, 1e-12);
        } finally {
            f.dispose();
        }
    }

    @Test
    public void densityAreasLeftAndRightOfTheStatistic() {
        Frame f = new Frame();
        f.setLayout(null);
        f.addNotify();
        try {
            StatisticsUtilityGraph g = new StatisticsUtilityGraph(placeholder(f), 0);
            // With the statistic at 1, the x axis starts at -4; the area under the curve is red
            // left of 1 and blue right of it, while space above the curve stays white.
            g.setXValue(1.);
            assertEquals(-4., g.dXAxisMinimum, 0.);
            assertEquals(Color.red.getRGB(), rgb(g, .5, .1));
            assertEquals(Color.blue.getRGB(), rgb(g, 1.5, .05));
            assertEquals(Color.white.getRGB(), rgb(g, 1.5, .3));// above the density
            g = new StatisticsUtilityGraph(placeholder(f), 3);// F(1, 10) is infinite at 0
            g.setXValue(4.96, 1, 10);
            assertEquals(0., g.dXAxisMinimum, 0.);
            // The y range stays below 10 even though this density has no finite value at 0.
            assertTrue(g.dYAxisMaximum < 10.);
            assertEquals(Color.red.getRGB(), rgb(g, 1., .1));
        } finally {
            f.dispose();
        }
    }
}
