/*
 * Routes a click on the Next Problem button to the frame, which advances the problem, stops any
 * run and reloads the selections.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RegressionOmitVarFrame_SymAction_buttonNext implements ActionListener
	{
	Econ55RegressionOmitVarFrame adaptee;
	
	Econ55RegressionOmitVarFrame_SymAction_buttonNext(Econ55RegressionOmitVarFrame adaptee)
		{
		this.adaptee = adaptee;
		}
	
	public void actionPerformed(ActionEvent event)
		{
		adaptee.nextProblemAndNewProblem();
		}
	}
