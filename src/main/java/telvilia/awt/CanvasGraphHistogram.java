package telvilia.awt;

import java.awt.Canvas;
import java.awt.Color;

/**
 * A histogram drawn on a CanvasGraph image: header rows above the bars, footer rows of labels
 * under them. The count array it hands out is its own; callers fill it and call graphHistogram.
 */
public class CanvasGraphHistogram extends CanvasGraph {
int iHeaderLines, iFooterLines;
int[] iCounts = new int[0];
private String strHeader;
String[][] strFooters = new String[0][0];// [line][bar], a label centred under its bar
int iColorFromBar = -1, iColorToBar = -1;
Color cMiddle;

public CanvasGraphHistogram(Canvas canvasGraph, int iHeaderLines, int iFooterLines){
    super(canvasGraph);
    this.iHeaderLines = iHeaderLines;
    this.iFooterLines = iFooterLines;
}
/**
 * One bar for every iPixelsPerBar pixels of the width inside the borders.
 * @return the histogram's count array, zeroed.
 */
public int[] setPixelsPerBar(int iPixelsPerBar){
    return setNumberOfBars((iImageWidth - 2*iBorder)/iPixelsPerBar);
}
/**
 * @return the histogram's count array, zeroed; the footers and the middle colour start empty.
 */
public int[] setNumberOfBars(int iNumberOfBars){
    iCounts = new int[iNumberOfBars];
    clearFooter();
    iColorFromBar = iColorToBar = -1;
    return iCounts;
}
/** Zeroes the counts in place, since the callers hold the array. */
public void clearCounts(){
    for(int i=0; i<iCounts.length; i++) iCounts[i] = 0;
}
public void setPaint(){
    bPaint = true;
}
/**
 * @return false once a further iTrialsPerPrint trials could take the total of the bars past
 * Integer.MAX_VALUE/2, so that the caller's count of trials, about that total, cannot wrap.
 */
public boolean continueOK(int iTrialsPerPrint){
    long lTotal = 0;
    for(int i=0; i<iCounts.length; i++) lTotal += iCounts[i];
    return lTotal <= Integer.MAX_VALUE/2 - iTrialsPerPrint;
}
public void setHeader(String strHeader){
    this.strHeader = strHeader;
}
public void clearHeader(){
    strHeader = null;
}
public void setFooter(String str, int iBar){
    setFooter(str, iBar, 0);
}
/**
 * Bars outside the histogram, which label rounding can give, keep no label, but for the right
 * edge's label.
 */
public void setFooter(String str, int iBar, int iLine){
    if(iBar >= 0 && iBar <= iCounts.length && iLine < iFooterLines) strFooters[iLine][iBar] = str;
}
public void clearFooter(){
    strFooters = new String[iFooterLines][iCounts.length + 1];
}
/** Bars iFromBar through iToBar are drawn in c; -1, -1 colours none. */
public void setColorMiddle(int iFromBar, int iToBar, Color c){
    iColorFromBar = iFromBar;
    iColorToBar = iToBar;
    cMiddle = c;
}
/** Draws the bars scaled to the tallest. */
public void graphHistogram(){
    int iCountsMax = 0;
    for(int i=0; i<iCounts.length; i++) iCountsMax = Math.max(iCountsMax, iCounts[i]);
    graphHistogram(iCountsMax);
}
/** Draws the bars scaled to iCountsMax, so that several histograms share one scale. */
public void graphHistogram(int iCountsMax){
    clear();
    int iLineHeight = fontMetricsImage.getHeight();
    int iTop = iBorder + iHeaderLines*iLineHeight;
    int iBottom = iImageHeight - iBorder - iFooterLines*iLineHeight;
    double dBarWidth = (double)(iImageWidth - 2*iBorder)/Math.max(1, iCounts.length);
    int iGap = dBarWidth > 5 ? 1 : 0;
    for(int i=0; i<iCounts.length; i++){
        int iX = iBorder + (int)Math.round(i*dBarWidth);
        int iWidth = Math.max(1, iBorder + (int)Math.round((i + 1)*dBarWidth) - iX - iGap);
        int iHeight = (int)Math.round((double)iCounts[i]/Math.max(1, iCountsMax)*(iBottom - iTop));
        graphicsImage.setColor(i >= iColorFromBar && i <= iColorToBar ? cMiddle : cForeground);
        graphicsImage.fillRect(iX, iBottom - iHeight, iWidth, iHeight);
    }
    drawLine(iBorder, iBottom, iImageWidth - iBorder, iBottom);
    for(int iLine=0; iLine<strFooters.length; iLine++){
        for(int i=0; i<strFooters[iLine].length; i++){
            if(strFooters[iLine][i] == null) continue;
            int iX = iBorder + (int)Math.round((i + .5)*dBarWidth);
            int iHalfWidth = fontMetricsImage.stringWidth(strFooters[iLine][i])/2;
            iX = Math.max(iHalfWidth, Math.min(iImageWidth - iHalfWidth, iX));// keeps edge labels whole
            drawString(strFooters[iLine][i], iX, iBottom + iLine*iLineHeight, '_');
        }
    }
    if(strHeader != null) drawString(strHeader, iImageWidth/2, iBorder, '_');
    bPaint = true;
    repaint();
}
}
