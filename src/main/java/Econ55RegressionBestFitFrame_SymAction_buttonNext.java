/*
 * Relays each action event it receives, unchanged, to buttonNext_actionPerformed on the regression
 * frame that was given to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Econ55RegressionBestFitFrame_SymAction_buttonNext implements ActionListener {
    Econ55RegressionBestFitFrame adaptee;

    Econ55RegressionBestFitFrame_SymAction_buttonNext(Econ55RegressionBestFitFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.buttonNext_actionPerformed(e);
    }
}
