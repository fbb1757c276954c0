/*
 * Forwards each Quit Lab press to the frame, which stops any running thread, then hides and
 * disposes the window.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55ErrorsFrame_SymAction_buttonQuit implements ActionListener {
	Econ55ErrorsFrame adaptee;

	Econ55ErrorsFrame_SymAction_buttonQuit(Econ55ErrorsFrame adaptee) {
		this.adaptee = adaptee;
  }

	public void actionPerformed(ActionEvent e) {
		adaptee.buttonQuit_actionPerformed(e);
  }
}
