/*
 * Forwards each Next Problem action to buttonNext_actionPerformed, which advances ep to the next
 * problem and reloads the input data.
 */
import java.awt.event.ActionEvent;

class Econ55EstimationProceduresFrame_SymAction_buttonNext implements java.awt.event.ActionListener {
  Econ55EstimationProceduresFrame adaptee;

  Econ55EstimationProceduresFrame_SymAction_buttonNext(Econ55EstimationProceduresFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent event) {
    adaptee.buttonNext_actionPerformed(event);
  }
}
