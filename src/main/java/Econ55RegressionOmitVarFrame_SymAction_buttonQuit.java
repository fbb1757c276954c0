/*
 * Routes a click on the Quit Lab button to exitFrame, which stops any running simulation thread
 * and disposes of the window.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RegressionOmitVarFrame_SymAction_buttonQuit implements ActionListener
	{
	Econ55RegressionOmitVarFrame adaptee;
	
	Econ55RegressionOmitVarFrame_SymAction_buttonQuit(Econ55RegressionOmitVarFrame adaptee)
		{
		this.adaptee = adaptee;
		}
	
	public void actionPerformed(ActionEvent event)
		{
		adaptee.exitFrame();
		}
	}
