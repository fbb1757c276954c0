/*
 * Handles the window's close request by calling exitFrame, so closing the window also stops any
 * calculation thread before disposal.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Econ55RegressionInstrVarFrame_SymWindow_Econ55RegressionInstrVarFrame extends WindowAdapter {

Econ55RegressionInstrVarFrame adaptee;

Econ55RegressionInstrVarFrame_SymWindow_Econ55RegressionInstrVarFrame(Econ55RegressionInstrVarFrame adaptee) {
	this.adaptee = adaptee;
}

public void windowClosing(WindowEvent event) {
	adaptee.exitFrame();
}
}
