import telvilia.FormattedOutput;
import telvilia.awt.CanvasGraphHistogram;

import java.awt.Label;
import java.util.Random;

/**
 * Background thread that draws repeated samples, estimates by OLS or instrumental variables, and
 * bins each estimate into the shared iCounts array for the histogram.
 */
class Econ55RegressionInstrVarCalculate extends Thread {
  CanvasGraphHistogram hist;
  Thread threadHist;
  int[] iCounts;
  int iTrialsPerPrint;
  int iSampleSize;
  double dConstYonXActual;
  double dCoefYonXActual;
  double dSEYonXActual;
  double dConstXonZActual;
  double dCoefXonZActual;
  double dSEXonZActual;
  double dDataCheck;
  double dValuePerBar;
  double dHistMean;
  double dXMinimum = 0.0;
  double dXMaximum = 30.0;
  volatile boolean bContinue = true;
  volatile boolean bPause;
  boolean bYonX;//if true, the estimates pertain to Y on X; else X on Z
  int iInstrVarProc;
  int iTrials = 0;
  double dEstimatedSum = 0.0;
  double dEstimatedSquaredSum = 0.0;
  int iEstimateType;
  double dSEXMeasErr;
  boolean bUseActualMean;
  boolean bDivideByN;
  double dXRange;
  int iDecimals;
  Random ran = new Random();
  double dXValue[];
  double dZValue[];
  double dYValue[];
  Label labelRepetitionHeader;
  Label labelHistMean;
  Label labelHistVar;
  String strHistStatsTitle;
  String strHistHeader;

  Econ55RegressionInstrVarCalculate(
      CanvasGraphHistogram hist,
      int[] iCounts,
      int iTrialsPerPrint,
      double dConstYonXActual,
      double dCoefYonXActual,
      double dSEYonXActual,
      double dConstXonZActual,
      double dCoefXonZActual,
      double dSEXonZActual,
      double dDataCheck,
      int iSampleSize,
      double dHistMean,
      double dValuePerBar,
      int iPixelsPerBar,
      int iEstimateType,
      boolean bPause,
      boolean bYonX,
      int iInstrVarProc,
      double dSEXMeasErr,
      Label labelRepetitionHeader,
      Label labelHistMean,
      Label labelHistVar) {

    this.hist = hist;
    this.iCounts = iCounts;
    this.iTrialsPerPrint = iTrialsPerPrint;
    this.iSampleSize = iSampleSize;
    this.dConstYonXActual = dConstYonXActual;
    this.dCoefYonXActual = dCoefYonXActual;
    this.dSEYonXActual = dSEYonXActual;
    this.dConstXonZActual = dConstXonZActual;
    this.dCoefXonZActual = dCoefXonZActual;
    this.dDataCheck = dDataCheck;
    this.dSEXonZActual = dSEXonZActual;
    this.dSEXMeasErr = dSEXMeasErr;
    this.dHistMean = dHistMean;
    this.dValuePerBar = dValuePerBar;
    this.labelRepetitionHeader = labelRepetitionHeader;
    this.labelHistMean = labelHistMean;
    this.labelHistVar = labelHistVar;
    this.bPause = bPause;
    this.bYonX = bYonX;
    this.iInstrVarProc = iInstrVarProc;
    this.iEstimateType = iEstimateType;

    dXValue = new double[iSampleSize];
    dZValue = new double[iSampleSize];
    dYValue = new double[iSampleSize];
    hist.clearHeader();
    strHistHeader = "Histogram of Estimated ";
    if (iEstimateType == 0)
      strHistHeader += "Constants of ";
    else
      strHistHeader += "Coefficients of ";
    if (bYonX)
      strHistHeader += "Y on X";
    else
      strHistHeader += "X on Z";
    hist.setHeader(strHistHeader);
    iDecimals = Math.min(3, 4 - FormattedOutput.numberOfWholeDigits(dConstYonXActual));

    hist.clearCounts();
    hist.setPaint();
    setPriority(Thread.NORM_PRIORITY - 1);
  } //constructor ends

  /**
   * One batch is drawn at once; after that the loop keeps spinning while paused and only draws
   * when bPause is false.
   */
  public void run() {
    makeAndDisplayData();
    while (bContinue) {
      if (!bPause) {
        makeAndDisplayData();
      }
    }
  }

  /**
   * A true argument pauses the run loop and draws a single trial right away; false lets the loop
   * resume and puts the header back.
   */
  public void restart(boolean b) {
    bPause = b;
    if (b) { //making a new sequence of data
      makeAndDisplayData();
    }  //if (b) ends
    else {
      hist.clearHeader();
      hist.setHeader(strHistHeader);
    } //if (b) else ends
  }

/**
 * There are two kinds of OLS regressions here:
 * Y on X is used for estimating constants and regression coefficients.
 *     The result can be biased if x is random correlated with error term.
 * X on Z (instrumental variable) is used to generate tildeX, which is used instead of x
 * in the Y on X regression.
 */
  private synchronized void makeAndDisplayData() {
    // When the histogram reports it cannot go on, the run loop ends.
    if (! hist.continueOK(iTrialsPerPrint)) {
      bContinue = false;
      return;
    }
    double dXMean = 0.0;
    double dYMean = 0.0;
    double dZMean = 0.0;
    double dTemp = 0.0;
    double dXInterval = (dXMaximum - dXMinimum)/iSampleSize;
    // Tops the count up to the next multiple of iTrialsPerPrint, e.g. 100 per print with 250
    // trials done gives 50 trials here.
    int iTrialsPerPrintTemp = iTrialsPerPrint - iTrials%iTrialsPerPrint;
    double dZZDevThisTrial, dXZDevThisTrial;
    for (int i = 0; i < iTrialsPerPrintTemp; i++) {
      iTrials++; //+1 more repetition
      double dCoefXonZThisTrial = 0.0;
      double dConstXonZThisTrial = 0.0;
      boolean bDataCheck = true;
      while (bDataCheck) { //repeat until the X on Z coefficient passes the data check
        //Starting point is true regression model (independent of Y on X or X on Z)
        //Generate values for Z and Y, plus measurement error of X
        dXMean = 0.0;
        dYMean = 0.0;
        dZMean = 0.0;
        dZZDevThisTrial = 0.0;
        dXZDevThisTrial = 0.0;
        // Each X sits at the middle of its interval: range 0 to 30 with 10 points gives 1.5, 4.5,
        // ..., 28.5.
        dTemp = dXMinimum + 0.5*dXInterval;//first value is always offset by 1/2 interval
        for (int j = 0; j < iSampleSize; j++) { //generate arrays
          dXValue[j] = dTemp; //may be used later to add measurement error
          dTemp += dXInterval; //next value further right
          // Z comes from solving X = const + coef*Z + noise for Z, so it tracks the true X;
          // dCoefXonZActual must not be zero.
          dZValue[j] = (dXValue[j] - (dConstXonZActual + ran.nextGaussian()*dSEXonZActual))/dCoefXonZActual; //"explanatory" variable in 2SLS.  What X looks like
          dZMean += dZValue[j];
          double dError = dSEYonXActual*ran.nextGaussian();
          dYValue[j] = dConstYonXActual + dCoefYonXActual*dXValue[j] + dError;
          dYMean += dYValue[j];
          // Measurement error is added after Y is built, so Y depends on the true X while both
          // regressions see the noisy X.
          dXValue[j] += dSEXMeasErr*ran.nextGaussian();//w/measurement error
          dXMean += dXValue[j];
        } //j loop ends
        dXMean /= iSampleSize;
        dYMean /= iSampleSize;
        dZMean /= iSampleSize;
        // The first stage runs when the instrumental-variable procedure is chosen or when X on Z
        // estimates are shown.
        if (iInstrVarProc == 1 || ! bYonX) { //instrumental variable step: regress X on Z
          for (int j = 0; j < iSampleSize; j++) {
            double dZ = dZValue[j];
            double dZDev = dZ - dZMean;
            dZZDevThisTrial += dZDev*dZDev;
            dXZDevThisTrial += dZDev*(dXValue[j] - dXMean);
          }//j loop ends
          dCoefXonZThisTrial = dXZDevThisTrial/dZZDevThisTrial;
          dConstXonZThisTrial = dXMean - dCoefXonZThisTrial*dZMean;
          dXMean = 0.0;
          for (int j = 0; j < iSampleSize; j++) { //assign tildeX (estimated x-values as a function of Z) to dXValue
            dXValue[j] = dConstXonZThisTrial + dCoefXonZThisTrial*dZValue[j]; //fitted value
            dXMean += dXValue[j]; //sum on right side
          } //assign ends
          dXMean /= iSampleSize;

          // While the first-stage slope is below dDataCheck, the whole sample is drawn again.
          bDataCheck = dCoefXonZThisTrial < dDataCheck;
        } //instrumental variable step ends
        else {
          bDataCheck = false;
        }
      } //while data check ends

      /*
      EMPIRICAL DATA SHOULD BE CHECKED FOR THE FOLLOWING:
      1)   Y_j and X_j (or tildeX_j) are bivariate normally distributed
      2)   Errors E_j have the same variance for all j
      3)   Correlation between independent variables and error terms is zero
      4)   Errors E_j are not serially correlated
      */
      double dXXDevThisTrial = 0.0;
      double dXYDevThisTrial = 0.0;
      // When the first stage ran, this is the second stage of two-stage least squares on the
      // fitted X.
      for (int j = 0; j < iSampleSize; j++) { //if the instrumental variable step ran, dXValue holds fitted values
        double dX = dXValue[j];
        double dXDev = dX - dXMean;
        dXXDevThisTrial += dXDev*dXDev;
        dXYDevThisTrial += dXDev*(dYValue[j] - dYMean);
      } //calculate intermediate values

      double dEstimateCoef = dXYDevThisTrial/dXXDevThisTrial;
      double dEstimateConst = dYMean - dEstimateCoef*dXMean;
      // In X on Z mode the first-stage results replace the Y on X ones.
      if (!bYonX) {
        dEstimateCoef = dCoefXonZThisTrial;
        dEstimateConst = dConstXonZThisTrial;
      } //if (!bYonX) ends
      double dEstimateThis = dEstimateCoef;
      if (iEstimateType == 0)
        dEstimateThis = dEstimateConst; //constant wanted, not coefficient
      dEstimatedSum += dEstimateThis; //sum of estimates
      dEstimatedSquaredSum += dEstimateThis*dEstimateThis;
      int iIndex = 0;
      // Bins are centred on dHistMean, with the middle bin at iCounts.length/2: length 40, mean 2,
      // 0.1 per bar and estimate 2.26 give round(2.6) + 20 = 23. Estimates outside the array still
      // enter the sums.
      iIndex = (int) Math.round( (dEstimateThis - dHistMean)/dValuePerBar ) + iCounts.length/2;
      if (iIndex >= 0 && iIndex < iCounts.length)
        iCounts[iIndex]++;
      // While paused each call adds exactly one trial.
      if (bPause)
        break; //only display 1 graph
    } //for loop ends (i = 0; i < iTrialsPerPrintTemp; i++)

    hist.graphHistogram();
    calculateStatistics();
  } //makeAndDisplayData() ends

  public void calculateStatistics() {
    labelRepetitionHeader.setText("Repetition: " + FormattedOutput.insertCommas(Integer.toString(iTrials)));
    double dTrials = iTrials;
    double dEstimateAverage = dEstimatedSum/dTrials;
    labelHistMean.setText(FormattedOutput.encode(dEstimateAverage, iDecimals));
    // Variance as mean of squares minus squared mean, divided by n rather than n-1.
    double dVar = dEstimatedSquaredSum/dTrials - dEstimateAverage*dEstimateAverage;
    labelHistVar.setText(FormattedOutput.encode(dVar, iDecimals));
  } //calculateStatistics() ends

  /**
   * The run loop stops after finishing its current batch.
   */
  public synchronized void stopThread() {
    bContinue = false;
  }
} //class Econ55RegressionInstrVarCalculate ends
