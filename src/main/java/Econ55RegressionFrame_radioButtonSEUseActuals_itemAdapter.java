/*
 * Relays every item event to the frame's radioButtonSEUseActuals_itemStateChanged, giving it the
 * event so it can tell selection from deselection.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Econ55RegressionFrame_radioButtonSEUseActuals_itemAdapter
      implements ItemListener {
   Econ55RegressionFrame adaptee;

   Econ55RegressionFrame_radioButtonSEUseActuals_itemAdapter
         (Econ55RegressionFrame adaptee) {
      this.adaptee = adaptee;
   }
   public void itemStateChanged(ItemEvent e) {
      adaptee.radioButtonSEUseActuals_itemStateChanged(e);
   }
}
