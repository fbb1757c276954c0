/*
 * Forwards each Quit Lab action to buttonQuit_actionPerformed, which hides and disposes the window
 * through exitFrame.
 */
import java.awt.event.ActionEvent;

class Econ55EstimationProceduresFrame_SymAction_buttonQuit implements java.awt.event.ActionListener {
  Econ55EstimationProceduresFrame adaptee;

  Econ55EstimationProceduresFrame_SymAction_buttonQuit(Econ55EstimationProceduresFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent event) {
    adaptee.buttonQuit_actionPerformed(event);
  }
}
