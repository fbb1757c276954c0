/*
 * Relays every constant scrollbar change to the frame, which rebuilds the whole probit table from
 * both current scrollbar values.
 */
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class Econ55ProbitFrame_scrollbarConstant_adjustmentAdapter implements AdjustmentListener {
	private Econ55ProbitFrame adaptee;
	Econ55ProbitFrame_scrollbarConstant_adjustmentAdapter(Econ55ProbitFrame adaptee) {
		this.adaptee = adaptee;
	}
	public void adjustmentValueChanged(AdjustmentEvent e) {
		adaptee.scrollbarConstant_adjustmentValueChanged(e);
	}
}
