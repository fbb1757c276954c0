/*
 * Runs a repeated-sampling regression experiment on its own thread and shows how one estimated
 * value is spread across trials. Each trial builds a sample with fixed, evenly spaced X1 values, a
 * fresh X2 correlated with X1, and Y from the population equation plus normal error. It then
 * regresses Y on X1 and X2, or on a single regressor when X2 is left out, and adds the chosen
 * estimate to the shared iCounts histogram and the running sums. makeAndDisplayData runs trials in
 * batches, then redraws the histogram and refreshes the labels through calculateStatistics, while
 * run, restart and stopThread steer it through the volatile flags.
 */
import telvilia.FormattedOutput;
import telvilia.RegressionCalculate;
import telvilia.awt.CanvasGraphHistogram;

import java.awt.Label;
import java.util.Random;

class Econ55RegressionOmitVarCalculate extends Thread {
  CanvasGraphHistogram hist;
  Thread threadHist;

  int[] iCounts;
  int iTrialsPerPrint;
  int iSampleSize;
  double dConstantActual;  // constant in pop reg eqn
  double dCoef1Actual;  // coef of X1 in pop reg eqn
  double dCoef2Actual;  // coef of X2 in pop reg eqn
  double dX1AndX2CorrCoef;  // coef of corr of X1 and X2
  double dSEActual;  // standard error in pop reg eqn
  double dValuePerBar;
  double dHistMean;
  double dXMinimum;
  double dXMaximum;
  double [] dValues;
  volatile boolean bContinue = true;
  volatile boolean bPause;
  boolean bInclude2;
  int iTrials = 0;
  double dEstimatedSum = 0.0;  // used to calculate mean coef 
  double dEstimatedSquaredSum = 0.0;  // used to calculate variance of coef
  int iEstimateType;  // 0 => constant; 1 => coef 1; 2 => coef 2
  boolean bUseActualMean;
  boolean bDivideByN;
  double dXRange;
  double dActualValue;
  int iDecimals;
  Random ran = new Random();
  RegressionCalculate rc;
  double[] dCoefs;
  double[] dX1Value;
  double[] dX2Value;
  double[][] dXValues;
  double[] dYValue;
  int iEstsBelowActual = 0;
  Label labelRepetitionHeader; 
  Label labelHistMean;
  Label labelHistVar;
  Label labelEstsBelowActual;
  Label labelEstsAboveActual;
  String strHistStatsTitle;
  String strHistHeader;
  

  /**
   * dXValues gets two columns when X2 is included and one otherwise; any iEstimateType other than
   * 0 or 1 is handled as coefficient 2 when choosing the header and the actual value.
   */
  Econ55RegressionOmitVarCalculate(CanvasGraphHistogram hist,
                       int[] iCounts, int iTrialsPerPrint,
                       double dConstantActual,
                       double dCoef1Actual,
                       double dCoef2Actual,
                       double dX1AndX2CorrCoef,
                       double dSEActual,
                       double dXMinimum,
                       double dXMaximum,
                       double dXRange,
                       int iSampleSize,
                       double dHistMean,
                       double dValuePerBar,
                       int iPixelsPerBar,
                       boolean bPause,
                       boolean bInclude2,
                       int iEstimateType,
                       Label labelRepetitionHeader, 
                       Label labelHistMean,
                       Label labelHistVar,
                       Label labelEstsBelowActual,
                       Label labelEstsAboveActual) {
    this.hist = hist;
    this.iCounts = iCounts;
    this.iTrialsPerPrint = iTrialsPerPrint;
    this.iSampleSize = iSampleSize;
    this.dConstantActual = dConstantActual;
    this.dCoef1Actual = dCoef1Actual;
    this.dCoef2Actual = dCoef2Actual;
    this.dX1AndX2CorrCoef = dX1AndX2CorrCoef;
    this.dXMinimum = dXMinimum;
    this.dXMaximum = dXMaximum;
    this.dXRange = dXRange;
    this.dHistMean = dHistMean;
    this.dSEActual = dSEActual;
    this.dValuePerBar = dValuePerBar;
    this.labelRepetitionHeader = labelRepetitionHeader;
    this.labelHistMean = labelHistMean;
    this.labelHistVar = labelHistVar;
    this.labelEstsBelowActual = labelEstsBelowActual;
    this.labelEstsAboveActual = labelEstsAboveActual;
    this.bPause = bPause;
    this.bInclude2 = bInclude2;
    this.iEstimateType = iEstimateType;

    dX1Value = new double[iSampleSize];
    dX2Value = new double[iSampleSize];
    dXValues = new double[iSampleSize][2];
    if (!bInclude2) { dXValues = new double[iSampleSize][1]; }
    dYValue = new double[iSampleSize];

    hist.clearHeader();
    strHistHeader = "Histogram of Estimated ";
    if (iEstimateType == 0) {
      strHistHeader = strHistHeader + "Constants";
      dActualValue = dConstantActual;
    }
    else if (iEstimateType == 1) {
      strHistHeader = strHistHeader + "Coefficients for 1";
      dActualValue = dCoef1Actual;
    }
    else {
      strHistHeader = strHistHeader + "Coefficients for 2";
      dActualValue = dCoef2Actual;
    }
    hist.setHeader(strHistHeader);
    // Display decimals shrink as the constant gains whole digits and are capped at 3; a constant
    // reported as having 2 whole digits gives 2 decimals.
    iDecimals = Math.min(3, 4 - FormattedOutput.numberOfWholeDigits(dConstantActual));
    hist.clearCounts();
    hist.setPaint();
    // One step below normal priority, so this busy loop yields to normal-priority threads.
    setPriority(Thread.NORM_PRIORITY - 1);
  }

  /**
   * The first batch runs even when started paused; after that the loop spins and only does work
   * while bPause is false.
   */
  public void run() {
    makeAndDisplayData();
    while (bContinue) {
      if (!bPause) { makeAndDisplayData(); }
    }
  }

  /**
   * Pausing runs a single step, because the trial loop breaks after one trial when bPause is set;
   * resuming just restores the header.
   */
  public void restart(boolean bPause) {
    this.bPause = bPause;
    if (bPause) { makeAndDisplayData(); }
    else {
      hist.clearHeader();
      hist.setHeader(strHistHeader);
    }
  }

  private synchronized void makeAndDisplayData() {

    // Once the histogram refuses another batch, the flag ends run's loop for good.
    if (!hist.continueOK(iTrialsPerPrint)) {
      bContinue = false;
      return;
    }

    // Example: range 0 to 10 with 5 points gives interval 2, X1 = 1, 3, 5, 7, 9, mean 5,
    // squared-deviation sum 40 and SD sqrt(8) ≈ 2.83.
    double dXInterval = (dXMaximum - dXMinimum) / iSampleSize;
    double dXMean = (dXMaximum + dXMinimum) * 0.5;
    double dXVariance = 0.0;
    
    // X1 values are the midpoints of iSampleSize equal intervals
    double dTemp = dXMinimum + 0.5 * dXInterval;
    for (int j=0; j<iSampleSize; j++) {
      dXVariance += (dTemp - dXMean) * (dTemp - dXMean);
      dX1Value[j] = dTemp;
      dTemp += dXInterval;
    }
    double dX1SD = Math.sqrt(dXVariance / iSampleSize);
 
    // Coef of X1 used to generate X2 with the requested correlation:
    double dX1AndX2Beta = dX1AndX2CorrCoef / Math.sqrt(1.0 - dX1AndX2CorrCoef * dX1AndX2CorrCoef);

    // run only enough trials to reach the next multiple of iTrialsPerPrint
    int iTrialsPerPrintTemp = iTrialsPerPrint - (iTrials % iTrialsPerPrint);

    for (int i=0; i<iTrialsPerPrintTemp; i++) {
      iTrials++;

      // make the data set for one regression
      for (int j=0; j<iSampleSize; j++) {
        // X1 stays fixed across trials; only X2 and the error are redrawn.
        dX2Value[j] = dX1AndX2Beta * dX1Value[j] + dX1SD * ran.nextGaussian();
        double dYActual = dConstantActual + dCoef1Actual * dX1Value[j]
                                          + dCoef2Actual * dX2Value[j];
        double dError = dSEActual * ran.nextGaussian();
        dYValue[j] = dYActual + dError;
        dXValues[j][0] = dX1Value[j];
        // Without X2, column 0 holds X1, except when coefficient 2 is estimated, where X2 alone
        // becomes the regressor.
        if (bInclude2) { dXValues[j][1] = dX2Value[j];}
        else if (iEstimateType == 2) { dXValues[j][0] = dX2Value[j]; }
      }

      // calculate the regression
      rc = new RegressionCalculate(dYValue,dXValues);

      // The indexing below treats the coefficients as the slopes in column order followed by the
      // constant last; a null result adds nothing to the tallies.
      dCoefs = rc.getCoefficients();

      if (dCoefs != null) {
        double dEstimateThis = dCoefs[0];
        if (iEstimateType == 0) { dEstimateThis = dCoefs[dCoefs.length - 1]; }
        else if ((iEstimateType == 2) && bInclude2) { dEstimateThis = dCoefs[1]; }

        // put the estimate into the histogram

        int iIndex = 0;
        // Example: hist mean 2, 0.1 per bar, 41 bins: estimate 2.34 gives round(3.4) + 20 = bin
        // 23. Out-of-range estimates miss the histogram but still enter the sums and the
        // below-actual count.
        iIndex = (int) Math.round((dEstimateThis - dHistMean) / dValuePerBar) + iCounts.length/2;
        if ((iIndex >= 0) && (iIndex < iCounts.length)) { iCounts[iIndex]++; }

        // Ties with the actual value count as above.
        if (dEstimateThis < dActualValue) { iEstsBelowActual++; }
        dEstimatedSum += dEstimateThis;
        dEstimatedSquaredSum += dEstimateThis * dEstimateThis;

      }  // end of if dCoefs != null
      if (bPause) { break; }
    }  // end of for i for all trials

    // graph the histogram
    hist.graphHistogram();
    calculateStatistics();
  }

  /**
   * The mean is sum/n, and the variance is E[x²] − mean², dividing by n rather than n−1. The
   * above-actual share is 100 minus the below share.
   */
  public void calculateStatistics() {
    labelRepetitionHeader.setText("Repetition: " + 
           FormattedOutput.insertCommas(Integer.toString(iTrials)));
    double dTrials = iTrials;
    double dEstimateAverage = dEstimatedSum / dTrials;
    labelHistMean.setText(FormattedOutput.encode(dEstimateAverage,iDecimals));
    double dVar = (dEstimatedSquaredSum / dTrials) - (dEstimateAverage * dEstimateAverage);
    labelHistVar.setText(FormattedOutput.encode(dVar,iDecimals));
    double dEstsBelowActual = 100.0 * iEstsBelowActual / iTrials;
    labelEstsBelowActual.setText("Ests Below Actual: " + FormattedOutput.encode(dEstsBelowActual, 1) + "%");
    labelEstsAboveActual.setText("Ests Above Actual: " + FormattedOutput.encode(100.0-dEstsBelowActual, 1) + "%");
  }

  /**
   * Being synchronized, this waits for any running batch; run then exits at its next check.
   */
  public synchronized void stopThread() {
    bContinue = false;
  }
} // end of class Econ55RegressionOmitVarCalculate
