/**
 * Passes each change of the estimation-procedure choice to the frame's setLabelsForEstimationProc.
 */
class Econ55RegressionFrame_SymItem_choiceEstimationProc implements java.awt.event.ItemListener {
  Econ55RegressionFrame adaptee;
   
  Econ55RegressionFrame_SymItem_choiceEstimationProc(Econ55RegressionFrame adaptee) {
    this.adaptee = adaptee;
  }
  
  public void itemStateChanged(java.awt.event.ItemEvent ae) {
    adaptee.setLabelsForEstimationProc();
  }
}
