/**
 * Calls the frame's setLabelsAndButtons for each item-state change it receives; the event's
 * contents are never read here.
 */
class Econ55RegressionFrame_SymItem_radioButtonEstConstant implements java.awt.event.ItemListener {
  Econ55RegressionFrame adaptee;
   
  Econ55RegressionFrame_SymItem_radioButtonEstConstant(Econ55RegressionFrame adaptee) {
    this.adaptee = adaptee;
  }
  
  public void itemStateChanged(java.awt.event.ItemEvent ae) {
    adaptee.setLabelsAndButtons();
  }
}
