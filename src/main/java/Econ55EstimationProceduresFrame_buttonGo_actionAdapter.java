/*
 * Passes each Go button action to buttonGo_actionPerformed, which either shows the results view or
 * returns to data entry, depending on the button's label.
 */
import java.awt.event.ActionEvent;

class Econ55EstimationProceduresFrame_buttonGo_actionAdapter implements java.awt.event.ActionListener {
  private Econ55EstimationProceduresFrame adaptee;
  Econ55EstimationProceduresFrame_buttonGo_actionAdapter(Econ55EstimationProceduresFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonGo_actionPerformed(e);
  }
}
