/*
 * Forwards each Start/Continue button press to the frame's handler, which starts a new run or
 * continues the current one.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55FStatisticFrame_SymAction_buttonStartContinue implements ActionListener {
  Econ55FStatisticFrame adaptee;

  Econ55FStatisticFrame_SymAction_buttonStartContinue(Econ55FStatisticFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonStartContinue_actionPerformed(e);
  }
}
