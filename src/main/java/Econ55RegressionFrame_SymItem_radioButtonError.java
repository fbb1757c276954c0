/**
 * Calls the frame's setLabelsAndButtons on every item-state change, selection or deselection
 * alike, without reading the event itself.
 */
class Econ55RegressionFrame_SymItem_radioButtonError implements java.awt.event.ItemListener {
  Econ55RegressionFrame adaptee;
   
  Econ55RegressionFrame_SymItem_radioButtonError(Econ55RegressionFrame adaptee) {
    this.adaptee = adaptee;
  }
  
  public void itemStateChanged(java.awt.event.ItemEvent ae) {
    adaptee.setLabelsAndButtons();
  }
}
