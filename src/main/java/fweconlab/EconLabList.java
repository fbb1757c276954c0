package fweconlab;

import telvilia.FormattedOutput;

import java.awt.List;

/**
 * Fills a List with the values minimum, minimum + step, ..., maximum from specs
 * {minimum, maximum, step, default} and selects the default value. String specs keep the decimals
 * they are written with, so ".1" gives items such as ".3".
 */
public class EconLabList {
List list;
double dMinimum, dStep, dDefault;

public EconLabList(List list, int[] iSpecs){
    this(list, iSpecs[0], iSpecs[1], iSpecs[2], iSpecs[3], 0);
}
public EconLabList(List list, String[] strSpecs){
    this(list, Double.parseDouble(strSpecs[0]), Double.parseDouble(strSpecs[1]),
         Double.parseDouble(strSpecs[2]), Double.parseDouble(strSpecs[3]), decimals(strSpecs));
}
private EconLabList(List list, double dMinimum, double dMaximum, double dStep, double dDefault, int iDecimals){
    this.list = list;
    this.dMinimum = dMinimum;
    this.dStep = dStep;
    this.dDefault = dDefault;
    list.removeAll();
    int iNumber = (int)Math.round((dMaximum - dMinimum)/dStep) + 1;
    for(int i=0; i<iNumber; i++){
        list.add(FormattedOutput.encode(dMinimum + i*dStep, iDecimals));
    }
    selectDefaultItem();
}
static int decimals(String[] strSpecs){
    int iDecimals = 0;
    for(int i=0; i<strSpecs.length; i++){
        int iPoint = strSpecs[i].indexOf('.');
        if(iPoint >= 0) iDecimals = Math.max(iDecimals, strSpecs[i].length() - iPoint - 1);
    }
    return iDecimals;
}
/**
 * Selects by position, 0 being the minimum.
 */
public void selectItem(int iIndex){
    if(iIndex >= 0 && iIndex < list.getItemCount()){
        list.select(iIndex);
        list.makeVisible(iIndex);// a short list shows its selection
    }
}
/**
 * Selects the item of this value; without one the selection stays.
 */
public void selectItem(double dValue){
    selectItem((int)Math.round((dValue - dMinimum)/dStep));
}
public void selectInteger(int iValue){
    selectItem((double)iValue);
}
public void selectDouble(double dValue){
    selectItem(dValue);
}
public void selectDefaultItem(){
    selectItem(dDefault);
}
/**
 * @return the selected value, or NaN when nothing is selected.
 */
public double getDouble(){
    try {
        return Double.parseDouble(list.getSelectedItem());
    } catch (Exception e) {
        return Double.NaN;
    }
}
/**
 * @return the selected value, or Integer.MIN_VALUE when nothing is selected.
 */
public int getInteger(){
    double dValue = getDouble();
    if(Double.isNaN(dValue)) return Integer.MIN_VALUE;
    return (int)Math.round(dValue);
}
public void setVisible(boolean b){
    list.setVisible(b);
}
public static int getSelectedIndex(List list){
    return list.getSelectedIndex();
}
}
