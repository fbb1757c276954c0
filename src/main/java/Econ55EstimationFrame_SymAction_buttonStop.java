/**
 * Forwards Stop clicks to the frame, which ends the calculation thread and resets the Start button
 * and controls.
 */
class Econ55EstimationFrame_SymAction_buttonStop implements java.awt.event.ActionListener {
	Econ55EstimationFrame adaptee;

	Econ55EstimationFrame_SymAction_buttonStop(Econ55EstimationFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(java.awt.event.ActionEvent event) {
		adaptee.stopSimulation();
	}
}
