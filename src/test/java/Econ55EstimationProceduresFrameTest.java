/*
 * Checks the output for fitting a fraction to seven ones in ten. Worked: at .5 each of ten squared
 * deviations is .25, summing 2.5. The test expects scrollbar 70 to mean .7: 7 times .09 plus 3
 * times .49 is 2.1. The likelihood .7^7 times .3^3 is .0022236. Next then loads a mean problem
 * with editable input.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Econ55EstimationProceduresFrameTest {
    @Test
    public void goThenScrollbarWritesSumOfSquaresAndLikelihood() throws Exception {
        Econ55EstimationProceduresFrame f = Labs.open(() -> new Econ55EstimationProceduresFrame("txt/55-00-06-FracEstProcs.txt"));
        try {
            assertTrue(f.getTitle().equals("Estimation Procedures"));
            Labs.press(f.buttonGo);// seven ones in ten, estimate .5 to start
            assertTrue(f.textAreaOutput.getText(), f.textAreaOutput.getText().contains("Sum Sqrs = 2.5000"));
            Labs.slide(f.scrollbarEstFrac, 70);
            assertTrue(f.textAreaOutput.getText(), f.textAreaOutput.getText().contains("Sum Sqrs = 2.1000"));
            Labs.check(f.radioButtonMaxLike, true);// .7^7 x .3^3
            assertTrue(f.textAreaOutput.getText(), f.textAreaOutput.getText().contains("Cum Prob = .00222357"));

            Labs.press(f.buttonGo);
            Labs.press(f.buttonNext);
            assertTrue(f.ep.getText().contains("Select Est Mean"));
            assertTrue(f.textAreaInput.isEditable());
            assertTrue(f.textAreaInput.getText().equals("3\n5\n7\n4\n6\n"));
        } finally {
            f.dispose();
        }
    }
}
