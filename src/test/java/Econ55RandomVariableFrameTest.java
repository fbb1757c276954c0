/*
 * Drives the card draw lab through a paused problem, one draw per press, and an unpaused one that
 * runs to 20,000 draws. It then checks the worker's counts against the labels and against four
 * cards of values 2, 3, 3 and 4. The worker is read from the frame before each Stop, so each join
 * waits on the run that was stopped.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Econ55RandomVariableFrameTest {
    @Test
    public void drawsCardsOneAtATimeThenRunsUntilStop() throws Exception {
        Econ55RandomVariableFrame f = Labs.open(() -> new Econ55RandomVariableFrame("txt/55-00-01-RandomVariable.txt"));
        try {
            assertEquals("Card Draw", f.getTitle());
            assertTrue(f.checkboxPause.getState());
            Labs.press(f.buttonStartContinue);// the 2 of Clubs, 3 of Hearts, 3 of Diamonds, 4 of Hearts
            // The first press starts the worker, so the test waits for the label; after the second
            // press the label is read at once.
            Labs.waitFor("one card", () -> f.labelRepetitions.getText().startsWith("Repetition: 1 "));
            Labs.press(f.buttonStartContinue);
            assertTrue(f.labelRepetitions.getText().startsWith("Repetition: 2 "));
            Econ55RandomVariableCalculate t = f.threadCal;
            Labs.press(f.buttonStop);
            // Waits at most two minutes; the isAlive check then fails if Stop did not end the
            // worker.
            t.join(120000);
            assertFalse(t.isAlive());

            Labs.press(f.buttonNext);
            assertTrue(f.ep.getText().contains("Pause is unchecked"));
            assertFalse(f.checkboxPause.getState());
            Labs.press(f.buttonStartContinue);
            Econ55RandomVariableCalculate t2 = f.threadCal;
            Labs.waitFor("20,000 draws", () -> t2.iTrials >= 20000);
            Labs.press(f.buttonStop);
            t2.join(120000);
            int[] c = t2.iCounts;// values 2, 3 and 4
            // Every trial falls in one of the three counts, so their sum must equal iTrials and
            // the repetitions label.
            double n = c[0] + c[1] + c[2];
            assertEquals(t2.iTrials, n, 0.);
            assertEquals(n, Labs.number(f.labelRepetitions), 0.);
            // Value 2 is one card in four and value 3 is two, so the shares tend to .25 and .5.
            // The .02 tolerance covers sampling noise over 20,000 draws.
            assertEquals(.25, c[0] / n, .02);
            assertEquals(.5, c[1] / n, .02);
            // The label must match the mean computed from the counts, up to display rounding.
            assertEquals((2 * c[0] + 3 * c[1] + 4 * c[2]) / n, Labs.number(f.labelMean), .0006);
            assertEquals(3., Labs.number(f.labelMean), .03);
            // The mean of squares is (4 + 9 + 9 + 16) / 4 = 9.5, and 9.5 less 3 squared gives .5.
            assertEquals(.5, Labs.number(f.labelVar), .03);
            Labs.press(f.buttonQuit);
            assertFalse(f.isDisplayable());
        } finally {
            f.dispose();
        }
    }
}
