/*
 * Handles only the closing request, passing it to this_windowClosing, which hides and disposes the
 * frame through exitFrame; other window events keep WindowAdapter's empty methods.
 */
import java.awt.event.WindowEvent;

class Econ55EstimationProceduresFrame_SymWindow_Econ55EstimationProceduresFrame extends java.awt.event.WindowAdapter {
  Econ55EstimationProceduresFrame adaptee;

  Econ55EstimationProceduresFrame_SymWindow_Econ55EstimationProceduresFrame(Econ55EstimationProceduresFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent event) {
    adaptee.this_windowClosing(event);
  }
}
