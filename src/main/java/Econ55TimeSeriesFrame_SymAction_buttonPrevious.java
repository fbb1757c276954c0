import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * On each Previous Problem press, asks the frame to step the problem set back and then draw a new
 * series.
 */
class Econ55TimeSeriesFrame_SymAction_buttonPrevious implements ActionListener {
    Econ55TimeSeriesFrame adaptee;

    Econ55TimeSeriesFrame_SymAction_buttonPrevious(Econ55TimeSeriesFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent event) {
        adaptee.previousProblemAndNewProblem();
    }
}
