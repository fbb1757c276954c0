/*
 * Forwards the window-closing event to the frame, which then quits exactly as the Quit Lab button
 * does.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Econ55ErrorsFrame_SymWindow_Econ55ErrorsFrame extends WindowAdapter {
	Econ55ErrorsFrame adaptee;

	Econ55ErrorsFrame_SymWindow_Econ55ErrorsFrame(Econ55ErrorsFrame adaptee) {
		this.adaptee = adaptee;
  }

	public void windowClosing(WindowEvent e) {
		adaptee.this_windowClosing(e);
  }
}
