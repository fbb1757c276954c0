/*
 * Relays every key-release event it receives to the frame's textField2_keyReleased method;
 * KeyAdapter's other key callbacks stay empty.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Econ55StatisticsFrame_textField2_keyAdapter extends KeyAdapter {
    private Econ55StatisticsFrame adaptee;

    Econ55StatisticsFrame_textField2_keyAdapter(Econ55StatisticsFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void keyReleased(KeyEvent e) {
        adaptee.textField2_keyReleased(e);
    }
}
