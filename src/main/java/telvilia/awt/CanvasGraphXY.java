package telvilia.awt;

import java.awt.Canvas;

/**
 * An x-y graph on a CanvasGraph image, drawn in the user's units once plotXYAxesAndLabels has
 * set both axes.
 */
public class CanvasGraphXY extends CanvasGraph {
public double dXAxisMinimum, dXAxisMaximum;// rounded axis ends
double dXScale;

public CanvasGraphXY(Canvas canvasGraph, boolean bXAxisLabels, boolean bYAxisLabels){
    super(canvasGraph, bXAxisLabels, bYAxisLabels);
}
/**
 * Scales both axes to the ranges, rounded outward, and draws them with their labels, names and
 * header. Name and header setters must run before it; callers clear and repaint.
 */
public void plotXYAxesAndLabels(double dXMinimum, double dYMinimum, double dXMaximum, double dYMaximum){
    calculateYAxisSpecs(dYMinimum, dYMaximum);
    AxisSpecs asX = new AxisSpecs(dXMinimum, dXMaximum);
    dXAxisMinimum = asX.getAxisMinimum();
    dXAxisMaximum = asX.getAxisMaximum();
    if(bXAxisLabels) iBorderRight += asX.getLabelPixelLength(fontMetricsImage)/2;// room for the last label
    dXScale = (iImageWidth - iBorderLeft - iBorderRight)/(dXAxisMaximum - dXAxisMinimum);
    if(bXAxisLabels) dXScale = Math.floor(dXScale*asX.getLabelIncrement())/asX.getLabelIncrement();
    iXAxisMinimum = iBorderLeft;
    iXValueForYAxis = convertXToPixels(asX.getOtherAxis());
    int iYAxis = convertYToPixels(dYValueForXAxis);
    drawLine(iBorderLeft, iYAxis, convertXToPixels(dXAxisMaximum), iYAxis);// X axis
    if(bXAxisLabels){
        int iYLabel = convertYToPixels(dYAxisMinimum) + iTicPixelLength;
        // On a narrow graph only every iSkip-th multiple of the increment is labelled, so that
        // labels keep apart.
        int iSkip = 1;
        while(iSkip*asX.getLabelIncrement()*dXScale < asX.getLabelPixelLength(fontMetricsImage) + 2*iBorder) iSkip++;
        for(int i=0; i<asX.getLabelTotalNumber(); i++){
            double dLabel = asX.getLabelMinimum() + i*asX.getLabelIncrement();
            int iXLabel = convertXToPixels(dLabel);
            drawLine(iXLabel, iYAxis - iTicPixelLength, iXLabel, iYAxis + iTicPixelLength);
            if(Math.round(dLabel/asX.getLabelIncrement()) % iSkip == 0){
                drawString(encodeLabel(dLabel, asX.getLabelDecimals()), iXLabel, iYLabel, '_');
            }
        }
    }
    if(strXName != null){// right justified in the bottom line
        drawString(strXName, iImageWidth - iBorder - fontMetricsImage.stringWidth(strXName),
                   iImageHeight - iBorder - fontMetricsImage.getDescent());
    }
    drawYAxis();
}
int convertXToPixels(double dXValue){
    return iBorderLeft + (int)((dXValue - dXAxisMinimum)*dXScale);
}
public void drawPoint(double dX, double dY){
    drawPoint(convertXToPixels(dX), convertYToPixels(dY));
}
public void drawLine(double dX0, double dY0, double dX1, double dY1){
    drawLine(convertXToPixels(dX0), convertYToPixels(dY0), convertXToPixels(dX1), convertYToPixels(dY1));
}
public void drawString(String str, double dX, double dY, char cOffset){
    drawString(str, convertXToPixels(dX), convertYToPixels(dY), cOffset);
}
}
