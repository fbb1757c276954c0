/*
 * Starts Econ55LabLauncher with TOP, DROP and QUESTIONS arguments and checks which lab opens and
 * what it shows. mouse delivers synthetic mouse events through Labs.dispatch. opened polls
 * Frame.getFrames until a showing frame of the wanted class appears and returns the first found.
 * The After method disposes every frame, since launched labs are windows the tests never hold.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Test;

public class Econ55LabLauncherTest {
    Econ55LabLauncher launcher;

    @After
    public void dispose() {
        for (Frame f : Frame.getFrames()) f.dispose();
    }

    void start(String... strArgs) throws Exception {
        launcher = Labs.open(() -> new Econ55LabLauncher(strArgs));
        assertTrue(launcher.frame.isShowing());
    }

    static void mouse(Component c, int iId) throws Exception {
        // Modifiers 0, point (1, 1), a click count of 1 and no popup trigger.
        Labs.dispatch(c, new MouseEvent(c, iId, System.currentTimeMillis(), 0, 1, 1, 1, false));
    }

    /** The one open window of this class. */
    static <T extends Frame> T opened(Class<T> c) throws Exception {
        java.util.function.Supplier<java.util.Optional<Frame>> showing =
            () -> java.util.Arrays.stream(Frame.getFrames()).filter(f -> c.isInstance(f) && f.isShowing()).findFirst();
        Labs.waitFor(c.getName(), () -> showing.get().isPresent());
        return c.cast(showing.get().get());
    }

    @Test
    public void continueOpensTheLabThatTopAndDropName() throws Exception {
        // The test expects TOP=0 with DROP=4 to name the Monty Hall lab and entering Continue to
        // open it with its text file's absolute path.
        start("TOP=0", "DROP=4");
        mouse(launcher.lab.labelContinue, MouseEvent.MOUSE_ENTERED);
        Econ55MontyHallFrame f = opened(Econ55MontyHallFrame.class);
        assertEquals(new File("txt/55-00-04-MontyHall.txt").getAbsolutePath(), f.strFileName);
        assertTrue(f.ep.getText().contains("Play the game yourself"));
    }

    @Test
    public void menuEntryOpensItsLab() throws Exception {
        // TOP=-1 leaves the choice to the menu: the Misc top label is entered and pressed, then
        // the Probit label under it.
        start("TOP=-1", "DROP=0");
        mouse(launcher.lab.labelContinue, MouseEvent.MOUSE_ENTERED);
        for (String str : new String[] {"Misc", "Probit"}) {
            // Components are scanned afresh for each name, since Probit is expected to be found
            // only after Misc is pressed.
            for (Component c : launcher.lab.getComponents()) {
                if (c instanceof Label && ((Label) c).getText().equals(str)) {
                    mouse(c, MouseEvent.MOUSE_ENTERED);
                    mouse(c, MouseEvent.MOUSE_PRESSED);
                }
            }
        }
        Econ55ProbitFrame f = opened(Econ55ProbitFrame.class);
        assertTrue(f.ep.getText().contains("Move the Constant and Coefficient scrollbars"));
    }

    /** The menu hidden and shown again shows what it showed: the top labels and the open drops. */
    @Test
    public void menuShownAgainKeepsItsDrops() throws Exception {
        start("TOP=-1", "DROP=0");
        mouse(launcher.lab.labelContinue, MouseEvent.MOUSE_ENTERED);
        for (Component c : launcher.lab.getComponents()) {
            if (c instanceof Label && ((Label) c).getText().equals("Misc")) mouse(c, MouseEvent.MOUSE_PRESSED);
        }
        java.util.function.Supplier<String> shown = () -> java.util.Arrays.stream(launcher.lab.getComponents())
            .filter(c -> c.isVisible() && c instanceof Label).map(c -> ((Label) c).getText()).collect(java.util.stream.Collectors.joining(","));
        String str = shown.get();
        assertTrue(str.contains("Misc,Time Series,Probit,Dist"));
        // lm is hidden and shown through Labs.run; the visible labels must then read exactly as
        // before.
        Labs.run(() -> launcher.lab.lm.setVisible(false));
        Labs.run(() -> launcher.lab.lm.setVisible(true));
        assertEquals(str, shown.get());
    }

    @Test
    public void questionsNamesTheProblemsFile() throws Exception {
        // A temporary file with one problem and its text; deleteOnExit removes it when the JVM
        // ends.
        File file = File.createTempFile("questions", ".txt");
        file.deleteOnExit();
        FileWriter w = new FileWriter(file);
        w.write("#problem\n1\n#text\nA problem of the QUESTIONS file.\n");
        w.close();
        start("TOP=0", "DROP=4", "QUESTIONS=" + file.getPath());
        mouse(launcher.lab.labelContinue, MouseEvent.MOUSE_ENTERED);
        Econ55MontyHallFrame f = opened(Econ55MontyHallFrame.class);
        assertTrue(f.ep.getText().contains("A problem of the QUESTIONS file."));
        assertTrue(f.buttonStartContinue.isVisible());
    }
}
