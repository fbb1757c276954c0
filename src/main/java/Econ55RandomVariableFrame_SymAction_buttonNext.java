/*
 * Forwards each Next Problem click to the frame, which advances the problem helper and then
 * reapplies that problem's pause setting.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RandomVariableFrame_SymAction_buttonNext implements ActionListener {
    Econ55RandomVariableFrame adaptee;

    Econ55RandomVariableFrame_SymAction_buttonNext(Econ55RandomVariableFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent event) {
        adaptee.nextProblemAndNewProblem();
    }
}
