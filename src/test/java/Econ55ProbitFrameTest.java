/*
 * Opens the probit lab on its first problem and checks that the constant and coefficient
 * scrollbars recompute state 1's z and probabilities in the output text. state1 reads those four
 * values from the text, and each check follows z = a + b x PopDen for a state of PopDen 50.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Econ55ProbitFrameTest {
    /** State 1's z, Prob(Dem), Prob(Rep) and Prob(y). */
    static String[] state1(Econ55ProbitFrame f) {
        String[] str = f.textAreaOutput.getText().split("\n")[1].trim().split("\\s+");
        return new String[] {str[4], str[5], str[6], str[7]};
    }

    @Test
    public void scrollbarsChangeTheProbabilities() throws Exception {
        Econ55ProbitFrame f = Labs.open(() -> new Econ55ProbitFrame("txt/55-05-02-Probit.txt"));
        try {
            // a = -1, b = .02: state 1, a Rep state of PopDen 50, has z = 0
            assertEquals("-1.0", f.labelConstantValue.getText());
            assertArrayEquals(new String[] {".00", ".5000", ".5000", ".5000"}, state1(f));
            Labs.slide(f.scrollbarCoefficient, 60);// b = .010, z = -.5
            assertEquals(".010", f.labelCoefficientValue.getText());
            // z = -1 + .010 x 50 = -.5, and the normal probability below -.5 is .3085 for Dem. Rep
            // takes the rest, and Prob(y) follows Rep, the state's party.
            assertArrayEquals(new String[] {"-.50", ".3085", ".6915", ".6915"}, state1(f));
            Labs.slide(f.scrollbarConstant, 50);// a = 0, z = .5
            // With a = 0, z = 0 + .010 x 50 = .5, and the Dem and Rep probabilities trade places.
            assertArrayEquals(new String[] {".50", ".6915", ".3085", ".3085"}, state1(f));
        } finally {
            f.dispose();
        }
    }
}
