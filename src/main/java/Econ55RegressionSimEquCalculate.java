/*
 * Runs a Monte Carlo simulation of a linear demand-and-supply system on its own thread: it
 * repeatedly draws samples, estimates the demand or supply equation by regression, and tallies one
 * chosen coefficient estimate into a histogram. The constructor fixes the model parameters,
 * allocates the per-sample arrays and writes the histogram header. run then calls
 * makeAndDisplayData in a loop until bContinue is cleared, either by stopThread or by the
 * histogram refusing more trials. restart switches between paused mode, where each call runs one
 * trial and shows its estimate, and continuous mode. Running totals feed calculateStatistics,
 * which updates the repetition, mean and variance labels.
 */
import telvilia.FormattedOutput;
import telvilia.RegressionCalculate;
import telvilia.awt.CanvasGraphHistogram;

import java.awt.Label;
import java.util.Random;

class Econ55RegressionSimEquCalculate extends Thread {

  CanvasGraphHistogram hist;
  Thread threadHist;
  int[] iCounts;
  int iTrialsPerPrint;
  int iSampleSize;
  double dDemConst, dPDemCoef, dXDemCoef, dXDemVar, dSEDem;
  double dSupConst, dPSupCoef, dXSupCoef, dXSupVar, dSESup;
  double dValuePerBar, dHistMean, dXMinimum, dXMaximum;
  double[] dValues;
  /**
   * Both flags are volatile because the run loop reads them on this thread while stopThread and
   * restart write them from other threads.
   */
  volatile boolean bContinue = true;
  volatile boolean bPause;
  boolean bDem;
  int iSimEquProc;
  /**
   * iTrials and the sums below are never reset, so the mean and variance cover every accepted
   * trial since construction.
   */
  int iTrials = 0;
  double dEstimatedSum = 0.0;
  double dEstimatedSquaredSum = 0.0;
  double dZMinimum = 0.0;
  double dZMaximum = 30.0;
  int iEstimateType;
  double dXRange;
  int iDecimals;

  Random ran = new Random();

  RegressionCalculate regcal;
  double[] dPValue;
  double[] dQValue;
  double[] dXDemValue;
  double[] dXSupValue;
  double dXSEDem;
  double dXSESup;
  /**
   * Reused by both regression stages: in the final regression column 0 is price (observed or
   * fitted) and column 1 is the estimated equation's own exogenous variable.
   */
  double[][] dExplanatoryValue;

  Label labelRepetitionHeader;
  Label labelHistMean, labelHistVar, labelEstValue;

  String strHistStatsTitle;
  String strHistHeader;

  Econ55RegressionSimEquCalculate(CanvasGraphHistogram hist, int[] iCounts, int iTrialsPerPrint,
                                  double dDemConst, double dPDemCoef, double dXDemCoef, double dXSEDem, double dSEDem,
                                  double dSupConst, double dPSupCoef, double dXSupCoef, double dXSESup, double dSESup,
                                  int iSampleSize, double dHistMean, double dValuePerBar, int iPixelsPerBar,
                                  int iEstimateType, boolean bPause, boolean bDem, int iSimEquProc,
                                  Label labelRepetitionHeader, Label labelHistMean, Label labelHistVar, Label labelEstValue) {
    this.hist = hist;
    this.iCounts = iCounts;
    this.iTrialsPerPrint = iTrialsPerPrint;
    this.iSampleSize = iSampleSize;
    this.dDemConst = dDemConst;
    this.dPDemCoef = dPDemCoef;
    this.dXDemCoef = dXDemCoef;
    this.dXSEDem = dXSEDem;
    this.dSEDem = dSEDem;
    this.dSupConst = dSupConst;
    this.dPSupCoef = dPSupCoef;
    this.dXSupCoef = dXSupCoef;
    this.dXSESup = dXSESup;
    this.dSESup = dSESup;
    this.dHistMean = dHistMean;
    this.dValuePerBar = dValuePerBar;
    this.labelRepetitionHeader = labelRepetitionHeader;
    this.labelHistMean = labelHistMean;
    this.labelHistVar = labelHistVar;
    this.labelEstValue = labelEstValue;

    this.bPause = bPause;
    this.bDem = bDem;
    this.iSimEquProc = iSimEquProc;
    this.iEstimateType = iEstimateType;

    dPValue = new double[iSampleSize];
    dQValue = new double[iSampleSize];
    dXDemValue = new double[iSampleSize];
    dXSupValue = new double[iSampleSize];
    dExplanatoryValue = new double[iSampleSize][2];

    // write histogram header
    hist.clearHeader();
    strHistHeader = "Histogram of Estimated ";
    if(bDem)
      strHistHeader = strHistHeader+"Demand";
    else
      strHistHeader = strHistHeader+"Supply";
    if(iEstimateType==0)
      strHistHeader = strHistHeader+" Constants";
    else if(iEstimateType==1)
      strHistHeader = strHistHeader+" Price Coefficients";
    else
      strHistHeader = strHistHeader+" Exogenous Coefficients";
    hist.setHeader(strHistHeader);

    // Decimal places shown for the statistics are four minus the whole-digit count of the demand
    // constant, capped at three.
    iDecimals = Math.min(3,4-FormattedOutput.numberOfWholeDigits(dDemConst));

    hist.clearCounts();
    hist.setPaint();

    setPriority(Thread.NORM_PRIORITY - 1);

    }

  public void run() {
    labelEstValue.setVisible(bPause);
    makeAndDisplayData();
    while (bContinue) {
      if(!bPause)
        makeAndDisplayData();
      }
    }

  public void restart(boolean bPause) {
    this.bPause = bPause;
    if(bPause)
      makeAndDisplayData();
    else {
      // write histogram header
      hist.clearHeader();
      hist.setHeader(strHistHeader);
      }
    labelEstValue.setVisible(bPause);
    }

  private synchronized void makeAndDisplayData() {
    int i, iIndex, j, iTrialsPerPrintTemp;
    double dDemError, dEstimateThis;


    if(!hist.continueOK(iTrialsPerPrint)) {
      bContinue = false;
      return;
      }

    // Tops the total up to the next multiple of iTrialsPerPrint; for example, with 100 per print
    // and 37 trials done, 63 more run, ending at 100.
    iTrialsPerPrintTemp = iTrialsPerPrint-(iTrials%iTrialsPerPrint);

    for(i=0; i<iTrialsPerPrintTemp; i++) {

      // make data
      for(j=0; j<iSampleSize; j++) {
        dXDemValue[j] = dXSEDem*ran.nextGaussian();
        dXSupValue[j] = dXSESup*ran.nextGaussian();
        dDemError = dSEDem*ran.nextGaussian();
        // Setting demand equal to supply and solving for price gives this expression. The supply
        // error is drawn inline and not kept, and equal price coefficients make the denominator
        // zero.
        dPValue[j] = (dDemConst+dXDemCoef*dXDemValue[j]+dDemError-dSupConst-dXSupCoef*dXSupValue[j]-dSESup*ran.nextGaussian())/
                     (dPSupCoef-dPDemCoef);
        // Quantity comes from the demand equation with the same demand error, so each (P, Q) pair
        // lies on both curves.
        dQValue[j] = dDemConst+dPDemCoef*dPValue[j]+dXDemCoef*dXDemValue[j]+dDemError;
        } // for j

      // Mode 0 regresses on observed price, which is built from both error terms; any other value
      // first replaces price with its fitted value from both exogenous variables.
      if(iSimEquProc==0) {
        for(j=0; j<iSampleSize; j++) {
          dExplanatoryValue[j][0] = dPValue[j];
          if(bDem)
            dExplanatoryValue[j][1] = dXDemValue[j];
          else
            dExplanatoryValue[j][1] = dXSupValue[j];
          }
        }
      else {
        // first stage: regress price on both exogenous variables and use the fitted price
        for(j=0; j<iSampleSize; j++) {
          dExplanatoryValue[j][0] = dXDemValue[j];
          dExplanatoryValue[j][1] = dXSupValue[j];
          }
        regcal = new RegressionCalculate(dPValue,dExplanatoryValue);
        double[] dCoefs = regcal.getCoefficients();
        // A singular first stage gives no fitted price; like a null result below, it is no trial.
        if(dCoefs==null) continue;
        for(j=0; j<iSampleSize; j++) {
          // Coefficients 0 and 1 follow the column order and coefficient 2 is the constant, the
          // same layout the final regression is read with.
          dExplanatoryValue[j][0] = dCoefs[2] + dCoefs[0]*dXDemValue[j] + dCoefs[1]*dXSupValue[j];
          if(bDem)
            dExplanatoryValue[j][1] = dXDemValue[j];
          else
            dExplanatoryValue[j][1] = dXSupValue[j];
          }
        } // simultaneous equation bias estimation procedure

      regcal = new RegressionCalculate(dQValue,dExplanatoryValue);
      double[] dCoefs = regcal.getCoefficients();
      // The acceptance test always checks the price coefficient, even when the constant or
      // exogenous coefficient is the one tallied; rejected trials do not raise iTrials.
      if(dCoefs!=null && Math.abs(dCoefs[0])<100) {
        iTrials++;
        dEstimateThis = dCoefs[0];
        if(iEstimateType==0)
          dEstimateThis = dCoefs[2];
        else if(iEstimateType==2)
          dEstimateThis = dCoefs[1];

        dEstimatedSum += dEstimateThis;
        dEstimatedSquaredSum += dEstimateThis*dEstimateThis;
        iIndex = 0;
        // Centres the histogram on dHistMean; for example, mean 10, 0.5 per bar and 40 bars put an
        // estimate of 11.2 at round(2.4)+20 = bar 22.
        iIndex = (int)Math.round((dEstimateThis-dHistMean)/dValuePerBar)+
          iCounts.length/2;
        // Estimates outside the bars still enter the sums but are not drawn.
        if(iIndex>=0 && iIndex<iCounts.length)
          iCounts[iIndex]++;
        labelEstValue.setText(FormattedOutput.encode(dEstimateThis,2));
        } // if coefficients returned and within range

      // In paused mode each call performs a single trial.
      if(bPause) break;

      } // for i

    hist.graphHistogram();
    calculateStatistics();
  }

  public void calculateStatistics() {
    double dEstimateAverage,dVar;

    labelRepetitionHeader.setText("Repetition: "+
                                  FormattedOutput.insertCommas(Integer.toString(iTrials)));
    // With no accepted trials, these divisions yield NaN.
    dEstimateAverage = dEstimatedSum/iTrials;
    labelHistMean.setText(FormattedOutput.encode(dEstimateAverage,iDecimals));
    dVar = dEstimatedSquaredSum/iTrials - dEstimateAverage*dEstimateAverage;
    labelHistVar.setText(FormattedOutput.encode(dVar,iDecimals));
    }

  public synchronized void stopThread() {
    bContinue = false;
    }
}
