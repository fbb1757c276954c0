/*
 * Forwards a Start or Continue click to startSimulation, which builds a new worker or continues
 * the existing one.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55OpinionPollsFrame_SymAction_buttonStartContinue implements ActionListener
{
	Econ55OpinionPollsFrame adaptee;
	Econ55OpinionPollsFrame_SymAction_buttonStartContinue(Econ55OpinionPollsFrame adaptee)
	{
		this.adaptee = adaptee;
 	}
	public void actionPerformed(ActionEvent event)
	{
		adaptee.startSimulation();
	}
}
