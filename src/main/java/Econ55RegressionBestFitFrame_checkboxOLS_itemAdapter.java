/*
 * Relays each item state change it receives, unchanged, to checkboxOLS_itemStateChanged on the
 * regression frame held in its private adaptee field.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Econ55RegressionBestFitFrame_checkboxOLS_itemAdapter implements ItemListener {
    private Econ55RegressionBestFitFrame adaptee;

    Econ55RegressionBestFitFrame_checkboxOLS_itemAdapter(Econ55RegressionBestFitFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.checkboxOLS_itemStateChanged(e);
    }
}
