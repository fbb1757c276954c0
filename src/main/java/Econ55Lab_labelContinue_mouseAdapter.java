/*
 * Forwards mouse-enter events on the Continue label to Econ55Lab, which then opens the menu or a
 * lab.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Econ55Lab_labelContinue_mouseAdapter extends MouseAdapter {
	private Econ55Lab adaptee;
	Econ55Lab_labelContinue_mouseAdapter(Econ55Lab adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseEntered(MouseEvent e) {
		adaptee.labelContinue_mouseEntered(e);
	}
}
