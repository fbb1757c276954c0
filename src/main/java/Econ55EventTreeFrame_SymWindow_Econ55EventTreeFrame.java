/*
 * Treats a window-close request like Quit, letting the frame stop its worker before disposing
 * itself.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Econ55EventTreeFrame_SymWindow_Econ55EventTreeFrame extends WindowAdapter {
    Econ55EventTreeFrame adaptee;

    Econ55EventTreeFrame_SymWindow_Econ55EventTreeFrame(Econ55EventTreeFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent event) {
        adaptee.exitFrame();
    }
}
