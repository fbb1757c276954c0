/*
 * Forwards each Start or Continue click to startSimulation, which either restarts the existing
 * calculation thread or builds a new one.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RandomVariableFrame_SymAction_buttonStartContinue implements ActionListener {
    Econ55RandomVariableFrame adaptee;

    Econ55RandomVariableFrame_SymAction_buttonStartContinue(Econ55RandomVariableFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent event) {
        adaptee.startSimulation();
    }
}
