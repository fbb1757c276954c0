/**
 * Forwards XCoef radio button changes to setButtonsAndLabels, which renames the estimate header to
 * match the selection.
 */
class Econ55RegressionSimEquFrame_radioButtonXCoef_itemAdapter implements java.awt.event.ItemListener {
    Econ55RegressionSimEquFrame adaptee;
    Econ55RegressionSimEquFrame_radioButtonXCoef_itemAdapter(Econ55RegressionSimEquFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(java.awt.event.ItemEvent e) {
        adaptee.setButtonsAndLabels(e);
    }
}
