/*
 * Forwards each Next Problem button press to the frame's handler, which advances the problem and
 * stops any run.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55FStatisticFrame_SymAction_buttonNext implements ActionListener {
  Econ55FStatisticFrame adaptee;

  Econ55FStatisticFrame_SymAction_buttonNext(Econ55FStatisticFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonNext_actionPerformed(e);
  }
}
