import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * On each Next Problem press, asks the frame to advance the problem set and then draw a new
 * series.
 */
class Econ55TimeSeriesFrame_SymAction_buttonNext implements ActionListener {
    Econ55TimeSeriesFrame adaptee;

    Econ55TimeSeriesFrame_SymAction_buttonNext(Econ55TimeSeriesFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent event) {
        adaptee.nextProblemAndNewProblem();
    }
}
