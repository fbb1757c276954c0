import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Sends each item event from the constant list to the frame's checked redraw, which skips when
 * nothing is selected.
 */
class Econ55TimeSeriesFrame_SymItem_listTrendCoefficient implements ItemListener {
    Econ55TimeSeriesFrame adaptee;

    Econ55TimeSeriesFrame_SymItem_listTrendCoefficient(Econ55TimeSeriesFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent event) {
        adaptee.checkAndCalculateAndDisplay();
    }
}
