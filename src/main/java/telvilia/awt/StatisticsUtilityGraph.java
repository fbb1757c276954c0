package telvilia.awt;

import telvilia.FormattedOutput;

import org.apache.commons.math3.distribution.AbstractRealDistribution;
import org.apache.commons.math3.distribution.ChiSquaredDistribution;
import org.apache.commons.math3.distribution.FDistribution;
import org.apache.commons.math3.distribution.NormalDistribution;
import org.apache.commons.math3.distribution.TDistribution;
import org.apache.commons.math3.random.RandomGenerator;

import java.awt.Canvas;
import java.awt.Color;

/**
 * The density of one distribution, chosen by iOption: 0 normal, 1 Student t, 2 chi squared, 3 F.
 * setXValue draws it with the area to the left of the statistic in red and the right tail in blue,
 * and labels the statistic above it.
 */
public class StatisticsUtilityGraph extends CanvasGraphXY {
int iOption;
String strStatistic = "";
String strMean, strValue;// natural units under 0 and under the statistic, or null
int iPoints = 200;// density points across the X axis
AbstractRealDistribution ard;
double dDensityMax;
static RandomGenerator rgNone = null;// no sampling, so no random generator is built

public StatisticsUtilityGraph(Canvas canvasGraph, int iOption){
    super(canvasGraph, true, true);
    this.iOption = iOption;
}
/**
 * The label of the next statistic; an empty string labels it with its value.
 */
public void saveStatisticForXAxis(String strStatistic){
    this.strStatistic = strStatistic;
    strMean = strValue = null;
}
/**
 * The mean and value the statistic came from, shown under 0 and the statistic by the next draw.
 */
public void setNaturalUnitsForXAxis(String strMean, String strValue){
    this.strMean = strMean;
    this.strValue = strValue;
}
public void setXValue(double dX){
    draw(dX, new NormalDistribution(rgNone, 0., 1.));
}
public void setXValue(double dX, int iDegreesOfFreedom){
    if(iOption == 1) draw(dX, new TDistribution(rgNone, iDegreesOfFreedom));
    else draw(dX, new ChiSquaredDistribution(rgNone, iDegreesOfFreedom));
}
public void setXValue(double dX, int iDegreesOfFreedomNum, int iDegreesOfFreedomDen){
    draw(dX, new FDistribution(rgNone, iDegreesOfFreedomNum, iDegreesOfFreedomDen));
}
/**
 * Symmetric distributions are drawn over at least -4..4, the others from 0 to their 99.5
 * percentile; either range is widened to take in the statistic.
 */
private void draw(double dX, AbstractRealDistribution ard){
    this.ard = ard;
    double dXMin, dXMax;
    if(iOption <= 1){
        dXMax = Math.max(4., Math.abs(dX));
        dXMin = -dXMax;
    }else{
        dXMin = 0.;
        dXMax = Math.max(ard.inverseCumulativeProbability(.995), dX);
    }
    // from the second point on, since chi squared and F with 1 df are infinite at 0
    dDensityMax = 0.;
    for(int i=1; i<=iPoints; i++) dDensityMax = Math.max(dDensityMax, ard.density(dXMin + (dXMax - dXMin)*i/iPoints));
    if(strMean != null) strXName = "";// a bottom line for the natural units
    clear();
    plotXYAxesAndLabels(dXMin, 0., dXMax, 1.2*dDensityMax);
    fillArea(dXMin, dX, Color.red);
    fillArea(dX, dXMax, Color.blue);
    setForeground(Color.black);
    for(int i=1; i<=iPoints; i++){
        double dX0 = dXMin + (dXMax - dXMin)*(i - 1)/iPoints;
        double dX1 = dXMin + (dXMax - dXMin)*i/iPoints;
        drawLine(dX0, density(dX0), dX1, density(dX1));
    }
    int iX = convertXToPixels(dX);// the statistic's line, up to its label
    drawLine(iX, convertYToPixels(0.), iX, convertYToPixels(dYAxisMaximum) + fontMetricsImage.getHeight());
    drawLabel(strStatistic.equals("") ? FormattedOutput.encode(dX, 4) : strStatistic, dX, convertYToPixels(dYAxisMaximum));
    if(strMean != null){
        int iY = iImageHeight - iBorder - fontMetricsImage.getHeight();
        drawLabel(strMean, 0., iY);
        drawLabel(strValue, dX, iY);
    }
    strStatistic = "";
    strMean = strValue = null;
    strXName = null;
    repaint();
}
/** The density, cut at the top of the graph. */
double density(double dX){
    return Math.min(ard.density(dX), dDensityMax);
}
/** Fills the area under the density from dFrom to dTo. */
void fillArea(double dFrom, double dTo, Color c){
    int[] iXs = new int[iPoints + 3];
    int[] iYs = new int[iPoints + 3];
    for(int i=0; i<=iPoints; i++){
        double dX = dFrom + (dTo - dFrom)*i/iPoints;
        iXs[i] = convertXToPixels(dX);
        iYs[i] = convertYToPixels(density(dX));
    }
    iXs[iPoints + 1] = convertXToPixels(dTo);
    iYs[iPoints + 1] = convertYToPixels(0.);
    iXs[iPoints + 2] = convertXToPixels(dFrom);
    iYs[iPoints + 2] = iYs[iPoints + 1];
    setForeground(c);
    fillPolygon(iXs, iYs);
}
/** Centres the text under iY at dX, kept whole inside the image. */
void drawLabel(String str, double dX, int iY){
    int iHalfWidth = fontMetricsImage.stringWidth(str)/2;
    int iX = Math.max(iHalfWidth, Math.min(iImageWidth - iHalfWidth, convertXToPixels(dX)));
    drawString(str, iX, iY, '_');
}
}
