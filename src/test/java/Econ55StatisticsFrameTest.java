import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import telvilia.StatisticsUtility;
import telvilia.awt.QueryBox;

public class Econ55StatisticsFrameTest {
    /** Types the texts into fields 0, 1, ..., each ending with a key release; null skips a field. */
    static void type(Econ55StatisticsFrame f, String... str) throws Exception {
        for (int i = 0; i < str.length; i++) {
            if (str[i] == null) continue;
            TextField t = f.textFieldVector[i];
            String strText = str[i];
            Labs.run(() -> t.setText(strText));
            Labs.dispatch(t, new KeyEvent(t, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, strText.charAt(strText.length() - 1)));
        }
    }

    /** Types the inputs, presses Calculate and returns the statistic, right tail and left area. */
    static String[] calculate(Econ55StatisticsFrame f, String... str) throws Exception {
        type(f, str);
        assertTrue(f.buttonCalculate.isEnabled());
        Labs.press(f.buttonCalculate);
        assertTrue(f.sug.isVisible());
        return new String[] {f.textField4.getText(), f.textField5.getText(), f.labelAreaToLeft.getText()};
    }

    /** A non-number in the inputs brings up the message box; its OK closes it. */
    static void refuses(Econ55StatisticsFrame f, String... str) throws Exception {
        type(f, str);
        Thread t = new Thread(() -> {
            try {
                Labs.press(f.buttonCalculate);
            } catch (Exception e) {
            }
        });
        t.start();
        QueryBox[] qb = new QueryBox[1];
        Labs.waitFor("the message box", () -> {
            for (Window w : Window.getWindows()) if (w instanceof QueryBox && w.isShowing()) qb[0] = (QueryBox) w;
            return qb[0] != null;
        });
        assertEquals("Error", qb[0].getTitle());
        Labs.press((Button) qb[0].getComponent(0));
        t.join(120000);
        assertEquals(str.length > 5 ? str[5] : "", f.textField5.getText());
    }

    static Econ55StatisticsFrame open(int iOption, String strFile) throws Exception {
        return Labs.open(() -> new Econ55StatisticsFrame(iOption, strFile));
    }

    @Test
    public void normal() throws Exception {
        Econ55StatisticsFrame f = open(0, null);
        try {
            assertEquals("Normal Distribution", f.getTitle());
            assertEquals("[1.9600, .0250, Area to left .9750]", java.util.Arrays.toString(calculate(f, "0", "1", "1.96")));
            type(f, null, null, null, null, null, ".05");// the area clears the inputs
            calculate(f, "100", "15");// the value from the area
            assertEquals(1.6449, Double.parseDouble(f.textField4.getText()), .001);
            assertEquals(124.67, Double.parseDouble(f.textField2.getText()), .02);
            refuses(f, "0", "1", "x");
            Labs.run(() -> f.textField2.setText(""));
            calculate(f, "100", "15", null, null, "2");// z entered: the empty value is solved
            assertEquals("130.0000", f.textField2.getText());
            refuses(f, null, null, null, null, null, "5");// a percent is no right tail area
        } finally {
            f.dispose();
        }
    }

    @Test
    public void studentT() throws Exception {
        Econ55StatisticsFrame f = open(1, null);
        try {
            assertEquals("Student t Distribution", f.getTitle());
            assertEquals(".0250", calculate(f, "0", "1", "2.228", "10")[1]);
            type(f, null, null, null, null, null, ".05");
            calculate(f, null, null, null, "10");
            assertEquals(1.8125, Double.parseDouble(f.textField4.getText()), .002);
            refuses(f, "0", "1", "2", "ten");
        } finally {
            f.dispose();
        }
    }

    @Test
    public void chiSquared() throws Exception {
        Econ55StatisticsFrame f = open(2, null);
        try {
            assertEquals("Chi Squared Distribution", f.getTitle());
            assertEquals("[25.0000, .4624, Area to left .5376]", java.util.Arrays.toString(calculate(f, "50", "2", "25")));
            refuses(f, "fifty", "2", "25");
        } finally {
            f.dispose();
        }
    }

    @Test
    public void fDistribution() throws Exception {
        Econ55StatisticsFrame f = open(3, null);
        try {
            assertEquals("F Distribution", f.getTitle());
            assertEquals("[5.0000, .0095, Area to left .9905]", java.util.Arrays.toString(calculate(f, "30", "40", "3", "20")));
            refuses(f, "30", "40", "3.5", "20");
        } finally {
            f.dispose();
        }
    }

    /** The statistic a window computes from the typed fields, or from a problems file's. */
    static double statistic(int iOption, String strFile, String... str) throws Exception {
        Econ55StatisticsFrame f = open(iOption, strFile);
        try {
            type(f, str);
            Labs.press(f.buttonCalculate);
            return Double.parseDouble(f.textField4.getText());
        } finally {
            f.dispose();
        }
    }

    /**
     * The value from an area is searched until its area is within .00005: far in the tails, and,
     * for chi squared and F, from areas a problems file puts in their disabled area field.
     */
    @Test
    public void valueFromAreaSearch() throws Exception {
        assertEquals(.9999, StatisticsUtility.normalDistributionCumulative(statistic(0, null, null, null, null, null, null, ".0001")), 6e-5);
        // 1 df: the bounds step out to 32
        assertEquals(.99, StatisticsUtility.studentTDistributionCumulative(statistic(1, null, null, null, null, "1", null, ".01"), 1), 6e-5);
        File file = Files.createTempFile("stat", ".txt").toFile();
        file.deleteOnExit();
        Files.write(file.toPath(), "1 1 10 _ _ .05\n".getBytes());
        assertEquals(.95, StatisticsUtility.chiSquaredDistributionCumulative(statistic(2, file.getPath()), 10), 6e-5);
        Files.write(file.toPath(), "1 1 3 20 _ .05\n".getBytes());
        assertEquals(.95, StatisticsUtility.fDistributionCumulative(statistic(3, file.getPath()), 3, 20), 6e-5);
    }
}
