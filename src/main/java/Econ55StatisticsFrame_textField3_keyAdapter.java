/*
 * Relays every key-release event it receives to the frame's textField3_keyReleased method;
 * KeyAdapter's other key callbacks stay empty.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Econ55StatisticsFrame_textField3_keyAdapter extends KeyAdapter {
    private Econ55StatisticsFrame adaptee;

    Econ55StatisticsFrame_textField3_keyAdapter(Econ55StatisticsFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void keyReleased(KeyEvent e) {
        adaptee.textField3_keyReleased(e);
    }
}
