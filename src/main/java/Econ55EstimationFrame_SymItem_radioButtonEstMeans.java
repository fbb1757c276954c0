/*
 * Forwards every item event, whether a selection or a deselection, to the frame's
 * setLabelsAndButtons without looking at the event itself.
 */
import java.awt.event.ItemEvent;

class Econ55EstimationFrame_SymItem_radioButtonEstMeans implements java.awt.event.ItemListener {
  Econ55EstimationFrame adaptee;

  Econ55EstimationFrame_SymItem_radioButtonEstMeans(Econ55EstimationFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent event) {
    adaptee.setLabelsAndButtons();
  }
}
