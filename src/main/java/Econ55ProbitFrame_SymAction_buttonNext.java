/*
 * Forwards a Next Problem click to the frame, which advances the problem reader and redraws the
 * table.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55ProbitFrame_SymAction_buttonNext implements ActionListener
{
	Econ55ProbitFrame adaptee;

	Econ55ProbitFrame_SymAction_buttonNext(Econ55ProbitFrame adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent event) {
		adaptee.nextProblemAndNewProblem();
	}
}
