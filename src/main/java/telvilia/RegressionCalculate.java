package telvilia;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.DecompositionSolver;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealMatrix;

/**
 * Ordinary least squares of y on the columns of x[observation][variable], computed when it is
 * built. A constant is added as the last coefficient unless bConstant is false. Where X'X is
 * singular the coefficients and standard errors are null. The callers' arrays are not changed.
 */
public class RegressionCalculate {
double[] dCoefficients, dCoefficientStandardErrors;
double dSumOfSquaredResiduals;

public RegressionCalculate(double[] dY, double[][] dX){
    this(dY, dX, true);
}
public RegressionCalculate(double[] dY, double[][] dX, boolean bConstant){
    int iObservations = dY.length;
    int iVariables = dX[0].length + (bConstant ? 1 : 0);
    double[][] dRows = new double[iObservations][iVariables];
    for(int t=0; t<iObservations; t++){
        System.arraycopy(dX[t], 0, dRows[t], 0, dX[t].length);
        if(bConstant) dRows[t][iVariables - 1] = 1.;
    }
    RealMatrix mX = new Array2DRowRealMatrix(dRows, false);
    DecompositionSolver solver = new LUDecomposition(mX.transpose().multiply(mX)).getSolver();
    if(!solver.isNonSingular()) return;
    RealMatrix mInverse = solver.getInverse();// (X'X)^-1
    dCoefficients = mInverse.operate(mX.transpose().operate(dY));
    double[] dFitted = mX.operate(dCoefficients);
    for(int t=0; t<iObservations; t++){
        dSumOfSquaredResiduals += (dY[t] - dFitted[t])*(dY[t] - dFitted[t]);
    }
    // s squared = SSR/(T - k), with k counting the added constant
    double dS2 = dSumOfSquaredResiduals/(iObservations - iVariables);
    dCoefficientStandardErrors = new double[iVariables];
    for(int i=0; i<iVariables; i++){
        dCoefficientStandardErrors[i] = Math.sqrt(dS2*mInverse.getEntry(i, i));
    }
}
public double[] getCoefficients(){
    return dCoefficients;
}
public double[] getCoefficientStandardErrors(){
    return dCoefficientStandardErrors;
}
/** @return the sum of squared residuals, not divided. */
public double getSumOfSquaredResiduals(){
    return dSumOfSquaredResiduals;
}
}
