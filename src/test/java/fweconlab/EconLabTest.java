/*
 * Checks the problem-file reader and the spec-driven controls. EconLabProblems takes a canvas's
 * place in a frame and reads lab specs from the first line, then per-problem specs and text from
 * each #problem block. Spec values are handed out one by one in order, and reading past them
 * throws. EconLabList fills an AWT list from min, max, step and default specs and selects by
 * position or value. EconLabScrollbar maps a scrollbar's position onto a spec range.
 */
package fweconlab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Canvas;
import java.awt.Frame;
import java.awt.List;
import java.awt.Scrollbar;
import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Test;

public class EconLabTest {
    Frame frame = new Frame();

    @After
    public void dispose() {
        frame.dispose();
    }

    EconLabProblems problemsOf(String strContents) throws Exception {
        File f = File.createTempFile("problems", ".txt");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write(strContents);
        w.close();
        return open(f.getPath());
    }

    EconLabProblems open(String strFileName) {
        frame.setLayout(null);
        Canvas c = new Canvas();
        c.setBounds(10, 20, 200, 100);
        frame.add(c);
        // addNotify gives the frame and canvas peers without showing them on screen.
        frame.addNotify();
        EconLabProblems ep = new EconLabProblems(frame, c, strFileName);
        // The reader must take the canvas's bounds and hide the canvas, which stays in the frame.
        assertEquals(c.getBounds(), ep.getBounds());
        assertFalse(c.isVisible());
        assertTrue(c.getParent() == frame);
        return ep;
    }

    /**
     * Only a RuntimeException counts as a throw. An Error would propagate, and a normal return
     * fails the test.
     */
    static void assertThrows(Runnable r) {
        try {
            r.run();
        } catch (RuntimeException e) {
            return;
        }
        fail("no exception");
    }

    @Test
    public void specsAreReadInOrderAndRestartPerProblem() throws Exception {
        EconLabProblems ep = problemsOf("Card_Draw 3\n-1 2 .5 4\n#problem\n7\n1.5 x_y\n#text\nFirst\nproblem.\n\nPart two.\n"
            + "#problem\n#text\nNo specs here.\n#problem\n9 8\n#text\nThird.\n");
        // Lab specs are consumed in order: the string Card_Draw, then 3, then -1 and 2 as ints,
        // then ".5" and "4" as strings. With nothing left, reading a double must throw.
        assertTrue(ep.isLabSpecs());
        assertEquals("Card_Draw", ep.getLabSpecsString());
        assertEquals(3, ep.getLabSpecsInteger());
        assertArrayEquals(new int[] {-1, 2}, ep.getLabSpecsIntegerArray(2));
        assertArrayEquals(new String[] {".5", "4"}, ep.getLabSpecsStringArray(2));
        assertThrows(() -> ep.getLabSpecsDouble());

        // The expected text starts with a "Problem 1 of 3" header. Each text line is followed by a
        // space, and the blank line becomes a paragraph break.
        assertEquals("Problem 1 of 3\n\nFirst problem. \n\nPart two. ", ep.getText());
        assertEquals(7, ep.getProbSpecsInteger());
        assertEquals(1.5, ep.getProbSpecsDouble(), 0.);
        assertEquals("x_y", ep.getProbSpecsString());
        // Problem 1 has three spec values (7, 1.5, x_y), so a fourth read throws.
        assertThrows(() -> ep.getProbSpecsString());
        // After refreshProblem, reading starts again at the first spec value, 7.
        ep.refreshProblem();
        assertEquals(7, ep.getProbSpecsInteger());

        // Going back from the first problem keeps it, and its specs are read again from the start.
        ep.previousProblem();// stays on the first
        assertTrue(ep.getText().startsWith("Problem 1 of 3"));
        assertEquals(7, ep.getProbSpecsInteger());
        ep.nextProblem();
        assertTrue(ep.getText().endsWith("No specs here. "));
        assertThrows(() -> ep.getProbSpecsInteger());
        ep.nextProblem();
        ep.nextProblem();// stays on the last
        assertTrue(ep.getText().startsWith("Problem 3 of 3"));
        assertArrayEquals(new double[] {9, 8}, ep.getProbSpecsDoubleArray(2), 0.);
        ep.previousProblem();
        ep.nextProblem();
        // Leaving and returning to problem 3 restarts its specs, so 9 and 8 can be read again, now
        // as ints.
        assertArrayEquals(new int[] {9, 8}, ep.getProbSpecsIntegerArray(2));
    }

    @Test
    public void missingFileGivesNoProblems() {
        // A missing file gives no lab specs and a text naming the file. Moving on does not fail,
        // but any spec read throws.
        EconLabProblems ep = open("no/such/problems.txt");
        assertFalse(ep.isLabSpecs());
        assertTrue(ep.getText().contains("no/such/problems.txt"));
        ep.nextProblem();
        assertThrows(() -> ep.getProbSpecsInteger());
        assertThrows(() -> ep.getLabSpecsString());
    }

    @Test
    public void listHoldsTheSpecValuesAndSelectsByPositionOrValue() {
        List l = new List();
        l.add("old");
        // The specs are min −.5, max .5, step .25 and default 0. They replace "old" with five
        // items shown to two decimals, and the default item at index 2 is selected.
        EconLabList el = new EconLabList(l, new String[] {"-.5", ".5", ".25", "0."});
        assertArrayEquals(new String[] {"-.50", "-.25", ".00", ".25", ".50"}, l.getItems());
        assertEquals(0., el.getDouble(), 0.);
        el.selectItem(4);
        assertEquals(.5, el.getDouble(), 0.);
        el.selectItem(5);// past the end: the selection stays
        assertEquals(.5, el.getDouble(), 0.);
        el.selectItem(-.25);
        assertEquals(1, EconLabList.getSelectedIndex(l));
        el.selectDouble(3.);// no such value
        assertEquals(-.25, el.getDouble(), 0.);
        el.selectDefaultItem();
        assertEquals(2, EconLabList.getSelectedIndex(l));

        // The specs min 10, max 50, step 10 and default 30 give the items 10 to 50 with 30
        // selected.
        EconLabList elInt = new EconLabList(l, new int[] {10, 50, 10, 30});
        assertArrayEquals(new String[] {"10", "20", "30", "40", "50"}, l.getItems());
        assertEquals(30, elInt.getInteger());
        elInt.selectInteger(50);
        assertEquals(50, elInt.getInteger());
        l.deselect(4);
        // With nothing selected, getInteger returns Integer.MIN_VALUE and getDouble returns NaN.
        assertEquals(Integer.MIN_VALUE, elInt.getInteger());
        assertTrue(Double.isNaN(elInt.getDouble()));
    }

    @Test
    public void scrollbarReadsItsSteps() {
        Scrollbar sb = new Scrollbar();
        // The specs are min −1, max 1, step .01 and start .5. At the scrollbar's maximum the value
        // reads "1.00", and at position 0 it reads −1.
        EconLabScrollbar esb = new EconLabScrollbar(sb, new String[] {"-1.", "1.", ".01", ".5"});
        assertEquals(.5, esb.getDouble(), 0.);
        sb.setValue(sb.getMaximum());
        assertEquals("1.00", esb.getString());
        sb.setValue(0);
        assertEquals(-1., esb.getDouble(), 0.);
    }
}
