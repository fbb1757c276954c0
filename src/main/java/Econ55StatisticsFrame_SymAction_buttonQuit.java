/*
 * Connects the Quit Lab button to the frame, whose exitFrame hides and disposes it on each click.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55StatisticsFrame_SymAction_buttonQuit implements ActionListener {
  Econ55StatisticsFrame adaptee;

  Econ55StatisticsFrame_SymAction_buttonQuit(Econ55StatisticsFrame adaptee) {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent event) {
    adaptee.exitFrame();
  }
}
