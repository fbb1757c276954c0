/*
 * Forwards each Stop press to the frame, which ends any running thread and restores the Start
 * button.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55ErrorsFrame_SymAction_buttonStop implements ActionListener {
	Econ55ErrorsFrame adaptee;

	Econ55ErrorsFrame_SymAction_buttonStop(Econ55ErrorsFrame adaptee) {
		this.adaptee = adaptee;
  }

	public void actionPerformed(ActionEvent e) {
		adaptee.buttonStop_actionPerformed(e);
  }
}
