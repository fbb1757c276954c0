/*
 * Forwards each Stop button press to the frame's handler, which ends the run and restores the
 * buttons and labels.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55FStatisticFrame_SymAction_buttonStop implements ActionListener {
  Econ55FStatisticFrame adaptee;

  Econ55FStatisticFrame_SymAction_buttonStop(Econ55FStatisticFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonStop_actionPerformed(e);
  }
}
