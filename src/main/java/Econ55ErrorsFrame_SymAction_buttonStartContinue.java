/*
 * Forwards each Start/Continue press to the frame, which starts a new run, steps it once or
 * switches it to continuous.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55ErrorsFrame_SymAction_buttonStartContinue implements ActionListener {
	Econ55ErrorsFrame adaptee;

	Econ55ErrorsFrame_SymAction_buttonStartContinue(Econ55ErrorsFrame adaptee) {
		this.adaptee = adaptee;
  }

	public void actionPerformed(ActionEvent e) {
		adaptee.buttonStartContinue_actionPerformed(e);
  }
}
