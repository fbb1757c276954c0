/*
 * Forwards every action event it receives to the frame's nextProblemAndNewProblem, ignoring the
 * event; the target frame is fixed at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RegressionFrame_SymAction_buttonNext implements ActionListener {

	 Econ55RegressionFrame adaptee;

	 Econ55RegressionFrame_SymAction_buttonNext(Econ55RegressionFrame adaptee) {

	  this.adaptee = adaptee;
	 }

	 public void actionPerformed(ActionEvent event) {

	    adaptee.nextProblemAndNewProblem();
	 }
}
