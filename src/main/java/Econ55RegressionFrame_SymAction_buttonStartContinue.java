/**
 * Forwards every action event to the frame's startSimulation, without reading the event, so the
 * frame decides what starting means.
 */
class Econ55RegressionFrame_SymAction_buttonStartContinue implements java.awt.event.ActionListener {
  Econ55RegressionFrame adaptee;
   
  Econ55RegressionFrame_SymAction_buttonStartContinue(Econ55RegressionFrame adaptee) {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(java.awt.event.ActionEvent ae) {
    adaptee.startSimulation();
  }
}
