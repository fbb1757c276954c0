/*
 * Forwards Start Simulation/Continue clicks to the frame's startSimulation, which starts, steps or
 * resumes the thread.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55MontyHallFrame_SymAction_buttonStartContinue implements ActionListener {
	Econ55MontyHallFrame adaptee;

	Econ55MontyHallFrame_SymAction_buttonStartContinue(Econ55MontyHallFrame adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.buttonStartContinue_actionPerformed(e);
	}
}
