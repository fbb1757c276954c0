/**
 * Forwards Start/Continue clicks to the frame, which continues the existing calculation thread or
 * starts a new one.
 */
class Econ55EstimationFrame_SymAction_buttonStartContinue implements java.awt.event.ActionListener {
	Econ55EstimationFrame adaptee;

	Econ55EstimationFrame_SymAction_buttonStartContinue(Econ55EstimationFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(java.awt.event.ActionEvent event) {
		adaptee.startSimulation();
	}
}
