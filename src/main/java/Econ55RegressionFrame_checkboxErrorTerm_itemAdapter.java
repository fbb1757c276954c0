/*
 * Hands every item event it receives to the frame's checkboxErrorTerm_itemStateChanged, passing
 * the event along so that handler can read the new selection state.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Econ55RegressionFrame_checkboxErrorTerm_itemAdapter
      implements ItemListener {
   Econ55RegressionFrame adaptee;

   Econ55RegressionFrame_checkboxErrorTerm_itemAdapter
         (Econ55RegressionFrame adaptee) {
      this.adaptee = adaptee;
   }
   public void itemStateChanged(ItemEvent e) {
      adaptee.checkboxErrorTerm_itemStateChanged(e);
   }
}
