/*
 * Passes every item event, deselection included, to radioButtonEstFrac_itemStateChanged, which
 * acts only when the Est Fraction button has become selected.
 */
import java.awt.event.ItemEvent;

class Econ55EstimationProceduresFrame_radioButtonEstFrac_itemAdapter implements java.awt.event.ItemListener {
  private Econ55EstimationProceduresFrame adaptee;
  Econ55EstimationProceduresFrame_radioButtonEstFrac_itemAdapter(Econ55EstimationProceduresFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.radioButtonEstFrac_itemStateChanged(e);
  }
}
