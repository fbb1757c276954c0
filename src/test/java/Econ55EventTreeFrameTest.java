import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Econ55EventTreeFrameTest {
    /**
     * Paused draws come one pair per click; problem 2 draws two of two red and two black without
     * replacement until Stop. Worked: RR is 2/4 times 1/3 = 1/6, RB is 2/4 times 2/3 = 1/3, BR
     * likewise 1/3, leaving 1/6 for BB. The four counts must total the repetitions, so each pair
     * lands in exactly one branch.
     */
    @Test
    public void drawsPairsOneAtATimeThenRunsUntilStop() throws Exception {
        Econ55EventTreeFrame f = Labs.open(() -> new Econ55EventTreeFrame("txt/55-00-03-EventTree.txt"));
        try {
            assertEquals("Event Tree - Relative Frequencies", f.labelEventTree.getText());
            assertEquals("26", f.listNumberRed.getSelectedItem());
            assertEquals("2", f.listNumberOfDraws.getSelectedItem());
            assertTrue(f.checkboxPause.getState());
            Labs.press(f.buttonStartContinue);
            // Waiting for bOneRep to read false as well as the report text ties the next press to
            // a finished step.
            Labs.waitFor("one pair", () -> f.textAreaReport.getText().startsWith("Rep 1:") && !f.threadCal.bOneRep);
            Labs.press(f.buttonStartContinue);// Continue draws one more pair
            Labs.waitFor("a second pair", () -> f.textAreaReport.getText().contains("Rep 2:"));
            Labs.press(f.buttonStop);

            Labs.press(f.buttonNext);// 2 red and 2 black, two draws without replacement
            assertEquals("2", f.listNumberRed.getSelectedItem());
            assertEquals("2", f.listNumberBlack.getSelectedItem());
            assertTrue(f.checkboxWithoutReplacement.getState());
            assertFalse(f.checkboxPause.getState());
            Labs.press(f.buttonStartContinue);
            Econ55EventTreeCalculate t = f.threadCal;
            Labs.waitFor("20,000 pairs", () -> t.iReps >= 20000);
            Labs.press(f.buttonStop);
            t.join(120000);
            assertFalse(t.isAlive());
            int[] c = t.iEventTreeCounts;// RR, RB, BR, BB
            double n = t.iReps;
            assertEquals(n, c[0] + c[1] + c[2] + c[3], 0.);
            assertEquals(1 / 6., c[0] / n, .015);
            assertEquals(1 / 3., c[1] / n, .015);
            assertEquals(1 / 3., c[2] / n, .015);
            assertTrue(Labs.number(f.labelCurrentDraw) >= 19000);
            Labs.press(f.buttonQuit);
            assertFalse(f.isDisplayable());
        } finally {
            f.dispose();
        }
    }
}
