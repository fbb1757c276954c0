package telvilia;

public class MathDouble {
static int iMaximumFloatPrecision = 7;
static int iMaximumDoublePrecision = 7;
/**
 * Calculates the number of decimal places needed to display dValue.  The value is
 * repeatedly multiplied by 10 until its fractional part is within a criterion of
 * 0 or 1, or until the precision limit is reached.
 */
public static int numberOfDecimals(double dValue){
    int iNumberOfDecimals=0;
    if(dValue == 0.) return iNumberOfDecimals;
    double dAbsoluteValue = Math.abs(dValue);
    // Limit max number of decimals if criterion does not get below a specified minimum
    // number is total number of precision digits for float minus number of digits to left of decimal
    int iPrecisionLimit = Math.min(iMaximumDoublePrecision,
                          Math.max(0,iMaximumFloatPrecision - log10Floor(dAbsoluteValue)));
    double dCriterion = Math.pow(10.,-iPrecisionLimit);
    // test dCriterion against fractional part 
    while(true){
        // The fraction is tested only once the scaled value passes 1, so zeros right after the
        // point always count as decimals.
        if(dAbsoluteValue+dCriterion > 1.){// no precision problems are occurring
            double dDifference = dAbsoluteValue - Math.floor(dAbsoluteValue);
            // zero out decimals if difference is less than criterion
            if(dDifference < dCriterion) return iNumberOfDecimals;
            // zero out decimals if difference is close to one in a rounded value
            if(1-dDifference < dCriterion) return iNumberOfDecimals;
        }
       iNumberOfDecimals++;
       if(iNumberOfDecimals >= iPrecisionLimit) return iNumberOfDecimals;
       dAbsoluteValue *= 10.;
       // The criterion is scaled along with the value, so the tolerance stays fixed relative to
       // the original number.
       dCriterion *= 10.;
    }
}
/**
 * Zero gives 0, because numberOfLeftDigits(0) is 1.
 */
public static int log10Floor(double dValue){
   return numberOfLeftDigits(dValue) - 1;
}
/**
   Counts the number of left of decimal digits by comparison to powers of 10.
 */
public static int numberOfLeftDigits(double dValue){
    double[] dData = {1.e7,1.e6,1.e5,1.e4,1.e3,1.e2,1.e1,1,.1,.01,.001,.0001,1.e-5,1.e-6,1.e-7};
    if(dValue == 0.) return 1;// add a number without a decimal point 
    int iNumberOfLeftDigits = 0;
    double dAbsoluteValue = Math.abs(dValue);
    // Outside the table range a logarithm is used, and the result is floor(log10) plus 1.
    if(dAbsoluteValue >= 1.e8 || dAbsoluteValue < 1.e-7){
        // common log is used since it gives an approximate answer that needs to be checked
            double dTemp = logBase10(dAbsoluteValue);
            iNumberOfLeftDigits = (int)Math.floor(dTemp);
            // if == then must account for 1, 10, .1, 100, 0.01, +\- 1.e7, -\e-7
            if(iNumberOfLeftDigits <= dTemp) iNumberOfLeftDigits++;
    }
    else{// dAbsoluteValue is between 1.e-7 and 1.e8 
        int i=0;
        for( i =0; i<dData.length; i++){
            if(dAbsoluteValue >= dData[i]) break;
        }
        // i is the index of the first power of ten not above the value. For example, 345 stops at
        // 1.e2 (i=5), giving 3.
        iNumberOfLeftDigits = 8 - i;
    }
    return iNumberOfLeftDigits;
}
/**
 * Common (base 10) logarithm; the denominator equals ln(10).
 */
public static double logBase10(double dValue)
{
    return Math.log(dValue)/(1. + Math.log(3.6787944117144233));
}
  /**
   * Finds the minimum real value in an array of an array.
   */
  public double calculateMinimum(double[][] dValuesArray) {
      // The outer array and every inner array must be non-empty, or indexing throws. A NaN element
      // makes the result NaN.
      double dMinimum = calculateMinimum(dValuesArray[0]);
      for(int i=1; i<dValuesArray.length; i++){
          dMinimum = Math.min(dMinimum,calculateMinimum(dValuesArray[i]));
      }
      return dMinimum;
  }
    /**
    *Calculates the minimum of a double array.
    * @return Returns the smallest number stored in dValues.
    */
    public double calculateMinimum(double[] dValues){
        // An empty array throws, and a NaN element makes the result NaN.
        double dMinimum = dValues[0];
        for(int i=1; i<dValues.length; i++){
            dMinimum = Math.min(dMinimum, dValues[i]);
        }
        return dMinimum;
    }
    /**
    *Calculates the maximum of data values stored in an array of an array.
    */
    public double calculateMaximum(double[][] dValuesArray) {
        // Statistics from the 0 trace are the starting point for calculations.
        double dMaximum = calculateMaximum(dValuesArray[0]);
        for(int i=1; i<dValuesArray.length; i++){
            dMaximum = Math.max(dMaximum, calculateMaximum(dValuesArray[i]));
        }
        return dMaximum;
    }
        /**
    *Calculates the maximum of a double array.
    * @return Returns the largest number stored in dValues.
    */
    public double calculateMaximum(double[] dValues){
        double dMaximum = dValues[0];
        for(int i=1; i<dValues.length; i++){
            dMaximum = Math.max(dMaximum, dValues[i]);
        }
        return dMaximum;
    }
}
