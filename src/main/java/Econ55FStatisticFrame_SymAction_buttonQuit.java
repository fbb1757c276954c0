/*
 * Forwards each Quit Lab button press to the frame's handler, which stops any run and disposes the
 * frame.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55FStatisticFrame_SymAction_buttonQuit implements ActionListener {
  Econ55FStatisticFrame adaptee;

  Econ55FStatisticFrame_SymAction_buttonQuit(Econ55FStatisticFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonQuit_actionPerformed(e);
  }
}
