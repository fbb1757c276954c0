/**
 * Forwards a Start or Continue click to startSimulation, which begins a new run or resumes the
 * paused one.
 */
class Econ55RegressionSimEquFrame_SymAction_buttonStartContinue implements java.awt.event.ActionListener {
    Econ55RegressionSimEquFrame adaptee;
    Econ55RegressionSimEquFrame_SymAction_buttonStartContinue(Econ55RegressionSimEquFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(java.awt.event.ActionEvent event) {
        adaptee.startSimulation();
    }
}
