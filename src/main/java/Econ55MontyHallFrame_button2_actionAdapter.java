/*
 * Forwards clicks on curtain 2 to the frame, which records index 1 as the user's pick.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55MontyHallFrame_button2_actionAdapter implements ActionListener {
	Econ55MontyHallFrame adaptee;

	Econ55MontyHallFrame_button2_actionAdapter(Econ55MontyHallFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.button2_actionPerformed(e);
	}
}
