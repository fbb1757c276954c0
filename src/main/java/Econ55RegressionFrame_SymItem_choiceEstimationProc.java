/**
 * Any change in the estimation-procedure choice makes the frame reset its OLS estimates.
 */
class Econ55RegressionFrame_SymItem_choiceEstimationProc implements java.awt.event.ItemListener {
  Econ55RegressionFrame adaptee;
   
  Econ55RegressionFrame_SymItem_choiceEstimationProc(Econ55RegressionFrame adaptee) {
    this.adaptee = adaptee;
  }
  
  public void itemStateChanged(java.awt.event.ItemEvent ae) {
    adaptee.setOLSEstimates();
  }
}
