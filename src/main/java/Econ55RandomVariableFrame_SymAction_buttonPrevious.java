/*
 * Forwards each Previous Problem click to the frame, which steps the problem helper back and then
 * reapplies that problem's pause setting.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RandomVariableFrame_SymAction_buttonPrevious implements ActionListener {
    Econ55RandomVariableFrame adaptee;

    Econ55RandomVariableFrame_SymAction_buttonPrevious(Econ55RandomVariableFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent event) {
        adaptee.previousProblemAndNewProblem();
    }
}
