/*
 * Delegates each item event to the frame's checkboxXMeasErr_itemStateChanged, passing the event
 * object through so the frame can inspect which state was chosen.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Econ55RegressionFrame_checkboxXMeasErr_itemAdapter implements
    ItemListener {
  private Econ55RegressionFrame adaptee;

  Econ55RegressionFrame_checkboxXMeasErr_itemAdapter(Econ55RegressionFrame
                                                        adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.checkboxXMeasErr_itemStateChanged(e);
  }
}
