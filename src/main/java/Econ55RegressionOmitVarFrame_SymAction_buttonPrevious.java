/*
 * Routes a click on the Previous Problem button to the frame, which steps back one problem, stops
 * any run and reloads the selections.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RegressionOmitVarFrame_SymAction_buttonPrevious implements ActionListener
	{
	Econ55RegressionOmitVarFrame adaptee;
	
	Econ55RegressionOmitVarFrame_SymAction_buttonPrevious(Econ55RegressionOmitVarFrame adaptee)
		{
		this.adaptee = adaptee;
		}
	
	public void actionPerformed(ActionEvent event)
		{
		adaptee.previousProblemAndNewProblem();
		}
	}
