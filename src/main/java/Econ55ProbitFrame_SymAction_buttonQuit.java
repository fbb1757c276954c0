/*
 * Sends a Quit Lab click to the frame's exitFrame, which hides and disposes the window.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55ProbitFrame_SymAction_buttonQuit implements ActionListener
{
	Econ55ProbitFrame adaptee;

	Econ55ProbitFrame_SymAction_buttonQuit(Econ55ProbitFrame adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent event) {
		adaptee.exitFrame();
	}
}
