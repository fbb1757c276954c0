/*
 * Closes the probit frame through exitFrame when the user closes its window, hiding and then
 * disposing it.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Econ55ProbitFrame_SymWindow_Econ55ProbitFrame extends WindowAdapter
{
	Econ55ProbitFrame adaptee;

	Econ55ProbitFrame_SymWindow_Econ55ProbitFrame(Econ55ProbitFrame adaptee) {
		this.adaptee = adaptee;
	}
	public void windowClosing(WindowEvent event) {
		adaptee.exitFrame();
	}
}
