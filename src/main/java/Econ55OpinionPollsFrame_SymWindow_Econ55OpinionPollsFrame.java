/*
 * Handles the window's close request by calling exitFrame, the same path that the Quit Lab button
 * takes.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Econ55OpinionPollsFrame_SymWindow_Econ55OpinionPollsFrame extends WindowAdapter
{
	Econ55OpinionPollsFrame adaptee;
	Econ55OpinionPollsFrame_SymWindow_Econ55OpinionPollsFrame(Econ55OpinionPollsFrame adaptee)
	{
		this.adaptee = adaptee;
 	}
	public void windowClosing(WindowEvent event)
	{
		adaptee.exitFrame();
	}
}
