/**
 * Passes coefficient radio button state changes to the frame's setButtonsAndLabels, the same
 * handler the constant radio button's adapter uses.
 */
class Econ55RegressionInstrVblOmitFrame_radioButtonCoefficient_itemAdapter implements java.awt.event.ItemListener
   {
   Econ55RegressionInstrVblOmitFrame adaptee;
   Econ55RegressionInstrVblOmitFrame_radioButtonCoefficient_itemAdapter
         (Econ55RegressionInstrVblOmitFrame adaptee)
      { this.adaptee = adaptee; }

   public void itemStateChanged(java.awt.event.ItemEvent e)
      { adaptee.setButtonsAndLabels(e); }
   }
