/*
 * Forwards a Stop click to stopSimulation, which ends the thread, unlocks the inputs and brings
 * back the Start button.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RegressionInstrVarFrame_SymAction_buttonStop implements ActionListener {

Econ55RegressionInstrVarFrame adaptee;

Econ55RegressionInstrVarFrame_SymAction_buttonStop(Econ55RegressionInstrVarFrame adaptee) {
	this.adaptee = adaptee;
}

public void actionPerformed(ActionEvent event) {
	adaptee.stopSimulation();
}
}
