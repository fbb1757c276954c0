import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class Econ55ErrorsFrameTest {
    /** Runs to 20,000 repetitions, presses Stop and waits for the thread to end. */
    static void run(Econ55ErrorsFrame f) throws Exception {
        Labs.press(f.buttonStartContinue);
        Labs.waitFor("20,000 reps", () -> Labs.number(f.labelRepetitions) >= 20000);
        Thread t = f.threadCal;
        Labs.press(f.buttonStop);
        t.join(120000);
        assertFalse(t.isAlive());
    }

    static double variance(Econ55ErrorsFrame f, int i) {
        String str = f.labelErrors[i].getText();
        return Double.parseDouble(str.substring(str.indexOf("Variance:") + 9).trim());
    }

    static int pixels(Component c, Color col) throws Exception {
        BufferedImage bi = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        Labs.run(() -> c.paint(bi.getGraphics()));
        int n = 0;
        for (int x = 0; x < bi.getWidth(); x++)
            for (int y = 0; y < bi.getHeight(); y++) if (bi.getRGB(x, y) == col.getRGB()) n++;
        return n;
    }

    @Test
    public void randomInfluencesOneRepThenContinuous() throws Exception {
        Econ55ErrorsFrame f = Labs.open(() -> new Econ55ErrorsFrame("txt/55-01-03-SimpleReg-Errors.txt"));
        try {
            assertEquals("Random Influences Error Term", f.getTitle());
            assertTrue(f.ep.getText().contains("Each of three students"));
            assertFalse(f.listHetero.isVisible() || f.graph.isVisible());
            Labs.press(f.buttonStartContinue);// paused: one error per student
            Labs.waitFor("one rep", () -> f.labelRepetitions.getText().equals("Repetition: 1"));
            assertEquals("Continue", f.buttonStartContinue.getLabel());
            Labs.check(f.checkboxPause, false);
            run(f);
            int iReps = (int) Labs.number(f.labelRepetitions);
            for (int i = 0; i < 3; i++) {
                assertEquals(0., Labs.number(f.labelErrors[i]), .1);
                assertEquals(4., variance(f, i), .3);
                assertEquals(iReps, java.util.Arrays.stream(f.iHistCounts[i]).sum());
            }
            Labs.press(f.buttonNext);
            assertEquals("9", f.listErrVar.getSelectedItem());
            assertFalse(f.checkboxPause.getState());
            Labs.press(f.buttonQuit);
            assertFalse(f.isDisplayable());
        } finally {
            f.dispose();
        }
    }

    @Test
    public void olsErrorAssumptionsHeteroRhoAndCorrXE() throws Exception {
        Econ55ErrorsFrame f = Labs.open(() -> new Econ55ErrorsFrame("txt/55-03-01-Errors.txt"));
        try {
            assertTrue(f.listHetero.isVisible());
            assertEquals("1.0", f.listHetero.getSelectedItem());
            run(f);// hetero 1.0 scales the low and high x's errors by 1/2 and 3/2
            assertEquals(1., variance(f, 0), .15);
            assertEquals(4., variance(f, 1), .3);
            assertEquals(9., variance(f, 2), .6);
            assertEquals(120., f.graph.dXAxisMaximum, 0.);// x against e
            assertTrue(pixels(f.graph, Color.blue) > 0 && pixels(f.graph, Color.red) > 0);

            Labs.press(f.buttonNext);// rho .6, e(t) against e(t-1)
            assertTrue(f.listRho.isVisible() && !f.listHetero.isVisible());
            run(f);
            for (int i = 0; i < 3; i++) assertEquals(4., variance(f, i), .3);
            // mean product per pair: rho times the variance, scaled by 1/sqrt(1 + rho^2)
            assertEquals(.6 * 4. / Math.sqrt(1.36), Labs.number(f.labelCovariance), .2);
            assertEquals(-8., f.graph.dXAxisMinimum, 0.);
            assertTrue(pixels(f.graph, Color.black) > 1000);// the axes alone are about 800

            Labs.press(f.buttonNext);// CorrX&E .05: mean error -2, 0, 2 across the x bands
            run(f);
            for (int i = 0; i < 3; i++) assertEquals(2. * (i - 1), Labs.number(f.labelErrors[i]), .2);
        } finally {
            f.dispose();
        }
    }
}
