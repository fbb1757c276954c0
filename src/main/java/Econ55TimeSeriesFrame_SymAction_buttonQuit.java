import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the frame when Quit Lab is pressed by calling exitFrame, which hides and then disposes
 * the window.
 */
class Econ55TimeSeriesFrame_SymAction_buttonQuit implements ActionListener {
    Econ55TimeSeriesFrame adaptee;

    Econ55TimeSeriesFrame_SymAction_buttonQuit(Econ55TimeSeriesFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent event) {
        adaptee.exitFrame();
    }
}
