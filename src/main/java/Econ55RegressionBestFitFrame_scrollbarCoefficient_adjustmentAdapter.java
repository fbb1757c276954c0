/*
 * Relays each adjustment event it receives, including the new value that the event carries, to
 * scrollbarCoefficient_adjustmentValueChanged on the regression frame held in its private adaptee
 * field.
 */
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class Econ55RegressionBestFitFrame_scrollbarCoefficient_adjustmentAdapter implements AdjustmentListener {
    private Econ55RegressionBestFitFrame adaptee;

    Econ55RegressionBestFitFrame_scrollbarCoefficient_adjustmentAdapter(Econ55RegressionBestFitFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
        adaptee.scrollbarCoefficient_adjustmentValueChanged(e);
    }
}
