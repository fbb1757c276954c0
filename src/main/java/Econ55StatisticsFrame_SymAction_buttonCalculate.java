/*
 * Connects the Calculate button to the frame: each click runs calculateAndDisplay on the frame
 * passed in.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55StatisticsFrame_SymAction_buttonCalculate implements ActionListener {
  Econ55StatisticsFrame adaptee;

  Econ55StatisticsFrame_SymAction_buttonCalculate(Econ55StatisticsFrame adaptee) {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent event) {
    adaptee.calculateAndDisplay();
  }
}
