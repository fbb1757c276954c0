/*
 * Forwards the window-closing event to the frame's handler, which stops any run and disposes the
 * frame, as Quit does.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Econ55FStatisticFrame_SymWindow_Econ55FStatisticFrame extends WindowAdapter {
  Econ55FStatisticFrame adaptee;

  Econ55FStatisticFrame_SymWindow_Econ55FStatisticFrame(Econ55FStatisticFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
