/**
 * Forwards a Previous Problem click to the frame, which steps back a problem and stops any run.
 */
class Econ55RegressionSimEquFrame_SymAction_buttonPrevious implements java.awt.event.ActionListener {
    Econ55RegressionSimEquFrame adaptee;
    Econ55RegressionSimEquFrame_SymAction_buttonPrevious(Econ55RegressionSimEquFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(java.awt.event.ActionEvent event) {
        adaptee.previousProblemAndNewProblem();
    }
}
