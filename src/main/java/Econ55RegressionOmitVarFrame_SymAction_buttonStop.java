/*
 * Routes Stop clicks to stopSimulation, which ends the simulation thread, clears it and re-enables
 * the input controls for editing.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RegressionOmitVarFrame_SymAction_buttonStop implements ActionListener
	{
	Econ55RegressionOmitVarFrame adaptee;
	
	Econ55RegressionOmitVarFrame_SymAction_buttonStop(Econ55RegressionOmitVarFrame adaptee)
		{
		this.adaptee = adaptee;
		}
	
	public void actionPerformed(ActionEvent event)
		{
		adaptee.stopSimulation();
		}
	}
