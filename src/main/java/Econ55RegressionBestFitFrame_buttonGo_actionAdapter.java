/*
 * Relays each action event it receives, unchanged, to buttonGo_actionPerformed on the regression
 * frame held in its private adaptee field, which only the constructor sets.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RegressionBestFitFrame_buttonGo_actionAdapter implements ActionListener {
    private Econ55RegressionBestFitFrame adaptee;

    Econ55RegressionBestFitFrame_buttonGo_actionAdapter(Econ55RegressionBestFitFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.buttonGo_actionPerformed(e);
    }
}
