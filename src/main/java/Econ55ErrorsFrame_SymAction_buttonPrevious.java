/*
 * Forwards each press of the Previous Problem button to the frame's handler, which moves back and
 * reloads the problem's settings.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55ErrorsFrame_SymAction_buttonPrevious implements ActionListener {
	Econ55ErrorsFrame adaptee;

	Econ55ErrorsFrame_SymAction_buttonPrevious(Econ55ErrorsFrame adaptee) {
		this.adaptee = adaptee;
  }

	public void actionPerformed(ActionEvent e) {
		adaptee.buttonPrevious_actionPerformed(e);
  }
}
