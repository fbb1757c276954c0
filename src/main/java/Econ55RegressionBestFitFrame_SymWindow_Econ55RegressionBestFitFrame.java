/*
 * Relays only the window-closing event, unchanged, to this_windowClosing on the regression frame
 * given to its constructor; other window events fall to WindowAdapter's empty defaults.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Econ55RegressionBestFitFrame_SymWindow_Econ55RegressionBestFitFrame extends WindowAdapter {
    Econ55RegressionBestFitFrame adaptee;

    Econ55RegressionBestFitFrame_SymWindow_Econ55RegressionBestFitFrame(Econ55RegressionBestFitFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e) {
        adaptee.this_windowClosing(e);
    }
}
