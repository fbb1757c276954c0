/*
 * Routes the window-closing event to the frame, which then exits the same way as the Quit Lab
 * button.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Econ55MontyHallFrame_SymWindow_Econ55MontyHallFrame extends WindowAdapter {
	Econ55MontyHallFrame adaptee;

	Econ55MontyHallFrame_SymWindow_Econ55MontyHallFrame(Econ55MontyHallFrame adaptee) {
		this.adaptee = adaptee;
	}
	
	public void windowClosing(WindowEvent e) {
		adaptee.this_windowClosing(e);
	}
}
