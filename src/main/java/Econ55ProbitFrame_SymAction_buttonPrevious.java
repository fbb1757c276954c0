/*
 * Forwards a Previous Problem click to the frame, which steps the problem reader back and redraws.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55ProbitFrame_SymAction_buttonPrevious implements ActionListener
{
	Econ55ProbitFrame adaptee;

	Econ55ProbitFrame_SymAction_buttonPrevious(Econ55ProbitFrame adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent event) {
		adaptee.previousProblemAndNewProblem();
	}
}
