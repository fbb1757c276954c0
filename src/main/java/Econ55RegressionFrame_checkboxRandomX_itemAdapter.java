/*
 * Passes each item event to the frame's checkboxRandomX_itemStateChanged; the frame reference is
 * set once in the constructor and held privately.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Econ55RegressionFrame_checkboxRandomX_itemAdapter implements ItemListener {
private Econ55RegressionFrame adaptee;
Econ55RegressionFrame_checkboxRandomX_itemAdapter
         (Econ55RegressionFrame adaptee) {
      this.adaptee = adaptee;
   }
   public void itemStateChanged(ItemEvent e) {
      adaptee.checkboxRandomX_itemStateChanged(e);
   }
}
