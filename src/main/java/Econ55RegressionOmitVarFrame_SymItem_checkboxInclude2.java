/*
 * Forwards each check or uncheck of the Both x's checkbox to the frame's setCoefficient2 method,
 * holding the frame passed at construction.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Econ55RegressionOmitVarFrame_SymItem_checkboxInclude2 implements ItemListener
	{
	Econ55RegressionOmitVarFrame adaptee;
	
	Econ55RegressionOmitVarFrame_SymItem_checkboxInclude2(Econ55RegressionOmitVarFrame adaptee)
		{
		this.adaptee = adaptee;
		}
	
	public void itemStateChanged(ItemEvent event)
		{
		adaptee.setCoefficient2();
		}
	}
