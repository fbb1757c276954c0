package telvilia.awt;

import telvilia.FormattedOutput;
import telvilia.MathDouble;

import java.awt.FontMetrics;

/**
 * Axis scaling for a data range: a 1, 2 or 5 times a power of ten label increment, giving about
 * five to ten labels, and axis ends rounded outward to that increment. For example 0..10 gives
 * labels 0, 2, ..., 10.
 */
public class AxisSpecs {
private double dAxisMinimum, dAxisMaximum, dOtherAxis;
private double dLabelIncrement;
private int iLabelDecimals, iLabelTotalNumber;

public AxisSpecs(double dMinimum, double dMaximum){
    if(dMinimum == dMaximum){// equal ends would give a zero scale
        dMinimum -= 1.;
        dMaximum += 1.;
    }
    double dStep = (dMaximum - dMinimum)/5.;
    double dPower = Math.pow(10., Math.floor(Math.log10(dStep)));
    dLabelIncrement = dPower;
    double[] dFactors = {2., 5., 10.};
    for(int i=0; i<dFactors.length; i++){
        if(dFactors[i]*dPower <= dStep*(1. + 1.e-9)) dLabelIncrement = dFactors[i]*dPower;
    }
    iLabelDecimals = MathDouble.numberOfDecimals(dLabelIncrement);
    dAxisMinimum = Math.floor(dMinimum/dLabelIncrement + 1.e-9)*dLabelIncrement;
    dAxisMaximum = Math.ceil(dMaximum/dLabelIncrement - 1.e-9)*dLabelIncrement;
    iLabelTotalNumber = (int)Math.round((dAxisMaximum - dAxisMinimum)/dLabelIncrement) + 1;
    // the other axis crosses at 0 when 0 is on the axis, else at the end nearer 0
    dOtherAxis = Math.min(Math.max(0., dAxisMinimum), dAxisMaximum);
}
public double getAxisMinimum(){
    return dAxisMinimum;
}
public double getAxisMaximum(){
    return dAxisMaximum;
}
public double getOtherAxis(){
    return dOtherAxis;
}
public int getLabelDecimals(){
    return iLabelDecimals;
}
public double getLabelMinimum(){
    return dAxisMinimum;
}
public double getLabelMaximum(){
    return dAxisMinimum + (iLabelTotalNumber - 1)*dLabelIncrement;
}
public double getLabelIncrement(){
    return dLabelIncrement;
}
public int getLabelTotalNumber(){
    return iLabelTotalNumber;
}
/**
 * Width of the widest label, written as CanvasGraph.encodeLabel writes it.
 */
public int getLabelPixelLength(FontMetrics fm){
    int iLength = 0;
    for(int i=0; i<iLabelTotalNumber; i++){
        double dLabel = dAxisMinimum + i*dLabelIncrement;
        String str = iLabelDecimals == 0 ? Integer.toString((int)dLabel) : FormattedOutput.encode(dLabel, iLabelDecimals);
        iLength = Math.max(iLength, fm.stringWidth(str));
    }
    return iLength;
}
}
