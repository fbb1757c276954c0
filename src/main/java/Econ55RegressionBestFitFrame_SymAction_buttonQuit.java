/*
 * Relays each action event it receives, unchanged, to buttonQuit_actionPerformed on the regression
 * frame that was given to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RegressionBestFitFrame_SymAction_buttonQuit implements ActionListener {
    Econ55RegressionBestFitFrame adaptee;

    Econ55RegressionBestFitFrame_SymAction_buttonQuit(Econ55RegressionBestFitFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.buttonQuit_actionPerformed(e);
    }
}
