/**
 * Forwards a Quit Lab click to exitFrame, which stops any run and disposes the window.
 */
class Econ55RegressionSimEquFrame_SymAction_buttonQuit implements java.awt.event.ActionListener {
    Econ55RegressionSimEquFrame adaptee;
    Econ55RegressionSimEquFrame_SymAction_buttonQuit(Econ55RegressionSimEquFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(java.awt.event.ActionEvent event) {
        adaptee.exitFrame();
    }
}
