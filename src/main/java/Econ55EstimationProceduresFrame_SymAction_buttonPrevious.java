/*
 * Forwards each Previous Problem action to buttonPrevious_actionPerformed, which moves ep back a
 * problem and reloads the input data.
 */
import java.awt.event.ActionEvent;

class Econ55EstimationProceduresFrame_SymAction_buttonPrevious implements java.awt.event.ActionListener {
  Econ55EstimationProceduresFrame adaptee;

  Econ55EstimationProceduresFrame_SymAction_buttonPrevious(Econ55EstimationProceduresFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent event) {
    adaptee.buttonPrevious_actionPerformed(event);
  }
}
