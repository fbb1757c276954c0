import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs a fresh simulation and plot each time the Replot button is pressed, reusing the currently
 * selected list values.
 */
class Econ55TimeSeriesFrame_SymAction_buttonGo implements ActionListener {
    Econ55TimeSeriesFrame adaptee;

    Econ55TimeSeriesFrame_SymAction_buttonGo(Econ55TimeSeriesFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent event) {
        adaptee.calculateAndDisplay();
    }
}
