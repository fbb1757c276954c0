/*
 * Forwards a Quit Lab click to the frame, which stops any running worker and then disposes the
 * window.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55EventTreeFrame_SymAction_buttonQuit implements ActionListener {
    Econ55EventTreeFrame adaptee;

    Econ55EventTreeFrame_SymAction_buttonQuit(Econ55EventTreeFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent event) {
        adaptee.exitFrame();
    }
}
