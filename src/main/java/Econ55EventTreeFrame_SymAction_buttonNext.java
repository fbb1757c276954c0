/*
 * Forwards a Next Problem click to the frame, which advances the helper and reloads that problem's
 * settings.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55EventTreeFrame_SymAction_buttonNext implements ActionListener {
    Econ55EventTreeFrame adaptee;

    Econ55EventTreeFrame_SymAction_buttonNext(Econ55EventTreeFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent event) {
        adaptee.nextProblemAndNewProblem();
    }
}
