package telvilia.awt;

import java.awt.Canvas;

/**
 * A series plotted against its time index, its points joined by lines. The graph keeps the
 * caller's array, so plot shows whatever the array holds at that moment.
 */
public class CanvasGraphTimeSeries extends CanvasGraphXY {
double[] dSeries;

/**
 * @param strHeader the header above the graph; null gives none.
 */
public CanvasGraphTimeSeries(Canvas canvasGraph, double[] dSeries, String strHeader){
    super(canvasGraph, true, true);
    this.dSeries = dSeries;
    setHeader(strHeader);
}
/**
 * Clears, scales the axes to the current values, draws the series and repaints.
 */
public void plot(){
    clear();
    plotXYAxesAndLabels(0, calculateMinimum(dSeries), dSeries.length - 1, calculateMaximum(dSeries));
    for(int i=1; i<dSeries.length; i++) drawLine(i - 1, dSeries[i - 1], i, dSeries[i]);
    repaint();
}
}
