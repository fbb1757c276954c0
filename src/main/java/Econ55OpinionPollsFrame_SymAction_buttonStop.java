/*
 * Forwards a Stop button click to stopSimulation, which stops the worker and restores the Start
 * button and lists.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55OpinionPollsFrame_SymAction_buttonStop implements ActionListener
{
	Econ55OpinionPollsFrame adaptee;
	Econ55OpinionPollsFrame_SymAction_buttonStop(Econ55OpinionPollsFrame adaptee)
	{
		this.adaptee = adaptee;
 	}
	public void actionPerformed(ActionEvent event)
	{
		adaptee.stopSimulation();
	}
}
