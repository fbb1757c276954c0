/*
 * Forwards each Start or Continue click to startSimulation, which either creates a calculation
 * thread or restarts the existing one.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RegressionInstrVarFrame_SymAction_buttonStartContinue implements ActionListener {

Econ55RegressionInstrVarFrame adaptee;

Econ55RegressionInstrVarFrame_SymAction_buttonStartContinue(Econ55RegressionInstrVarFrame adaptee) {
	this.adaptee = adaptee;
}

public void actionPerformed(ActionEvent event) {
	adaptee.startSimulation();
}
}
