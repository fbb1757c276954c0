/*
 * Forwards a Next Problem click to the frame, which advances the problem reader, reloads its
 * settings and stops any running calculation.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RegressionInstrVarFrame_SymAction_buttonNext implements ActionListener {

Econ55RegressionInstrVarFrame adaptee;

Econ55RegressionInstrVarFrame_SymAction_buttonNext(Econ55RegressionInstrVarFrame adaptee) {
	this.adaptee = adaptee;
}

public void actionPerformed(ActionEvent event) {
	adaptee.nextProblemAndNewProblem();
}
}
