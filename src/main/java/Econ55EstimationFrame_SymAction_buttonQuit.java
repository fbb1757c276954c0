/**
 * Forwards Quit Lab clicks to the frame, which stops any calculation thread and disposes the
 * window.
 */
class Econ55EstimationFrame_SymAction_buttonQuit implements java.awt.event.ActionListener {
	Econ55EstimationFrame adaptee;

	Econ55EstimationFrame_SymAction_buttonQuit(Econ55EstimationFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(java.awt.event.ActionEvent event) {
		adaptee.exitFrame();
	}
}
