/*
 * Handles the window's close request by calling the frame's exitFrame, so closing behaves like
 * Quit Lab.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Econ55StatisticsFrame_SymWindow_Econ55StatisticsFrame extends WindowAdapter {
  Econ55StatisticsFrame adaptee;

  Econ55StatisticsFrame_SymWindow_Econ55StatisticsFrame(Econ55StatisticsFrame adaptee) {
    this.adaptee = adaptee;
  }
  
  public void windowClosing(WindowEvent event) {
    adaptee.exitFrame();
  }
}
