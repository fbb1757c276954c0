/*
 * Forwards every action event it receives to the frame's exitFrame, ignoring the event; the target
 * frame is fixed at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RegressionFrame_SymAction_buttonQuit implements ActionListener {

	 Econ55RegressionFrame adaptee;

	 Econ55RegressionFrame_SymAction_buttonQuit(Econ55RegressionFrame adaptee) {

	  this.adaptee = adaptee;
	 }

	 public void actionPerformed(ActionEvent event) {

	    adaptee.exitFrame();
	 }
}
