/*
 * Every event it receives, whatever its source or details, triggers the frame's previous-problem
 * method on the thread that delivers the event; the frame is set once.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends Previous button clicks to the frame's previousProblemAndNewProblem.
 */
class Econ55RegressionFrame_SymAction_buttonPrevious implements ActionListener {

	 Econ55RegressionFrame adaptee;

	 Econ55RegressionFrame_SymAction_buttonPrevious(Econ55RegressionFrame adaptee) {

	  this.adaptee = adaptee;
	 }

	 public void actionPerformed(ActionEvent event) {

		 adaptee.previousProblemAndNewProblem();
	 }
}
