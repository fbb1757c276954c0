/*
 * Forwards a Previous Problem click to the frame, which steps the helper back and reloads that
 * problem's settings.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55EventTreeFrame_SymAction_buttonPrevious implements ActionListener {
    Econ55EventTreeFrame adaptee;

    Econ55EventTreeFrame_SymAction_buttonPrevious(Econ55EventTreeFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent event) {
        adaptee.previousProblemAndNewProblem();
    }
}
