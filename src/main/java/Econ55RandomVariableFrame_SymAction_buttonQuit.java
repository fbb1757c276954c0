/*
 * Forwards each Quit Lab click to the frame's exitFrame, which stops any running calculation
 * thread and then disposes the window.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RandomVariableFrame_SymAction_buttonQuit implements ActionListener {
    Econ55RandomVariableFrame adaptee;

    Econ55RandomVariableFrame_SymAction_buttonQuit(Econ55RandomVariableFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent event) {
        adaptee.exitFrame();
    }
}
