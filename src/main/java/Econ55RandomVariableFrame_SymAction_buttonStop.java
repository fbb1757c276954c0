/*
 * Forwards each Stop click to stopSimulation, which stops the calculation thread and restores the
 * list, the checkbox and the Start button.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RandomVariableFrame_SymAction_buttonStop implements ActionListener {
    Econ55RandomVariableFrame adaptee;

    Econ55RandomVariableFrame_SymAction_buttonStop(Econ55RandomVariableFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent event) {
        adaptee.stopSimulation();
    }
}
