/**
 * Forwards Next Problem clicks to the frame, which advances the problem and reloads its settings.
 */
class Econ55EstimationFrame_SymAction_buttonNext implements java.awt.event.ActionListener {
	Econ55EstimationFrame adaptee;

	Econ55EstimationFrame_SymAction_buttonNext(Econ55EstimationFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(java.awt.event.ActionEvent event) {
		adaptee.nextProblemAndNewProblem();
	}
}
