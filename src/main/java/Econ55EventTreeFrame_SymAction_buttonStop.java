/*
 * Forwards a Stop click to the frame, which ends the worker and unlocks the setup controls.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55EventTreeFrame_SymAction_buttonStop implements ActionListener {
    Econ55EventTreeFrame adaptee;

    Econ55EventTreeFrame_SymAction_buttonStop(Econ55EventTreeFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent event) {
        adaptee.stopSimulation();
    }
}
