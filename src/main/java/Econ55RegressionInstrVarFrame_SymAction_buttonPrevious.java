/*
 * Forwards a Previous Problem click to the frame, which steps the problem reader back, reloads its
 * settings and stops any running calculation.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RegressionInstrVarFrame_SymAction_buttonPrevious implements ActionListener {

Econ55RegressionInstrVarFrame adaptee;

Econ55RegressionInstrVarFrame_SymAction_buttonPrevious(Econ55RegressionInstrVarFrame adaptee) {
	this.adaptee = adaptee;
}

public void actionPerformed(ActionEvent event) {
	adaptee.previousProblemAndNewProblem();
}
}
