package fweconlab;

import telvilia.FormattedOutput;

import java.awt.Scrollbar;

/**
 * Sets a Scrollbar to the steps of specs {minimum, maximum, step, initial} and reads its value.
 * The listeners already on the scrollbar stay; setting it fires no event.
 */
public class EconLabScrollbar {
Scrollbar scrollbar;
double dMinimum, dStep;
int iDecimals;

public EconLabScrollbar(Scrollbar scrollbar, String[] strSpecs){
    this.scrollbar = scrollbar;
    dMinimum = Double.parseDouble(strSpecs[0]);
    dStep = Double.parseDouble(strSpecs[2]);
    iDecimals = EconLabList.decimals(strSpecs);
    int iSteps = (int)Math.round((Double.parseDouble(strSpecs[1]) - dMinimum)/dStep);
    int iValue = (int)Math.round((Double.parseDouble(strSpecs[3]) - dMinimum)/dStep);
    scrollbar.setValues(iValue, 1, 0, iSteps + 1);
    scrollbar.setUnitIncrement(1);
    scrollbar.setBlockIncrement(Math.max(1, iSteps/10));
}
public double getDouble(){
    return Double.parseDouble(getString());
}
public String getString(){
    return FormattedOutput.encode(dMinimum + scrollbar.getValue()*dStep, iDecimals);
}
}
