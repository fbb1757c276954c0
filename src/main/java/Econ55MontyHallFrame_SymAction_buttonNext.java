/*
 * Forwards Next Problem clicks to the frame, which advances the problem set and re-reads its
 * specs.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55MontyHallFrame_SymAction_buttonNext implements ActionListener {
	Econ55MontyHallFrame adaptee;

	Econ55MontyHallFrame_SymAction_buttonNext(Econ55MontyHallFrame adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.buttonNext_actionPerformed(e);
	}
}
