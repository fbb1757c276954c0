package telvilia.awt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Window helpers for null layouts laid out without insets.
 */
public class WindowUtility {
/**
 * Grows the window by its insets and shifts every child past the border, as QueryBox.addNotify
 * does. The peer must exist, since insets are known only then.
 */
public static void resizeForInsets(Window w){
    Insets insets = w.getInsets();
    w.setSize(w.getWidth() + insets.left + insets.right, w.getHeight() + insets.top + insets.bottom);
    Component components[] = w.getComponents();
    for(int i=0; i<components.length; i++){
        Point p = components[i].getLocation();
        p.translate(insets.left, insets.top);
        components[i].setLocation(p);
    }
}
/**
 * Positions the window in the center of the screen.
 */
public static void center(Window w){
    Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
    w.setLocation(Math.max(0, (dimScreen.width - w.getWidth())/2), Math.max(0, (dimScreen.height - w.getHeight())/2));
}
}
