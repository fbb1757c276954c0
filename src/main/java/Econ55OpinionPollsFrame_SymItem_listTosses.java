/*
 * Calls getTosses when the user changes the sample-size selection, so the range controls match the
 * new size.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Econ55OpinionPollsFrame_SymItem_listTosses implements ItemListener
{
	Econ55OpinionPollsFrame adaptee;
	Econ55OpinionPollsFrame_SymItem_listTosses(Econ55OpinionPollsFrame adaptee)
	{
		this.adaptee = adaptee;
 	}
	public void itemStateChanged(ItemEvent event)
	{
		adaptee.getTosses();
	}
}
