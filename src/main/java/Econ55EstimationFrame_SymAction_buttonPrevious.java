/**
 * Forwards Previous Problem clicks to the frame, which steps back one problem and reloads the
 * controls from it.
 */
class Econ55EstimationFrame_SymAction_buttonPrevious implements java.awt.event.ActionListener {
Econ55EstimationFrame adaptee;

	Econ55EstimationFrame_SymAction_buttonPrevious(Econ55EstimationFrame adaptee) {
	this.adaptee = adaptee;
	}

	public void actionPerformed(java.awt.event.ActionEvent event) {
	adaptee.previousProblemAndNewProblem();
	}
}
