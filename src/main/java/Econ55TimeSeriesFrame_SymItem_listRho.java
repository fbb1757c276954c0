import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Redraws the series on every item event from the rho list, without checking whether an item is
 * selected.
 */
class Econ55TimeSeriesFrame_SymItem_listRho implements ItemListener {
    Econ55TimeSeriesFrame adaptee;

    Econ55TimeSeriesFrame_SymItem_listRho(Econ55TimeSeriesFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent event) {
        adaptee.calculateAndDisplay();
    }
}
