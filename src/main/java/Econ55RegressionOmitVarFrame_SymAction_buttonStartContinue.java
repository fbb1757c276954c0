/*
 * Routes Start/Continue clicks to startSimulation, which either begins a new simulation thread or
 * resumes the existing paused one.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RegressionOmitVarFrame_SymAction_buttonStartContinue implements ActionListener
	{
	Econ55RegressionOmitVarFrame adaptee;
	
	Econ55RegressionOmitVarFrame_SymAction_buttonStartContinue(Econ55RegressionOmitVarFrame adaptee)
		{
		this.adaptee = adaptee;
		}
	
	public void actionPerformed(ActionEvent event)
		{
		adaptee.startSimulation();
		}
	}
