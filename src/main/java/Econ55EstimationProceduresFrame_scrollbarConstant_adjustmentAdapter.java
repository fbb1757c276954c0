/*
 * Forwards each adjustment event it receives to scrollbarConstant_adjustmentValueChanged on the
 * frame passed to its constructor, so that frame method does all the scrollbar handling.
 */
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class Econ55EstimationProceduresFrame_scrollbarConstant_adjustmentAdapter
    implements AdjustmentListener {
  
  private Econ55EstimationProceduresFrame adaptee;

  Econ55EstimationProceduresFrame_scrollbarConstant_adjustmentAdapter(
      Econ55EstimationProceduresFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    adaptee.scrollbarConstant_adjustmentValueChanged(e);
  }
}
