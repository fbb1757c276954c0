/*
 * Forwards a Previous Problem button click to the frame, which moves to the previous problem and
 * applies its specs.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55OpinionPollsFrame_SymAction_buttonPrevious implements ActionListener
{
	Econ55OpinionPollsFrame adaptee;
	Econ55OpinionPollsFrame_SymAction_buttonPrevious(Econ55OpinionPollsFrame adaptee)
	{
		this.adaptee = adaptee;
 	}
	public void actionPerformed(ActionEvent event)
	{
		adaptee.previousProblemAndNewProblem();
	}
}
