/**
 * Forwards the window close request to exitFrame, so closing the window also stops any running
 * calculation thread.
 */
class Econ55RegressionSimEquFrame_SymWindow_Econ55RegressionSimEquFrame extends java.awt.event.WindowAdapter {
    Econ55RegressionSimEquFrame adaptee;
    Econ55RegressionSimEquFrame_SymWindow_Econ55RegressionSimEquFrame(Econ55RegressionSimEquFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void windowClosing(java.awt.event.WindowEvent event) {
        adaptee.exitFrame();
    }
}
