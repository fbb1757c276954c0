/*
 * Forwards each press of the Next Problem button to the frame's handler, which advances and
 * reloads the problem's settings.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55ErrorsFrame_SymAction_buttonNext implements ActionListener {
	Econ55ErrorsFrame adaptee;

	Econ55ErrorsFrame_SymAction_buttonNext(Econ55ErrorsFrame adaptee) {
		this.adaptee = adaptee;
  }

	public void actionPerformed(ActionEvent e) {
		adaptee.buttonNext_actionPerformed(e);
  }
}
