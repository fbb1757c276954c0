/*
 * Forwards Previous Problem clicks to the frame, which steps back one problem and re-reads its
 * specs.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55MontyHallFrame_SymAction_buttonPrevious implements ActionListener {
	Econ55MontyHallFrame adaptee;

	Econ55MontyHallFrame_SymAction_buttonPrevious(Econ55MontyHallFrame adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.buttonPrevious_actionPerformed(e);
	}
}
