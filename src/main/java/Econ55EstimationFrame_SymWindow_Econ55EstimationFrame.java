/*
 * Calls the frame's exitFrame when the window is being closed; all other window events keep
 * WindowAdapter's empty handlers.
 */
import java.awt.event.WindowEvent;

class Econ55EstimationFrame_SymWindow_Econ55EstimationFrame extends java.awt.event.WindowAdapter {
  Econ55EstimationFrame adaptee;

  Econ55EstimationFrame_SymWindow_Econ55EstimationFrame(Econ55EstimationFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent event) {
    adaptee.exitFrame();
  }
}
