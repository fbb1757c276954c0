/**
 * Routes the window-closing event to the frame's exitFrame; all other window events fall through
 * to WindowAdapter's empty default methods.
 */
class Econ55RegressionFrame_SymWindow_Econ55RegressionFrame extends java.awt.event.WindowAdapter {
  Econ55RegressionFrame adaptee;
   
  Econ55RegressionFrame_SymWindow_Econ55RegressionFrame(Econ55RegressionFrame adaptee) {
    this.adaptee = adaptee;
  }
  
  public void windowClosing(java.awt.event.WindowEvent ae) {
    adaptee.exitFrame();
  }
}
