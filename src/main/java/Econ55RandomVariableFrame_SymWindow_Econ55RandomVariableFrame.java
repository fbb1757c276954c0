/*
 * Treats a window-close request like Quit: it calls exitFrame, which stops any calculation thread
 * before disposing the frame.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Econ55RandomVariableFrame_SymWindow_Econ55RandomVariableFrame extends WindowAdapter {
    Econ55RandomVariableFrame adaptee;
	
    Econ55RandomVariableFrame_SymWindow_Econ55RandomVariableFrame(Econ55RandomVariableFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e) {
		adaptee.exitFrame();
    }
}
