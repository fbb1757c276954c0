import static org.junit.Assert.fail;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import telvilia.awt.CanvasGraphHistogram;

/**
 * Drives lab windows as a user does, on the event thread, through the listeners their controls
 * carry.
 */
public class Labs {
    static <T> T open(Callable<T> window) throws Exception {
        Object[] result = new Object[1];
        Exception[] thrown = new Exception[1];
        EventQueue.invokeAndWait(() -> {
            try {
                result[0] = window.call();
            } catch (Exception e) {
                thrown[0] = e;
            }
        });
        if (thrown[0] != null) throw thrown[0];
        return (T) result[0];
    }

    static void run(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
    }

    static void dispatch(Component c, AWTEvent e) throws Exception {
        run(() -> c.dispatchEvent(e));
    }

    static void press(Button b) throws Exception {
        dispatch(b, new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
    }

    static void check(Checkbox c, boolean bState) throws Exception {
        run(() -> c.setState(bState));
        dispatch(c, new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, bState ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
    }

    static void choose(List l, int iIndex) throws Exception {
        run(() -> l.select(iIndex));
        dispatch(l, new ItemEvent(l, ItemEvent.ITEM_STATE_CHANGED, iIndex, ItemEvent.SELECTED));
    }

    static void slide(Scrollbar s, int iValue) throws Exception {
        run(() -> s.setValue(iValue));
        dispatch(s, new AdjustmentEvent(s, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, iValue));
    }

    /** Polls for up to two minutes: worker threads on a slow machine take their time. */
    static void waitFor(String strWhat, BooleanSupplier condition) throws Exception {
        long lEnd = System.currentTimeMillis() + 120000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > lEnd) fail("timed out waiting for " + strWhat);
            Thread.sleep(50);
        }
    }

    /** The first number in a label's text, e.g. .3342 in "Mean: .3342". */
    static double number(Label l) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("-?[0-9,]*\\.?[0-9]+").matcher(l.getText());
        return m.find() ? Double.parseDouble(m.group().replace(",", "")) : Double.NaN;
    }

    /**
     * Draws sin(1), sin(2), ...; the worker's first draw counts down drawing and then holds the
     * worker a second, in the midst of its first trial.
     */
    static Random stallingFirstDraw(Thread worker, CountDownLatch drawing) {
        return new Random() {
            int iCall = 0;

            public double nextGaussian() {
                if (Thread.currentThread() == worker && drawing.getCount() > 0) {
                    drawing.countDown();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                }
                return Math.sin(++iCall);
            }
        };
    }

    /** A histogram on a 200 by 100 canvas in the given frame, which gets its peer but stays hidden. */
    static CanvasGraphHistogram histogram(Frame frame) {
        frame.setLayout(null);
        Canvas c = new Canvas();
        c.setBounds(0, 0, 200, 100);
        frame.add(c);
        frame.addNotify();
        return new CanvasGraphHistogram(c, 1, 1);
    }
}
