/*
 * Forwards a Quit Lab click to exitFrame, which stops any calculation thread before hiding and
 * disposing the window.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RegressionInstrVarFrame_SymAction_buttonQuit implements ActionListener {

Econ55RegressionInstrVarFrame adaptee;

Econ55RegressionInstrVarFrame_SymAction_buttonQuit(Econ55RegressionInstrVarFrame adaptee) {
	this.adaptee = adaptee;
}

public void actionPerformed(ActionEvent event) {
	adaptee.exitFrame();
}
}
