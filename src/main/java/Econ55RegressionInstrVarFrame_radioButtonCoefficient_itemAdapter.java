/*
 * Passes state changes of the coefficient radio button to setButtonsAndLabels, which retitles the
 * estimate header to match the selection.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Econ55RegressionInstrVarFrame_radioButtonCoefficient_itemAdapter implements ItemListener {

Econ55RegressionInstrVarFrame adaptee;

Econ55RegressionInstrVarFrame_radioButtonCoefficient_itemAdapter (Econ55RegressionInstrVarFrame adaptee) {
	this.adaptee = adaptee;
}

public void itemStateChanged(ItemEvent e) {
	adaptee.setButtonsAndLabels(e);
}
}
