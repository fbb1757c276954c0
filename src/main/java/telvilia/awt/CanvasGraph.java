package telvilia.awt;

import telvilia.FormattedOutput;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/*
							CanvasGraph
   The CanvasGraph class draws onto an offscreen image that is shown in place
   of a placeholder canvas.
   
   Intended use is to place a graphics plotting area in a small area such as on a GUI.
	
	Usage:
 1.  Place Canvas Component on the Form(Frame)  and size to appropriate size
    and location on the form.
 2.  To make a CanvasGraph object instantiate: 
 
    canvasObject = new CanvasGraph(canvasPlaceholder, boolean DrawXAxis, boolean DrawYAxis);
    The variables DrawXAxis and DrawYAxis are true or false depending upon               
    if label numbers are wanted on the axes.
 3. call calculateYAxisSpecs with your data to set scaling; the image is painted after this call.
 */
public class CanvasGraph extends Canvas {
Graphics graphicsImage;
Image imageCanvas;
FontMetrics fontMetricsImage;
int iImageWidth, iImageHeight;
boolean bPaint = false;
AxisSpecs as;
boolean bXAxisLabels = false;
boolean bYAxisLabels = false;
int iTicPixelLength = 2;
int iBorder = 3;
int iPointRadius = 2;
int iBorderLeft, iBorderRight, iBorderTop, iBorderBottom;
private String strHeader;
String strXName, strYName;
private double dYOrigin, dYScale;// strongly dependent on border
public double dYAxisMinimum, dYAxisMaximum;// defines axis size
private double dYLabelMinimum, dYLabelMaximum, dYLabelIncrement;// used for drawing tics and labels
private int iYLabelDecimals, iYNumberOfLabels; // used for drawing labels
private int iYLabelPixelLength = 0;
double dYValueForXAxis;
int iXAxisMinimum, iXValueForYAxis;
Color cBackground = Color.white;
Color cForeground = Color.black;
/**
 * The placeholder must already sit in a parent container, since getParent is used directly. The
 * parent should be displayable, because createImage returns null otherwise. The image keeps the
 * placeholder's size at this moment.
 */
public CanvasGraph (Canvas canvasGraph){
    Container cont = canvasGraph.getParent();
    cont.add(this);// sets cont as the containing area for this Canvas
    Rectangle rect = canvasGraph.getBounds();
    iImageWidth = rect.width;
    iImageHeight = rect.height;
    imageCanvas = cont.createImage(iImageWidth,iImageHeight);
    graphicsImage = imageCanvas.getGraphics();
    // setup image font and obtain related font metrics
    Font f = new Font("Dialog", Font.PLAIN, 12);
    graphicsImage.setFont(f);
    fontMetricsImage = graphicsImage.getFontMetrics();
    setBounds(rect);// uses canvas rectangle as area for drawing the image
    // Hides the placeholder so it does not overlay this canvas in the same bounds.
    canvasGraph.setVisible(false);// don't have two canvas' in same location.
    clear();// sets background
}
public CanvasGraph(Canvas canvasGraph, boolean bXAxisLabels, boolean bYAxisLabels){
    this(canvasGraph);
    this.bXAxisLabels = bXAxisLabels;
    this.bYAxisLabels = bYAxisLabels;
}
/**
 * Stores the color only; it takes effect at the next clear and does not repaint.
 */
public void setBackground(Color c){
    cBackground = c;
}
/**
 * Used by every draw helper, which reset the graphics color to this before drawing.
 */
public void setForeground(Color c){
    cForeground = c;
}
public void setHeader(String strHeader){
    this.strHeader = strHeader;
}
public void setXName(String strXName){
    this.strXName = strXName;
}
public void setYName(String strYName){
    this.strYName = strYName;
}
public void setXAxisLabels(boolean bXAxisLabels){
    this.bXAxisLabels = bXAxisLabels;
}
public void setYAxisLabels(boolean bYAxisLabels){
    this.bYAxisLabels = bYAxisLabels;
}
/**
 * Each draw helper overwrites this with cForeground, so it lasts only until the next draw, as in
 * clear.
 */
public void setColor(Color c){
    graphicsImage.setColor(c);
}
/** Sets the point radius to iSize+2; the minimum radius is 2.
*/
public void setPointSize(int iSize){
    // For example, size 3 gives radius 5, a 10-pixel dot; negative sizes give radius 2.
    iPointRadius = Math.max(iSize+2,2);
}

/**
 * Setters for the header, names and label flags must run before this, because the borders are
 * computed here. Order matters: the label pixel width feeds the left border, and the top and
 * bottom borders feed the scale. Until this runs, paint shows nothing.
 */
public void calculateYAxisSpecs(double dYMinimum, double dYMaximum){
    as = new AxisSpecs(dYMinimum,dYMaximum);
    setYAxisSpecs();
        iBorderLeft = iBorder;
        iBorderRight = iBorder;
        iBorderBottom = iBorder;
        iBorderTop = iBorder;
        if(bXAxisLabels) iBorderBottom += fontMetricsImage.getHeight() + iTicPixelLength;
        if(strXName != null) iBorderBottom += fontMetricsImage.getHeight();
        if(bYAxisLabels) iBorderLeft += iYLabelPixelLength + iTicPixelLength ;
        if(strYName != null) iBorderTop += fontMetricsImage.getHeight();
        if(strHeader != null)iBorderTop += fontMetricsImage.getHeight();
        calculateYAxisOriginAndScale();
        bPaint = true;// turns on canvas
}
private void setYAxisSpecs() {
    dYAxisMinimum = as.getAxisMinimum();
    dYAxisMaximum = as.getAxisMaximum();
    dYValueForXAxis = as.getOtherAxis();
    if(bYAxisLabels){
        iYLabelDecimals = as.getLabelDecimals();
        dYLabelMinimum = as.getLabelMinimum();
        dYLabelMaximum = as.getLabelMaximum();
        dYLabelIncrement = as.getLabelIncrement();
        iYNumberOfLabels = as.getLabelTotalNumber();
        iYLabelPixelLength = as.getLabelPixelLength(fontMetricsImage);
    }
}
/**
   Called to calculate YAxis origin and scale; when labels are drawn dYScale is
   rounded down so that a label increment spans a whole number of pixels.
*/
private void calculateYAxisOriginAndScale(){
    dYOrigin = dYAxisMinimum;
    // Gives pixels per unit; equal min and max divide by zero. For example, height 200 with top 3
    // and bottom 23 leaves 174 pixels for 0..10, or 17.4 per unit. With increment 2 this is
    // floored to 34/2 = 17.0.
    dYScale = (iImageHeight - iBorderTop - iBorderBottom)/(dYAxisMaximum - dYAxisMinimum);
    if(bYAxisLabels) dYScale = Math.floor(dYScale*dYLabelIncrement)/dYLabelIncrement;
 }
void drawYAxis(){
    graphicsImage.setColor(cForeground);
    drawLine(iXValueForYAxis,convertYToPixels(dYAxisMinimum),iXValueForYAxis,convertYToPixels(dYAxisMaximum));// Y axis
    if(bYAxisLabels){// Y axis labels
        int iXLabel = iXAxisMinimum - iTicPixelLength;
        double dLabel = dYLabelMinimum;
        // Labels are built by repeated addition from the label minimum, so small floating drift is
        // absorbed by encodeLabel's rounding.
        for(int i=0; i<iYNumberOfLabels; i++){
            int iYLabel = convertYToPixels(dLabel);
            drawLine(iXValueForYAxis-iTicPixelLength,iYLabel,iXValueForYAxis+iTicPixelLength,iYLabel);
            String str = encodeLabel(dLabel,iYLabelDecimals);
            drawString(str,iXLabel,iYLabel,'<');
            dLabel += dYLabelIncrement;
        }
    }
    if(strYName != null){
        // Puts the Y name's baseline one text line down so its ascent stays inside the image, and
        // a further line down when a header occupies the top.
        int iY = fontMetricsImage.getHeight() - fontMetricsImage.getDescent();
        if(strHeader != null)iY += fontMetricsImage.getHeight();
        drawString(strYName,iXAxisMinimum,iY,' ');
    }
    if(strHeader != null){
        // The '_' mode adds the ascent, so the header's top sits at y=0 centred across the width.
        drawString(strHeader,iImageWidth/2,0,'_');
    }

}
public void clear() {
    setColor(cBackground);
    graphicsImage.fillRect(0,0,iImageWidth,iImageHeight);
}
/**
 * Converts user's y value to graph pixel y value.
 * @return value of drawn y pixel location.
 * @param  dYValue is the user's y value. */
int convertYToPixels(double dYValue) {
        // AWT y grows downward, so the offset is taken from the image height, and dYOrigin lands
        // on the bottom border. For example, origin 0, scale 17, height 200 and bottom 23 map y=10
        // to 7. The int cast truncates toward zero.
        return iImageHeight - (iBorderBottom + (int)((dYValue-dYOrigin)*dYScale));
}
void drawPoint(int iX0, int iY0){
        graphicsImage.setColor(cForeground);
        graphicsImage.fillOval(iX0-iPointRadius,iY0-iPointRadius,iPointRadius*2,iPointRadius*2);
}
void drawLine(int iX0, int iY0, int iX1, int iY1){
        graphicsImage.setColor(cForeground);
        graphicsImage.drawLine(iX0,iY0,iX1,iY1);
}
/**
 * ' ' draws at the given baseline. '>' only centres vertically on the ascent. Any other unlisted
 * character behaves like ' '.
 */
void drawString(String str, int iX, int iY, char cOffset){
    // ^ centers in x, _ centers x and underlines below y, < right justifies on x centers y on ascent
    if(cOffset != ' '){
    switch(cOffset){
    case '^':
        iX -= fontMetricsImage.stringWidth(str)/2;
        break;
    case '_':
        iX -= fontMetricsImage.stringWidth(str)/2;
        iY += fontMetricsImage.getAscent();
        break;
    case '<':
        iX -= fontMetricsImage.stringWidth(str);
        iY += fontMetricsImage.getAscent()/2;
        break;
        case '>':
        iY += fontMetricsImage.getAscent()/2;
    }
    }
    drawString(str,iX,iY);
}
void drawString(String str, int iX, int iY){
    graphicsImage.setColor(cForeground);
    graphicsImage.drawString(str,iX, iY);
}
void fillPolygon(int[] iXs, int[] iYs){
    graphicsImage.setColor(cForeground);
    graphicsImage.fillPolygon(iXs,iYs,iXs.length);
}
   double calculateMinimum(double[] dValues){
        double dMinimum = dValues[0];
        for(int i=1; i<dValues.length; i++){
            dMinimum = Math.min(dMinimum, dValues[i]);
        }
        return dMinimum;
    }
    /**
    *Calculates the maximum of a double array.
    * @return Returns the largest number stored in dValues.
    */
    double calculateMaximum(double[] dValues){
        double dMaximum = dValues[0];
        for(int i=1; i<dValues.length; i++){
            dMaximum = Math.max(dMaximum, dValues[i]);
        }
        return dMaximum;
    }
    String encodeLabel(double dLabel, int iLabelDecimals){
        // With zero decimals the value is truncated toward zero, so 2.9 gives "2" and -2.9 gives
        // "-2". Otherwise values below 1 show no leading zero, as in ".5".
        if(iLabelDecimals == 0) return Integer.toString((int)dLabel);
        else return FormattedOutput.encode(dLabel, iLabelDecimals);

    }




    /**
     * The image is the canvas's full size, so clearing the background first is not needed.
     */
    public void update(Graphics g){ // paints without clearing the background first
        paint(g);
    }
    public void paint(Graphics g) {
        // Nothing is drawn until calculateYAxisSpecs has set bPaint.
        if(bPaint) g.drawImage(imageCanvas, 0, 0, null);
    }

}
