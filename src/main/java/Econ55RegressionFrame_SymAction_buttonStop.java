/**
 * Forwards every action event to the frame's stopSimulation; the event is ignored and no other
 * work happens here.
 */
class Econ55RegressionFrame_SymAction_buttonStop implements java.awt.event.ActionListener{
  Econ55RegressionFrame adaptee;
   
  Econ55RegressionFrame_SymAction_buttonStop(Econ55RegressionFrame adaptee) {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(java.awt.event.ActionEvent ae) {
    adaptee.stopSimulation();
  }
}
