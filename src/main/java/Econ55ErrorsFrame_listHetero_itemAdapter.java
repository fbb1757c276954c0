/*
 * Forwards each selection change in the hetero list to the frame, which relabels the
 * error-variance list to match.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Econ55ErrorsFrame_listHetero_itemAdapter implements ItemListener {
  private Econ55ErrorsFrame adaptee;
  Econ55ErrorsFrame_listHetero_itemAdapter(Econ55ErrorsFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.listHetero_itemStateChanged(e);
  }
}
