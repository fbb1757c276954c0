/**
 * Forwards a Stop click to stopSimulation, which ends the run and unlocks the parameter inputs.
 */
class Econ55RegressionSimEquFrame_SymAction_buttonStop implements java.awt.event.ActionListener {
    Econ55RegressionSimEquFrame adaptee;
    Econ55RegressionSimEquFrame_SymAction_buttonStop(Econ55RegressionSimEquFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(java.awt.event.ActionEvent event) {
        adaptee.stopSimulation();
    }
}
