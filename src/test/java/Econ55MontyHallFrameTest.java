/*
 * Plays Econ55MontyHallFrame by hand, then by simulation. The first test picks the first door,
 * checks the door Monty opens, and switches to iSwitch. On problem 2 it runs 20,000 games, where
 * staying should win about 1/3 and switching about 2/3. The second test drives the worker paused
 * and counts its lReps.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;

import org.junit.Test;

public class Econ55MontyHallFrameTest {
    @Test
    public void playsARoundByTheDoorsThenSimulates() throws Exception {
        Econ55MontyHallFrame f = Labs.open(() -> new Econ55MontyHallFrame("txt/55-00-04-MontyHall.txt"));
        try {
            assertTrue(f.ep.getText().contains("Play the game yourself"));
            assertFalse(f.buttonStartContinue.isVisible());
            Labs.press(f.buttonPlay);
            Labs.press(f.button1);
            assertTrue(f.labelMessage.getText().startsWith("Monty opens curtain"));
            // Doors are zero-based, 0 being button1, so the opened door must differ from the pick
            // and from the prize.
            assertTrue(f.iOpen != 0 && f.iOpen != f.iPrize);
            // The array maps iSwitch to its button, pressing the door left to switch to.
            Labs.press(new Button[] {f.button1, f.button2, f.button3}[f.iSwitch]);
            assertTrue(f.textArea.getText().contains("You switched"));
            // After one game the label is expected to read 1 after a win and 0 otherwise.
            assertEquals(f.iSwitch == f.iPrize ? 1. : 0., Labs.number(f.labelYourWinningPercentage), 0.);

            Labs.press(f.buttonNext);
            assertTrue(f.ep.getText().contains("Click Start Simulation"));
            assertTrue(f.buttonStartContinue.isVisible());
            Labs.press(f.buttonStartContinue);
            Labs.waitFor("20,000 reps", () -> Labs.number(f.labelRepetitions) >= 20000);
            Labs.press(f.buttonStop);
            // Worked: staying wins only when the first pick held the prize, 1 in 3; switching wins
            // in the other 2 in 3.
            assertEquals(1 / 3., Labs.number(f.labelNoSwitchValue), .02);
            assertEquals(2 / 3., Labs.number(f.labelSwitchValue), .02);
            Labs.press(f.buttonQuit);
            assertFalse(f.isDisplayable());
        } finally {
            f.dispose();
        }
    }

    /** Paused (this window hides Pause), the idling worker still takes each Continue and ends at Stop. */
    @Test
    public void pausedSimulationStepsAndStops() throws Exception {
        Econ55MontyHallFrame f = Labs.open(() -> new Econ55MontyHallFrame("txt/55-00-04-MontyHall.txt"));
        try {
            Labs.press(f.buttonNext);
            Labs.check(f.checkboxPause, true);
            Labs.press(f.buttonStartContinue);
            Econ55MontyHallThread t = f.threadCal;
            Labs.waitFor("one rep", () -> t.lReps == 1);
            // The pause lets the worker settle into idling, so the next Continue is taken from
            // that state rather than mid-step.
            Thread.sleep(1000);// the worker idles, paused
            Labs.press(f.buttonStartContinue);
            Labs.waitFor("a second rep", () -> t.lReps == 2);
            Labs.press(f.buttonStop);
            t.join(120000);
            assertFalse(t.isAlive());
        } finally {
            f.dispose();
        }
    }
}
