/*
 * Forwards state changes of the Act Coef 2 radio button to setLabelsAndButtons, which retitles the
 * estimate header and clears the old statistics.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Econ55RegressionOmitVarFrame_radioButtonCoefficient2_itemAdapter implements ItemListener
	{
	Econ55RegressionOmitVarFrame adaptee;

	Econ55RegressionOmitVarFrame_radioButtonCoefficient2_itemAdapter(Econ55RegressionOmitVarFrame adaptee)
		{
		this.adaptee = adaptee;
		}
	
	public void itemStateChanged(ItemEvent e)
		{
		adaptee.setLabelsAndButtons(e);
		}
	}
