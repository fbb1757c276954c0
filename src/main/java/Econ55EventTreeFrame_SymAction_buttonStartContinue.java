/*
 * Forwards a Start or Continue click to the frame, which starts a worker or steps the existing
 * one.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55EventTreeFrame_SymAction_buttonStartContinue implements ActionListener {
    Econ55EventTreeFrame adaptee;

    Econ55EventTreeFrame_SymAction_buttonStartContinue(Econ55EventTreeFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent event) {
        adaptee.startSimulation();
    }
}
