package telvilia;

/**
 * Ordinary least squares for data with no missing values; the same numbers as
 * RegressionCalculate, with the constant last.
 */
public class RegressionCalculateNoNA extends RegressionCalculate {

public RegressionCalculateNoNA(double[] dY, double[][] dX){
    super(dY, dX);
}
}
