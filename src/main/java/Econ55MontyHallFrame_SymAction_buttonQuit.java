/*
 * Forwards Quit Lab clicks to the frame, which stops any simulation thread and disposes the
 * window.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55MontyHallFrame_SymAction_buttonQuit implements ActionListener {
	Econ55MontyHallFrame adaptee;

	Econ55MontyHallFrame_SymAction_buttonQuit(Econ55MontyHallFrame adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.buttonQuit_actionPerformed(e);
	}
}
