import telvilia.FormattedOutput;
import telvilia.RegressionCalculateNoNA;
import telvilia.awt.CanvasGraphHistogram;

import java.awt.Label;
import java.util.Random;

/**
 * Worker thread that repeatedly simulates samples of Z, X2, X1 and Y, estimates a regression on
 * each, and tallies the estimates into the histogram counts and the mean, variance and below/above
 * labels.
 */
class Econ55RegressionInstrVblOmitCalculate extends Thread
   {   
   CanvasGraphHistogram hist;
   Thread threadHist; 
   volatile boolean bContinue = true, bPause, bOnlyX1;
   int iInstrVblOmitProc;
   int [] iCounts;
   int iTrials = 0, iSampleSize;
   /**
    * Running sums over all accepted trials, used for the mean and variance of the estimates.
    */
   double dEstimatedSum = 0, dEstimatedSquaredSum = 0,  
      dBetaYConst, dBetaYX1, dBetaYX2, dSEYonXActual, dBetaX1X2, 
      dBetaX1Z, dBetaX2Z, 
      dBetaRanZ, dBetaRanX1, dBetaRanX2,
      dMeasErrSD[] = new double[2],
      dValuePerBar, dHistMean;
   boolean bOmittedVariables, bExplErrCorr, bExplErrCorrOrOmitVbl;
   double dRandomFactor = 1;
   int iTrialsPerPrint, iEstimateType;
   boolean bUseActualMean, bDivideByN;
   double dXRange, dDataCheck;
   int iDecimals, iEstLessThanAct = 0;
   Random ran = new Random();
   double [] dX1Value, dYValue, dZValue, dX2Value;
   double [][] dXBothValues;
   Label labelRepetitionHeader, labelHistMean, labelHistVar,
         labelEstLessThanAct, labelEstGreaterThanAct;
   String strHistStatsTitle, strHistHeader;
   RegressionCalculateNoNA regcal;
        
   // Establish initial display values and starting points.
   Econ55RegressionInstrVblOmitCalculate (
         CanvasGraphHistogram hist, 
         int [] iCounts, int iTrialsPerPrint, 
         boolean bOmittedVariables, boolean bExplErrCorr, 
         double dBetaYConst, double dBetaYX1, double dBetaYX2, 
         double dSEYonXActual, double dBetaX1X2, 
         double dBetaX1Z, double dBetaX2Z,
         double [] dMeasErrVar,
         double dDataCheck, int iSampleSize, double dHistMean, 
         double dValuePerBar,
         int iEstimateType, 
         boolean bOnlyX1, boolean bPause, int iInstrVblOmitProc,
         Label labelRepetitionHeader, Label labelHistMean, 
         Label labelHistVar,
         Label labelEstLessThanAct, Label labelEstGreaterThanAct)
      {
      this.hist = hist;
      this.iCounts = iCounts;
      this.iTrialsPerPrint = iTrialsPerPrint;
      
      this.iSampleSize = iSampleSize;
      
      this.dBetaYConst = dBetaYConst;
      this.dBetaYX1 = dBetaYX1;
      this.dBetaYX2 = dBetaYX2;
      this.dSEYonXActual = dSEYonXActual;
      this.bOmittedVariables = bOmittedVariables;
      this.bExplErrCorr = bExplErrCorr;
      
      this.bExplErrCorrOrOmitVbl = bOmittedVariables || bExplErrCorr;

      // Neither omitted variable nor correlated error means the measurement error case. Only then
      // is noise added to Y and X1, and the Z, X1 and X2 draws are scaled by 5.
      if (!bExplErrCorrOrOmitVbl)
         {
         dMeasErrSD[0] = Math.sqrt(dMeasErrVar[0]);
         dMeasErrSD[1] = Math.sqrt(dMeasErrVar[1]);
         dRandomFactor = 5;
         this.dBetaYX2 = 0;    // X2 has no effect on Y in the measurement error case.
         }
      else
         { dMeasErrSD[0] = 0; dMeasErrSD[1] = 0; dRandomFactor = 1; }

      // Relationship of Z to randomness
      dBetaRanZ = 1;
      // Relationship of X2 to randomness and Z.
      dBetaRanX2 = 1 - dBetaX2Z;
      // Rescale so the squared weights sum to 1, keeping X2's spread that of one draw. E.g.
      // dBetaX2Z .5 gives weights .5 and .5 and factor .707, so both become .707. The weights add
      // to 1 before scaling, so the factor is never 0.
      double dFactor = Math.sqrt(dBetaRanX2 * dBetaRanX2 + dBetaX2Z * dBetaX2Z);
      dBetaRanX2 /= dFactor; dBetaX2Z /= dFactor;

      // Relationship of X1 to Z, X2 and randomness
      dBetaRanX1 = 1 - (dBetaX1Z + dBetaX1X2);
      dFactor = Math.sqrt(dBetaRanX1 * dBetaRanX1 + dBetaX1Z * dBetaX1Z + 
            dBetaX1X2 * dBetaX1X2);
      // Same rescaling for X1's three weights. E.g. .3 and .3 leave .4 for randomness; the factor
      // is about .583.
      dBetaRanX1 /= dFactor; dBetaX1Z /= dFactor; dBetaX1X2 /= dFactor;

      // Fields take the normalized weights, so they must be stored after the scaling above.
      this.dBetaX1Z = dBetaX1Z;
      
      this.dBetaX2Z = dBetaX2Z;
      
      this.dBetaX1X2 = dBetaX1X2;
      
      this.dDataCheck = dDataCheck;
      
      this.dHistMean = dHistMean; 
      this.dValuePerBar = dValuePerBar;
          
      this.labelRepetitionHeader = labelRepetitionHeader;
      this.labelHistMean = labelHistMean; this.labelHistVar = labelHistVar;
      
      this.labelEstLessThanAct = labelEstLessThanAct;
      this.labelEstGreaterThanAct = labelEstGreaterThanAct;
      
      this.bOnlyX1 = bOnlyX1;
      this.bPause = bPause;
      this.iInstrVblOmitProc = iInstrVblOmitProc;
      this.iEstimateType = iEstimateType;

      dX1Value = new double [iSampleSize];
      dZValue = new double [iSampleSize];         
      dYValue = new double [iSampleSize];
      dX2Value = new double [iSampleSize];
      dXBothValues = new double [iSampleSize][2];

      hist.clearHeader();
      strHistHeader = "Histogram of Estimated ";

      if (iEstimateType ==0) 
         strHistHeader += "Constants of ";
      else 
         strHistHeader += "Coefficients of ";
      strHistHeader += "Y on X";
            
      hist.setHeader(strHistHeader);
      iDecimals = Math.min(3, 4 - 
               FormattedOutput.numberOfWholeDigits(dBetaYConst));
      hist.clearCounts();
      hist.setPaint(); 
            
      setPriority(Thread.NORM_PRIORITY - 1);

      }
       
   /**
    * Draws one batch at start, even when paused. After that, batches run only while not paused,
    * until bContinue is cleared.
    */
   public void run()
      {
      makeAndDisplayData();

      while (bContinue)
         {
         if (!bPause)
            makeAndDisplayData();

         }   // while (bContinue)
      }   // run()

   /**
    * Pausing draws one more batch right away on the calling thread. Resuming restores the
    * histogram header.
    */
   public void restart(boolean bPause)
      {
      this.bPause = bPause;

      if (bPause)
         makeAndDisplayData();
      else
         {
          // Current header is used for active data display            
         hist.clearHeader();
         hist.setHeader(strHistHeader);
         }  // else of if (bPause)
      }   

   /**
    * Scratch for one observation: index 0 is Z, 1 is X1, 2 is X2.
    */
   double [] dRanVbls = new double[3]; 
   private synchronized void makeAndDisplayData()
      {
      if (!hist.continueOK(iTrialsPerPrint))
         { bContinue = false; return; }    // user wants to stop
      
      double dX1Mean = 0, dYMean = 0, dZMean = 0, dError;
      
      // Rounds the batch up to the next multiple of iTrialsPerPrint. E.g. 100 per print after 250
      // trials gives 50, reaching 300. After 300 it gives a full 100.
      int iTrialsPerPrintTemp = iTrialsPerPrint - (iTrials % iTrialsPerPrint);            
      
      //************************************************
      for (int i = 0; i < iTrialsPerPrintTemp; ++i)
         {
         ++iTrials;
         
         double dZZDevThisTrial = 0, dXZDevThisTrial = 0, 
            dCoefXonZThisTrial = 0, dConstXonZThisTrial = 0;

         // A NaN comparison fails. Thus, if any is NaN, bDataCheck stays true.
         boolean bDataCheck = true; 

         //********************************************
         // This allows the process to repeat immediately without too 
         // extreme estimates.
         while (bDataCheck)
            {
   
            dX1Mean = 0; dYMean = 0; dZMean = 0;
            dZZDevThisTrial = 0; dXZDevThisTrial = 0;
   
            //************************************
            for (int j = 0; j < iSampleSize; ++j)
               {
               // Each iteration generate and store three random sequences.
               // With content:
               // dRanZ = random number rescaled by factor dBetaRanZ
               // dRanX2 = dBetaX2Z Z + random rescaled by dBetaRanX2
               // dRanX1 = dBetaX1Z Z + dBetaX1X2 X2 + random rescaled by dBetaRanX1
               dRanVbls[0] = dBetaRanZ * nextGaussian();
               // X2 must be drawn before X1, since X1 uses this observation's X2. Reversing them
               // would use the previous observation's X2.
               dRanVbls[2] = dBetaRanX2 * nextGaussian() + 
                                dBetaX2Z * dRanVbls[0];
               dRanVbls[1] = dBetaRanX1 * nextGaussian() + 
                                dBetaX1X2 * dRanVbls[2] + dBetaX1Z * dRanVbls[0];
   
               // Z is random at this point
               dZValue[j] = dRanVbls[0];
               // X2 is random plus dBetaX2Z Z at this point.
               dX2Value[j] = dRanVbls[2];
               // X1 is random plus dBetaX1X2 X2 + dBetaX1Z Z at this point.
               dX1Value[j] = dRanVbls[1];
   
               // Normal error of Y.
               dError = dSEYonXActual * ran.nextGaussian();   
               
               // Replaces the normal error, which is still drawn and discarded, so the error is a
               // fixed multiple of X2.
               if (bExplErrCorr)
                  // Error correlated with X2.
                  dError = .5 * dRanVbls[2] * dSEYonXActual;
               
               dYValue[j] = dBetaYConst +
                     dBetaYX1 * dX1Value[j] + dBetaYX2 * dX2Value[j] + dError;   
               
               // Measurement error in Y and X1.
               dYValue[j] += dMeasErrSD[0] * ran.nextGaussian();
               // Added after Y was built from the true X1, so the regression sees X1 with error.
               // With zero SDs the draws still advance the generator.
               dX1Value[j] += dMeasErrSD[1] * ran.nextGaussian();
               
               // Copied before the instrumental refit below, so the two-variable regression always
               // sees observed X1, never fitted values.
               dXBothValues[j][0] = dX1Value[j];
               dXBothValues[j][1] = dX2Value[j];
               
               // Accumulate means for both X and Y regressions.
               dZMean += dZValue[j]; dYMean += dYValue[j]; dX1Mean += dX1Value[j];
               }   // for (int j = 0; j < iSampleSize; ++j)
            //************************************
   
   
            dX1Mean /= iSampleSize;
            dZMean /= iSampleSize; dYMean /= iSampleSize; 

            // Instrumental variable: regress X1 on Z and substitute the 
            // fitted values for X1.
            if (iInstrVblOmitProc == 1) 
               {
               // Regression calculation of X1 on Z.
               // Get each deviation squared or product summed here 
               // rather than in separate loops.
               //************************************
               for (int j = 0; j < iSampleSize; ++j)
                  {
                  // Add squared deviation of Z to little total.
                  // Add product of deviation of X1 times deviation of Z 
                  // to little sum
                  double dZ = dZValue[j];
                  double dZDev = dZ - dZMean;
                  dZZDevThisTrial += dZDev * dZDev;
                  dXZDevThisTrial += dZDev * (dX1Value[j] - dX1Mean);
                  }  // for (int j = 0; j < iSampleSize; ++j)
   
               // Get coefficient and constant.
               dCoefXonZThisTrial = dXZDevThisTrial / dZZDevThisTrial;
               dConstXonZThisTrial = dX1Mean - dCoefXonZThisTrial * dZMean;
 
               // Reset so the mean below covers the fitted values.
               dX1Mean = 0;
               // Replace X1 with its fitted value from Z.
               for (int j = 0; j < iSampleSize; ++j)
                  {
                  dX1Value[j] = dConstXonZThisTrial + 
                                    dCoefXonZThisTrial * dZValue[j];
                  dX1Mean += dX1Value[j];
                  }  // for (int j = 0; j < iSampleSize; ++j)
               // This dX1Mean is mean of fitted X1's.
               dX1Mean /= iSampleSize;
   
               } // if (iInstrVblOmitProc == 1)
            //************************************
   
            //************************************
            // Simple regression of Y on X1 (fitted X1 when instrumental).
            double dXXDevThisTrial = 0, dXYDevThisTrial = 0;
            for (int j = 0; j < iSampleSize; ++j)
               {
               double dX = dX1Value[j];
               double dXDev = dX - dX1Mean;
               dXXDevThisTrial += dXDev * dXDev;
               dXYDevThisTrial += dXDev * (dYValue[j] - dYMean);
               }  // for (int j = 0; j < iSampleSize; ++j)

            // Least squares slope Sxy/Sxx. The constant makes the line pass through the means.
            double dEstimateCoef = dXYDevThisTrial / dXXDevThisTrial;
            double dEstimateConst = dYMean - dEstimateCoef * dX1Mean;

            // Overrides the simple-regression estimates above.
            if (bExplErrCorrOrOmitVbl && !bOnlyX1)
               {
               // Regress Y on both X1 and X2 when 
               // correlated error or omitted variable.
               regcal = new RegressionCalculateNoNA(dYValue, dXBothValues);

               double [] dCoefs = regcal.getCoefficients();

               // Any type but 1 reads X2's coefficient. Type 0 then uses the constant instead.
               if (iEstimateType == 1)
                  dEstimateCoef = dCoefs[0]; // coef of 0 is coef of X1
               else
                  dEstimateCoef = dCoefs[1]; // coef of 1 is coef of X2
   
               dEstimateConst = dCoefs[2];  // dCoefs[2] constant of regression
               }  // if (bExplErrCorrOrOmitVbl && !bOnlyX1)
   
            double dEstimateThis = dEstimateCoef;
            if (iEstimateType == 0)  
               dEstimateThis = dEstimateConst;
            //************************************

            // might have to enter while loop again

            //********************************************
            if (iInstrVblOmitProc == 0 || 
               Math.abs(dEstimateThis - dHistMean) < dDataCheck)
               {
               //********************************************
               bDataCheck = false;
                  
               // All y regressions that use graph data share the 
               // same tally and display.
               dEstimatedSum += dEstimateThis;   
               dEstimatedSquaredSum += dEstimateThis * dEstimateThis;
                  
               // Estimates outside the histogram range are not counted.
               int iIndex = 0;
               
               // Nearest bar, with dHistMean at the middle bar. E.g. mean 2, .1 per bar, 40 bars:
               // estimate 2.26 gives round(2.6) = 3, plus 20, so bar 23. Out-of-range estimates
               // still count in the sums and the below/above tally.
               iIndex = (int) Math.round((dEstimateThis - dHistMean) / dValuePerBar)
                     + iCounts.length / 2;

               if (iIndex >= 0 && iIndex < iCounts.length)
                  ++iCounts[iIndex];
               
               // dHistMean serves as the actual value. Ties count as above.
               if (dEstimateThis < dHistMean) 
                  ++iEstLessThanAct;
               
                  //********************************************
                  }  // if require data check and valid data.
            //********************************************
             }  // while (bDataCheck)
         if (bPause)
            break;
         //********************************************

         }   // for (int i = 0; i < iTrialsPerPrintTemp; ++i)
      //************************************************
      hist.graphHistogram();

      calculateStatistics();
      }  // makeAndDisplayData()
    
   /**
    * Only the Z, X1 and X2 draws go through here. The Y error and measurement errors use ran
    * directly, unscaled.
    */
   private double nextGaussian()
      { return dRandomFactor * ran.nextGaussian(); }
   
   public void calculateStatistics()
      {
      labelRepetitionHeader.setText("Repetition: " 
         + FormattedOutput.insertCommas(Integer.toString(iTrials)));
      double dTrials = iTrials;
   
      double dEstimateAverage = dEstimatedSum / dTrials;

      labelHistMean.setText(FormattedOutput.encode(dEstimateAverage, iDecimals));

      // Divides by n, not n-1: the mean of squares minus the squared mean.
      double dVar = (dEstimatedSquaredSum / dTrials) - 
         dEstimateAverage * dEstimateAverage;
      labelHistVar.setText(FormattedOutput.encode(dVar, iDecimals));

      double dEstLessThanAct = 100.0 * iEstLessThanAct / iTrials;
      labelEstLessThanAct.setText("Ests Below Act: " + 
         formatLessThanGreaterThanPercent(dEstLessThanAct));
      // Above is 100 minus below, so estimates equal to dHistMean count as above.
      labelEstGreaterThanAct.setText("Ests Above Act: " + 
         formatLessThanGreaterThanPercent(100 - dEstLessThanAct));
      }   // calculateStatistics()
   
   private String formatLessThanGreaterThanPercent(double dPercent)
      {
      String strPercent = "";
      // Extremes show as >99% or <1% rather than rounding to 100% or 0%.
      if (dPercent > 99.0) strPercent = ">99%";
      else if (dPercent < 1.0) strPercent = "<1%";
      else strPercent = FormattedOutput.encode(dPercent, 0) + "%";
      return strPercent;
      }
   
   /**
    * Only clears the flag. The run loop ends after the current batch finishes.
    */
   public synchronized void stopThread()
      { bContinue = false; }
   
   }  // class Econ55RegressionInstrVblOmitCalculate
