/*
 * Handles the window's close box by calling exitFrame, so closing the window stops the simulation
 * thread just as Quit Lab does.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Econ55RegressionOmitVarFrame_SymWindow_Econ55RegressionOmitVarFrame extends WindowAdapter
	{
	Econ55RegressionOmitVarFrame adaptee;

	Econ55RegressionOmitVarFrame_SymWindow_Econ55RegressionOmitVarFrame(Econ55RegressionOmitVarFrame adaptee)
		{
		this.adaptee = adaptee;
		}
	
	public void windowClosing(WindowEvent event)
		{
		adaptee.exitFrame();
		}
	}
