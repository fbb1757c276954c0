import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Handles the window's close box by calling exitFrame, so closing the window hides and disposes
 * the frame like Quit.
 */
class Econ55TimeSeriesFrame_SymWindow_Econ55TimeSeriesFrame extends WindowAdapter {
    Econ55TimeSeriesFrame adaptee;

    Econ55TimeSeriesFrame_SymWindow_Econ55TimeSeriesFrame(Econ55TimeSeriesFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent event) {
        adaptee.exitFrame();
    }
}
