/*
 * Forwards Play clicks to the frame, which starts a fresh hand-played round and resets the
 * curtains.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55MontyHallFrame_SymAction_buttonPlay implements ActionListener {
	Econ55MontyHallFrame adaptee;

	Econ55MontyHallFrame_SymAction_buttonPlay(Econ55MontyHallFrame adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.buttonPlay_actionPerformed(e);
	}
}
