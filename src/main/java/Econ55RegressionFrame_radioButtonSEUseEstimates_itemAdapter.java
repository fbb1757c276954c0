/*
 * Relays every item event to the frame's radioButtonSEUseEstimates_itemStateChanged, giving it the
 * event so it can tell selection from deselection.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Econ55RegressionFrame_radioButtonSEUseEstimates_itemAdapter
      implements ItemListener {
  Econ55RegressionFrame adaptee;

  Econ55RegressionFrame_radioButtonSEUseEstimates_itemAdapter(
      Econ55RegressionFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.radioButtonSEUseEstimates_itemStateChanged(e);
  }
}
