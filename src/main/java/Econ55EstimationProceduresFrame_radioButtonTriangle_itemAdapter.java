/*
 * Forwards each item state change it receives to radioButtonTriangle_itemStateChanged on the frame
 * passed to its constructor, so that frame method does all the handling.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Econ55EstimationProceduresFrame_radioButtonTriangle_itemAdapter implements ItemListener { 

  private Econ55EstimationProceduresFrame adaptee;

  Econ55EstimationProceduresFrame_radioButtonTriangle_itemAdapter(
      Econ55EstimationProceduresFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) { 
    adaptee.radioButtonTriangle_itemStateChanged(e);
  }
}
