/*
 * Forwards a Quit Lab button click to exitFrame, which stops any worker and disposes the window.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55OpinionPollsFrame_SymAction_buttonQuit implements ActionListener
{
	Econ55OpinionPollsFrame adaptee;
	Econ55OpinionPollsFrame_SymAction_buttonQuit(Econ55OpinionPollsFrame adaptee)
	{
		this.adaptee = adaptee;
  	}
	public void actionPerformed(ActionEvent event)
	{
		adaptee.exitFrame();
	}
}
