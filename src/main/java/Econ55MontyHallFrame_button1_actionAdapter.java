/*
 * Forwards clicks on curtain 1 to the frame, which records index 0 as the user's pick.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55MontyHallFrame_button1_actionAdapter implements ActionListener {
	Econ55MontyHallFrame adaptee;

	Econ55MontyHallFrame_button1_actionAdapter(Econ55MontyHallFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.button1_actionPerformed(e);
	}
}
