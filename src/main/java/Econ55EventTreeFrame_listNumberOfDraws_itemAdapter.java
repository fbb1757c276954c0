/*
 * Passes selection changes in the draws list to the frame, which updates the replacement
 * checkboxes.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Econ55EventTreeFrame_listNumberOfDraws_itemAdapter implements ItemListener {
    Econ55EventTreeFrame adaptee;

    Econ55EventTreeFrame_listNumberOfDraws_itemAdapter(Econ55EventTreeFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.listNumberOfDraws_itemStateChanged(e);
    }
}
